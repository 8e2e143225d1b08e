/*
 * Declares a digest contract: update feeds byte ranges, then doFinal writes the result into an
 * array at an offset.
 */
package app.digest;

public interface Digest {
    int doFinal(byte[] data, int offset);
    int getDigestLength();
    void update(byte[] data, int offset, int len);
}
