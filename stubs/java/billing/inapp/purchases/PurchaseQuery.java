/*
 * Stand-in for the in-app billing library's purchase records (billing.inapp.purchases). The store
 * isn't rebuilt: this device has bought nothing, so no record is ever returned.
 */
package billing.inapp.purchases;

import android.content.Context;

import billing.inapp.purchases.model.PurchaseRecord;

import java.util.ArrayList;
import java.util.List;

public class PurchaseQuery {
    public static List<PurchaseRecord> queryPurchases(Context context) {
        return new ArrayList<PurchaseRecord>();
    }
}
