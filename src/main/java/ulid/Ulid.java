/*
 * Builds a 26-character identifier from the current time in milliseconds and ten random bytes,
 * written 5 bits per character in the ascending alphabet below. The first 10 characters hold the
 * time, most significant bits first. The last 16 characters hold 80 bits of the random bytes, so
 * ids made in later milliseconds sort later as strings. The shared static generator keeps no
 * state, and each generate() call reads the clock and fetches fresh bytes.
 */
package ulid;

import app.util.random.RandomBase;

public final class Ulid {
    public static final Generator generator = new Generator();
    /**
     * "Crockford" Base 32 Alphabet, I, L, O, U Omitted
     */
    public static final char[] alphabet = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K',
            'M', 'N', 'P', 'Q', 'R', 'S', 'T', 'V', 'W', 'X',
            'Y', 'Z'
    };

    public static final class Generator {
        
        public final String generate() {
            long time = System.currentTimeMillis();
            byte map[] = RandomBase.DEFAULT_RANDOM.nextBytes();

            // The time must fit in 48 bits, so bits 48 and 49 are zero and the first character is
            // at most '7'. Bytes past the tenth are ignored.
            if ((time < 0) || (time > 281474976710655L) || map == null || map.length < 10)
                throw new IllegalArgumentException("Time is too long, or entropy is less than 10 bytes or null");
            char[] chars = new char[26];
            // 10 characters of timestamp
            chars[0] = alphabet[(int) (time >>> 45) & 31];
            chars[1] = alphabet[(int) (time >>> 40) & 31];
            chars[2] = alphabet[(int) (time >>> 35) & 31];
            chars[3] = alphabet[(int) (time >>> 30) & 31];
            chars[4] = alphabet[(int) (time >>> 25) & 31];
            chars[5] = alphabet[(int) (time >>> 20) & 31];
            chars[6] = alphabet[(int) (time >>> 15) & 31];
            chars[7] = alphabet[(int) (time >>> 10) & 31];
            chars[8] = alphabet[(int) (time >>> 5) & 31];
            chars[9] = alphabet[(int) time & 31];
            // 16 characters of entropy from 10 bytes
            chars[10] = alphabet[(map[0] & 0xff) >>> 3];
            // Each 5 bytes yield 8 characters: the top 5 bits of a byte, then its low 3 bits
            // joined with the top 2 bits of the next byte, and so on. Masking with 0xff stops sign
            // extension before a right shift, and the final & 31 drops bits shifted in from the
            // left.
            chars[11] = alphabet[((map[0] << 2) | ((map[1] & 0xff) >>> 6)) & 31];
            chars[12] = alphabet[(map[1] & 0xff) >>> 1 & 31];
            chars[13] = alphabet[((map[1] << 4) | ((map[2] & 0xff) >>> 4)) & 31];
            chars[14] = alphabet[((map[2] << 1) | ((map[3] & 0xff) >>> 7)) & 31];
            chars[15] = alphabet[(map[3] & 0xff) >>> 2 & 31];
            chars[16] = alphabet[((map[3] << 3) | ((map[4] & 0xff) >>> 5)) & 31];
            chars[17] = alphabet[map[4] & 31];
            // Starts the second 5-byte group, which repeats the same bit pattern over bytes 5 to
            // 9.
            chars[18] = alphabet[(map[5] & 0xff) >>> 3];
            chars[19] = alphabet[((map[5] << 2) | ((map[6] & 0xff) >>> 6)) & 31];
            chars[20] = alphabet[(map[6] & 0xff) >>> 1 & 31];
            chars[21] = alphabet[((map[6] << 4) | ((map[7] & 0xff) >>> 4)) & 31];
            chars[22] = alphabet[((map[7] << 1) | ((map[8] & 0xff) >>> 7)) & 31];
            chars[23] = alphabet[(map[8] & 0xff) >>> 2 & 31];
            chars[24] = alphabet[((map[8] << 3) | ((map[9] & 0xff) >>> 5)) & 31];
            chars[25] = alphabet[map[9] & 31];

            return new String(chars);
        }
    }
}
