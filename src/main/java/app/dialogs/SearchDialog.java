/*
 * Fullscreen search overlay with a text field and a suggestion list. Each edit sends the current
 * text to textListener, so the caller can compute suggestions and push them back with
 * setSuggestions. Tapping a suggestion or pressing the keyboard search action sends a string to
 * selectListener and closes the dialog. FACTORY.newInstance sets selectListener, setTextListener
 * sets textListener, and the list is backed by a lazily built adapter whose rows come from
 * SuggestionViewCreator.
 */
package app.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapter.FocusAwareAdapter;
import app.ui.binding.SearchDialogBinding;
import app.ui.binding.SuggestionItemBinding;

import com.innercircleltq2.ltq.R;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SearchDialog extends BaseFullscreenDialog {
    public static final Factory FACTORY = new Factory(null);
    private SearchDialogBinding binding;
    private Function1 textListener;
    private Function1 selectListener;
    /**
     * The row binder sets the suggestion text and a click handler that passes that exact string to
     * selectListener before closing.
     */
    private final Lazy adapter = LazyKt.lazy(() -> new FocusAwareAdapter(
            SuggestionViewCreator.INSTANCE,
            (receiver, i, item) -> {
                SuggestionItemBinding binding = (SuggestionItemBinding) receiver;
                String data = (String) item;
                binding.txtTitle.setText(data);
                binding.container.setOnClickListener(view -> {
                    Function1 function1 = selectListener;
                    if (function1 != null) {
                        function1.invoke(data);
                    }
                    // State loss is allowed, so a tap after state has been saved still closes the
                    // dialog.
                    dismissAllowingStateLoss();
                });
                return Unit.INSTANCE;
            }));

    private final FocusAwareAdapter getAdapter() {
        return (FocusAwareAdapter) adapter.getValue();
    }

    public final void setTextListener(Function1<? super String, Unit> onTextListener) {
        this.textListener = onTextListener;
    }

    public final void clearText(String text) {
        SearchDialogBinding binding2 = binding;
        // Shows the text above the suggestions; what the user typed stays.
        binding2.header.setText(text);
    }

    @Override
    public int getTheme() {
        // Gives the dialog a theme without an action bar.
        return R.style.Theme_AppCompat_NoActionBar;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.gravity = Gravity.CENTER;
            // Semi-transparent black backdrop, stretched over the screen by setLayout with -1,
            // MATCH_PARENT, for both width and height.
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#bb000000")));
            window.setLayout(-1, -1);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SearchDialogBinding.inflate(inflater, container, false);
        SearchDialogBinding binding2 = binding;
        return binding2.getRoot();
    }

    /**
     * Replaces the whole list and redraws every row. It works before onViewCreated as well, since
     * the adapter is created on first use and attached afterwards with its items.
     */
    public final void setSuggestions(List suggestions) {
        getAdapter().setItems(suggestions);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SearchDialogBinding binding2 = binding;
        // Only the search action is consumed; returning false for any other action leaves it to
        // default handling. The typed text goes to selectListener, the same listener a suggestion
        // tap uses.
        binding2.searchInput.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Function1 function1 = selectListener;
                if (function1 != null) {
                    function1.invoke(String.valueOf(binding2.searchInput.getText()));
                }
                dismiss();
                return true;
            }
            return false;
        });
        binding2.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Function1 function1 = textListener;
                if (function1 != null) {
                    // A null sequence is sent as an empty string, so the listener never receives
                    // null.
                    String str = s == null ? null : s.toString();
                    if (str == null) {
                        str = "";
                    }
                    function1.invoke(str);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding2.suggestionList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Attaches the adapter that setSuggestions fills, which the view needs before any rows
        // appear.
        binding2.suggestionList.setAdapter(getAdapter());
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }

        public final SearchDialog newInstance(Function1<? super String, Unit> selectListener) {
            SearchDialog dialog = new SearchDialog();
            // This is the only place selectListener is set.
            dialog.selectListener = selectListener;
            return dialog;
        }
    }
}
