/*
 * Lets the user choose a start date and an end date. onInitialize sets the layout, wires four
 * buttons to one shared OptionsClickListener, reads the initial dates from the "sd" and "ed"
 * intent extras, and shows them in the locale's long date format. onCreateDialog builds a
 * DatePickerDialog for id 1 (start) or id 2 (end), whose listener is tagged with that same id.
 * startDate and endDate are package-visible fields shared with those listeners.
 */
package com.melnofen.android.learn.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melnofen.android.core.activity_helpers.BaseActivity2;
import com.melnofen.android.core.util.NavigationUtils;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ViewIds;

import java.text.DateFormat;
import java.util.Calendar;

public class AddContentOptionsActivity extends BaseActivity2
{
    private DateFormat dateFormat;
    Calendar startDate;
    Calendar endDate;

    @Override
    public void onInitialize(Bundle icicle)
    {
        // Uses the device locale's long date pattern for both labels.
        dateFormat = android.text.format.DateFormat.getLongDateFormat(this);

        setContentView(LayoutIds.add_content_options);
        int[] buttons = {
                ViewIds.pick_start_date, ViewIds.pick_end_date             
                , ViewIds.apply, ViewIds.cancel};

        for(int i: buttons)
        {
        	// clickListener is a field initializer, so it is already set when onInitialize runs.
        	findViewById(i).setOnClickListener(clickListener);
        }

        // Missing extras leave a date null; updateDateLabels then skips it, and the dialogs fall
        // back to today.
        startDate = (Calendar)getIntent().getExtras().get("sd");
        endDate = (Calendar)getIntent().getExtras().get("ed");

        updateDateLabels();
    }

    // dialog 1 picks the start date, dialog 2 the end date
    @Override
    protected Dialog onCreateDialog(int id)
    {
        switch(id)
        {
            case 1:
                if(startDate == null)
                {
                    // The default is stored in the field, so it persists after the dialog closes,
                    // but the label is not refreshed here.
                    startDate = NavigationUtils.startOfToday();
                }
                return new DatePickerDialog(this, new AddContentDateListener(this, 1)
                , startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE));
            case 2:
                if(endDate == null)
                {
                    endDate = NavigationUtils.endOfToday();
                }
                return new DatePickerDialog(this, new AddContentDateListener(this, 2)
                , endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));
        }
        // Any id other than 1 or 2 yields no dialog.
        return null;
    }

    View.OnClickListener clickListener = new OptionsClickListener(this); 

    final void updateDateLabels()
    {
        // A null date leaves its label's text unchanged.
        if(startDate != null)
        {
            ((TextView) findViewById(ViewIds.text_start_date)).setText(dateFormat.format(startDate.getTime()));
        }
        if(endDate != null)
        {
            ((TextView) findViewById(ViewIds.text_end_date)).setText(dateFormat.format(endDate.getTime()));
        }
    }
}
