/*
 * Captures List<? extends String> for Gson parsing of a category's schedule strings.
 */
package com.brabetor.api;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class Api$getSportsScheduleByCategory$lambda$10$$inlined$fromJson$1
        extends TypeToken<List<? extends String>> {}
