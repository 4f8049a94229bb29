package com.talrilin.xiniu.ui.utils;

/**
 * Checks on account names and passwords.
 */
public class PwdCheckUtil {

    /**
     * True when str holds only ASCII letters and digits and at least two of: upper case letters,
     * lower case letters, digits.
     */
    public static boolean isLetterDigit(String str) {
        if (str == null || !str.matches("^[a-zA-Z0-9]+$")) {
            return false;
        }
        int kinds = 0;
        if (str.matches(".*[A-Z].*")) {
            kinds++;
        }
        if (str.matches(".*[a-z].*")) {
            kinds++;
        }
        if (str.matches(".*[0-9].*")) {
            kinds++;
        }
        return kinds >= 2;
    }
}
