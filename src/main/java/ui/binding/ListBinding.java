/*
 * Holds twenty-one views of a list screen as final fields, each assigned once by the constructor.
 * The views cover a header with icons and user text, separate loading, empty and error panels, the
 * RecyclerView inside a SwipeRefreshLayout, and a UserIconView avatar. Unlike the other holders
 * here, the class does not implement LayoutBinding.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import fenrato.locationtracker.familylocator.trackingapp.view.UserIconView;

public final class ListBinding {
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final TextView tvUsername;
    public final TextView tvLastUpdate;
    /**
     * loadingView, emptyView and errorView are all LinearLayouts and sit at the fifth, seventh and
     * ninth parameter positions.
     */
    public final LinearLayout loadingView;
    public final ImageView thirdIcon;
    public final LinearLayout emptyView;
    public final TextView retryView;
    public final LinearLayout errorView;
    public final View divider;
    /**
     * detailView, backIcon and actionButton are further ImageViews. Together with firstIcon,
     * secondIcon and thirdIcon, that makes six parameters of the same type.
     */
    public final ImageView detailView;
    public final Layer actionLayer;
    public final ImageView backIcon;
    public final ImageView actionButton;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final Group detailGroup;
    public final TextView emptyTitle;
    public final TextView emptySubtitle;
    /**
     * avatarView is the only field typed with the app's own view class, UserIconView.
     */
    public final UserIconView avatarView;
    public final TextView footerText;

    /**
     * Parameters map one-to-one onto fields in declaration order. Many neighbours share a type
     * (ImageView, TextView, LinearLayout), so a swapped pair compiles and binds the wrong view.
     * Callers must pass arguments in exactly this order, for example firstIcon before secondIcon
     * and tvUsername before tvLastUpdate.
     */
    public ListBinding(
            ImageView firstIcon,
            ImageView secondIcon,
            TextView tvUsername,
            TextView tvLastUpdate,
            LinearLayout loadingView,
            ImageView thirdIcon,
            LinearLayout emptyView,
            TextView retryView,
            LinearLayout errorView,
            View divider,
            ImageView detailView,
            Layer actionLayer,
            ImageView backIcon,
            ImageView actionButton,
            RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefresh,
            Group detailGroup,
            TextView emptyTitle,
            TextView emptySubtitle,
            UserIconView avatarView,
            TextView footerText) {
        // The assignments follow parameter order exactly, so each field receives the argument at
        // its matching position.
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.tvUsername = tvUsername;
        this.tvLastUpdate = tvLastUpdate;
        this.loadingView = loadingView;
        this.thirdIcon = thirdIcon;
        this.emptyView = emptyView;
        this.retryView = retryView;
        this.errorView = errorView;
        this.divider = divider;
        this.detailView = detailView;
        this.actionLayer = actionLayer;
        this.backIcon = backIcon;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.detailGroup = detailGroup;
        this.emptyTitle = emptyTitle;
        this.emptySubtitle = emptySubtitle;
        this.avatarView = avatarView;
        this.footerText = footerText;
    }

}
