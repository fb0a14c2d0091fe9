/*
 * Supplies HomeActivity's lazily read UserInfo from AppStore; that first value feeds the Bugsnag
 * user details and the EPG URL credentials.
 */
package com.brabetor.ltq.activity;

import com.brabetor.core.common.AppStore;
import com.brabetor.core.data.UserInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UserInfoProvider extends Lambda<UserInfo> implements Function0<UserInfo> {
    public static final UserInfoProvider INSTANCE = new UserInfoProvider();

    UserInfoProvider() {
        super(0);
    }

    @Override
    public final UserInfo invoke() {
        return AppStore.INSTANCE.getUserInfo();
    }
}
