/*
 * Holds direct references to the views of one row in a person's location history, so list code can
 * fill in the address, date, time, battery, map and user icon without looking the views up again.
 * Every view arrives already found through the constructor and is kept in a final field. getRoot
 * gives the ConstraintLayout the row is built on, as ViewBinding requires.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fenrato.locationtracker.familylocator.trackingapp.view.SimpleMapWithLoadingView;
import fenrato.locationtracker.familylocator.trackingapp.view.UserIconView;

/** The views of one row of a person's history (R.layout.layout_location_list_item). */
public final class LocationListItemBinding implements ViewBinding {
    /**
     * The row's top view. It is private, so callers reach it only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final TextView addressTv;
    public final ImageView arrowDownIv;
    public final ImageView batteryIv;
    public final TextView batteryTv;
    /**
     * A ConstraintLayout Layer helper, which groups the views it references so they can be handled
     * as one.
     */
    public final Layer btnControlMap;
    public final FrameLayout cardview;
    public final TextView dateTv;
    public final LinearLayout llNotifyTip;
    public final AppCompatTextView locationNotUpdateTv;
    public final SimpleMapWithLoadingView mapView;
    public final TextView mapViewBtn;
    public final TextView timeTv;
    public final Space topSpace;
    public final UserIconView userIconView;
    public final View viewSelectBg;

    /**
     * Stores each view exactly as passed, with no null checks. The caller must find every view in
     * the inflated row and pass them in this parameter order.
     */
    public LocationListItemBinding(
            ConstraintLayout rootView,
            TextView addressTv,
            ImageView arrowDownIv,
            ImageView batteryIv,
            TextView batteryTv,
            Layer btnControlMap,
            FrameLayout cardview,
            TextView dateTv,
            LinearLayout llNotifyTip,
            AppCompatTextView locationNotUpdateTv,
            SimpleMapWithLoadingView mapView,
            TextView mapViewBtn,
            TextView timeTv,
            Space topSpace,
            UserIconView userIconView,
            View viewSelectBg) {
        this.rootView = rootView;
        this.addressTv = addressTv;
        this.arrowDownIv = arrowDownIv;
        this.batteryIv = batteryIv;
        this.batteryTv = batteryTv;
        this.btnControlMap = btnControlMap;
        this.cardview = cardview;
        this.dateTv = dateTv;
        this.llNotifyTip = llNotifyTip;
        this.locationNotUpdateTv = locationNotUpdateTv;
        this.mapView = mapView;
        this.mapViewBtn = mapViewBtn;
        this.timeTv = timeTv;
        this.topSpace = topSpace;
        this.userIconView = userIconView;
        this.viewSelectBg = viewSelectBg;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
