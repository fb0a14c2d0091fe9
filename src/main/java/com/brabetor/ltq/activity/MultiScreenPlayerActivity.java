/*
 * Plays up to two live streams side by side, and each screen owns its own lazily created player
 * controller. The intent extra numOfScreens, default 2, decides which frames are visible. onCreate
 * wires each screen's video view, a focus listener that switches volume, and a click listener that
 * opens a playlist popup. The popup stores the clicked screen in selectedScreen, and its channel
 * listener writes a URL there and calls startPlayback. onStop and onDestroy release both players,
 * and onRestart reattaches the views and starts every screen again.
 */
package com.brabetor.ltq.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.innercircleltq2.ltq.R;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.UserInfo;
import com.brabetor.ltq.view.PlaylistView;

import config.PlayerConfig;

import app.ui.binding.MultiscreenPlayerBinding;

import dev.sajidali.onplayer.core.VideoView;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import player.PlayerController;

import kotlin.text.StringsKt;

import app.core.AppSettings;
import app.core.UiUtilsKt;

public final class MultiScreenPlayerActivity extends UpdateActivity {
   /**
    * Set in onCreate before anything reads it; it is null until then.
    */
   private MultiscreenPlayerBinding binding;
   /**
    * Each screen gets its own controller, created on first access and kept for the activity's
    * life, so the two panes can play independently.
    */
   private final Lazy player1Delegate = LazyKt.lazy(new Function0() {
      public final PlayerController invoke() {
         return new PlayerController(MultiScreenPlayerActivity.this);
      }
   });
   private final Lazy player2Delegate = LazyKt.lazy(new Function0() {
      public final PlayerController invoke() {
         return new PlayerController(MultiScreenPlayerActivity.this);
      }
   });
   /**
    * Read from AppStore on first use and cached, so the reference obtained then is the one every
    * later channel URL is built with.
    */
   private final Lazy userInfoDelegate = LazyKt.lazy(MultiScreenPlayerActivity$UserInfoProvider.INSTANCE);
   private final Lazy serverInfoDelegate = LazyKt.lazy(MultiScreenPlayerActivity$ServerInfoProvider.INSTANCE);
   /**
    * Settings source for the stream format used in channel URLs and for the decoder name that
    * decides hardware decoding.
    */
   private final Lazy controllerDelegate = LazyKt.lazy(new Function0() {
      public final AppSettings invoke() {
         return new AppSettings(MultiScreenPlayerActivity.this);
      }
   });
   /**
    * Both screens are always built, and the second is shown only when the count is at least 2.
    * This reads binding, so it must first be touched after onCreate has set binding. The first
    * frame is shown when the count is at least 1.
    */
   private final Lazy screensDelegate = LazyKt.lazy(new Function0() {
      public final ArrayList<VideoScreen> invoke() {
         ArrayList<VideoScreen> videoScreens = new ArrayList<>();
         MultiscreenPlayerBinding screenBinding = MultiScreenPlayerActivity.this.binding;
         // The display flag is fixed when the list is built. With numOfScreens 1 the first screen
         // is shown and the second hidden, and with 0 or a negative value both are hidden. Both
         // screens start with an empty URL.
         videoScreens.add(new VideoScreen(screenBinding.videoFrame1, screenBinding.videoView1, MultiScreenPlayerActivity.this.getPlayer1(), screenBinding.imgThumb1, MultiScreenPlayerActivity.this.getScreenCount() >= 1, ""));
         videoScreens.add(new VideoScreen(screenBinding.videoFrame2, screenBinding.videoView2, MultiScreenPlayerActivity.this.getPlayer2(), screenBinding.imgThumb2, MultiScreenPlayerActivity.this.getScreenCount() >= 2, ""));
         return videoScreens;
      }
   });
   /**
    * Null until a frame is clicked. openPlaylistPopup sets it, and the channel listener reads it
    * to learn which screen receives the chosen URL.
    */
   private VideoScreen selectedScreen;
   private final Lazy screenCountDelegate = LazyKt.lazy(new Function0() {
      public final Integer invoke() {
         // Any integer passes through unchecked, and values of 2 or more show both frames.
         return MultiScreenPlayerActivity.this.getIntent().getIntExtra("numOfScreens", 2);
      }
   });

