/*
 * Supplies the user info stored in AppStore to the dialog's lazy field, so it is read on first use
 * and then reused.
 */
package app.catalog;

import com.brabetor.core.common.AppStore;
import com.brabetor.core.data.UserInfo;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class UserInfoProvider extends Lambda implements Function0 {

    public static final UserInfoProvider INSTANCE = new UserInfoProvider();

    UserInfoProvider() {
        super(0);
    }

    @Override
    public final UserInfo invoke() {
        return AppStore.INSTANCE.getUserInfo();
    }
}
