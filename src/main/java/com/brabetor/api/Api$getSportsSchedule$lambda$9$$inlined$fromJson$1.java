/*
 * Captures List<? extends String> so Gson parses the schedule as plain strings.
 */
package com.brabetor.api;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class Api$getSportsSchedule$lambda$9$$inlined$fromJson$1 extends TypeToken<List<? extends String>> {}
