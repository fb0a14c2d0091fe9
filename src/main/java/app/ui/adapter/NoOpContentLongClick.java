/*
 * Default long-click callback for ContentAdapter. Stream cards invoke it with their model and the
 * card's root view, and it returns Unit without acting.
 */
package app.ui.adapter;

import android.view.View;

import io.realm.RealmModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class NoOpContentLongClick extends Lambda implements Function2 {
   public static final NoOpContentLongClick INSTANCE = new NoOpContentLongClick();

   NoOpContentLongClick() {
      super(2);
   }

   public final void accept(RealmModel item, View view) {
   }

   @Override
   public Object invoke(Object p1, Object p2) {
      this.accept((RealmModel) p1, (View) p2);
      return Unit.INSTANCE;
   }
}
