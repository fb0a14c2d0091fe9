/*
 * Gson TypeToken subclass whose captured generic type is plain Object.
 */
package com.brabetor.core.common;

import com.google.gson.reflect.TypeToken;

public final class ExtensionsKt$fromJson$type$1 extends TypeToken<Object> {
}
