/*
 * Parses a license-check JSON object into a LicenseCheckResult. onJsonParsed logs the whole
 * response and reads the validity flag. It fills parallel lists from "products_to_sell" (id, name,
 * subtitle and price per entry) and from "walkthrough" (url and more_info per image, plus a text
 * string). getData copies those lists into a new result, so it needs onJsonParsed to have run
 * first, or the null lists make the result's constructor throw NullPointerException.
 */
package com.melnofen.android.learn.response.license;

import java.util.ArrayList;

import com.melnofen.android.core.response.JsonResponse;
import com.melnofen.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class LicenseCheckParser extends JsonResponse
{

    public LicenseCheckParser()
    {
    }

    @Override
    public Object getData()
    {
        return new LicenseCheckResult(hasValidProduct, productIds, productNames, productSubtitles, productPrices, walkthroughImageUrls, walkthroughMoreInfo, walkthroughText);
    }

    @Override
    protected void onJsonParsed(JSONObject jsonobject)
    {
        // The full response object is logged at info level, including every product and
        // walkthrough entry.
        Logger.info((new StringBuilder()).append("Received a license check response: ").append(jsonobject).toString());
        // optBoolean yields false when the key is absent.
        hasValidProduct = jsonobject.optBoolean("has_valid_product");
        // All lists are recreated on each parse, so a second parse replaces earlier results
        // instead of appending to them.
        productIds = new ArrayList();
        productNames = new ArrayList();
        productSubtitles = new ArrayList();
        productPrices = new ArrayList();
        walkthroughImageUrls = new ArrayList();
        walkthroughMoreInfo = new ArrayList();
        walkthroughText = "";
        // A missing or non-array products_to_sell leaves the four product lists empty.
        JSONArray jsonarray = jsonobject.optJSONArray("products_to_sell");
        JSONObject jsonobject1;
        if (jsonarray != null)
        {
            int j1 = jsonarray.length();
            for (int i1 = 0; i1 < j1; i1++)
            {
                jsonobject1 = jsonarray.optJSONObject(i1);
                // Non-object entries are skipped whole, so the four product lists stay the same
                // length and index i names the same product in each.
                if (jsonobject1 != null)
                {
                    // optString gives an empty string for a missing key, so a product without,
                    // say, a price still fills its slot and keeps the lists aligned.
                    productIds.add(jsonobject1.optString("id"));
                    productNames.add(jsonobject1.optString("name"));
                    productSubtitles.add(jsonobject1.optString("subtitle"));
                    productPrices.add(jsonobject1.optString("price"));
                }
            }

        }
        JSONObject jsonobject2 = jsonobject.optJSONObject("walkthrough");
        if (jsonobject2 != null)
        {
            // Text defaults to an empty string both here and when walkthrough is absent.
            walkthroughText = jsonobject2.optString("text", "");
            JSONArray jsonarray1 = jsonobject2.optJSONArray("images");
            if (jsonarray1 != null)
            {
                int j = jsonarray1.length();
                for (int k = 0; k < j; k++)
                {
                    // The same skip rule keeps image URLs and more_info entries aligned by index.
                    JSONObject jsonobject3 = jsonarray1.optJSONObject(k);
                    if (jsonobject3 != null)
                    {
                        walkthroughImageUrls.add(jsonobject3.optString("url"));
                        walkthroughMoreInfo.add(jsonobject3.optString("more_info"));
                    }
                }

            }
        }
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
