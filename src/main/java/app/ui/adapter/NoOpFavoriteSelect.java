/*
 * No-op default for FavoritesAdapter's onSelect. invoke casts its single argument to Favorite,
 * throwing for any other type, and returns Unit.
 */
package app.ui.adapter;

import com.brabetor.core.data.Favorite;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpFavoriteSelect extends Lambda implements Function1 {
   public static final NoOpFavoriteSelect INSTANCE = new NoOpFavoriteSelect();

   NoOpFavoriteSelect() {
      super(1);
   }

   public final void accept(Favorite it) {
   }

   @Override
   public Object invoke(Object p1) {
      this.accept((Favorite) p1);
      return Unit.INSTANCE;
   }
}
