/*
 * Encodes and decodes pairing messages with protobuf wire primitives instead of generated classes.
 * writeTo builds the outer fields in a buffer, so the length prefix can be written before them.
 * readFrom reads the prefix, caps it, reads the body and maps field numbers to values with fields.
 * message builds inner payloads from alternating numbers and values. secret and checks derive the
 * pairing secret from both certificates and the typed code, and test it against the code.
 */
package co.gallelio.universalremotecontrol.smarttvremotecontrol.vtdiordna;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;
import java.util.Map;

/**
 * One message of the Android TV pairing protocol ("Polo", TLS port = remote port + 1), written from
 * its public description. An outer message carries protocol_version (1), status (2) and one inner
 * message: in version 2 (_androidtvremote2) as a nested field whose number is the message type,
 * framed by a varint length; in version 1 (_androidtvremote) as type (3) and payload bytes (4),
 * framed by a 4-byte big-endian length. The type numbers are the same in both.
 */
public final class PoloPairing {
    public static final int STATUS_OK = 200;
    public static final int STATUS_BAD_SECRET = 402;

    /**
     * Message types; in v2 each type is also the field number of the inner message.
     */
    public static final int PAIRING_REQUEST = 10;
    public static final int PAIRING_REQUEST_ACK = 11;
    public static final int OPTIONS = 20;
    public static final int CONFIGURATION = 30;
    public static final int CONFIGURATION_ACK = 31;
    public static final int SECRET = 40;
    public static final int SECRET_ACK = 41;

    /** Options.Encoding: type HEXADECIMAL (3) with 6 symbols; role INPUT (1): the phone types the code. */
    public static final byte[] ENCODING_HEX_6 = message(1, 3, 2, 6);
    public static final int ROLE_INPUT = 1;
    /**
     * Six hex digits, which decode to 3 bytes.
     */
    public static final int CODE_LENGTH = 6;

    /**
     * Caps the buffer allocated from a received length prefix.
     */
    private static final int MAX_LENGTH = 64 * 1024;

    public final int status;
    public final int type;
    public final byte[] payload;

    public PoloPairing(int status, int type, byte[] payload) {
        this.status = status;
        this.type = type;
        this.payload = payload;
    }

