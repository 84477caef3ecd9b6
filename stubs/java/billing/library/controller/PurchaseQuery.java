/*
 * Stand-in for the in-app billing library's purchase controller (billing.library.controller). The
 * store isn't rebuilt: billing is reported as not supported, and a purchase request grants nothing.
 */
package billing.library.controller;

import android.app.Activity;

import billing.library.controller.helper.PurchaseServiceConnectionBase;

import java.util.ArrayList;
import java.util.List;

public class PurchaseQuery {
    private static final List<PurchaseServiceConnectionBase> observers = new ArrayList<PurchaseServiceConnectionBase>();

    public static void registerObserver(PurchaseServiceConnectionBase observer) {
        observers.add(observer);
    }

    public static void unregisterObserver(PurchaseServiceConnectionBase observer) {
        observers.remove(observer);
    }

    /** Nothing is bought: each observer hears that billing is not supported. */
    public static void requestPurchase(Activity activity, String productId, boolean developerPayload) {
        for (PurchaseServiceConnectionBase observer : new ArrayList<PurchaseServiceConnectionBase>(observers)) {
            observer.onCheckResult(false);
        }
    }
}
