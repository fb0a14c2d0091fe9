/*
 * Gson TypeToken that captures HashMap<String, Season>, so a JSON object parses into a
 * string-keyed season map.
 */
package com.brabetor.core.common;

import com.google.gson.reflect.TypeToken;
import com.brabetor.core.data.Season;

import java.util.HashMap;

public final class ExtensionsKt$fromJson$gson$1 extends TypeToken<HashMap<String, Season>> {
}
