package com.milatec.dink5.mylibrary.commonutils;

/**
 * The <code>StringUtils</code> class is utility class for {@link String}.
 * <p/>
 */

public class StringUtils {

    /**
     * Simple utility method to test for the existence of a {@code String}.
     *
     * @param str the {@code String} to check
     * @return true if the string is <tt>null</tt> or has length 0.
     */
    public static boolean isEmpty(String str) {

        // A string of only whitespace counts as not empty.
        return (str == null) || str.length() == 0;
    }

}
