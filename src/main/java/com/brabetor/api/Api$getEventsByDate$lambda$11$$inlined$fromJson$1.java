/*
 * Captures List<? extends SportsEvent> for Gson when parsing events fetched by date.
 */
package com.brabetor.api;

import com.google.gson.reflect.TypeToken;
import com.brabetor.api.model.SportsEvent;

import java.util.List;

public final class Api$getEventsByDate$lambda$11$$inlined$fromJson$1 extends TypeToken<List<? extends SportsEvent>> {}
