/*
 * Builds an AlertDialog from the text and callbacks a builder collects, then shows it on the
 * fragment manager given to that builder. The builder writes straight into one dialog instance, so
 * build() and show() hand back the same object. AlertDialog offers only positive, neutral and
 * negative slots. onCreateDialog maps the stored buttons onto those slots each time the dialog is
 * created.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A title, a message and up to three buttons; each button gets the dialog and its index.
 */
public final class ConfirmDialog extends DialogFragment {
    /**
     * Only the Builder sets this; show() uses it.
     */
    private FragmentManager manager;
    private String title = "";
    private String message = "";
    private Pair<String, Function2<? super DialogInterface, ? super Integer, Unit>> positive;
    private Pair<String, Function2<? super DialogInterface, ? super Integer, Unit>> negative;
    private final List<Pair<String, Function2<? super DialogInterface, ? super Integer, Unit>>> buttons = new ArrayList<>();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message);
        // Works on a copy, so recreating the dialog does not use up entries from buttons.
        List<Pair<String, Function2<? super DialogInterface, ? super Integer, Unit>>> rest = new ArrayList<>(buttons);
        // Without a positive button, the first added button takes the positive slot. For example,
        // with buttons [A, B] and no positive, A is positive and B neutral. With a positive P, P
        // is positive, A neutral, and B is not shown.
        Pair<String, Function2<? super DialogInterface, ? super Integer, Unit>> first = positive != null || rest.isEmpty() ? positive : rest.remove(0);
        if (first != null) {
            builder.setPositiveButton(first.getFirst(), (d, which) -> first.getSecond().invoke(d, which));
        }
        if (!rest.isEmpty()) {
            // Only the first remaining added button is used; any further ones get no slot.
            Pair<String, Function2<? super DialogInterface, ? super Integer, Unit>> neutral = rest.get(0);
            builder.setNeutralButton(neutral.getFirst(), (d, which) -> neutral.getSecond().invoke(d, which));
        }
        if (negative != null) {
            builder.setNegativeButton(negative.getFirst(), (d, which) -> negative.getSecond().invoke(d, which));
        }
        return builder.create();
    }

    /**
     * Before the dialog exists this only stores the text for onCreateDialog; once the dialog is
     * shown it also updates the visible message.
     */
    public final void setMessage(String message) {
        this.message = message;
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).setMessage(message);
        }
    }

    public final void show() {
        show(manager, "confirm");
    }

    public static final class Builder {
        /**
         * Every setter below changes this instance directly rather than collecting values for
         * later.
         */
        private final ConfirmDialog dialog = new ConfirmDialog();

        public Builder(FragmentManager manager) {
            dialog.manager = manager;
        }

        public final Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public final Builder setMessage(String message) {
            dialog.message = message;
            return this;
        }

        public final Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public final Builder setPositiveButton(String text, Function2<? super DialogInterface, ? super Integer, Unit> listener) {
            dialog.positive = new Pair<>(text, listener);
            return this;
        }

        public final Builder setNegativeButton(String text, Function2<? super DialogInterface, ? super Integer, Unit> listener) {
            dialog.negative = new Pair<>(text, listener);
            return this;
        }

        public final Builder addButton(String text, Function2<? super DialogInterface, ? super Integer, Unit> listener) {
            dialog.buttons.add(new Pair<>(text, listener));
            return this;
        }

        public final ConfirmDialog build() {
            return dialog;
        }

        public final ConfirmDialog show() {
            dialog.show();
            return dialog;
        }
    }
}
