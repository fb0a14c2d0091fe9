/*
 * Zero-argument function singleton that returns AppStore's current UserInfo, evaluated at most
 * once per EpgService instance through its lazy delegate.
 */
package com.brabetor.core.epg;

import com.brabetor.core.common.AppStore;
import com.brabetor.core.data.UserInfo;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class UserInfoProvider extends Lambda implements Function0 {
    public static final UserInfoProvider INSTANCE = new UserInfoProvider();

    @Override
    public final UserInfo invoke() {
        return AppStore.INSTANCE.getUserInfo();
    }

    UserInfoProvider() {
        super(0);
    }
}
