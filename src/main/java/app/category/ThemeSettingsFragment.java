package app.category;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.innercircleltq2.ltq.R;

import java.util.Arrays;
import java.util.List;

import app.core.UiUtilsKt;
import app.menu.BaseContentFragment;
import app.ui.adapter.FocusAwareAdapter;
import app.ui.binding.FragmentThemeSelectorBinding;
import app.ui.binding.ThemeItemBinding;

import kotlin.Unit;

/**
 * The theme list; the chosen name is stored as the default theme, which UpdateActivity applies as
 * AppTheme_* when an activity starts.
 */
public final class ThemeSettingsFragment extends BaseContentFragment {
    private static final List<String> THEMES = Arrays.asList("blue", "orange", "purple", "gray", "black", "green", "red");
    private static final int[] COLORS = {R.color.theme_blue, R.color.theme_orange, R.color.theme_purple, R.color.theme_gray,
            R.color.theme_black, R.color.theme_green, R.color.theme_red};
    private FragmentThemeSelectorBinding binding;

    private final FocusAwareAdapter<ThemeItemBinding, String> adapter = new FocusAwareAdapter<>(
            (parent, viewType) -> ThemeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
            (item, position, theme) -> {
                item.imgColor.setImageDrawable(new ColorDrawable(ContextCompat.getColor(requireContext(), COLORS[THEMES.indexOf(theme)])));
                item.imgCheckbox.setImageResource(theme.equals(settings().getDefaultTheme())
                        ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
                item.container.setOnClickListener(v -> {
                    settings().setDefaultTheme(theme);
                    binding.themeRecyclerView.getAdapter().notifyDataSetChanged();
                    UiUtilsKt.makeInfoToast(requireContext(), "INFO", "Changes Saved!", R.drawable.ic_info).show();
                });
                return Unit.INSTANCE;
            });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentThemeSelectorBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.title.setText("Theme applies on the next start");
        binding.themeRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.themeRecyclerView.setAdapter(adapter);
        adapter.submitList(THEMES);
    }
}
