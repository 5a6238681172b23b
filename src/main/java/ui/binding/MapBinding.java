/*
 * Holds a FrameLayout container, a LottieAnimationView and a maps MapView as a LayoutBinding, each
 * assigned once in the constructor.
 */
package ui.binding;

import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.maps.MapView;

import layoutbinding.LayoutBinding;

public final class MapBinding implements LayoutBinding {
    public final FrameLayout container;
    public final LottieAnimationView animationView;
    public final MapView mapView;

    public MapBinding(FrameLayout container, LottieAnimationView animationView, MapView mapView) {
        this.container = container;
        this.animationView = animationView;
        this.mapView = mapView;
    }

}
