/*
 * Static builders for the app's alert dialogs and dialog-styled activities. Most methods wrap
 * MessageAlertDialog and attach one of this package's button listeners, which either close the
 * dialog or launch an Intent. showOptInDialog is gated by an AppPreferences flag that
 * DialogContinueListener sets. The opt-in dialog therefore comes back on each call until its
 * continue button is pressed.
 */
package com.melnofen.android.core.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnofen.android.core.IdResources;
import com.melnofen.android.core.LayoutResources;
import com.melnofen.android.core.StringResources;
import com.melnofen.android.core.dialog.MessageAlertDialog;
import com.melnofen.logging.Logger;

/**
 * This class provides a set of methods that are used to show custom dialogs
 */
public class DialogHelper {

    public static void showOptInDialog(Activity context) {
        AppPreferences optInHelper = new AppPreferences(context);
        // The flag is set by DialogContinueListener, so the dialog appears on every call until
        // continue is pressed.
        if ( !optInHelper.isOptInDialogDisplayed() ) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(LayoutResources.dialog_opt_in, (ViewGroup) context.findViewById(IdResources.layout_root));

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(layout);
            AlertDialog alertDialog = builder.create();
            // Back presses and outside taps do not close it; the continue button cancels it
            // explicitly.
            alertDialog.setCancelable(false);

            alertDialog.show();


            // The views belong to the inflated layout, so their listeners can be wired after
            // show().
            Button continueButton = (Button) layout.findViewById(IdResources.continue_button);
            DialogContinueListener okListener = new DialogContinueListener(alertDialog, optInHelper);
            continueButton.setOnClickListener(okListener);


            CheckBox acceptCheckBox = (CheckBox) layout.findViewById(IdResources.accept);
            // The continue button's enabled state follows the accept checkbox.
            EnableButtonListener buttonListener = new EnableButtonListener(continueButton);
            acceptCheckBox.setOnCheckedChangeListener(buttonListener);
        }
    }



    /**
     * One-button message dialog whose button only dismisses it.
     */
    private static void showDialog(Context context, int iconid, String message, int button) {
        DismissListener dismissListener = new DismissListener();
        new MessageAlertDialog(context, iconid,  message, false, context.getString(button), dismissListener, null, null).show();
    }

    public static void showMessage(Context context, String message) {
        // No icon; the button label is the shared ok string resource.
        showDialog(context, 0, message, StringResources.ok);
    }

    public static void showMessageWithIcon(Context context, String message, int iconid) {
        showDialog(context, 0, message, iconid);
    }

    public static void showTitledMessage(Context context, int iconid, String message, int button) {
        showDialog(context, iconid, message, button);
    }

    public static void showResourceConfirmDialog(Context context, int message, int button1, int button2, Intent intent) {
        // Resolves the three string resources and defers to showConfirmDialog.
        showConfirmDialog(context, context.getString(message), context.getString(button1), context.getString(button2), intent);
    }


    public static void showConfirmDialog(Context context, String message, String button1, String button2, Intent intent) {
        // The first button starts the intent from context; the second cancels the dialog.
        PositiveIntentListener b1Listener = new PositiveIntentListener(context, intent);
        CancelListener b2Listener = new CancelListener();

        new MessageAlertDialog(context, 0, message, false, button1, b1Listener, button2, b2Listener).show();
    }

    public static void showChoiceDialog(Context context, int message, int button1, int button2, Intent intent, Intent intent2) {
        // Both buttons launch an activity, intent for the first and intent2 for the second;
        // neither listener closes the dialog itself.
        NegativeIntentListener b1Listener = new NegativeIntentListener(context, intent);
        NeutralIntentListener b2Listener = new NeutralIntentListener(context, intent2);

        new MessageAlertDialog(context, 0, message, false, button1, b1Listener, button2, b2Listener).show();
    }

    public static void showActivityResultDialog(Activity context, int message, int button1, int button2, Intent intent, int reqCode) {
        // The first button starts the intent for result with reqCode on this activity; the second
        // cancels the dialog.
        ActivityResultListener b1Listener = new ActivityResultListener(context, intent, reqCode);
        CancelDialogListener b2Listener = new CancelDialogListener();

        new MessageAlertDialog(context, 0, message, false, button1, b1Listener, button2, b2Listener).show();
    }


    public static Activity getOwnerActivity(Dialog d) {
        // Prefers the owner set on the dialog, then the dialog's context if that is an Activity;
        // otherwise it logs and returns null.
        Activity rv = d.getOwnerActivity();
        if (rv == null) {
            Context tmp = d.getContext();
            if (tmp instanceof Activity)
                rv = (Activity) tmp;
            else {
                Logger.debug("Unable to get valid owner Activity for Dialog <" + d + ">");
                rv = null;
            }
        }
        return rv;
    }
    
    /**
     * Helper method for setting up Dialog Activity title and content
     * @param ctx Activity context where dialog is to be shown
     * @param layout layout to apply to dialog
     * @param icon icon resource id for title
     * @param text text resource id for title
     */
    static public void setupDialogActivity(Activity ctx, int layout, int icon, int text) {
        // requestFeature has to run before setContentView, or the platform throws.
        ctx.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ctx.setContentView(layout);

        ImageView image =  (ImageView)ctx.findViewById(IdResources.dialog_title_icon);
        // For an icon of 0 or below, INVISIBLE hides the icon but keeps its space, so the title
        // text does not shift.
        if ( icon > 0 )
            image.setImageResource(icon);
        else
            image.setVisibility(View.INVISIBLE);

        TextView titleText = (TextView)ctx.findViewById(IdResources.dialog_title_text);
        // text is a string resource ID, resolved by setText(int).
        titleText.setText(text);
    }
}