   // Accessors used by the channel selection listener.
   public static final MultiscreenPlayerBinding accessBinding(MultiScreenPlayerActivity activity) {
      return activity.binding;
   }

   public static final VideoScreen accessSelectedScreen(MultiScreenPlayerActivity activity) {
      return activity.selectedScreen;
   }

   public static final PlayerController accessPlayer1(MultiScreenPlayerActivity activity) {
      return activity.getPlayer1();
   }

   public static final PlayerController accessPlayer2(MultiScreenPlayerActivity activity) {
      return activity.getPlayer2();
   }

   public static final int accessScreenCount(MultiScreenPlayerActivity activity) {
      return activity.getScreenCount();
   }

   public static final AppSettings accessController(MultiScreenPlayerActivity activity) {
      return activity.getController();
   }

   public static final ServerInfo accessServerInfo(MultiScreenPlayerActivity activity) {
      return activity.getServerInfo();
   }

   public static final UserInfo accessUserInfo(MultiScreenPlayerActivity activity) {
      return activity.getUserInfo();
   }

   public static final void accessStartPlayback(MultiScreenPlayerActivity activity, VideoScreen screen) {
      activity.startPlayback(screen);
   }

   private final PlayerController getPlayer1() {
      return (PlayerController)this.player1Delegate.getValue();
   }

   private final PlayerController getPlayer2() {
      return (PlayerController)this.player2Delegate.getValue();
   }

   private final int getScreenCount() {
      int count = ((Number)this.screenCountDelegate.getValue()).intValue();
      return count;
   }

   private final AppSettings getController() {
      return (AppSettings)this.controllerDelegate.getValue();
   }

   private final ServerInfo getServerInfo() {
      return (ServerInfo)this.serverInfoDelegate.getValue();
   }

   private final UserInfo getUserInfo() {
      return (UserInfo)this.userInfoDelegate.getValue();
   }

   private final ArrayList<VideoScreen> getScreens() {
      return (ArrayList)this.screensDelegate.getValue();
   }

   private static final void applyFocusVolume(VideoScreen screen, View view, boolean hasFocus) {
      // Volume follows focus: the focused frame plays at 100 and a frame that loses focus is muted
      // at 0, so moving focus between the frames switches which stream is heard.
      if (hasFocus) {
         screen.getMediaPlayer().setVolume(100.0F);
      } else {
         screen.getMediaPlayer().setVolume(0.0F);
      }

   }

   private static final void openPlaylistPopup(MultiScreenPlayerActivity activity, VideoScreen screen, View view) {
      // Recorded before the popup opens, so the listener, which reads selectedScreen when a
      // channel is picked, targets this screen.
      activity.selectedScreen = screen;
      // A new popup and listener are made on every click. The listener holds this popup so it can
      // dismiss it after a pick.
      PopupWindow popup = new PopupWindow(activity);
      View popupView = LayoutInflater.from(activity).inflate(R.layout.playlist_popup, null);
      PlaylistView playlistView = (PlaylistView)popupView.findViewById(R.id.playlistView);
      playlistView.setOnChannelClickListener(new MultiScreenPlayerActivity$ChannelSelectListener(screen, activity, popup));
      popup.setContentView(popupView);
      // Focusable so the list inside the popup can take key focus.
      popup.setFocusable(true);
      popup.showAtLocation(screen.getFrame(), 17, 0, 0);
   }

