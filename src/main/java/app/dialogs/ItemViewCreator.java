/*
 * Inflates one folder row for the file list as a Function2 that the adapter calls with a parent
 * view and a view type. The view type is ignored, so every row uses the same layout.
 */
package app.dialogs;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.FileItemBinding;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ItemViewCreator extends Lambda implements Function2 {
    public static final ItemViewCreator INSTANCE = new ItemViewCreator();

    ItemViewCreator() {
        super(2);
    }

    public final FileItemBinding create(ViewGroup parent, int i) {
        return FileItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return create((ViewGroup) obj, ((Number) obj2).intValue());
    }
}
