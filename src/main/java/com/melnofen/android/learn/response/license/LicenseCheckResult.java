/*
 * Result of a license check: a validity flag, four product lists aligned by index, two walkthrough
 * lists aligned by index, and walkthrough text. The constructor copies each incoming list into a
 * new ArrayList, so later changes to the caller's lists do not reach it. The getters hand out
 * those copies directly.
 */
package com.melnofen.android.learn.response.license;

import java.util.ArrayList;
import java.util.List;

public class LicenseCheckResult
{

    public LicenseCheckResult(boolean flag, List list, List list1, List list2, List list3, List list4, List list5, String s)
    {
        hasValidProduct = flag;
        // new ArrayList(list) throws NullPointerException when a list argument is null, so every
        // list must be non-null.
        productIds = new ArrayList(list);
        productNames = new ArrayList(list1);
        productSubtitles = new ArrayList(list2);
        productPrices = new ArrayList(list3);
        walkthroughImageUrls = new ArrayList(list4);
        walkthroughMoreInfo = new ArrayList(list5);
        walkthroughText = s;
    }

    /**
     * Getters return the internal lists, so a caller that modifies one changes this result for
     * every other holder of it.
     */
    public ArrayList getProductIds()
    {
        return productIds;
    }

    public ArrayList getProductNames()
    {
        return productNames;
    }

    public ArrayList getProductPrices()
    {
        return productPrices;
    }

    public ArrayList getProductSubtitles()
    {
        return productSubtitles;
    }

    public ArrayList getWalkthroughImageUrls()
    {
        return walkthroughImageUrls;
    }

    public ArrayList getWalkthroughMoreInfo()
    {
        return walkthroughMoreInfo;
    }

    public String getWalkthroughText()
    {
        return walkthroughText;
    }

    public boolean isValidProduct()
    {
        return hasValidProduct;
    }

    private boolean hasValidProduct;
    private ArrayList productIds;
    private ArrayList productNames;
    private ArrayList productPrices;
    private ArrayList productSubtitles;
    private ArrayList walkthroughImageUrls;
    private ArrayList walkthroughMoreInfo;
    private String walkthroughText;
}
