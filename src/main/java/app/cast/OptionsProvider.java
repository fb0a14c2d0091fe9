package app.cast;

import android.content.Context;

import java.util.List;

/**
 * Provides the options of the cast framework for the host application.
 */
public interface OptionsProvider {

    /**
     * Returns the session providers for the given context.
     *
     * @param context the Android context this instance is operating in.
     */
    public List getSessionProviders(Context context);

    /**
     * Returns the {@link CastOverlay} for the given context.
     *
     * @param context the Android context this instance is operating in.
     */
    public CastOverlay createOverlay(Context context);

}
