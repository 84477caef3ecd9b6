/*
 * Asks whether the user wants to be notified when a school becomes available. OK requests the
 * notification and finishes, and cancel just finishes. requestNotification reads the school from
 * LaunchSchoolDialogActivity. Without a stored push registration id, it saves the school's client
 * id in C2DMRegistrationReceiver.pendingSchool and runs push registration. With a stored id, it
 * starts SessionLoadTask with that client id directly.
 */
package com.melnofen.android.learn.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.melnofen.android.core.activity_helpers.BaseActivity2;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.learn.activity.LaunchSchoolDialogActivity;
import com.melnofen.android.learn.receiver.C2DMRegistrationReceiver;
import com.melnofen.android.learn.tasks.SessionLoadTask;
import com.melnofen.android.learn.util.C2dmRegistrationTask;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ViewIds;
import com.melnofen.logging.Logger;
import com.melnofen.school.config.School;
import com.melnofen.util.StringUtils;

public class NotifyMeDialogActivity extends BaseActivity2 implements View.OnClickListener
{
    private static final int layoutId = LayoutIds.notify_me_dialog;

    @Override
    public void onInitialize(Bundle savedInstanceState)
    {
        setContentView(layoutId);
        Button notifyCancelBtn = (Button) findViewById(ViewIds.notify_me_cancel);
        Button notifyOkBtn = (Button) findViewById(ViewIds.notify_me_ok);

        notifyCancelBtn.setOnClickListener(this);
        notifyOkBtn.setOnClickListener(this);
    }

    private void requestNotification() {
        LocalyticsUtil.logEventWithAttributes(this, "schoolPicker.notifyMe -- Request school availability notification", null, null);
        School schoolInfo = LaunchSchoolDialogActivity.getSchoolInfo();
        String storedRegistrationId = new AppPreferences(this).getPushRegistrationId();
        Logger.warn("C2DM storedRegistrationId = " + storedRegistrationId);
        // An empty stored id means the device is not yet registered for push.
        if (StringUtils.isEmpty(storedRegistrationId)) {
            //register for push
            C2DMRegistrationReceiver.pendingSchool = schoolInfo.getClientId();
            // run() is called directly on this thread rather than started as a separate task.
            new C2dmRegistrationTask(this).run();
        } else {
            Logger.warn("C2DM This device is already registered with registration_id = " + storedRegistrationId);
            new SessionLoadTask(this, schoolInfo.getClientId()).execute();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.notify_me_cancel) {
            finish();
        } else if (v.getId() == ViewIds.notify_me_ok) {
            requestNotification();
            // The activity finishes right after the request starts.
            finish();
        }
    }
}
