/*
 * Captures List<? extends SportsEvent> for Gson when parsing events filtered by date and category.
 */
package com.brabetor.api;

import com.google.gson.reflect.TypeToken;
import com.brabetor.api.model.SportsEvent;

import java.util.List;

public final class Api$getEventsByDateInCategory$lambda$12$$inlined$fromJson$1
        extends TypeToken<List<? extends SportsEvent>> {}
