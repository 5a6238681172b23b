/*
 * Holds a root RelativeLayout and two TextViews as a LayoutBinding. primaryText and secondaryText
 * share a type, so swapping them at the call site compiles but swaps the text.
 */
package ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import layoutbinding.LayoutBinding;

public final class RelativeBinding implements LayoutBinding {
    public final RelativeLayout rootLayout;
    public final TextView primaryText;
    public final TextView secondaryText;

    public RelativeBinding(RelativeLayout rootLayout, TextView primaryText, TextView secondaryText) {
        this.rootLayout = rootLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

}
