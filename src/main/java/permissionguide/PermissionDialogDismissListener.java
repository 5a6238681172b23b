/*
 * Dismiss listener tied to a PermissionRowBinder; on dismissal it only reads the owner reference
 * and changes no pending keys, icons or dialog state.
 */
package permissionguide;

import android.content.DialogInterface;

public final class PermissionDialogDismissListener implements DialogInterface.OnDismissListener {
    public final PermissionRowBinder owner;

    public PermissionDialogDismissListener(PermissionRowBinder permissionRowBinder) {
        this.owner = permissionRowBinder;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.owner.getClass();
    }
}
