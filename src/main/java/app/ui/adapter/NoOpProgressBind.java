/*
 * Default for ContentAdapter's onProgressBind, which stream cards call with their model and
 * progress bar. Because it does nothing, the bar stays as the layout or an earlier bind left it.
 */
package app.ui.adapter;

import android.widget.ProgressBar;

import io.realm.RealmModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class NoOpProgressBind extends Lambda implements Function2 {
   public static final NoOpProgressBind INSTANCE = new NoOpProgressBind();

   NoOpProgressBind() {
      super(2);
   }

   public final void accept(RealmModel item, ProgressBar progressBar) {
   }

   @Override
   public Object invoke(Object p1, Object p2) {
      this.accept((RealmModel) p1, (ProgressBar) p2);
      return Unit.INSTANCE;
   }
}
