/*
 * Converts byte arrays to lowercase hexadecimal text, two digits per byte.
 */
package app.core;

public final class HexUtils {

    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public static String toHexString(byte[] bytes) {
        StringBuilder result = new StringBuilder(bytes.length * 2);
        for (byte b1 : bytes) {
            // Masking turns a signed byte like -1 into 255, so both nibble indexes stay within
            // 0..15 and give "ff".
            int i = b1 & 0xff;

            result.append(HEX_DIGITS[i >> 4]);
            result.append(HEX_DIGITS[i & 0xF]);
        }
        //noinspection UnnecessaryLocalVariable
        String _result = result.toString();
        return _result;
    }

}
