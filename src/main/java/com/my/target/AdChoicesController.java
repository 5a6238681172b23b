/*
 * Drives an options menu built from a list of AdChoices options. showMenu turns each option into a
 * type-0 MenuAction, appends a type-1 cancel action, builds an AdChoicesMenuView inside a
 * MenuDialog, and passes itself to the menu as listener through a weak reference. Clicks come back
 * through onActionClick, which finds the option in actionOptions, fires its tracking link, then
 * copies text or opens its URL and may notify menuListener before calling dismissMenu. menuState
 * and actionOptions are the shared state: showMenu sets them, dismissMenu clears both, and
 * isMenuShown reports whether menuState is set.
 */
package com.my.target;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.animation.core.o_2;
import androidx.compose.foundation.layout.p1_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tasks.TrackingTask;
import common.AdChoicesMenuState;
import common.ClickTrackerHolder;
import common.MenuItemClickListener;
import common.TaskExecutor;
import common.ViewUtils;
import adchoices.MenuAction;
import adchoices.MenuListener;

public final class AdChoicesController implements MenuListener {

    /**
     * Options in display order; an empty list makes showMenu return without touching any state.
     */
    public final List<AdChoices.AdChoicesOption> options;
    public final androidx.appcompat.widget.l_2 layoutHelper;

    /**
     * Receives onOptionSelected only for non-copy options whose notifyListener flag is set.
     */
    @Nullable
    public AdEventHandler.EventCallback menuListener;

    @Nullable
    public AdChoicesMenuState menuState;

    /**
     * Held weakly so an open menu does not keep the Context alive; onActionClick gives up if it
     * has been collected.
     */
    @Nullable
    public WeakReference<Context> contextRef;

    /**
     * Maps each type-0 MenuAction created by showMenu back to its option; null before the first
     * showMenu and after dismissMenu.
     */
    @Nullable
    public HashMap<MenuAction, AdChoices.AdChoicesOption> actionOptions;

    public AdChoicesController(List<AdChoices.AdChoicesOption> options, androidx.appcompat.widget.l_2 layoutHelper) {
        this.options = options;
        this.layoutHelper = layoutHelper;
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public final void onActionClick(MenuAction action) {
        // type 1 is the cancel action added at the end of the menu
        if (action.type == 1) {
            dismissMenu();
            return;
        }

        WeakReference<Context> contextRef = this.contextRef;
        if (contextRef == null) {
            p1_2.e(null, "AdChoicesOptionsController: there is no context, can't process action click");
            return;
        }

        Context context = contextRef.get();
        if (context == null) {
            p1_2.e(null, "AdChoicesOptionsController: there is no context, can't process action click");
            return;
        }

        HashMap<MenuAction, AdChoices.AdChoicesOption> associatedOptions = actionOptions;
        if (associatedOptions == null) {
            p1_2.e(null, "AdChoicesOptionsController: there are no associatedOptions, can't process action click");
            return;
        }

        // Keys are the MenuAction objects created in showMenu, and the view and adapter lists hold
        // those same references.
        AdChoices.AdChoicesOption option = associatedOptions.get(action);
        if (option == null) {
            p1_2.e(null, "AdChoicesOptionsController: can't obtain option by menu action.");
            return;
        }

        String trackingLink = option.trackingUrl;
        // Tracking runs before the action is handled, so copy options are tracked too; the task
        // gets the application context rather than the menu's context.
        if (!TextUtils.isEmpty(trackingLink)) {
            ClickTrackerHolder tracker = ClickTrackerHolder.INSTANCE;
            Context applicationContext = context.getApplicationContext();
            TaskExecutor.execute(new TrackingTask(1, tracker, trackingLink, applicationContext));
        }

        String action2 = option.actionType;
        // Copy options stop here and never open a URL or notify menuListener; a null copyText
        // still dismisses the menu without touching the clipboard.
        if (action2.equals("copy")) {
            String text = option.copyText;
            if (text != null) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("copied id", text));
            }
            dismissMenu();
            return;
        }

        String link = option.url;
        if (!TextUtils.isEmpty(link)) {
            o_2.b(link, null, null, null, context);
        }

        boolean notifyListener = option.notifyListener;
        if (notifyListener) {
            AdEventHandler.EventCallback callback = menuListener;
            if (callback != null) {
                callback.onOptionSelected(context);
            }
        }

