/*
 * Subclass capturing List<? extends AppItem> at runtime so Gson can parse app lists.
 */
package com.brabetor.api;

import com.google.gson.reflect.TypeToken;
import com.brabetor.api.model.AppItem;

import java.util.List;

public final class Api$getApps$lambda$5$$inlined$fromJson$1 extends TypeToken<List<? extends AppItem>> {}
