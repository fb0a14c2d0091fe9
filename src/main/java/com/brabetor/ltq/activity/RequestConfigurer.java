/*
 * Configures the request builder for the APK download so it sends a no-cache Cache-Control
 * directive, which asks caches not to serve a stored copy without revalidating.
 */
package com.brabetor.ltq.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import okhttp3.CacheControl;
import okhttp3.Request;

final class RequestConfigurer extends Lambda implements Function1 {
    public static final RequestConfigurer INSTANCE = new RequestConfigurer();

    RequestConfigurer() {
        super(1);
    }

    public final void configureRequest(Request.Builder get) {
        get.cacheControl(new CacheControl.Builder().noCache().build());
    }

    @Override
    public Object invoke(Object p1) {
        configureRequest((Request.Builder) p1);
        return Unit.INSTANCE;
    }
}
