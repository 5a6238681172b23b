/*
 * Wires permission rows in a guide dialog and closes the dialog once every pending row has been
 * handled. bindRow hides rows that have no intent, attaches a click listener, and adds the row's
 * key to a shared pending set. For a type-1 row whose permission is already granted, it removes
 * the key again at once. A click opens a settings screen and marks the row checked. About 300 ms
 * later the click removes its key, and when the set is empty and a live Activity still shows the
 * dialog, the dialog is dismissed.
 */
package permissionguide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;

import com.google.pguide.bean.PermissionIntent;

import java.util.HashSet;

import dialog.PermissionDialog;
import permissions.PermissionManager;
import fenrato.locationtracker.familylocator.trackingapp.R;

public final class PermissionRowBinder {
    /**
     * Keys of rows still waiting for the user. Every RowClickListener of this binder shares this
     * set, and the dialog can close only once it is empty.
     */
    public final HashSet pendingKeys;

    public PermissionRowBinder(Context context, PermissionDialog permissionDialog, PermissionIntent permissionIntent, PermissionIntent permissionIntent2) {
        HashSet hashSet = new HashSet(3);
        this.pendingKeys = hashSet;
    }

    public final void bindRow(Context context, Dialog dialog, TableRow tableRow, ImageView imageView, ImageView imageView2, int i, PermissionIntent permissionIntent, String str) {
        // A missing intent hides the row and keeps its key out of pendingKeys, so that row never
        // blocks dismissal.
        if (permissionIntent == null || permissionIntent.intent == null) {
            tableRow.setVisibility(View.GONE);
            return;
        }
        imageView.setEnabled(false);
        tableRow.setOnClickListener(new RowClickListener(context, tableRow, permissionIntent, dialog, imageView, imageView2, i, str));
        HashSet hashSet = this.pendingKeys;
        // A duplicate key is stored only once, so two rows sharing a key are both released by
        // whichever is clicked first.
        hashSet.add(str);
        // Already-granted type-1 rows are not pending. They are marked checked now, through
        // PermissionDialog if the dialog is one, otherwise by setting the checked icon and the
        // row's iconRes image.
        if (permissionIntent.type == 1 && PermissionManager.getInstance().isGranted()) {
            hashSet.remove(str);
            if (dialog instanceof PermissionDialog) {
                ((PermissionDialog) dialog).markChecked();
            } else {
                imageView.setImageResource(R.drawable.pg_ic_permission_checked);
                imageView2.setImageResource(i);
            }
        }
    }

    /**
     * Per-row click handler holding everything its delayed callbacks need, since those callbacks
     * run after onClick has returned.
     */
    public final class RowClickListener implements View.OnClickListener {
        public final Dialog dialog;
        public final PermissionIntent intent;
        public final String key;
        public final ImageView statusIcon;
        public final View row;
        public final ImageView secondaryIcon;
        public final int iconRes;
        public final Context context;

        public RowClickListener(Context context, TableRow tableRow, PermissionIntent permissionIntent, Dialog dialog, ImageView imageView, ImageView imageView2, int i, String str) {
            this.dialog = dialog;
            this.intent = permissionIntent;
            this.key = str;
            this.statusIcon = imageView;
            this.row = tableRow;
            this.iconRes = i;
            this.secondaryIcon = imageView2;
            this.context = context;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            View iconView = this.statusIcon;
            // Type 1 opens the primary settings intent from the clicked view's context. Other
            // types use the fallback intent and return early if the row, the icon or the row's
            // context is missing, in which case the key stays pending.
            if (this.intent.type == 1) {
                PermissionManager.openSettings(view.getContext(), PermissionManager.getInstance().primaryIntent);
            } else {
                View rowView = this.row;
                if (rowView == null || iconView == null) {
                    return;
                }
                if (rowView.getContext() == null) {
                    return;
                }
                PermissionManager.openSettings(rowView.getContext(), PermissionManager.getInstance().fallbackIntent);
            }
            Dialog dialog = this.dialog;
            if (dialog instanceof PermissionDialog) {
                ((PermissionDialog) dialog).handleClick(view);
            } else {
                // Without a PermissionDialog, the row's own icons are switched to checked 100 ms
                // after the click.
                iconView.postDelayed(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        RowClickListener.this.statusIcon.setImageResource(R.drawable.pg_ic_permission_checked);
                        RowClickListener.this.secondaryIcon.setImageResource(RowClickListener.this.iconRes);
                    }
                }, 100L);
            }
            // Closes the dialog once every pending permission row has been handled.
            iconView.postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    // This runs 300 ms after the click, after the 100 ms icon update; removing a
                    // key that is already gone leaves the set unchanged.
                    PermissionRowBinder.this.pendingKeys.remove(RowClickListener.this.key);
                    boolean z = true;
                    // Dismissal needs a Context that is an Activity neither finishing nor
                    // destroyed; with any other Context the dialog stays open even when nothing is
                    // pending.
                    boolean z2 = RowClickListener.this.context instanceof Activity;
                    boolean isFinishing = z2 ? ((Activity) RowClickListener.this.context).isFinishing() : false;
                    boolean isDestroyed = z2 ? ((Activity) RowClickListener.this.context).isDestroyed() : false;
                    if (PermissionRowBinder.this.pendingKeys.size() != 0) {
                        z = false;
                    }
                    // For example, with three pending rows the first two clicks leave sizes 2 and
                    // 1 and return here; the third empties the set and dismisses the dialog if it
                    // is still showing.
                    if (!z || !RowClickListener.this.dialog.isShowing() || !z2 || isFinishing || isDestroyed) {
                        return;
                    }
                    RowClickListener.this.dialog.dismiss();
                }
            }, 300L);
        }
    }
}
