package app.core;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/** List items are the same, and unchanged, when they are equal. */
public final class StreamDiffCallback extends DiffUtil.ItemCallback<Object> {
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return Objects.equals(oldItem, newItem);
    }
}
