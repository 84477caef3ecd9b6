/*
 * Stand-in for the in-app billing library's service callback (see billing.library.controller.PurchaseQuery).
 */
package billing.library.controller.helper;

import android.app.Activity;

public abstract class PurchaseServiceConnectionBase {
    protected final Activity hostActivity;

    public PurchaseServiceConnectionBase(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }

    /** Whether billing is supported on this device. */
    public abstract void onCheckResult(boolean supported);

    public abstract void onServiceCrashed();
}
