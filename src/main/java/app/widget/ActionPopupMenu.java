/*
 * A PopupMenu on an anchor view that uses the anchor's context whenever no context is given.
 */
package app.widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

/** The popup menu of a list item's actions, anchored to the item. */
public class ActionPopupMenu extends PopupMenu {
    public ActionPopupMenu(Context context, View anchor) {
        super(context != null ? context : anchor.getContext(), anchor);
    }
}
