/*
 * Helpers for local accounts: a letters-and-digits rule, plus salted PBKDF2 hashing with a check
 * that still accepts plain-text values.
 */
package com.talrilin.xiniu.ui.utils;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Checks on account names and passwords.
 */
public class PwdCheckUtil {

    /**
     * Marks a stored value as hashed; matches treats anything without this prefix as plain text.
     */
    private static final String HASHED = "pbkdf2$";

    /**
     * True when str holds only ASCII letters and digits and at least two of: upper case letters,
     * lower case letters, digits.
     */
    public static boolean isLetterDigit(String str) {
        // Rejects null, empty and any non-ASCII-alphanumeric text first; for example "ab_12" fails
        // here.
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
        // Example: "abc123" counts lower case and digits, 2 kinds, so it passes; "abcdef" counts
        // 1, so it fails.
        return kinds >= 2;
    }

    /**
     * The form in which a local account keeps its password: "pbkdf2$salt$hash", a salted PBKDF2
     * hash, both parts Base64.
     */
    public static String hash(String password) {
        byte[] salt = new byte[16];
        // A fresh 16-byte salt on every call, so hashing the same password twice gives different
        // strings.
        new SecureRandom().nextBytes(salt);
        return HASHED + Base64.encodeToString(salt, Base64.NO_WRAP) + "$"
                + Base64.encodeToString(pbkdf2(password, salt), Base64.NO_WRAP);
    }

    /**
     * True when password is the one that stored keeps; an account saved before passwords were
     * hashed keeps it in plain text.
     */
    public static boolean matches(String password, String stored) {
        if (!stored.startsWith(HASHED)) {
            return stored.equals(password);
        }
        // Base64 never contains $, so the split yields prefix, salt and hash at indexes 0 to 2.
        String[] parts = stored.split("\\$");
        // isEqual compares the whole arrays instead of stopping at the first mismatch.
        return MessageDigest.isEqual(Base64.decode(parts[2], Base64.NO_WRAP),
                pbkdf2(password, Base64.decode(parts[1], Base64.NO_WRAP)));
    }

    private static byte[] pbkdf2(String password, byte[] salt) {
        try {
            // Uses 10000 iterations and a 256-bit key, giving a 32-byte hash; these must match the
            // values used when the stored hash was made.
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
