/*
 * Captures List<? extends SportsCategory> so Gson can parse the sports category list.
 */
package com.brabetor.api;

import com.google.gson.reflect.TypeToken;
import com.brabetor.api.model.SportsCategory;

import java.util.List;

public final class Api$getSportsCategories$lambda$8$$inlined$fromJson$1
        extends TypeToken<List<? extends SportsCategory>> {}
