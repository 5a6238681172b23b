package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import layoutbinding.LayoutBinding;

import fenrato.locationtracker.familylocator.trackingapp.view.UserIconView;

/**
 * Holds twenty-one view references and no root view. Every field is final and set once in the
 * constructor.
 */
public final class ListBinding implements LayoutBinding {
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final TextView firstTitle;
    public final TextView firstSubtitle;
    public final LinearLayout firstRow;
    public final ImageView thirdIcon;
    public final LinearLayout secondRow;
    public final TextView secondTitle;
    public final LinearLayout thirdRow;
    public final View divider;
    public final ImageView closeIcon;
    public final Layer layer;
    public final ImageView backIcon;
    public final ImageView menuIcon;
    public final RecyclerView listView;
    public final SwipeRefreshLayout refreshLayout;
    public final Group groupView;
    public final TextView emptyTitle;
    public final TextView emptySubtitle;
    public final UserIconView userIcon;
    public final TextView footerText;

    /**
     * Parameters map one-to-one onto fields in declaration order. Many neighbours share a type
     * (ImageView, TextView, LinearLayout), so a swapped pair compiles and binds the wrong view.
     * Callers must pass arguments in exactly this order, for example firstIcon before secondIcon
     * and firstTitle before firstSubtitle.
     */
    public ListBinding(
            ImageView firstIcon,
            ImageView secondIcon,
            TextView firstTitle,
            TextView firstSubtitle,
            LinearLayout firstRow,
            ImageView thirdIcon,
            LinearLayout secondRow,
            TextView secondTitle,
            LinearLayout thirdRow,
            View divider,
            ImageView closeIcon,
            Layer layer,
            ImageView backIcon,
            ImageView menuIcon,
            RecyclerView listView,
            SwipeRefreshLayout refreshLayout,
            Group groupView,
            TextView emptyTitle,
            TextView emptySubtitle,
            UserIconView userIcon,
            TextView footerText) {
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.firstTitle = firstTitle;
        this.firstSubtitle = firstSubtitle;
        this.firstRow = firstRow;
        this.thirdIcon = thirdIcon;
        this.secondRow = secondRow;
        this.secondTitle = secondTitle;
        this.thirdRow = thirdRow;
        this.divider = divider;
        this.closeIcon = closeIcon;
        this.layer = layer;
        this.backIcon = backIcon;
        this.menuIcon = menuIcon;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.groupView = groupView;
        this.emptyTitle = emptyTitle;
        this.emptySubtitle = emptySubtitle;
        this.userIcon = userIcon;
        this.footerText = footerText;
    }

}
