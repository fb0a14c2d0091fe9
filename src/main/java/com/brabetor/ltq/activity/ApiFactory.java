/*
 * Supplies the Api client that UpdateActivity builds lazily, once, on first access, using a fixed
 * token string.
 */
package com.brabetor.ltq.activity;

import com.brabetor.api.Api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ApiFactory extends Lambda implements Function0 {
    public static final ApiFactory INSTANCE = new ApiFactory();

    ApiFactory() {
        super(0);
    }

    @Override
    public final Api invoke() {
        return new Api("YOUR_API_TOKEN");
    }
}
