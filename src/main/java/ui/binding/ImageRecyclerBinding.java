/*
 * Pairs an ImageView with a RecyclerView as a LayoutBinding. The distinct types mean the
 * constructor arguments cannot be swapped without a compile error.
 */
package ui.binding;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import layoutbinding.LayoutBinding;

public final class ImageRecyclerBinding implements LayoutBinding {
    public final ImageView imageView;
    public final RecyclerView recyclerView;

    public ImageRecyclerBinding(ImageView imageView, RecyclerView recyclerView) {
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

}
