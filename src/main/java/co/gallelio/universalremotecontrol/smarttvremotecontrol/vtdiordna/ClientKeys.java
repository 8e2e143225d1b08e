/*
 * Provides the TLS client key store for AndroidTVManager. It loads a PKCS#12 file, or generates a
 * 2048-bit RSA pair, wraps the public key in a self-signed certificate and saves both. selfSigned
 * builds the to-be-signed part from DER pieces made by der, signs it, and has CertificateFactory
 * parse the result, so a malformed encoding fails at that point.
 */
package co.gallelio.universalremotecontrol.smarttvremotecontrol.vtdiordna;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * This phone's identity towards Android TVs: an RSA key with a self-signed certificate, made once
 * and kept in a PKCS#12 file. The TV remembers the certificate once paired. The certificate is
 * encoded here (X.509 v1, SHA256withRSA) because Android has no public API that makes one.
 */
public final class ClientKeys {
    /**
     * AndroidTVManager reads the certificate under ALIAS and opens the key with PASSWORD, which
     * also protects the file.
     */
    public static final String ALIAS = "client";
    public static final char[] PASSWORD = "androidtv".toCharArray();

    private static final byte[] SHA256_WITH_RSA = {0x06, 0x09, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x01, 0x01, 0x0b};
    private static final byte[] COMMON_NAME = {0x06, 0x03, 0x55, 0x04, 0x03};
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private ClientKeys() {
    }

    /** Loads the key store from file, or makes a new key and certificate and stores them there (file may be null). */
    public static KeyStore load(File file, String commonName) throws GeneralSecurityException, IOException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        // An existing file is always used. If it cannot be read with PASSWORD, load throws and no
        // new key replaces it.
        if (file != null && file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                keys.load(in, PASSWORD);
            }
            return keys;
        }
        // Loading with nulls initializes an empty store, which setKeyEntry requires.
        keys.load(null, null);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        keys.setKeyEntry(ALIAS, pair.getPrivate(), PASSWORD, new Certificate[]{selfSigned(pair, commonName)});
        // Without a file the new key is only returned, so the next call makes a different one.
        if (file != null) {
            try (OutputStream out = new FileOutputStream(file)) {
                keys.store(out, PASSWORD);
            }
        }
        return keys;
    }

    private static Certificate selfSigned(KeyPair pair, String commonName) throws GeneralSecurityException {
        byte[] algorithm = der(0x30, SHA256_WITH_RSA, new byte[]{0x05, 0x00});
        // Issuer and subject are the same name, which makes the certificate self-signed: a
        // SEQUENCE of SET of SEQUENCE holding the attribute and a UTF8String (tag 0x0c).
        byte[] name = der(0x30, der(0x31, der(0x30, COMMON_NAME, der(0x0c, commonName.getBytes(StandardCharsets.UTF_8)))));
        SimpleDateFormat utcTime = new SimpleDateFormat("yyMMddHHmmss'Z'", Locale.US);
        utcTime.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        // UTCTime values (tag 0x17) from one day before now to 3650 days after it.
        byte[] validity = der(0x30,
                der(0x17, utcTime.format(new Date(now - DAY_MILLIS)).getBytes(StandardCharsets.US_ASCII)),
                der(0x17, utcTime.format(new Date(now + 3650 * DAY_MILLIS)).getBytes(StandardCharsets.US_ASCII)));
        // The version field is left out, which means v1. Fields: serial (the current millis as
        // INTEGER), signature algorithm, issuer, validity, subject, then the encoded public key.
        byte[] certificateInfo = der(0x30, der(0x02, BigInteger.valueOf(now).toByteArray()), algorithm, name, validity, name,
                pair.getPublic().getEncoded());
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(certificateInfo);
        byte[] signature = signer.sign();
        // A BIT STRING starts with its count of unused bits, here a 0 byte before the signature.
        byte[] bits = new byte[signature.length + 1];
        System.arraycopy(signature, 0, bits, 1, signature.length);
        byte[] certificate = der(0x30, certificateInfo, algorithm, der(0x03, bits));
        return CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(certificate));
    }

    /** One DER element: tag, length, then the parts. */
    private static byte[] der(int tag, byte[]... parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        // Short form below 128, otherwise 0x81 or 0x82 followed by the length bytes. For example,
        // a 256-byte signature plus its leading byte is 257, written as 0x82 0x01 0x01.
        if (length < 0x80) {
            out.write(length);
        } else if (length < 0x100) {
            out.write(0x81);
            out.write(length);
        } else {
            out.write(0x82);
            out.write(length >> 8);
            out.write(length);
        }
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
