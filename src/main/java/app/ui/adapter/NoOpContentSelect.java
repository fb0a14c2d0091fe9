/*
 * Single-argument no-op assigned to ContentAdapter's onItemSelect. invoke casts its argument to
 * RealmModel and returns Unit.
 */
package app.ui.adapter;

import io.realm.RealmModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpContentSelect extends Lambda implements Function1 {
   public static final NoOpContentSelect INSTANCE = new NoOpContentSelect();

   NoOpContentSelect() {
      super(1);
   }

   public final void accept(RealmModel it) {
   }

   @Override
   public Object invoke(Object p1) {
      this.accept((RealmModel) p1);
      return Unit.INSTANCE;
   }
}
