/*
 * View saved state that adds one integer index to the parent's state. writeToParcel appends the
 * index after the parent's data, and the Parcel constructor reads it back in that same order.
 * CREATOR rebuilds instances from a parcel.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class IndexSavedState extends View.BaseSavedState {
    private int index;

    public IndexSavedState(Parcelable parcelable) {
        super(parcelable);
        Intrinsics.checkNotNullParameter(parcelable, "superState");
        // Starts at -1 until setIndex is called.
        this.index = -1;
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int i) {
        this.index = i;
    }

    private IndexSavedState(Parcel in) {
        super(in);
        // Must read exactly what writeToParcel wrote, parent data first.
        this.index = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.index);
    }

    public static final Parcelable.Creator<IndexSavedState> CREATOR = new Parcelable.Creator<IndexSavedState>() {
        @Override
        public IndexSavedState createFromParcel(Parcel in) {
            return new IndexSavedState(in);
        }

        @Override
        public IndexSavedState[] newArray(int size) {
            return new IndexSavedState[size];
        }
    };
}
