package app.catalog;

import com.brabetor.core.common.AppStore;
import com.brabetor.core.data.ServerInfo;

import ka.a_2;

import la.n_2;

/**
 * Lazy provider for the stored server info used to build episode URLs.
 */
final class ServerInfoProvider extends n_2 implements a_2 {

    public static final ServerInfoProvider INSTANCE = new ServerInfoProvider();

    ServerInfoProvider() {
        super(0);
    }

    @Override
    public final ServerInfo invoke() {
        return AppStore.INSTANCE.getServerInfo();
    }
}
