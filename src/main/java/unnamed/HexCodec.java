/*
 * Converts between hexadecimal strings and byte arrays, reading either letter case and writing
 * upper case.
 */
package unnamed;

public class HexCodec {

    public static byte[] hexToBytes(String hexString) {
        int len = hexString.length();
        if (len % 2 != 0)
            throw new IllegalArgumentException("hexBinary needs to be even-length: " + hexString);
        byte[] out = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            int h = hexDigitValue(hexString.charAt(i));
            int l = hexDigitValue(hexString.charAt(i + 1));
            if (h == -1 || l == -1)
                throw new IllegalArgumentException("contains illegal character for hexBinary: " + hexString);
            // Each pair becomes one byte, high digit first: "1f" gives 1*16+15 = 31, and pairs
            // above 7F wrap to negative bytes.
            out[i / 2] = (byte) (h * 16 + l);
        }
        return out;
    }

    private static int hexDigitValue(char c) {
        if ('0' <= c && c <= '9') return c - '0';
        if ('A' <= c && c <= 'F') return (c - 'A') + 10;
        if ('a' <= c && c <= 'f') return (c - 'a') + 10;
        return -1;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer string = new StringBuffer( bytes.length );
        for( int i = 0; i < bytes.length; i++ ) {
            // Masking with 0xFF drops the sign extension, so byte -1 yields "ff"; single digits
            // get a leading zero, so byte 10 gives "0A".
            String s = Integer.toHexString( 0x00FF & bytes[ i ] );
            if( s.length() < 2 )
                string.append( 0 );
            string.append( s.toUpperCase());
        }
        return string.toString();
    }
}
