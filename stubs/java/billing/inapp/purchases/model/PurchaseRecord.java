/*
 * Stand-in for the in-app billing library's purchase record (see billing.inapp.purchases.PurchaseQuery).
 */
package billing.inapp.purchases.model;

public class PurchaseRecord {
    public PurchaseStatus status;
    public String productId;
}