    public void writeTo(OutputStream out, boolean v2) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        CodedOutputStream fields = CodedOutputStream.newInstance(body);
        // protocol_version is 2 for v2 and 1 for v1.
        fields.writeUInt32(1, v2 ? 2 : 1);
        fields.writeEnum(2, status);
        if (v2) {
            if (payload != null) {
                // The type is used as a field number. SECRET (40) gets tag 40 << 3 | 2 = 322,
                // written as the varint c2 02.
                fields.writeByteArray(type, payload);
            }
        } else {
            fields.writeEnum(3, type);
            if (payload != null) {
                fields.writeByteArray(4, payload);
            }
        }
        fields.flush();
        // v2 writes a varint length prefix and v1 a 4-byte big-endian int. Both are written before
        // the buffered body.
        if (v2) {
            CodedOutputStream length = CodedOutputStream.newInstance(out);
            length.writeUInt32NoTag(body.size());
            length.flush();
        } else {
            new DataOutputStream(out).writeInt(body.size());
        }
        body.writeTo(out);
        out.flush();
    }

    public static PoloPairing readFrom(InputStream in, boolean v2) throws IOException {
        int length;
        if (v2) {
            // The first byte is read separately, so an end of stream becomes an EOFException;
            // readRawVarint32 continues from that byte.
            int first = in.read();
            if (first < 0) {
                throw new EOFException();
            }
            length = CodedInputStream.readRawVarint32(first, in);
        } else {
            length = new DataInputStream(in).readInt();
        }
        // Rejects a negative length, which a v1 int or a large varint can give, and anything above
        // 64 KiB.
        if (length < 0 || length > MAX_LENGTH) {
            throw new IOException("Bad pairing message length " + length);
        }
        byte[] body = new byte[length];
        new DataInputStream(in).readFully(body);
        Map<Integer, Object> fields = fields(body);
        // A missing status reads as 0, which exchange treats as a refusal.
        int status = (int) number(fields.get(2));
        if (!v2) {
            return new PoloPairing(status, (int) number(fields.get(3)), (byte[]) fields.get(4));
        }
        // The inner message is the length-delimited field numbered 10 or above. With none present,
        // the type is 0 and no expected reply type matches.
        for (Map.Entry<Integer, Object> field : fields.entrySet()) {
            if (field.getKey() >= PAIRING_REQUEST && field.getValue() instanceof byte[]) {
                return new PoloPairing(status, field.getKey(), (byte[]) field.getValue());
            }
        }
        return new PoloPairing(status, 0, null);
    }

    /**
     * Encodes a message from field numbers and values: Integer as a varint, String as text, byte[]
     * as bytes or a nested message.
     */
    public static byte[] message(Object... numbersAndValues) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            for (int i = 0; i < numbersAndValues.length; i += 2) {
                int number = (Integer) numbersAndValues[i];
                Object value = numbersAndValues[i + 1];
                if (value instanceof Integer) {
                    out.writeUInt32(number, (Integer) value);
                } else if (value instanceof String) {
                    out.writeString(number, (String) value);
                } else {
                    out.writeByteArray(number, (byte[]) value);
                }
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decodes a message's fields: varints as Long, length-delimited values as byte[]. */
    public static Map<Integer, Object> fields(byte[] message) throws IOException {
        Map<Integer, Object> fields = new HashMap<>();
        if (message == null) {
            return fields;
        }
        CodedInputStream in = CodedInputStream.newInstance(message);
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            if ((tag & 7) == 0) {
                fields.put(tag >>> 3, in.readUInt64());
            } else if ((tag & 7) == 2) {
                fields.put(tag >>> 3, in.readByteArray());
            } else {
                in.skipField(tag);
            }
        }
        return fields;
    }

    /**
     * Absent or non-varint values count as 0.
     */
    private static long number(Object value) {
        return value instanceof Long ? (Long) value : 0;
    }

    /**
     * The pairing secret for a code: SHA-256 over the client's RSA modulus and exponent, the TV's
     * modulus and exponent, then the code's bytes after the first. The code is right when the
     * hash's first byte equals the code's first byte; the TV checks the whole hash.
     */
    public static byte[] secret(Certificate client, Certificate server, String code) throws GeneralSecurityException {
        byte[] codeBytes = codeBytes(code);
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        for (Certificate certificate : new Certificate[]{client, server}) {
            RSAPublicKey key = (RSAPublicKey) certificate.getPublicKey();
            digest.update(unsigned(key.getModulus()));
            digest.update(unsigned(key.getPublicExponent()));
        }
        digest.update(codeBytes, 1, codeBytes.length - 1);
        return digest.digest();
    }

    public static boolean checks(byte[] secret, String code) {
        return secret[0] == codeBytes(code)[0];
    }

    /**
     * Two hex digits per byte. "A1B2C3" gives A1 B2 C3, and a wrong length or a non-hex character
     * throws IllegalArgumentException.
     */
    private static byte[] codeBytes(String code) {
        if (code == null || code.length() != CODE_LENGTH) {
            throw new IllegalArgumentException("A pairing code has " + CODE_LENGTH + " hex digits");
        }
        byte[] bytes = new byte[CODE_LENGTH / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(code.charAt(2 * i), 16);
            int low = Character.digit(code.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("Not a hex pairing code: " + code);
            }
            bytes[i] = (byte) (high << 4 | low);
        }
        return bytes;
    }

    /**
     * Strips the sign byte of toByteArray but keeps at least one byte. For example, a 2048-bit
     * modulus comes as 257 bytes with a leading 0 and leaves as 256, and zero stays {0}.
     */
    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        int start = 0;
        while (start < bytes.length - 1 && bytes[start] == 0) {
            start++;
        }
        byte[] out = new byte[bytes.length - start];
        System.arraycopy(bytes, start, out, 0, out.length);
        return out;
    }
}
