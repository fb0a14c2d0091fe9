package app.ui;

import android.os.Parcelable;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class IndexSavedState extends View.BaseSavedState {
    private int index;

    public IndexSavedState(Parcelable parcelable) {
        super(parcelable);
        Intrinsics.checkNotNullParameter(parcelable, "superState");
        // Starts at -1 until setIndex is called, so readers must handle -1.
        this.index = -1;
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int i) {
        this.index = i;
    }
}
