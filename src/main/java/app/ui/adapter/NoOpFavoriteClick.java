/*
 * Default onClick for FavoritesAdapter: a tile clicked before setOnClick runs reaches this and
 * nothing happens. invoke casts to Favorite and returns Unit.
 */
package app.ui.adapter;

import com.brabetor.core.data.Favorite;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpFavoriteClick extends Lambda implements Function1 {
   public static final NoOpFavoriteClick INSTANCE = new NoOpFavoriteClick();

   NoOpFavoriteClick() {
      super(1);
   }

   public final void accept(Favorite favorite) {
   }

   @Override
   public Object invoke(Object p1) {
      this.accept((Favorite) p1);
      return Unit.INSTANCE;
   }
}
