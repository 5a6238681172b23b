/*
 * Pairs a root FrameLayout with one TextView as a LayoutBinding, with both fields set once in the
 * constructor.
 */
package ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import layoutbinding.LayoutBinding;

public final class FrameBinding implements LayoutBinding {
    public final FrameLayout rootLayout;
    public final TextView textView;

    public FrameBinding(FrameLayout rootLayout, TextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

}
