/*
 * Handles a channel picked in the playlist popup: it hides the thumbnail of the screen the popup
 * was opened for, stores the stream's URL on the activity's selected screen, starts playback there
 * through the activity's static accessors, and closes the popup. The Function1 form in invoke
 * casts its argument to Stream and returns Unit.
 */
package com.brabetor.ltq.activity;

import android.widget.PopupWindow;

import com.brabetor.core.data.Stream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.core.UiUtilsKt;

final class MultiScreenPlayerActivity$ChannelSelectListener extends Lambda implements Function1 {
   final MultiScreenPlayerActivity.VideoScreen screen;
   final MultiScreenPlayerActivity activity;
   final PopupWindow window;

   MultiScreenPlayerActivity$ChannelSelectListener(MultiScreenPlayerActivity.VideoScreen screen, MultiScreenPlayerActivity activity, PopupWindow window) {
      super(1);
      this.screen = screen;
      this.activity = activity;
      this.window = window;
   }

   public final void onChannelSelected(Stream stream) {
      UiUtilsKt.hide(this.screen.getThumbnail());
      MultiScreenPlayerActivity.VideoScreen selected = MultiScreenPlayerActivity.accessSelectedScreen(this.activity);
      if (selected != null) {
         String url;
         // A null stream or a null URL becomes the empty string, which startPlayback treats as
         // blank, so nothing is played.
         if (stream == null || (url = stream.channelUrl(MultiScreenPlayerActivity.accessUserInfo(this.activity), MultiScreenPlayerActivity.accessServerInfo(this.activity), MultiScreenPlayerActivity.accessController(this.activity).getStreamFormat())) == null) {
            url = "";
         }

         selected.setUrlToPlay(url);
      }

      MultiScreenPlayerActivity.accessStartPlayback(this.activity, MultiScreenPlayerActivity.accessSelectedScreen(this.activity));
      this.window.dismiss();
   }

   @Override
   public Object invoke(Object stream) {
      this.onChannelSelected((Stream)stream);
      return Unit.INSTANCE;
   }
}
