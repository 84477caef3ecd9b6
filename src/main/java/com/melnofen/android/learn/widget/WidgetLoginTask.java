/*
 * Subclass of LoginTask whose public login method calls performLogin directly and hands the
 * LoginResponse back to the widget service.
 */
package com.melnofen.android.learn.widget;

import android.content.Context;

import com.melnofen.core.response.parsers.login.LoginResponse;
import com.melnofen.android.learn.tasks.LoginTask;

public class WidgetLoginTask extends LoginTask {
    public WidgetLoginTask(Context context, String userName, String password, boolean shouldSSL, boolean keepCookies) {
        super(context, userName, password, shouldSSL, keepCookies);
    }

    public LoginResponse login() {
        return performLogin();
    }
}
