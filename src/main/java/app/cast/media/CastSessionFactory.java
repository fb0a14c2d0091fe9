package app.cast.media;

import android.os.IInterface;
import android.os.RemoteException;

import app.cast.CastConnectionController;
import app.cast.CastContext;
import app.cast.CastOptions;
import app.cast.CastSession;
import app.cast.ReconnectionService;
import app.cast.Session;
import app.cast.SessionProxyCallbacks;
import app.cast.remote.MediaControlOptions;
import app.cast.remote.SessionController;
import app.common.dynamic.ObjectWrapper;

import java.util.Map;

/**
 * Interface of the binder used to access the session factory.
 */
public interface CastSessionFactory extends IInterface {

  /**
   * Factory for cast objects created on the remote side; every call may throw RemoteException if
   * the binder dies.
   */
  CastContext createCastSession(ObjectWrapper bundle, CastOptions castOptions,
      CastContextCallbacks callbacks, Map map) throws RemoteException;

  ReconnectionService createCastFeatureSession(ObjectWrapper bundle, ObjectWrapper bundle1,
      ObjectWrapper bundle2) throws RemoteException;

  /**
   * Argument order is part of the binder contract; the three trailing ints are passed as given and
   * must match what the remote side expects.
   */
  FetchBitmapTask createBitmapTask(ObjectWrapper bundle,
      BitmapProgressPublisher progressPublisher, int width, int height, boolean fitWithinBounds, long timeout, int width2,
      int timeout2, int height2) throws RemoteException;

  CastSession createMediaSession(CastOptions castOptions,
      ObjectWrapper bundle, CastConnectionController connectionController) throws RemoteException;

  SessionController createSessionController(ObjectWrapper bundle, ObjectWrapper bundle1,
      ObjectWrapper bundle2, MediaControlOptions mediaOptions) throws RemoteException;

  /**
   * Builds a handle for a route from its logical id and session id, reporting back through the
   * callbacks.
   */
  Session createRouteHandle(String routeLogicalId, String sessionId,
      SessionProxyCallbacks sessionProxyCallbacks) throws RemoteException;

}
