/*
 * Success consumer for the APK download Single. It ignores the file because the install is started
 * from the doAfterTerminate step in UpdateActivity.
 */
package com.brabetor.ltq.activity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpFileConsumer extends Lambda implements Function1 {
    public static final NoOpFileConsumer INSTANCE = new NoOpFileConsumer();

    NoOpFileConsumer() {
        super(1);
    }

    public final void onFileDownloaded(final File file) {
    }

    @Override
    public Object invoke(Object p1) {
        onFileDownloaded((File) p1);
        return Unit.INSTANCE;
    }
}