   /**
    * Does nothing when the screen is null or when its URL is blank. Otherwise it sets an
    * error toast, applies live-stream options, and then starts the player. The error handler and
    * the options must be in place before the start call so that the first attempt uses them.
    */
   private final void startPlayback(VideoScreen screen) {
      String url;
      // A screen whose URL is still the initial empty string stops here, for example on onRestart
      // before any channel has been picked.
      if (screen != null && (url = screen.getUrlToPlay()) != null && StringsKt.isBlank(url)) {
         return;
      }

      if (screen != null) {
         PlayerController errorPlayer = screen.getMediaPlayer();
         if (errorPlayer != null) {
            // Each call registers the toast callback on this screen's player again.
            errorPlayer.onError(new Function1() {
               public Object invoke(Object error) {
                  UiUtilsKt.makeToast(MultiScreenPlayerActivity.this, "INFO", "Stream currently not available, our team are working on getting this fixed", R.drawable.ic_info).show();
                  return Unit.INSTANCE;
               }
            });
         }
      }

      PlayerController player;
      if (screen != null) {
         player = screen.getMediaPlayer();
      } else {
         player = null;
      }

      if (player != null) {
         // Built with defaults and then overridden field by field. The finished config is handed
         // to the player before play is called.
         PlayerConfig options = new PlayerConfig(null, false, 0, null, false, 0L, false, 0L, false, 0.0F, 1023, null);
         options.setUrl(screen != null ? screen.getUrlToPlay() : null);
         options.setLiveStream(true);
         // On an error the player retries after 3000 ms, and 4000 ms is passed as the timeout.
         options.setRetryDelay(3000L);
         options.setRetryOnError(true);
         // Playback starts muted, and sound is raised only by the focus listener.
         options.setVolume(0.0F);
         options.setTimeout(4000L);
         // Hardware decoding is on only when the decoder setting equals HardDecoder or Native. Any
         // other value, null included, turns it off.
         options.setHardwareDecoding(Intrinsics.areEqual(this.getController().getDecoder(), "HardDecoder") || Intrinsics.areEqual(this.getController().getDecoder(), "Native"));
         options.setAutoPlay(true);
         options.setUserAgent("LTQ/3.0.288");
         player.setOptions(options);
      }

      if (screen != null) {
         PlayerController startPlayer = screen.getMediaPlayer();
         if (startPlayer != null) {
            dev.sajidali.onplayer.core.Player.DefaultImpls.play$default(startPlayer, 0L, 1, null);
         }
      }
   }

   /**
    * Releases both controllers, including the one behind a hidden second frame, because both were
    * created when the screens list was built.
    */
   private final void releasePlayers() {
      dev.sajidali.onplayer.core.Player.DefaultImpls.release$default(this.getPlayer1(), null, 1, null);
      dev.sajidali.onplayer.core.Player.DefaultImpls.release$default(this.getPlayer2(), null, 1, null);
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
      this.finish();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Assigned before the loop below, whose first getScreens call builds the screen list from
      // these views.
      MultiscreenPlayerBinding inflated = MultiscreenPlayerBinding.inflate(this.getLayoutInflater());
      this.binding = inflated;
      this.setContentView(inflated.getRoot());
      VideoView.AspectRatio aspectRatio = VideoView.AspectRatio.AR_16_9_FIT_PARENT;
      inflated.videoView1.setAspectRatio(aspectRatio);
      inflated.videoView2.setAspectRatio(aspectRatio);

      for (VideoScreen screen : this.getScreens()) {
         // Hidden frames are still wired up below, so the second player is attached even when only
         // one screen shows.
         if (!screen.isShouldDisplay()) {
            UiUtilsKt.hide(screen.getFrame());
         } else {
            UiUtilsKt.show2(screen.getFrame());
         }

         // The video view is attached to its player here, before any startPlayback call from the
         // listener or from onRestart.
         screen.getMediaPlayer().setVideoView(screen.getVideoView());
         // Each listener captures the screen of its own loop pass, so focus and click act on that
         // screen alone.
         screen.getFrame().setOnFocusChangeListener((view, hasFocus) -> applyFocusVolume(screen, view, hasFocus));
         MultiScreenPlayerActivity activity = this;
         screen.getFrame().setOnClickListener(view -> openPlaylistPopup(activity, screen, view));
      }

   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      this.releasePlayers();
   }

