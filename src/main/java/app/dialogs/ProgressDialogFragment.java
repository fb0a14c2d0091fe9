/*
 * Shows a progress layout with a message line that can be changed before or while the dialog is
 * up. The text is kept in message and copied into messageView once the view exists, so setMessage
 * works at any point in the lifecycle.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.innercircleltq2.ltq.R;

public final class ProgressDialogFragment extends BaseFullscreenDialog {
    private String message = "";
    private TextView messageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.progress_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageView = view.findViewById(R.id.message);
        TextView textView = this.messageView;
        if (textView != null) {
            textView.setText(this.message);
        }
    }

    /**
     * Before the view exists only the field changes, and onViewCreated applies it later.
     */
    public final void setMessage(String msg) {
        this.message = msg;
        TextView textView = this.messageView;
        if (textView != null) {
            textView.setText(msg);
        }
    }

    /** Closes the dialog; nothing happens when it is not showing. */
    public final void hide() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // A fragment that was never added has no FragmentManager, so the call to super.dismiss()
        // is skipped.
        if (getFragmentManager() != null) {
            super.dismiss();
        }
    }
}
