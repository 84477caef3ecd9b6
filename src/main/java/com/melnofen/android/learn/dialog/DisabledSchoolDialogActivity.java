/*
 * Shows a notice for a school read from LaunchSchoolDialogActivity, with the school's name and
 * error message and three buttons. The demo button is hidden unless SchoolStatus.hasAllFields
 * passes, and the notify button is hidden unless the school has a client id. Cancel sets result 77
 * and finishes. Notify opens NotifyMeDialogActivity and finishes. Demo applies the school and
 * opens course content. handleActivityResult finishes this activity on any result it receives.
 */
package com.melnofen.android.learn.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melnofen.android.core.activity_helpers.BaseActivity2;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.learn.activity.LaunchSchoolDialogActivity;
import com.melnofen.android.learn.util.CourseNavigator;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ViewIds;
import com.melnofen.school.config.School;
import com.melnofen.util.SchoolStatus;
import com.melnofen.util.StringUtils;

import java.util.HashMap;

public class DisabledSchoolDialogActivity extends BaseActivity2 implements View.OnClickListener {
    /**
     * Kept after setup so the demo button can apply this school and log its id.
     */
    private School schoolInfo;

    @Override
    public void onInitialize(Bundle bundle) {
        // The school comes from a static getter, so it must be set before this activity starts; a
        // null value would throw on the next line.
        School disabledSchool = LaunchSchoolDialogActivity.getSchoolInfo();
        String errorMsg = disabledSchool.getErrorMessage();
        boolean showDemo = SchoolStatus.hasAllFields(disabledSchool);
        boolean showNotify = StringUtils.isNotEmpty(disabledSchool.getClientId());
        schoolInfo = disabledSchool;
        setContentView(LayoutIds.disabled_school);
        TextView schoolNameView = (TextView) findViewById(ViewIds.school_name);
        Button cancelBtn = (Button) findViewById(ViewIds.cancel_me);
        Button notifyBtn = (Button) findViewById(ViewIds.notify_me);
        Button demoBtn = (Button) findViewById(ViewIds.view_demo);

        // Hidden buttons still get click listeners below, but a GONE view cannot be tapped.
        if(!showDemo){
            demoBtn.setVisibility(View.GONE);
        }

        if(!showNotify){
            notifyBtn.setVisibility(View.GONE);
        }

        schoolNameView.setText(schoolInfo.getName());
        cancelBtn.setOnClickListener(this);
        notifyBtn.setOnClickListener(this);
        demoBtn.setOnClickListener(this);

        TextView errorMessage = (TextView) findViewById(ViewIds.error_message);
        errorMessage.setText(errorMsg);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.cancel_me) {
            setResult(77);
            finish();
        } else if (view.getId() == ViewIds.notify_me) {
            // No school is passed in the intent, because NotifyMeDialogActivity reads the same
            // static school source.
            Intent disabledSchoolDialog = new Intent(this, NotifyMeDialogActivity.class);
            startActivity(disabledSchoolDialog);
            finish();
        } else if (view.getId() == ViewIds.view_demo) {
            // The school is applied before checkSslAndOpen, so the navigation that follows works
            // with the demo school.
            DataCallUtil.applySchool(this, schoolInfo, true);
            HashMap<String,String> eventMap = new HashMap<String,String>();
            eventMap.put("schoolId",schoolInfo.getId());
            LocalyticsUtil.logEventWithAttributes(
                this,
                "schoolPicker.launchDemo -- Load Mobile Learn Demo School", null, eventMap);
            // This branch does not finish; the activity stays open until handleActivityResult
            // runs.
            CourseNavigator.checkSslAndOpen(this, false);
        }
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        finish();
    }
}
