/*
 * Thin wrapper over android.util.Base64 that turns its unchecked decode error into a checked
 * IOException for callers.
 */
package com.talrilin.xiniu.ui.cai.encoder;

import java.io.IOException;
import android.util.Base64;


/**
 * Decodes base64 text, as the init data comes from the server; line breaks are allowed.
 */
public class BASE64Decoder {

    /**
     * The bytes that the base64 text encodes; line breaks are skipped, bad input gives an
     * IOException.
     */
    public byte[] decodeBuffer(String text) throws IOException {
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            // Keeps the cause, so the original decode message is not lost.
            throw new IOException(e);
        }
    }
}