   @Override
   protected void onPause() {
      super.onPause();
   }

   @Override
   protected void onResume() {
      super.onResume();
   }

   @Override
   protected void onRestart() {
      super.onRestart();
      // Players were released in onStop, so each screen's stream is started again here.
      for (VideoScreen screen : this.getScreens()) {
         // The video view is attached again before startPlayback, in the same order onCreate uses.
         // Screens with an empty URL are skipped inside startPlayback.
         screen.getMediaPlayer().setVideoView(screen.getVideoView());
         this.startPlayback(screen);
      }
   }

   @Override
   protected void onStop() {
      super.onStop();
      // Both players are released whenever the activity stops. Their last URLs stay on the
      // VideoScreen objects for onRestart.
      this.releasePlayers();
   }

   /**
    * Mutable holder for one pane: its frame, video view, player, thumbnail, display flag and the
    * URL to play. equals and hashCode cover all six fields, so changing urlToPlay changes both,
    * and such an object should not sit in a hash-based collection while its URL changes.
    */
   static final class VideoScreen {
      private FrameLayout frame;
      private VideoView videoView;
      private PlayerController mediaPlayer;
      private ImageView thumbnail;
      private boolean shouldDisplay;
      private String urlToPlay;

      public VideoScreen(FrameLayout frame, VideoView videoView, PlayerController mediaPlayer, ImageView thumbnail, boolean shouldDisplay, String urlToPlay) {
         this.frame = frame;
         this.videoView = videoView;
         this.mediaPlayer = mediaPlayer;
         this.thumbnail = thumbnail;
         this.shouldDisplay = shouldDisplay;
         this.urlToPlay = urlToPlay;
      }

      public final FrameLayout getFrame() {
         return this.frame;
      }

      public final PlayerController getMediaPlayer() {
         return this.mediaPlayer;
      }

      public final boolean isShouldDisplay() {
         return this.shouldDisplay;
      }

      public final ImageView getThumbnail() {
         return this.thumbnail;
      }

      public final String getUrlToPlay() {
         return this.urlToPlay;
      }

      public final void setUrlToPlay(String url) {
         this.urlToPlay = url;
      }

      public final VideoView getVideoView() {
         return this.videoView;
      }

      @Override
      public String toString() {
         return "VideoScreen(frame=" + this.frame + ", videoView=" + this.videoView + ", mediaPlayer=" + this.mediaPlayer + ", thumbnail=" + this.thumbnail + ", shouldDisplay=" + this.shouldDisplay + ", urlToPlay=" + this.urlToPlay + ')';
      }

      @Override
      public int hashCode() {
         // Combines all fields with the multiplier 31. The views, the player and urlToPlay must be
         // non-null here. The builder's empty string and the listener's fallback keep the URL
         // non-null.
         int result = this.frame.hashCode();
         result = (result * 31 + this.videoView.hashCode()) * 31 + this.mediaPlayer.hashCode();
         result = (result * 31 + this.thumbnail.hashCode()) * 31;
         int displayFlag = this.shouldDisplay ? 1 : 0;
         int displayHash = displayFlag;
         if (displayFlag != 0) {
            displayHash = 1;
         }

         // The display flag adds 1 when true and 0 when false before the last multiply.
         result = (result + displayHash) * 31;
         return result + this.urlToPlay.hashCode();
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof VideoScreen)) {
            return false;
         } else {
            VideoScreen that = (VideoScreen)other;
            if (!Intrinsics.areEqual(this.frame, that.frame)) {
               return false;
            } else if (!Intrinsics.areEqual(this.videoView, that.videoView)) {
               return false;
            } else if (!Intrinsics.areEqual(this.mediaPlayer, that.mediaPlayer)) {
               return false;
            } else if (!Intrinsics.areEqual(this.thumbnail, that.thumbnail)) {
               return false;
            } else if (this.shouldDisplay != that.shouldDisplay) {
               return false;
            } else {
               return Intrinsics.areEqual(this.urlToPlay, that.urlToPlay);
            }
         }
      }
   }
}
