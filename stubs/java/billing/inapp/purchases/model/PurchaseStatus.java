/*
 * Stand-in for the in-app billing library's purchase states (see billing.inapp.purchases.PurchaseQuery).
 */
package billing.inapp.purchases.model;

public enum PurchaseStatus {
    PURCHASED
}
