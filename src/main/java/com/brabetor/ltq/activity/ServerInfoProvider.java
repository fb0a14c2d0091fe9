/*
 * Supplies HomeActivity's lazily read ServerInfo from AppStore. Because the lazy keeps the first
 * result, later AppStore changes are not seen by that activity instance.
 */
package com.brabetor.ltq.activity;

import com.brabetor.core.common.AppStore;
import com.brabetor.core.data.ServerInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ServerInfoProvider extends Lambda<ServerInfo> implements Function0<ServerInfo> {
    public static final ServerInfoProvider INSTANCE = new ServerInfoProvider();

    ServerInfoProvider() {
        super(0);
    }

    @Override
    public final ServerInfo invoke() {
        return AppStore.INSTANCE.getServerInfo();
    }
}
