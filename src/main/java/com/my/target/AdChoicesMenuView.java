/*
 * Lays out a menu panel that fills the size it is given: a ListView of option buttons, a thin
 * divider, and an optional close button stacked upward from the bottom edge, centred and capped at
 * 500 dp wide. The controller supplies the actions, adds the close button and adapter, and wraps
 * the view in a MenuDialog. As the dialog's listener the view slides the list in when shown and,
 * once dismissed, reports selectedAction to the MenuListener held by weak reference.
 * OptionsAdapter builds one styled Button per remaining action and routes clicks to
 * OptionsItemClickListener.
 */
package com.my.target;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.StateSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import common.OptionsItemClickListener;
import common.ViewUtils;
import adchoices.MenuAction;
import adchoices.MenuListener;

public final class AdChoicesMenuView extends FrameLayout implements MenuDialog.MenuDialogListener {

    /**
     * The view's own copy of the list passed in, so the controller can remove the close action
     * from it without changing the caller's list.
     */
    @NonNull
    public final ArrayList<MenuAction> actions;

    /**
     * Action reported on dismissal; the controller sets it to the close action, and it stays null
     * if none was found.
     */
    @Nullable
    public MenuAction selectedAction = null;

    /**
     * Cleared by onDismissed before the listener is called, which makes later onDismissed calls do
     * nothing.
     */
    @Nullable
    public WeakReference<MenuDialog> dialogRef;

    public final int dividerHeight;
    public final int maxWidth;

    /**
     * Null until the controller adds one; onMeasure and onLayout handle both cases.
     */
    public ImageButton closeButton;
    public final ListView listView;

    public final View divider;

    @NonNull
    public final WeakReference<MenuListener> listenerRef;

    public AdChoicesMenuView(Context context, ArrayList actions, WeakReference listenerRef) {
        super(context);
        this.actions = new ArrayList(actions);
        this.listenerRef = listenerRef;
        ViewUtils viewUtils = new ViewUtils(context);
        // maxWidth caps the content width in onMeasure; dividerHeight is the pixel value ViewUtils
        // gives for 0.5.
        maxWidth = viewUtils.dpToPx(500);
        dividerHeight = viewUtils.dpToPxFloat(0.5f);
        listView = new ListView(context);

        // The built-in row dividers are turned off; the only separator is the divider view between
        // the list and the close button.
        listView.setDivider(null);

        addView(listView);
        divider = new View(context);
        divider.setBackgroundColor(-5131855);

        addView(divider);
    }

    @Override
    public final void onWindowFocus(boolean hasWindowFocus) {
    }

    @Override
    public final void animateIn(MenuDialog menuDialog, FrameLayout dialogHolder) {
        // -1 by -1 is MATCH_PARENT both ways, so the panel fills the dialog holder and onMeasure
        // receives that full size.
        dialogHolder.addView(this, -1, -1);

        // Only the list is animated: it starts 512 pixels below its laid-out position and slides
        // up over 300 ms while the divider and close button appear in place; fillAfter keeps the
        // end position.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 512, 0);

        animation.setDuration(300L);
        animation.setFillAfter(true);

        this.listView.startAnimation(animation);
    }

    @Override
    public final void onDismissed() {
        // Clearing dialogRef before calling the listener means selectedAction is reported at most
        // once per dialog.
        WeakReference<MenuDialog> dialogRef = this.dialogRef;
        if (dialogRef != null) {
            dialogRef.clear();
            this.dialogRef = null;

            MenuListener handler = this.listenerRef.get();
            if (handler != null) {
                MenuAction selectedAction = this.selectedAction;
                if (selectedAction != null) {
                    // With the controller as listener this is the cancel action, which leads to
                    // dismissMenu.
                    handler.onActionClick(selectedAction);
                }
            }
        }
    }


    // close button at the bottom, divider above it, list above the divider
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        View list = this.listView;
        // Centres the content horizontally but never left of the left padding; r=1080 with a
        // 960-pixel list gives 60, while a 1000-pixel list with 48 padding gives max(40, 48) = 48.
        int left = Math.max((r - list.getMeasuredWidth()) / 2, this.getPaddingLeft());
        View closeButton = this.closeButton;
        if (closeButton != null) {
            closeButton.layout(
                    left,
                    b - this.getPaddingBottom() - this.closeButton.getMeasuredHeight(),
                    left + this.closeButton.getMeasuredWidth(),
                    b - this.getPaddingBottom()
            );
        }

        View divider = this.divider;
        // The divider sits on the close button's top edge, or on the bottom padding line without a
        // button; the button must be laid out first so getTop is current.
        int dividerBottom = closeButton != null ? closeButton.getTop() : b - this.getPaddingBottom();
        divider.layout(
                left,
                dividerBottom - divider.getMeasuredHeight(),
                left + divider.getMeasuredWidth(),
                dividerBottom
        );

