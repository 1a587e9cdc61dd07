/*
 * Builds random strings of a fixed length from the 36 characters 0 to 9 and a to z, shared by all
 * instances.
 */
package com.norradex.picsword2;

import java.util.Random;

public class RandomString {
    private static final char[] symbols = new char[36];

    static {
        for (int idx = 0; idx < 10; ++idx)
            symbols[idx] = (char) ('0' + idx);
        // Slot 10 gets 'a' ('a' + 10 - 10) and slot 35 gets 'z'.
        for (int idx = 10; idx < 36; ++idx)
            symbols[idx] = (char) ('a' + idx - 10);
    }


	/* Random string 
	 * use: 
	 * 	RandomString name = new RandomString ( length );
		String id = name.nextString();
	*/
	
    private final Random random = new Random();

    private final char[] buf;

    public RandomString(int len) {
        if (len < 1)
            throw new IllegalArgumentException("length < 1: " + len);
        buf = new char[len];
    }

    public String nextString() {
        for (int idx = 0; idx < buf.length; ++idx)
            buf[idx] = symbols[random.nextInt(symbols.length)];
        // A new String copies buf, so later calls that refill buf leave returned strings
        // unchanged.
        return new String(buf);
    }
}
