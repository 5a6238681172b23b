/*
 * Holds a dot view, a label, an icon and a LottieAnimationView as a LayoutBinding. The constructor
 * also takes a leading ConstraintLayout argument ahead of the four stored views.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import layoutbinding.LayoutBinding;

public final class LottieBinding implements LayoutBinding {
    public final View dotView;
    public final TextView labelView;
    public final ImageView iconView;
    public final LottieAnimationView animationView;

    public LottieBinding(ConstraintLayout layout, View dotView, TextView labelView, ImageView iconView, LottieAnimationView animationView) {
        this.dotView = dotView;
        this.labelView = labelView;
        this.iconView = iconView;
        this.animationView = animationView;
    }

}
