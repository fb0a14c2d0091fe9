package app.ui;

import android.os.Parcelable;
import android.view.View;

import la.m_2;

public final class IndexSavedState extends View.BaseSavedState {
    private int index;

    public IndexSavedState(Parcelable parcelable) {
        super(parcelable);
        m_2.f(parcelable, "superState");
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
