/*
 * Holds a loading layout as a LayoutBinding: a root ConstraintLayout, two MaterialTextViews and a
 * ContentLoadingProgressBar. titleView and messageView share a type, so the constructor argument
 * order decides which text each field holds.
 */
package ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.textview.MaterialTextView;

import layoutbinding.LayoutBinding;

public final class LoadingLayoutBinding implements LayoutBinding {
    public final ConstraintLayout root;
    public final MaterialTextView titleView;
    public final ContentLoadingProgressBar progressBar;
    public final MaterialTextView messageView;

    public LoadingLayoutBinding(ConstraintLayout root, MaterialTextView titleView, ContentLoadingProgressBar progressBar, MaterialTextView messageView) {
        this.root = root;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.messageView = messageView;
    }

}
