/*
 * Zero-argument function singleton that returns AppStore's current ServerInfo; EpgService uses it
 * as a lazy initializer, so it runs at most once per service instance.
 */
package com.brabetor.core.epg;

import com.brabetor.core.common.AppStore;
import com.brabetor.core.data.ServerInfo;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ServerInfoProvider extends Lambda implements Function0 {
    public static final ServerInfoProvider INSTANCE = new ServerInfoProvider();

    @Override
    public final ServerInfo invoke() {
        return AppStore.INSTANCE.getServerInfo();
    }

    ServerInfoProvider() {
        super(0);
    }
}
