/*
 * Wraps a single RecyclerView as a LayoutBinding, set once through the constructor and exposed as
 * a final field.
 */
package ui.binding;

import androidx.recyclerview.widget.RecyclerView;

import layoutbinding.LayoutBinding;

public final class RecyclerBinding implements LayoutBinding {
    public final RecyclerView recyclerView;

    public RecyclerBinding(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

}
