/*
 * Single-argument callback that puts a fetched Config into the ConfigHolder singleton;
 * SplashActivity runs it from doOnSuccess when the config request succeeds.
 */
package com.brabetor.ltq.activity;

import kotlin.Unit;

import com.brabetor.api.model.Config;

import app.core.ConfigHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ConfigSaver extends Lambda<Unit> implements Function1<Config, Unit> {

    public static final ConfigSaver INSTANCE = new ConfigSaver();

    ConfigSaver() {
        super(1);
    }

    public final void saveConfig(Config config) {
        ConfigHolder.INSTANCE.setConfig(config);
    }

    @Override
    public Unit invoke(Config config) {
        // Function1 needs a result, so Unit is returned.
        saveConfig(config);
        return Unit.INSTANCE;
    }
}
