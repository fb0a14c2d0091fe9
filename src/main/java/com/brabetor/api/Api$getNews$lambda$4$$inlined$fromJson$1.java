/*
 * Captures List<? extends NewsItem> so Gson can parse the news list response.
 */
package com.brabetor.api;

import com.google.gson.reflect.TypeToken;
import com.brabetor.api.model.NewsItem;

import java.util.List;

public final class Api$getNews$lambda$4$$inlined$fromJson$1 extends TypeToken<List<? extends NewsItem>> {}
