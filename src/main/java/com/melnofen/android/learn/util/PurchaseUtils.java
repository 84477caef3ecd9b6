/*
 * Builds the license and purchase offer for a school. It first gathers the enrollments and the ids
 * of products already owned. When HostConfig selects a purchase mode other than passthrough, it
 * returns a fixed test offer. Otherwise it asks LearnRequests.checkLicense, sending the owned
 * items, the school id, the enrollment flag and a screen-size class.
 */
package com.melnofen.android.learn.util;

import android.content.Context;
import android.content.res.Configuration;

import billing.inapp.purchases.PurchaseQuery;
import billing.inapp.purchases.model.PurchaseRecord;
import billing.inapp.purchases.model.PurchaseStatus;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.HostConfig;
import com.melnofen.android.core.util.PurchaseMode;
import com.melnofen.android.learn.response.license.LicenseCheckResult;
import com.melnofen.course.CourseIndex;
import com.melnofen.school.config.School;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PurchaseUtils {

    public static boolean isPurchaseEnabled(Context context) {
        // Returns true for every context.
        return true;
    }

    public static LicenseCheckResult buildPurchaseOffer(Context context, School selectedSchool, String bbid) {
        LicenseCheckResult result;
        CourseIndex index = LearnRequests.getEnrollmentsSync(context, true);
        boolean hasEnrollments = false;
        // A null index counts as having no enrollments.
        if (index != null) {
            hasEnrollments = CollectionUtils.isNotEmpty(index.getCourses());
        }
        ArrayList<String> purchasedItems = getPurchasedItems(context);
        PurchaseMode mode = HostConfig.getPurchaseMode();
        // A null mode or passthrough goes to the real license check in the else branch.
        if (mode != null && mode != PurchaseMode.passthrough) {
            String skuCode = null;
            if (mode == PurchaseMode.purchased) {
                // The android.test.* ids are Google Play's reserved static test products, which
                // return fixed purchase outcomes.
                skuCode = "android.test.purchased";
            } else if (mode == PurchaseMode.canceled) {
                skuCode = "android.test.canceled";
            } else if (mode == PurchaseMode.refunded) {
                skuCode = "android.test.refunded";
            } else if (mode == PurchaseMode.unavailable) {
                skuCode = "android.test.item_unavailable";
            } else if (mode == PurchaseMode.debug_paid) {
                skuCode = "learn.99cent.purchase";
            } else {
                // With assertions disabled, a mode not listed here leaves skuCode null in the
                // offer.
                assert(false) : "unknown purchase type";
            }

            result = new LicenseCheckResult(
                    false,
                    Arrays.asList(skuCode, "fake_id"),
                    Arrays.asList("1 Year", "Unlimited"),
                    Arrays.asList("Expires in 365 days", ""),
                    Arrays.asList("$1.99", "$5.99"),
                    Arrays.asList("https://www.google.com/images/srpr/logo3w.png", "https://www.google.com/images/google_favicon_128.png", "http://ycombinator.com/images/yc500.gif"),
                    Arrays.asList("http://images.google.com/", "https://www.google.com/", "http://www.yahoo.com/"),
                    "Mobile learn has changed to a subscription based service. You can pay for a yearly subscription to all the content your school offers.");
        } else {
            // SIZE_LARGE and SIZE_XLARGE both give "large", SIZE_SMALL gives "small", and normal
            // or undefined stay "normal"; e.g. xlarge bits in screenLayout yield "large".
            String deviceSize = "normal";
            int screenLayout = context.getResources().getConfiguration().screenLayout;

            if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                    == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                deviceSize = "large";
            } else if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                    == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                deviceSize = "large";
            } else if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                    == Configuration.SCREENLAYOUT_SIZE_SMALL) {
                deviceSize = "small";
            }

            // selectedSchool must be non-null on this path; the test-offer branch does not use it.
            result = LearnRequests.checkLicense(
                    context,
                    purchasedItems,
                    selectedSchool.getId(),
                    hasEnrollments, deviceSize, bbid);
        }

        return result;
    }

    /**
     * Collects product ids of records whose status is PURCHASED; a product recorded more than once
     * is listed once per record.
     */
    public static ArrayList<String> getPurchasedItems(Context context) {
        ArrayList<String> ownedProductIds = new ArrayList<String>();
        List<PurchaseRecord> records = PurchaseQuery.queryPurchases(context);
        // only purchased items are counted as owned
        for (PurchaseRecord record : records) {
            if (record.status == PurchaseStatus.PURCHASED) {
                ownedProductIds.add(record.productId);
            }
        }
        return ownedProductIds;
    }
}
