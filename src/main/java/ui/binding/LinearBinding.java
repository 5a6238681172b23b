/*
 * Holds a root LinearLayout and two TextViews as a LayoutBinding. primaryText and secondaryText
 * share a type, so their argument order must follow the field order.
 */
package ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import layoutbinding.LayoutBinding;

public final class LinearBinding implements LayoutBinding {
    public final LinearLayout rootLayout;
    public final TextView primaryText;
    public final TextView secondaryText;

    public LinearBinding(LinearLayout rootLayout, TextView primaryText, TextView secondaryText) {
        this.rootLayout = rootLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

}
