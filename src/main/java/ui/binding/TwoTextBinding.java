/*
 * Holds two TextViews as a LayoutBinding. The constructor takes a ConstraintLayout first, and
 * primaryText and secondaryText must follow in field order.
 */
package ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import layoutbinding.LayoutBinding;

public final class TwoTextBinding implements LayoutBinding {
    public final TextView primaryText;
    public final TextView secondaryText;

    public TwoTextBinding(ConstraintLayout layout, TextView primaryText, TextView secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

}
