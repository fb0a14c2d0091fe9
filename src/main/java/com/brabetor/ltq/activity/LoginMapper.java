/*
 * Turns a login response into the signed-in UserInfo, rejecting absent, unauthorised or inactive
 * accounts with ApiException singletons and, once accepted, storing the profile, user info and
 * server info in AppStore. SplashActivity.authenticate builds one per profile and maps the login
 * stream through invoke, so anything thrown here becomes the stream's error.
 */
package com.brabetor.ltq.activity;

import com.brabetor.core.common.AppStore;
import com.brabetor.core.data.LoginResponse;
import com.brabetor.core.data.Profile;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.UserInfo;

import app.core.ApiException;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.Objects;

final class LoginMapper extends Lambda<UserInfo> implements Function1<LoginResponse, UserInfo> {

    /**
     * Profile the response belongs to; it is made current only after the account checks pass.
     */
    final Profile profile;

    LoginMapper(Profile profile) {
        super(1);
        this.profile = profile;
    }

    public final UserInfo mapLoginResponse(LoginResponse it) {
        try {
            UserInfo member_info = it.getUserInfo();
            if (member_info == null) {
                throw ApiException.UnauthorizedException.instance;
            }
            // An auth value of 0 counts as not authorised, the same as having no user info.
            if (member_info.getAuth() == 0) {
                throw ApiException.UnauthorizedException.instance;
            }
            // Any status other than exactly "Active", null included, is reported as expired.
            if (!Objects.equals(member_info.getStatus(), "Active")) {
                throw ApiException.ExpiredException.instance;
            }
            AppStore.INSTANCE.setCurrentProfile(this.profile);
            member_info.setName(member_info.getName());
            AppStore.INSTANCE.saveUserInfo(member_info);
            ServerInfo serverInfo = it.getServerInfo();
            // Missing server info throws NullPointerException, which handleException reports as a
            // connection error.
            Objects.requireNonNull(serverInfo);
            AppStore.INSTANCE.saveServerInfo(serverInfo);
            return member_info;
        } catch (Throwable thrown) {
            // The throw form satisfies the compiler; rethrow never returns.
            throw rethrow(thrown);
        }
    }

    @Override
    public UserInfo invoke(LoginResponse loginResponse) {
        return mapLoginResponse(loginResponse);
    }

    // Rethrows any exception unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
