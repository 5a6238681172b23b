/*
 * Holds the main screen's views in final public fields that the single constructor fills, so
 * holders read each view directly and none can be swapped after construction. The drawer's panel
 * views are reached through includedBar's own fields.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import layoutbinding.LayoutBinding;

/**
 * includedBar is held as its own MainPanelBinding, not as separate views.
 */
public final class MainActivityBinding implements LayoutBinding {
    public final LinearLayout headerLayout;
    public final ImageView menuIcon;
    public final DrawerLayout drawerLayout;
    public final FrameLayout contentFrame;
    public final FrameLayout sideFrame;
    /**
     * The panel's views are read as includedBar.inviteCodeView, includedBar.userIcon and so on.
     */
    public final MainPanelBinding includedBar;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final View overlay;

    /**
     * contentFrame and sideFrame are adjacent FrameLayouts, so swapping them compiles unnoticed.
     * Callers must keep this order.
     */
    public MainActivityBinding(
            LinearLayout headerLayout,
            ImageView menuIcon,
            DrawerLayout drawerLayout,
            FrameLayout contentFrame,
            FrameLayout sideFrame,
            MainPanelBinding includedBar,
            ConstraintLayout rootLayout,
            TextView titleView,
            View overlay) {
        // Each field takes the argument of the same name. Nothing here checks for null, so a null
        // argument stays null in its field.
        this.headerLayout = headerLayout;
        this.menuIcon = menuIcon;
        this.drawerLayout = drawerLayout;
        this.contentFrame = contentFrame;
        this.sideFrame = sideFrame;
        this.includedBar = includedBar;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.overlay = overlay;
    }

}
