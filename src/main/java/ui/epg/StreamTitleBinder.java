/*
 * Binds a stream's name into a TextView for list rows. bind sets the text when the item is a
 * Stream and leaves the view untouched otherwise, and invoke adapts bind to a two-argument
 * function.
 */
package ui.epg;

import android.widget.TextView;

import com.brabetor.core.data.Stream;

import io.realm.RealmModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StreamTitleBinder extends Lambda implements Function2 {
   public static final StreamTitleBinder INSTANCE = new StreamTitleBinder();

   StreamTitleBinder() {
      super(2);
   }

   public final void bind(RealmModel item, TextView title) {
      Intrinsics.checkNotNullParameter(item, "item");
      Intrinsics.checkNotNullParameter(title, "title");
      if(item instanceof Stream) {
         title.setText(((Stream)item).getName());
      }

   }

   /**
    * Returns Unit, as a Kotlin function type requires.
    */
   public Object invoke(Object item, Object title) {
      this.bind((RealmModel)item, (TextView)title);
      return Unit.INSTANCE;
   }
}
