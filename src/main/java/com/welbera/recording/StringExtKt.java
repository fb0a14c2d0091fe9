package com.welbera.recording;

import fb.t_2;

import la.m_2;

import org.jetbrains.annotations.NotNull;

public final class StringExtKt {
    public static final boolean isValidUrl(@NotNull final String str) {
        m_2.f(str, "<this>");
        // Returns true only when the parser yields a non-null result for the string; any string it
        // cannot parse counts as invalid.
        return t_2.k.f(str) != null;
    }

    // Only the arguments are checked; nothing is logged.
    public static final void logd(@NotNull final String str, @NotNull final String tag) {
        m_2.f(str, "<this>");
        m_2.f(tag, "tag");
    }
}
