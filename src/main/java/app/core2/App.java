/*
 * Sets up process-wide services at startup through Companion.initialize. It copies the bundled
 * cacert.pem asset to roots.pem in the files directory, initializes Realm with a default
 * configuration at schema version 10 that Migration upgrades, initializes AppStore preferences,
 * and installs a global RxJava error handler. The steps run in that order inside one try, so a
 * failure while copying the file stops Realm and everything after it from being set up. Any
 * throwable is passed on unchanged through sneakyThrow.
 */
package app.core2;

import android.app.Application;
import android.content.Context;

import com.brabetor.core.common.AppStore;

import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;

import kotlin.jvm.functions.Function1;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.io.InputStream;

import kotlin.Unit;

import io.reactivex.plugins.RxJavaPlugins;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class App extends Application {
    public static final CompanionImpl Companion = new CompanionImpl((DefaultConstructorMarker) null);

    public static final class CompanionImpl {
        private static final void invokeHandler(Function1 handler, Object obj) {
            handler.invoke(obj);
        }

        private CompanionImpl() {
        }

        public CompanionImpl(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Must run once before Realm or AppStore are used, since it installs the default Realm
         * configuration and the preferences those calls depend on.
         */
        public final void initialize(Context context) {
            try {
                // Copies the bundled CA certificates into the files directory.
                InputStream open = context.getAssets().open("cacert.pem");
                try {
                    byte[] bytes = new byte[open.available()];
                    open.read(bytes);
                    File file = new File(context.getFilesDir(), "roots.pem");
                    // The old file is removed and created again, so the result holds only the
                    // bytes just read and none of an earlier copy.
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                    FilesKt.writeBytes(file, bytes);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(open, th);
                    }
                }
                CloseableKt.closeFinally(open, null);
                Realm.init(context);
                // The schema version must stay in step with the last step of Migration.migrate; a
                // database stored at an older version is passed through Migration when Realm opens
                // it.
                Realm.setDefaultConfiguration(new RealmConfiguration.Builder().schemaVersion(10L).migration(new Migration()).build());
                AppStore.INSTANCE.initPreferences(context);
                Function1 handler = throwable -> {
                    ((Throwable) throwable).printStackTrace();
                    return Unit.INSTANCE;
                };
                // Errors that reach RxJava's global handler are printed here instead of being
                // passed to the thread's uncaught-exception handler.
                RxJavaPlugins.setErrorHandler(obj -> invokeHandler(handler, obj));
            } catch (Throwable thrown) {
                // Checked exceptions such as an IOException from opening the asset escape without
                // being wrapped.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows checked exceptions without declaring them.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Erasure makes the cast to T unchecked, so the original throwable propagates as is;
            // the RuntimeException return type lets callers write throw.
            throw (T) thrown;
        }
    }
}
