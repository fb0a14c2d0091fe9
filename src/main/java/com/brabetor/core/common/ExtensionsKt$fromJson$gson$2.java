/*
 * Gson TypeToken that captures List<Episode>, so a JSON array parses into a list of episodes.
 */
package com.brabetor.core.common;

import com.google.gson.reflect.TypeToken;
import com.brabetor.core.data.Episode;

import java.util.List;

public final class ExtensionsKt$fromJson$gson$2 extends TypeToken<List<Episode>> {
}
