/*
 * Forwards progress reports for a bitmap fetch, as decoded by the binder stub, to the owning
 * BitmapTask's publishProgress method.
 */
package app.cast.media;

final class BitmapProgressListener extends BitmapProgressPublisherStub {

  private final BitmapTask task;

  BitmapProgressListener(BitmapTask task) {
    super();
    this.task = task;
  }

  @Override
  public final void onProgress(long current, long max) {
    task.publishProgress(current, max);
  }

  @Override
  public final int getInterfaceVersion() {
    return 12451009;
  }

}
