/*
 * Session provider for the receiver application named in the CastOptions. The constructor derives
 * the media route category from those options. getSession builds each CastSession from the same
 * options, the shared provider factory, and new device-client and component objects.
 */
package app.cast.media;

import android.content.Context;

import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastOptions;
import app.cast.SessionProvider;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastMediaControlIntent;

public final class CastSessionProvider extends SessionProvider {

  private final CastOptions castOptions;

  private final ProviderFactory providerFactory;


  public CastSessionProvider(
      Context context, CastOptions castOptions, ProviderFactory providerFactory) {
    // With no supported namespaces, the category is built from the receiver application id alone;
    // otherwise the namespaces are included as well.
    super(context, castOptions.getSupportedNamespaces().isEmpty()
        ? CastMediaControlIntent.categoryForCast(castOptions.getReceiverApplicationId())
        : CastMediaControlIntent.categoryForCast(castOptions.getReceiverApplicationId(),
            castOptions.getSupportedNamespaces()));
    this.castOptions = castOptions;
    this.providerFactory = providerFactory;
  }

  @Override
  public final Session getSession(String bundle) {
    return new CastSession(getContext(), getName(), bundle,
        castOptions, Cast.CastApi, new DeviceClientFactory(),
        new SessionComponents(getContext(), castOptions, providerFactory));
  }

  @Override
  public final boolean isReady() {
    // Readiness mirrors the resume-saved-session option rather than any connection state.
    return castOptions.getResumeSavedSession();
  }

}
