/*
 * Gathers the drawer panel's views into final public fields that its constructor fills once.
 * MainActivityBinding keeps an instance as includedBar, so the main screen reaches the panel's
 * user name, icon, invite code and three check rows through it.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;

import fenrato.locationtracker.familylocator.trackingapp.view.RoundCheckTextView;
import fenrato.locationtracker.familylocator.trackingapp.view.UserIconView;

import layoutbinding.LayoutBinding;

/** The main screen's side panel (the drawer), included in the main layout: me, my invite code and three options. */
public final class MainPanelBinding implements LayoutBinding {
    public final ConstraintLayout rootLayout;
    /**
     * A ConstraintLayout Layer is a helper that groups the views it references for shared
     * transforms and visibility. It is not their parent view.
     */
    public final Layer userLayer;
    public final LinearLayout itemList;
    public final TextView inviteCodeView;
    /**
     * The three check rows differ only by position, so the constructor's first-to-third argument
     * order decides which view each field holds.
     */
    public final RoundCheckTextView firstCheck;
    public final RoundCheckTextView secondCheck;
    public final RoundCheckTextView thirdCheck;
    public final View divider;
    public final TextView userNameView;
    public final UserIconView userIcon;

    public MainPanelBinding(
            ConstraintLayout rootLayout,
            Layer userLayer,
            LinearLayout itemList,
            TextView inviteCodeView,
            RoundCheckTextView firstCheck,
            RoundCheckTextView secondCheck,
            RoundCheckTextView thirdCheck,
            View divider,
            TextView userNameView,
            UserIconView userIcon) {
        this.rootLayout = rootLayout;
        this.userLayer = userLayer;
        this.itemList = itemList;
        this.inviteCodeView = inviteCodeView;
        this.firstCheck = firstCheck;
        this.secondCheck = secondCheck;
        this.thirdCheck = thirdCheck;
        this.divider = divider;
        this.userNameView = userNameView;
        this.userIcon = userIcon;
    }
}
