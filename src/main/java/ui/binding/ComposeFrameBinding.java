/*
 * Holds a ComposeView and two FrameLayouts. leftFrame and rightFrame share a type, so swapping the
 * constructor arguments compiles but binds the wrong frame.
 */
package ui.binding;

import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import layoutbinding.LayoutBinding;

public final class ComposeFrameBinding implements LayoutBinding {
    public final ComposeView composeView;
    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;

    public ComposeFrameBinding(ComposeView composeView, FrameLayout leftFrame, FrameLayout rightFrame) {
        this.composeView = composeView;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
    }

}
