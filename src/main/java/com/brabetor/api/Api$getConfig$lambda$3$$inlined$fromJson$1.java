/*
 * Token carrying the Config type for Gson parsing of the configuration response.
 */
package com.brabetor.api;

import com.google.gson.reflect.TypeToken;
import com.brabetor.api.model.Config;

public final class Api$getConfig$lambda$3$$inlined$fromJson$1 extends TypeToken<Config> {}
