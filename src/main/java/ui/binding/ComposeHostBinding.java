/*
 * Wraps one ComposeView as a LayoutBinding, set once through the constructor and exposed as a
 * final field.
 */
package ui.binding;

import androidx.compose.ui.platform.ComposeView;

import layoutbinding.LayoutBinding;

public final class ComposeHostBinding implements LayoutBinding {
    public final ComposeView composeView;

    public ComposeHostBinding(ComposeView composeView) {
        this.composeView = composeView;
    }

}
