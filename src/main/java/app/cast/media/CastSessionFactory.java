/*
 * Binder interface for a factory that builds the main cast objects on the remote side. It creates
 * a context from options and callbacks, reconnection and media sessions, a bitmap fetch task, a
 * session controller and a route handle. Most arguments arrive as IObjectWrapper handles. Every
 * method can throw RemoteException when the binder call fails.
 */
package app.cast.media;

import android.os.IInterface;
import android.os.RemoteException;

import app.cast.CastConnectionController;
import app.cast.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import app.cast.CastSession;
import app.cast.ReconnectionService;
import app.cast.Session;
import app.cast.SessionProxyCallbacks;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import app.cast.remote.SessionController;
import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.Map;

/**
 * Interface of the binder used to access the session factory.
 */
public interface CastSessionFactory extends IInterface {

  CastContext createCastSession(IObjectWrapper bundle, CastOptions castOptions,
      CastContextCallbacks callbacks, Map map) throws RemoteException;

  ReconnectionService createCastFeatureSession(IObjectWrapper bundle, IObjectWrapper bundle1,
      IObjectWrapper bundle2) throws RemoteException;

  /**
   * Takes a BitmapProgressPublisher for progress callbacks, along with the size, fit-within-bounds
   * and timeout arguments.
   */
  FetchBitmapTask createBitmapTask(IObjectWrapper bundle,
      BitmapProgressPublisher progressPublisher, int width, int height, boolean fitWithinBounds, long timeout, int width2,
      int timeout2, int height2) throws RemoteException;

  CastSession createMediaSession(CastOptions castOptions,
      IObjectWrapper bundle, CastConnectionController connectionController) throws RemoteException;

  SessionController createSessionController(IObjectWrapper bundle, IObjectWrapper bundle1,
      IObjectWrapper bundle2, CastMediaOptions mediaOptions) throws RemoteException;

  /**
   * The only method that takes plain strings, a route logical id and a session id, instead of
   * wrapped objects.
   */
  Session createRouteHandle(String routeLogicalId, String sessionId,
      SessionProxyCallbacks sessionProxyCallbacks) throws RemoteException;

}
