package app.cast.media;

import app.common.api.ServiceApi;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;

public abstract class CastConstants {

  /**
   * Client keys that tell apart the session, media and volume APIs; each is compared by identity,
   * so never replace them with new instances.
   */
  public static final ServiceApi.ClientId sessionLock = new ServiceApi.ClientId();

  public static final ServiceApi.ClientId mediaLock = new ServiceApi.ClientId();

  public static final ServiceApi.ClientId volumeLock = new ServiceApi.ClientId();

  private static final ServiceApi.ClientId listenerLock = new ServiceApi.ClientId();

  private static final ServiceApi.ClientId dispatchLock = new ServiceApi.ClientId();

  private static final Charset utf8Charset;

  static {
    Charset charset;
    try {
      charset = Charset.forName("UTF-8");
    } catch (IllegalCharsetNameException | UnsupportedCharsetException ignore) {
      charset = null;
    }
    utf8Charset = charset;
  }

  private static final String castMultizoneNamespace = CastUtils.formatNamespace("com.google.cast.multizone");

}