        dismissMenu();
    }

    /**
     * Calling this again without dismissMenu replaces menuState but keeps the existing
     * actionOptions map, so entries from the earlier call stay in it.
     */
    public final void showMenu(@NonNull Context context) {
        List<AdChoices.AdChoicesOption> options = this.options;
        if (options.size() == 0) {
            return;
        }

        AdChoicesMenuState menuState = new AdChoicesMenuState();
        // Set before any of the early returns below, so isMenuShown stays true from here until
        // dismissMenu, even if no dialog appears.
        this.menuState = menuState;

        contextRef = new WeakReference<>(context);

        if (actionOptions == null) {
            actionOptions = new HashMap<>();
        }
        ArrayList<MenuAction> actions = menuState.actions;

        for (AdChoices.AdChoicesOption option : options) {
            MenuAction action = new MenuAction(option.name, 0);
            actions.add(action);
            actionOptions.put(action, option);
        }

        // The cancel action has an empty title and no entry in actionOptions; onActionClick
        // recognises it by type alone.
        actions.add(new MenuAction("", 1));

        // Weak, so the menu view and dialog do not keep this controller alive.
        menuState.listenerRef = new WeakReference<>(this);

        if (actions.isEmpty()) {
            p1_2.e(null, "AdChoicesOptionMenu: there are no actions, can't present.");
            return;
        }

        WeakReference<MenuListener> listener = menuState.listenerRef;
        if (listener == null) {
            p1_2.e(null, "AdChoicesOptionMenu: there is no listener, can't present");
            return;
        }

        AdChoicesMenuView view = new AdChoicesMenuView(context, actions, listener);
        menuState.viewRef = new WeakReference<>(view);

        if (view.actions.size() == 0 || view.actions.size() == 1 && view.actions.get(0).type == 1) {
            p1_2.e(null, "AdChoicesOptionsView: there are no actions. Can't open dialog");
            return;
        }

        // the first non-option action becomes the close button below the list
        for (MenuAction action : view.actions) {
            if (action.type == 0) {
                continue;
            }

            // selectedAction is what the view's onDismissed passes back to onActionClick, which
            // for this type-1 action only calls dismissMenu.
            view.selectedAction = action;
            MenuItemClickListener clickListener = new MenuItemClickListener(view, action);
            Context viewContext = view.getContext();

            ImageButton imageButton = new ImageButton(viewContext);
            // dp is the pixel value ViewUtils returns for 1, and every size and coordinate of the
            // icon is a multiple of it; at a factor of 3 the bitmap is 60 by 60 pixels with a
            // 6-pixel stroke.
            int dp = ViewUtils.toPx(1, viewContext);
            int size = 20 * dp;
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);

            Paint paint = new Paint();
            paint.setStrokeWidth(2 * dp);
            paint.setAntiAlias(true);
            paint.setColor(-5131855);

            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStyle(Paint.Style.STROKE);

            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);

            // The path runs from (1,7) down to (10,14) and back up to (19,7) in those units,
            // drawing a downward chevron centred in the 20-unit square.
            path.moveTo(1 * dp, 7 * dp);
            path.lineTo(10 * dp, 14 * dp);
            path.lineTo(19 * dp, 7 * dp);

            canvas.drawPath(path, paint);

            imageButton.setImageBitmap(bitmap);
            ViewUtils.setBackgroundColors(imageButton, -1, -3158065);

            imageButton.setOnClickListener(clickListener);

            view.closeButton = imageButton;

            view.addView(imageButton);

            // The same listener on the whole view means a tap on the panel outside the rows also
            // triggers the close action.
            view.setOnClickListener(clickListener);

            break;
        }

        MenuAction selectedAction = view.selectedAction;
        ArrayList<MenuAction> viewActions = view.actions;

        if (selectedAction != null) {
            // Removing the close action leaves only type-0 actions as list rows; view.actions is
            // the view's own copy, so menuState.actions still holds the cancel action.
            viewActions.remove(selectedAction);
        }

        AdChoicesMenuView.OptionsAdapter adapter = new AdChoicesMenuView.OptionsAdapter(viewActions, view.listenerRef);
        view.listView.setAdapter(adapter);

        try {
            Context viewContext = view.getContext();
            MenuDialog dialog = new MenuDialog(view, viewContext);
            view.dialogRef = new WeakReference<>(dialog);

            dialog.show();
        } catch (Throwable e) {
            e.printStackTrace();
            p1_2.g(null, "AdChoicesOptionsController: Unable to start adchoices dialog");

            // If show() throws, dialogRef is already set and onDismissed reports the cancel
            // action, which clears controller state; if the MenuDialog constructor throws,
            // dialogRef is still null, onDismissed does nothing and menuState stays set.
            view.onDismissed();
        }
    }

    /**
     * With no menuState this does nothing; otherwise it closes the dialog if still reachable and
     * clears menuState and actionOptions even when the view was collected.
     */
    public final void dismissMenu() {
        AdChoicesMenuState menuState = this.menuState;
        if (menuState == null) {
            return;
        }

        WeakReference<AdChoicesMenuView> viewRef = menuState.viewRef;
        if (viewRef == null) {
            p1_2.e(null, "AdChoicesOptionMenu: can't dismiss not existing view");
        } else {
            AdChoicesMenuView view = viewRef.get();
            if (view == null) {
                p1_2.e(null, "AdChoicesOptionMenu: can't dismiss not existing or garbage-collected view");
            } else {
                // When reached from the view's onDismissed, that method has already cleared
                // dialogRef, so the dialog is not dismissed a second time.
                WeakReference<MenuDialog> dialogRef = view.dialogRef;
                if (dialogRef != null) {
                    MenuDialog dialog = dialogRef.get();

                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        }

        this.menuState = null;
        actionOptions = null;
    }

    public final boolean isMenuShown() {
        return menuState != null;
    }
}
