/*
 * Shows one news item's title and HTML description in a fullscreen dialog. A button hands the item
 * back through onWatchListener and then closes the dialog. FACTORY.create sets the item and
 * listener before showing, and onViewCreated reads them to fill the views and decide how the
 * button looks. A null item gives empty text and a visible button.
 */
package app.dialogs;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.core.UiUtilsKt;
import app.ui.binding.NotificationDetailBinding;

import com.brabetor.api.model.NewsItem;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class NewsDetailFragment extends BaseFullscreenDialog {
    public static final Factory FACTORY = new Factory(null);
    private NewsItem newsItem;
    private NotificationDetailBinding binding;
    private Function1 onWatchListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NotificationDetailBinding.inflate(inflater, container, false);
        NotificationDetailBinding binding2 = binding;
        return binding2.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NotificationDetailBinding binding2 = binding;
        int sdk = Build.VERSION.SDK_INT;
        // From API 24 on, the flags overload of Html.fromHtml is used; older releases only have
        // the single-argument form.
        if (sdk >= 24) {
            binding2.message.setText(Html.fromHtml(newsItem != null ? newsItem.getDescription() : null, 63));
        } else {
            binding2.message.setText(Html.fromHtml(newsItem != null ? newsItem.getDescription() : null));
        }
        // Lets long descriptions scroll inside the text view.
        binding2.message.setMovementMethod(new ScrollingMovementMethod());
        binding2.title.setText(newsItem != null ? newsItem.getTitle() : null);
        binding2.btnWatchNow.setOnClickListener(view1 -> onWatchClick(view1));
        // Only a reference that is present but blank hides the button; a null reference leaves it
        // shown. Example: a reference of "" hides it, while null keeps it.
        if (
                newsItem != null
                        && newsItem.getReference() != null
                        && StringsKt.isBlank(newsItem.getReference())
        ) {
            Button btnWatchNow = binding2.btnWatchNow;
            UiUtilsKt.makeInvisible(btnWatchNow);
            // Returning here keeps the Announcement label off a hidden button.
            return;
        }
        // Announcements relabel the button, and every other type keeps the layout's text.
        if (Objects.equals(newsItem != null ? newsItem.getNewsType() : null, "Announcement")) {
            binding2.btnWatchNow.setText("VISIT LINK");
        }
    }

    /**
     * Passes the item, which may be null, to the listener, and closes even when no listener is
     * set. State loss is allowed, so the dialog also closes after state has been saved.
     */
    private final void onWatchClick(View view) {
        Function1 function1 = onWatchListener;
        if (function1 != null) {
            function1.invoke(newsItem);
        }
        dismissAllowingStateLoss();
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }

        public final NewsDetailFragment create(NewsItem notification, Function1<? super NewsItem, Unit> onWatchListener) {
            NewsDetailFragment fragment = new NewsDetailFragment();
            fragment.newsItem = notification;
            fragment.onWatchListener = onWatchListener;
            return fragment;
        }
    }
}
