/*
 * Static string helpers, callable on a receiver string: one tests whether the string parses as a
 * URL through OkHttp, and the other only checks its arguments.
 */
package com.welbera.recording;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;

import org.jetbrains.annotations.NotNull;

public final class StringExtKt {
    public static final boolean isValidUrl(@NotNull final String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        return HttpUrl.parse(str) != null;
    }

    // Only the arguments are checked; nothing is logged.
    public static final void logd(@NotNull final String str, @NotNull final String tag) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(tag, "tag");
    }
}
