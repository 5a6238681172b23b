/*
 * Holds a single ComposeView as a LayoutBinding, assigned once in the constructor.
 */
package ui.binding;

import androidx.compose.ui.platform.ComposeView;

import layoutbinding.LayoutBinding;

public final class ComposeBinding implements LayoutBinding {
    public final ComposeView composeView;

    public ComposeBinding(ComposeView composeView) {
        this.composeView = composeView;
    }

}
