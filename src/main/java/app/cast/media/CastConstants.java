/*
 * Holds shared static constants: client keys for API clients, a UTF-8 charset looked up once at
 * class load, and a formatted multizone namespace string.
 */
package app.cast.media;

import com.google.android.gms.common.api.Api;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;

public abstract class CastConstants {

  public static final Api.ClientKey sessionLock = new Api.ClientKey();

  public static final Api.ClientKey mediaLock = new Api.ClientKey();

  public static final Api.ClientKey volumeLock = new Api.ClientKey();

  private static final Api.ClientKey listenerLock = new Api.ClientKey();

  private static final Api.ClientKey dispatchLock = new Api.ClientKey();

  private static final Charset utf8Charset;

  static {
    Charset charset;
    // A failed lookup leaves the field null instead of aborting class initialization.
    try {
      charset = Charset.forName("UTF-8");
    } catch (IllegalCharsetNameException | UnsupportedCharsetException ignore) {
      charset = null;
    }
    utf8Charset = charset;
  }

  /**
   * Computed once at class load by passing the multizone namespace to CastUtils.formatNamespace.
   */
  private static final String castMultizoneNamespace = CastUtils.formatNamespace("com.google.cast.multizone");

}
