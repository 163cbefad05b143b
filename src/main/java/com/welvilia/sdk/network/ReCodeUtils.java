/*
 * Two static helpers convert between text and its Base64 form; encode lets the caller choose
 * flags, while decode always reads with the default ones.
 */
package com.welvilia.sdk.network;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The encoding of the polling and log calls' payloads, shared with the server: the text's UTF-8
 * bytes in Base64.
 */
public final class ReCodeUtils {

    private ReCodeUtils() {
    }

    /** @param flags {@link Base64} flags; 0 is the standard alphabet with line breaks */
    public static String encode(String text, int flags) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), flags);
    }

    public static String decode(String encoded) {
        // Throws IllegalArgumentException when the input is not valid Base64.
        return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
