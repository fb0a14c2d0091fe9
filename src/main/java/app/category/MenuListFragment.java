package app.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.brabetor.core.data.Menu;
import com.brabetor.ltq.activity.HomeActivity;
import com.brabetor.ltq.view.CenterLinearLayoutManager;

import app.menu.BaseContentFragment;
import app.core.AppSettings;
import app.ui.adapter.FocusAwareAdapter;
import app.ui.binding.FragmentSettingsBinding;
import app.ui.binding.SettingsItemBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * List of settings categories; tapping a row opens SettingsHostFragment with that row's menu id
 * preselected.
 */
public final class MenuListFragment extends BaseContentFragment {
    private final Lazy menuHelperLazy;
    private final Lazy adapterLazy;
    private FragmentSettingsBinding binding;

    public MenuListFragment() {
        this.menuHelperLazy = LazyKt.lazy(() -> new AppSettings(getContext()));
        // The adapter is built lazily so its bind callback can use this fragment's methods and
        // getMenuDescription.
        this.adapterLazy = LazyKt.lazy(() -> new FocusAwareAdapter((parent, viewType) -> {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "from(parent.context)");
            return SettingsItemBinding.inflate(layoutInflater, parent, false);
        }, (binding, position, item) -> {
            binding.title.setText(item.getTitle());
            binding.icon.setImageResource(item.getIconRes());
            binding.subtitle.setText(this.getMenuDescription(item));
            // The click listener is set again on each bind, so a recycled row always opens the
            // item it currently shows.
            binding.root.setOnClickListener(view -> {
                openSettings(SettingsHostFragment.Companion.newInstance(item.getId()));
            });
            return Unit.INSTANCE;
        }));
    }

    private final FocusAwareAdapter getAdapter() {
        return (FocusAwareAdapter) this.adapterLazy.getValue();
    }

    /**
     * Ids follow SettingsHostFragment.getMenuItems; an unknown id gives an empty subtitle.
     */
    private final String getMenuDescription(Menu menu) {
        switch (menu.getId()) {
            case 1:
                return "whether to launch app on every boot";
            case 2:
                return "lock the sensitive content";
            case 3:
                return "choose default recording path";
            case 4:
                return "choose default stream format";
            case 5:
                return "choose default time format";
            case 6:
                return "whether to show all channels or only with epg";
            case 7:
                return "choose default player";
            case 8:
                return "choose default decoder etc";
            case 9:
                return "whether to update content automatically";
            case 10:
                return "access the restricted content";
            case 11:
                return "Choose your favourite UI style";
            case 12:
                return "Choose your favourite theme";
            default:
                return "";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentSettingsBinding inflate = FragmentSettingsBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        View root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentSettingsBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        // Each call adds another divider decoration, and onViewCreated runs again each time the
        // view is recreated.
        viewBinding.recyclerView.setLayoutManager(new CenterLinearLayoutManager(
                viewBinding.recyclerView.getContext(), RecyclerView.VERTICAL, false));
        viewBinding.recyclerView.addItemDecoration(
                new DividerItemDecoration(
                        viewBinding.recyclerView.getContext(),
                        RecyclerView.VERTICAL));
        viewBinding.recyclerView.setAdapter(getAdapter());
        HomeActivity activity = getHomeActivity();
        // When there is no HomeActivity the VPN entry is left out here, while SettingsHostFragment
        // shows it in that case.
        getAdapter().submitList(SettingsHostFragment.Companion.getMenuItems(
                activity != null && activity.isCastEnabled()));
    }
}
