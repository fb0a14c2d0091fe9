/*
 * Binds a stream's icon into an ImageView for list rows. bind loads the icon through Glide when
 * the item is a Stream and ignores other items, and invoke adapts bind to Kotlin's two-argument
 * function type.
 */
package ui.epg;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brabetor.core.data.Stream;

import io.realm.RealmModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StreamIconBinder extends Lambda implements Function2 {
   /**
    * One shared, stateless instance is used by every adapter.
    */
   public static final StreamIconBinder INSTANCE = new StreamIconBinder();

   StreamIconBinder() {
      super(2);
   }

   public final void bind(RealmModel item, ImageView image) {
      Intrinsics.checkNotNullParameter(item, "item");
      Intrinsics.checkNotNullParameter(image, "image");
      if(item instanceof Stream) {
         Glide.with(image).load(((Stream)item).getStreamIcon()).into(image);
      }

   }

   public Object invoke(Object item, Object image) {
      this.bind((RealmModel)item, (ImageView)image);
      return Unit.INSTANCE;
   }
}