        // The list is bottom-aligned on the divider, so a short list leaves the empty space above
        // it.
        list.layout(
                left,
                divider.getTop() - list.getMeasuredHeight(),
                left + list.getMeasuredWidth(),
                divider.getTop());
    }

    @Override
    public final void onMeasure(int measuredWidth, int measuredHeight) {
        int width = MeasureSpec.getSize(measuredWidth);
        int height = MeasureSpec.getSize(measuredHeight);

        // Content width is the smaller of the given width and maxWidth minus horizontal padding;
        // 1080 given, maxWidth 1500 and 48 padding each side gives 984, and every child gets this
        // as its exact width.
        int widthWithoutPaddings = Math.min(width, this.maxWidth) - this.getPaddingLeft() - this.getPaddingRight();
        int heightWithoutPadding = height - this.getPaddingTop() - this.getPaddingBottom();

        int widthSpec = MeasureSpec.makeMeasureSpec(widthWithoutPaddings, MeasureSpec.EXACTLY);

        View closeButton = this.closeButton;
        if (closeButton != null) {
            // Measured before the list because the list's height budget subtracts the button's
            // measured height.
            closeButton.measure(
                    widthSpec,
                    heightWithoutPadding
            );
        }

        this.divider.measure(
                widthSpec,
                MeasureSpec.makeMeasureSpec(this.dividerHeight, MeasureSpec.EXACTLY)
        );

        // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so the list may be shorter than what remains;
        // 1800 available, a 2-pixel divider and a 150-pixel button leave at most 1648.
        this.listView.measure(
                widthSpec,
                MeasureSpec.makeMeasureSpec(
                        heightWithoutPadding - this.dividerHeight - (closeButton != null ? closeButton.getMeasuredHeight() : 0),
                        Integer.MIN_VALUE
                )
        );

        // The panel claims the full size it was given whatever its content.
        this.setMeasuredDimension(width, height);
    }

    /**
     * Works on the list it is given, not a copy; a row's position is both its index into items and
     * its item id.
     */
    public static final class OptionsAdapter extends BaseAdapter {

        public final List<MenuAction> items;
        public final WeakReference<MenuListener> listenerRef;

        public OptionsAdapter(@NonNull ArrayList items, WeakReference listenerRef) {
            this.items = items;
            this.listenerRef = listenerRef;
        }

        @Override
        public final int getCount() {
            return this.items.size();
        }

        @Override
        @NonNull
        public final Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        @NonNull
        public final View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Each call builds a new Button and ignores convertView, so rows are never reused; the
            // click listener carries this adapter and the row position.
            OptionsItemClickListener optionClickListener = new OptionsItemClickListener(this, position);
            MenuAction item = this.items.get(position);

            String title = item.title;
            boolean isFirst = position == 0;

            Context context = parent.getContext();

            Button button = new Button(context);
            button.setOnClickListener(optionClickListener);

            ViewUtils viewUtils = new ViewUtils(context);
            int padding = viewUtils.dpToPx(24);
            // Only horizontal padding is replaced; vertical padding keeps the Button defaults.
            button.setPadding(padding, button.getPaddingTop(), padding, button.getPaddingBottom());

            button.setAllCaps(false);

            // No state list animator drops the default pressed-state animation; one line with end
            // ellipsis keeps long titles to a single row.
            button.setStateListAnimator(null);
            button.setLines(1);

            button.setTextColor(-16777216);
            button.setEllipsize(TextUtils.TruncateAt.END);

            button.setTypeface(null, Typeface.NORMAL);
            button.setGravity(Gravity.CENTER_VERTICAL | GravityCompat.START);

            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -2);
            button.setLayoutParams(layoutParams);

            GradientDrawable backgroundShape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-1, -1});
            GradientDrawable pressedShape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-3158065, -3158065});

            // only the top item gets rounded top corners
            if (isFirst) {
                int radius = viewUtils.dpToPx(8);
                // GradientDrawable reads radii as x,y pairs for top-left, top-right, bottom-right
                // and bottom-left, so only the two top corners are rounded, by 8 dp.
                float[] radii = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};

                backgroundShape.setCornerRadii(radii);
                pressedShape.setCornerRadii(radii);
            }

            StateListDrawable stateListDrawable = new StateListDrawable();
            // The specific state entry goes before the wildcard because a StateListDrawable uses
            // the first entry that matches, and the wildcard matches every state.
            stateListDrawable.addState(new int[]{16842919}, pressedShape);
            stateListDrawable.addState(StateSet.WILD_CARD, backgroundShape);

            ColorStateList rippleColorSelector = new ColorStateList(
                    new int[][]{{android.R.attr.state_pressed}, StateSet.WILD_CARD}, 
                    new int[]{ViewUtils.rippleColor(-3158065), ViewUtils.rippleColor(-1)});

            // The state-list shapes are the ripple's content layer, with ripple colours from
            // ViewUtils.rippleColor for the pressed and the default state.
            Drawable background = new RippleDrawable(rippleColorSelector, stateListDrawable, null);
            button.setBackground(background);

            button.setText(title);
            return button;
        }
    }
}
