package app.catalog;

import com.brabetor.core.common.AppStore;
import com.brabetor.core.data.UserInfo;

import ka.a_2;

import la.n_2;

/**
 * Lazy provider for the stored user info used to build episode URLs.
 */
final class UserInfoProvider extends n_2 implements a_2 {

    public static final UserInfoProvider INSTANCE = new UserInfoProvider();

    UserInfoProvider() {
        super(0);
    }

    @Override
    public final UserInfo invoke() {
        return AppStore.INSTANCE.getUserInfo();
    }
}
