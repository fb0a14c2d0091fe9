/*
 * Default for CategoryAdapter's onBindRow. It receives each row model and that row's inner
 * RecyclerView, and attaches nothing to the list.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class NoOpRowBind extends Lambda implements Function2 {
   public static final NoOpRowBind INSTANCE = new NoOpRowBind();

   NoOpRowBind() {
      super(2);
   }

   public final void accept(RealmModel item, RecyclerView recyclerView) {
   }

   @Override
   public Object invoke(Object p1, Object p2) {
      this.accept((RealmModel) p1, (RecyclerView) p2);
      return Unit.INSTANCE;
   }
}
