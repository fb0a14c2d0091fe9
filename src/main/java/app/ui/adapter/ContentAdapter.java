/*
 * Renders Realm-backed movie cards for two model kinds, Stream and Series, in one auto-updating
 * list. bind first passes the title to UiUtilsKt.hide, then branches on the model's type. A stream
 * gets its title, lets onProgressBind draw the progress bar, loads its poster, scales by 1.07 on
 * focus and wires both click and long-click. A series hides the progress bar, scales by 1.05,
 * drops any long-click and wires click only. Click callbacks receive the model plus the title and
 * poster views, whose transition names are set per item for shared-element transitions.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.core.UiUtilsKt;
import app.ui.binding.MovieCardBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.innercircleltq2.ltq.R;
import com.brabetor.core.data.Series;
import com.brabetor.core.data.Stream;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.OrderedRealmCollection;
import io.realm.RealmModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ContentAdapter extends RealmRecyclerViewAdapter<RealmModel, ContentAdapter.ContentViewHolder> {
    /**
     * The listeners read these fields through the getters at click time, not at bind time. A
     * setter called after cards are bound therefore takes effect on those cards too.
     */
    private Function3 onItemClick = NoOpContentClick.INSTANCE;
    private Function2 onItemLongClick = NoOpContentLongClick.INSTANCE;
    private Function1 onItemSelect = NoOpContentSelect.INSTANCE;
    /**
     * Receives (model, progress bar). Only stream cards invoke it.
     */
    private Function2 onProgressBind = NoOpProgressBind.INSTANCE;

    public ContentAdapter(OrderedRealmCollection<RealmModel> data) {
        super(data, true);
    }

    public final Function3 getOnItemClick() {
        return onItemClick;
    }

    public final Function2 getOnItemLongClick() {
        return onItemLongClick;
    }

    public final Function2 getOnProgressBind() {
        return onProgressBind;
    }

    public final void setOnItemClick(Function3 onItemClick) {
        this.onItemClick = onItemClick;
    }

    public final void setOnItemLongClick(Function2 onItemLongClick) {
        this.onItemLongClick = onItemLongClick;
    }

    public final void setOnProgressBind(Function2 onProgressBind) {
        this.onProgressBind = onProgressBind;
    }

    public final class ContentViewHolder extends RecyclerView.ViewHolder {
        private final MovieCardBinding binding;

        public ContentViewHolder(MovieCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(RealmModel data) {
            TextView txtTitle = binding.txtTitle;
            // This happens for any model. A model that is neither Stream nor Series gets nothing
            // more than this.
            UiUtilsKt.hide(txtTitle);
            if (data instanceof Stream) {
                Stream stream = (Stream) data;
                binding.txtTitle.setText(stream.getName());
                ProgressBar pgbProgress = binding.pgbProgress;
                getOnProgressBind().invoke(data, pgbProgress);
                View container = binding.container;
                // The prefixes keep names apart across kinds: stream id 42 gives "title42" and
                // "poster42", while series id 42 gives "title-series42" and "poster-series42".
                ViewCompat.setTransitionName(binding.txtTitle, "title" + stream.getStreamId());
                // Focused stream cards grow to 1.07 of their size, while series cards grow to only
                // 1.05.
                container.setOnFocusChangeListener((v, hasFocus) ->
                        UiUtilsKt.getScaleAction().invoke(v, hasFocus, 1.07F));
                container.setOnClickListener(v -> {
                    TextView title = binding.txtTitle;
                    ImageView poster = binding.imgPoster;
                    getOnItemClick().invoke(data, title, poster);
                });
                container.setOnLongClickListener(v -> {
                    FrameLayout root = binding.getRoot();
                    getOnItemLongClick().invoke(data, root);
                    // Returning true consumes the long press, so releasing the finger does not
                    // also fire the click listener.
                    return true;
                });
                ImageView imgPoster = binding.imgPoster;
                // The placeholder shows while the image loads, and the same drawable is used if
                // the load fails.
                Glide.with(imgPoster).load(stream.getStreamIcon())
                        .apply(RequestOptions.placeholderOf(R.drawable.poster).error(R.drawable.poster))
                        .into(imgPoster);
                ViewCompat.setTransitionName(binding.imgPoster, "poster" + stream.getStreamId());
            } else if (data instanceof Series) {
                Series series = (Series) data;
                binding.txtTitle.setText(series.getName());
                ProgressBar pgbProgress = binding.pgbProgress;
                // Series have no progress. The bar is hidden here because a holder recycled from a
                // stream card may still be showing it.
                UiUtilsKt.hide(pgbProgress);
                ImageView imgPoster = binding.imgPoster;
                Glide.with(imgPoster).load(series.getCover())
                        .apply(RequestOptions.placeholderOf(R.drawable.poster).error(R.drawable.poster))
                        .into(imgPoster);
                ViewCompat.setTransitionName(binding.imgPoster, "poster-series" + series.getSeriesId());
                View container = binding.container;
                container.setOnFocusChangeListener((v, hasFocus) ->
                        UiUtilsKt.getScaleAction().invoke(v, hasFocus, 1.05F));
                ViewCompat.setTransitionName(binding.txtTitle, "title-series" + series.getSeriesId());
                // Clearing matters on recycled holders: a stream's long-click listener would
                // otherwise stay attached and report the old stream model.
                container.setOnLongClickListener(null);
                container.setOnClickListener(v -> {
                    TextView title = binding.txtTitle;
                    ImageView poster = binding.imgPoster;
                    getOnItemClick().invoke(data, title, poster);
                });
            }
        }
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MovieCardBinding binding = MovieCardBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new ContentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        // A null here means the Realm data is no longer valid, and the holder is left untouched.
        RealmModel item = (RealmModel) getItem(position);
        if (item != null) {
            holder.bind(item);
        }
    }
}
