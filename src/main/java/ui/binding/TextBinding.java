/*
 * Pairs a root ConstraintLayout with one MaterialTextView as a LayoutBinding, with both fields
 * assigned once in the constructor.
 */
package ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import layoutbinding.LayoutBinding;

public final class TextBinding implements LayoutBinding {
    public final ConstraintLayout rootLayout;
    public final MaterialTextView textView;

    public TextBinding(ConstraintLayout rootLayout, MaterialTextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

}
