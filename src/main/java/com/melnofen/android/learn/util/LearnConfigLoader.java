/*
 * Requests dashboard data through the given DataRequestManager, passing forceRefresh on to the
 * dashboard request.
 */
package com.melnofen.android.learn.util;

import android.content.Context;

import com.melnofen.android.core.util.DataRequestManager;

public class LearnConfigLoader {
    public static void loadLearnConfig(Context context, DataRequestManager dataRequestManager, boolean forceRefresh) {
        dataRequestManager.requestData(LearnRequests.getDashboard(context, forceRefresh));
    }
}
