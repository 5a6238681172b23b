/*
 * Holds the twelve views of a form layout as final fields, filled once by the constructor in
 * declaration order. The views are a root and two nested ConstraintLayouts, an image, an edit
 * field, three FrameLayouts, two TextViews, a divider and a Group.
 */
package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import layoutbinding.LayoutBinding;

public final class FormBinding implements LayoutBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final ConstraintLayout contentLayout;
    public final EditText editText;
    public final ConstraintLayout footerLayout;
    public final FrameLayout frameStart;
    public final FrameLayout frameEnd;
    public final TextView captionView;
    public final View dividerView;
    public final FrameLayout frameBottom;
    public final Group group;
    public final TextView hintView;

    /**
     * Several parameters share a type: root, contentLayout and footerLayout are ConstraintLayouts,
     * while frameStart, frameEnd and frameBottom are FrameLayouts. A misordered call compiles but
     * binds the wrong view, so keep the argument order matched to the fields.
     */
    public FormBinding(
            ConstraintLayout root,
            ImageView imageView,
            ConstraintLayout contentLayout,
            EditText editText,
            ConstraintLayout footerLayout,
            FrameLayout frameStart,
            FrameLayout frameEnd,
            TextView captionView,
            View dividerView,
            FrameLayout frameBottom,
            Group group,
            TextView hintView) {
        this.root = root;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.editText = editText;
        this.footerLayout = footerLayout;
        this.frameStart = frameStart;
        this.frameEnd = frameEnd;
        this.captionView = captionView;
        this.dividerView = dividerView;
        this.frameBottom = frameBottom;
        this.group = group;
        this.hintView = hintView;
    }

}
