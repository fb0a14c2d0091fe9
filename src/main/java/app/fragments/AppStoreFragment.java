/*
 * Shows a three-column grid of apps fetched through an Api client, and reacts to focus and clicks
 * on each tile. onCreateView inflates the binding that every later method reads. onViewCreated
 * then sets up the title, the grid, its spacing and the adapter before calling loadApps, which
 * runs the request on the io scheduler and delivers the list on the main thread. showMessage and
 * hideLoading switch between the progress frame and the grid, and the single disposable field lets
 * a reload or onDestroyView cancel a pending request. ItemBinder fills each tile and, on click,
 * either launches an installed app or opens an install dialog.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.adapter.FocusAwareAdapter;
import app.menu.BaseContentFragment;
import app.ui.binding.AppItemBinding;
import app.ui.binding.FragmentAppsBinding;

import com.bumptech.glide.Glide;
import com.innercircleltq2.ltq.R;
import com.brabetor.api.Api;
import com.brabetor.api.model.AppItem;
import com.brabetor.ltq.view.FRecyclerView;

import app.core.AppConstants;
import app.core.SpacingDecoration;
import app.core.UiUtilsKt;

import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

public final class AppStoreFragment extends BaseContentFragment {
    /**
     * The adapter is built on the first getAdapter call and kept for the life of this fragment
     * object. Each row is inflated as an AppItemBinding with attachToRoot false, since
     * RecyclerView adds item views itself, and binding is delegated to ItemBinder.
     */
    private final Lazy adapterLazy = LazyKt.lazy(new Function0<FocusAwareAdapter>() {
        @Override
        public final FocusAwareAdapter invoke() {
            return new FocusAwareAdapter(new Function2<ViewGroup, Integer, AppItemBinding>() {
                @Override
                public AppItemBinding invoke(ViewGroup viewGroup, Integer num) {
                    // Bridges the boxed Integer signature of Function2 to the int overload below.
                    return invoke(viewGroup, num.intValue());
                }

                public final AppItemBinding invoke(ViewGroup parent, int i) {
                    Intrinsics.checkNotNullParameter(parent, "parent");
                    return AppItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                }
            }, new ItemBinder(AppStoreFragment.this));
        }
    });
    /**
     * The Api client is created once, on the first getApi call made by loadApps.
     */
    private final Lazy apiLazy = LazyKt.lazy(new Function0<Api>() {
        @Override
        public final Api invoke() {
            return new Api("YOUR_API_TOKEN");
        }
    });
    /**
     * Assigned in onCreateView; every method that reads it raises an uninitialized-property error
     * if it is still null.
     */
    private FragmentAppsBinding binding;
    /**
     * Holds the subscription of the latest apps request so that a reload or onDestroyView can
     * cancel it.
     */
    private Disposable disposable;

    private final Api getApi() {
        return (Api) this.apiLazy.getValue();
    }

    private final FocusAwareAdapter getAdapter() {
        return (FocusAwareAdapter) this.adapterLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentAppsBinding inflate = FragmentAppsBinding.inflate(inflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        ConstraintLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Disposing before the view is torn down keeps a late response from calling hideLoading or
     * setItems on a destroyed view.
     */
    @Override
    public void onDestroyView() {
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentAppsBinding fragmentAppsBinding = this.binding;
        if (fragmentAppsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentAppsBinding = null;
        }
        TextView txtTitle = fragmentAppsBinding.txtTitle;
        TextView textView = txtTitle;
        // The title is the app_name string followed by " APP STORE", so a name of "Foo" gives "Foo
        // APP STORE". It stays until a tile gains focus and replaces it with that item's name.
        String format = String.format("%s APP STORE", Arrays.copyOf(new Object[]{getString(R.string.app_name)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
        textView.setText(format);
        FRecyclerView recyclerView = fragmentAppsBinding.recyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
        int dimensionPixelSize = recyclerView.getResources().getDimensionPixelSize(R.dimen._2sdp);
        // The spacing comes from the _2sdp dimension resource, converted to whole pixels.
        recyclerView.addItemDecoration(new SpacingDecoration(dimensionPixelSize, 0, 2, null));
        recyclerView.setAdapter(getAdapter());
        // Loading starts only after the adapter is attached, so the response can go straight into
        // it.
        loadApps();
    }

    /**
     * Shows the progress frame first, then disposes any earlier subscription so that only one
     * request feeds the adapter. apps() is subscribed on the io scheduler and observed on the main
     * thread, so hideLoading and setItems run on the UI thread. On failure the error is printed by
     * doOnError and again by the subscriber's error callback, hideLoading is never reached, and
     * the progress frame stays visible.
     */
    private final void loadApps() {
        showMessage("Loading Apps..");
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        Single observeOn = getApi().apps().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        final Function1<Throwable, Unit> logError = error -> {
            error.printStackTrace();
            return Unit.INSTANCE;
        };
        Single withErrorLog = observeOn.doOnError(o -> logError.invoke((Throwable) o));
        // On success the progress frame is hidden and the grid shown before the whole list is
        // handed to the adapter.
        final Function1<List, Unit> onLoaded = list -> {
            hideLoading();
            getAdapter().setItems(list);
            return Unit.INSTANCE;
        };
        Consumer onNext = o -> onLoaded.invoke((List) o);
        final Function1<Throwable, Unit> logSubscribeError = error -> {
            error.printStackTrace();
            return Unit.INSTANCE;
        };
        // Passing an error consumer here keeps a failed request from being routed to RxJava's
        // global error handler.
        this.disposable = withErrorLog.subscribe(onNext, o -> logSubscribeError.invoke((Throwable) o));
    }

    /**
     * Does the reverse of showMessage: hides the progress frame and shows the grid.
     */
    @Override
    public void hideLoading() {
        FragmentAppsBinding fragmentAppsBinding = this.binding;
        if (fragmentAppsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentAppsBinding = null;
        }
        FrameLayout progress = fragmentAppsBinding.progress;
        Intrinsics.checkNotNullExpressionValue(progress, "progress");
        UiUtilsKt.hide(progress);
        FRecyclerView recyclerView = fragmentAppsBinding.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        UiUtilsKt.show(recyclerView);
    }

    /**
     * Swaps the grid for the progress frame. The message is only checked for null, and nothing
     * here displays it.
     */
    @Override
    public void showMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        FragmentAppsBinding fragmentAppsBinding = this.binding;
        if (fragmentAppsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentAppsBinding = null;
        }
        FRecyclerView recyclerView = fragmentAppsBinding.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        UiUtilsKt.hide(recyclerView);
        FrameLayout progress = fragmentAppsBinding.progress;
        Intrinsics.checkNotNullExpressionValue(progress, "progress");
        UiUtilsKt.show(progress);
    }

    /* Binds one app item: loads its banner and wires focus and click handling. */
    private static final class ItemBinder extends Lambda implements kotlin.jvm.functions.Function3 {
        final AppStoreFragment fragment;

        ItemBinder(AppStoreFragment fragment) {
            super(3);
            this.fragment = fragment;
        }

        /**
         * The banner URL is the base URL, then "api/", then the item's banner path, wrapped by
         * createAuthorizedRequest. Glide skips both its disk and memory caches, so each bind
         * fetches the image again. Listeners are replaced on every bind, so a recycled tile always
         * acts on the item it currently shows.
         */
        public final void bind(AppItemBinding viewBinding, int position, AppItem data) {
            Intrinsics.checkNotNullParameter(viewBinding, "$this$$receiver");
            Intrinsics.checkNotNullParameter(data, "data");
            ImageView iconView = viewBinding.iconView;
            Glide.with(iconView).load(UiUtilsKt.createAuthorizedRequest(AppConstants.INSTANCE.getBaseUrl() + "api/" + data.getBanner())).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .into(iconView);
            final ConstraintLayout constraintLayout = viewBinding.container;
            final AppStoreFragment appStoreFragment = this.fragment;
            constraintLayout.setOnFocusChangeListener((view, z) -> onItemFocusChanged(constraintLayout, appStoreFragment, data, view, z));
            constraintLayout.setOnClickListener(view -> onItemClicked(constraintLayout, data, appStoreFragment, view));
        }

        @Override
        public Object invoke(Object o, Object o1, Object o2) {
            // Unboxes the adapter's generic arguments in order: the binding, the position as a
            // Number, then the item.
            bind((AppItemBinding) o, ((Number) o1).intValue(), (AppItem) o2);
            return Unit.INSTANCE;
        }

        /**
         * Passes the focus flag and a factor of 1.05 to the shared scale action. While the
         * container holds focus, the header title and description switch to this item's name and
         * HTML-rendered description. When focus leaves, they keep the last values shown.
         */
        private static void onItemFocusChanged(ConstraintLayout container, AppStoreFragment fragment, AppItem data, View view, boolean z) {
            Intrinsics.checkNotNullParameter(container, "$this_with");
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullParameter(data, "$data");
            kotlin.jvm.functions.Function3 scaleAction = UiUtilsKt.getScaleAction();
            Intrinsics.checkNotNullExpressionValue(view, "v");
            scaleAction.invoke(view, z, 1.05F);
            if (container.hasFocus()) {
                FragmentAppsBinding fragmentAppsBinding = fragment.binding;
                if (fragmentAppsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentAppsBinding = null;
                }
                fragmentAppsBinding.txtDescription.setText(HtmlCompat.fromHtml(data.getDescription(), 63));
                fragmentAppsBinding.txtTitle.setText(data.getName());
            }
        }

        /**
         * Launches the app when its package id is installed and has a launch intent; an installed
         * app without one does nothing. When the context is null or the package is not installed,
         * the install dialog is shown for the item instead.
         */
        private static void onItemClicked(ConstraintLayout container, AppItem data, AppStoreFragment fragment, View view) {
            Intrinsics.checkNotNullParameter(container, "$this_with");
            Intrinsics.checkNotNullParameter(data, "$data");
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Context context = container.getContext();
            if (context != null && UiUtilsKt.isPackageInstalled(context, data.getAppId())) {
                Context context2 = container.getContext();
                PackageManager packageManager;
                Intent launchIntentForPackage;
                if (context2 != null && (packageManager = context2.getPackageManager()) != null) {
                    // The launch intent is null when the package has no launcher activity or the
                    // context is missing, and then nothing is started.
                    launchIntentForPackage = packageManager.getLaunchIntentForPackage(data.getAppId());
                } else {
                    launchIntentForPackage = null;
                }
                if (launchIntentForPackage != null) {
                    fragment.startActivity(launchIntentForPackage);
                }
                // Returning here keeps the install dialog from appearing for an installed app,
                // even when no launch intent was found.
                return;
            }
            UiUtilsKt.showInstallDialog(fragment, data);
        }
    }
}
