/*
 * Default click callback for ContentAdapter. Cards call it through getOnItemClick until
 * setOnItemClick replaces it, and it ignores its model, title and poster.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import io.realm.RealmModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class NoOpContentClick extends Lambda implements Function3 {
   public static final NoOpContentClick INSTANCE = new NoOpContentClick();

   NoOpContentClick() {
      super(3);
   }

   public final void accept(RealmModel item, TextView title, ImageView poster) {
   }

   @Override
   public Object invoke(Object p1, Object p2, Object p3) {
      // The casts still throw ClassCastException for arguments of the wrong type, even though
      // accept does nothing.
      this.accept((RealmModel) p1, (TextView) p2, (ImageView) p3);
      return Unit.INSTANCE;
   }
}
