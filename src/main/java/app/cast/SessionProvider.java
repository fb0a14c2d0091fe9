/*
 * Base class for sessions supplied by the app. Subclasses answer session lookups by string and
 * report readiness. A single ProviderStub, created with the provider and returned by getStub,
 * exposes these answers over binder by delegating each call back to this instance.
 */
package app.cast;

import android.content.Context;
import android.os.IBinder;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.common.internal.Preconditions;

public abstract class SessionProvider {
    private final Context context;
    private final String name;
    private final ProviderStub stub = new ProviderStub();

    protected SessionProvider(Context context, String name) {
        // Only the application context is kept. A null context or an empty name fails here, at
        // construction.
        this.context = ((Context) Preconditions.checkNotNull(context)).getApplicationContext();
        this.name = Preconditions.checkNotEmpty(name);
    }

    private final class ProviderStub extends SessionProviderStub {

        private ProviderStub() {
        }

        @Override
        public final boolean isReady() {
            return SessionProvider.this.isReady();
        }

        @Override
        public final IObjectWrapper getSessionWrapper(String someText) {
            Session cast = SessionProvider.this.getSession(someText);
            // A missing session returns null rather than calling into a null reference.
            if (cast == null) {
                return null;
            }
            return cast.zzn();
        }

        @Override
        public final int getVersion() {
            // This is the same constant that the binder stubs write as their version reply.
            return 12451009;
        }

        @Override
        public final String getProviderName() {
            return SessionProvider.this.getName();
        }
    }

    public abstract Session getSession(String someText);

    public abstract boolean isReady();

    public final String getName() {
        return this.name;
    }

    public final Context getContext() {
        return this.context;
    }

    public final IBinder getStub() {
        return this.stub;
    }
}
