/*
 * Turns an encoded string into text: ModeCipher.decode with mode 2 gives bytes,
 * ByteDecoder.decrypt transforms them, and the result is read as UTF-8.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class StringDecoder2 {
    public static final ByteDecoder decoder = new ByteDecoder();

    public static String decode(final String s) {
        String s2;
        try {
            final String s3 = new String(ByteDecoder.decrypt(ModeCipher.decode(s, 2), ""), "UTF-8");
            s2 = s3;
            return s2;
        } catch (UnsupportedEncodingException ex) {
            final String s4 = "";
            final String s5 = new String(ByteDecoder.decrypt(ModeCipher.decode(s, 2), s4));
            s2 = s5;
            return s2;
        }
    }
}
