/*
 * Supplies the server info stored in AppStore to the dialog's lazy field, so it is read on first
 * use and then reused.
 */
package app.catalog;

import com.brabetor.core.common.AppStore;
import com.brabetor.core.data.ServerInfo;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ServerInfoProvider extends Lambda implements Function0 {

    public static final ServerInfoProvider INSTANCE = new ServerInfoProvider();

    ServerInfoProvider() {
        super(0);
    }

    @Override
    public final ServerInfo invoke() {
        return AppStore.INSTANCE.getServerInfo();
    }
}
