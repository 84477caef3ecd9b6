/*
 * Behaves the same as NetworkErrorRetryDialog: a two-button ErrorDialog chosen by error code, with
 * OK relabelled to retry and a third button for wireless settings.
 */
package com.melnofen.android.core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.melnofen.android.core.IdResources;
import com.melnofen.android.core.StringResources;

public class NetworkErrorRetryDialogAlt extends ErrorDialog {
    public NetworkErrorRetryDialogAlt(Context context, int errorCode) {
        super(context, errorCode, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so the layout and button listeners exist before the buttons are changed.
        super.onCreate(savedInstanceState);
        ((Button)this.findViewById(IdResources.ok_button)).setText(StringResources.retry);
        Button settingsButton = (Button)this.findViewById(IdResources.third_button);
        settingsButton.setText(StringResources.open_network_settings);
        // This listener acts only when the owner activity implements DataLoadView.
        settingsButton.setOnClickListener(new WirelessSettingsListener(this));
        settingsButton.setVisibility(View.VISIBLE);
    }
}
