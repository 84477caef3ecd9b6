package com.melnofen.android.learn.util;

import android.content.Context;

import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.school.config.School;
import com.melnofen.school.config.SchoolList;

import java.util.Iterator;

/**
 * Re-reads the current school's registration before a login, so that a login never goes to a
 * server the school has left.
 */
public class SchoolRegistrationUtils {

    /** Asks MLCS for the current school's registration; a SchoolList reaches the listeners. */
    public static void requestSchoolList(Context context, DataRequestManager manager) {
        School school = DataCallUtil.getSchoolInfo2();
        manager.requestData(LearnRequests.getRegistrationInfo(context, school.getName(), school.getClientId()));
    }

    /** True when the returned list still holds the current school with the same server. */
    public static boolean isRegistrationValid(Context context, Object result) {
        School current = DataCallUtil.getSchoolInfo2();
        if (current == null || !(result instanceof SchoolList)) {
            return false;
        }
        for (Iterator it = ((SchoolList) result).getSchools().iterator(); it.hasNext();) {
            School school = (School) it.next();
            if (same(current.getId(), school.getId()) && same(current.getB2Url(), school.getB2Url())) {
                return true;
            }
        }
        return false;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
