/*
 * ErrorDialog fixed in two-button mode, with the spec chosen by error code. It relabels OK as
 * retry and adds a third button that opens the wireless settings.
 */
package com.melnofen.android.core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.melnofen.android.core.IdResources;
import com.melnofen.android.core.StringResources;

public class NetworkErrorRetryDialog extends ErrorDialog {
    public NetworkErrorRetryDialog(Context context, int errorCode) {
        super(context, errorCode, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Button)this.findViewById(IdResources.ok_button)).setText(StringResources.retry);
        // OK is relabelled even when the spec has no second listener, in which case OK runs the
        // spec's first listener.
        Button settingsButton = (Button)this.findViewById(IdResources.third_button);
        settingsButton.setText(StringResources.open_network_settings);
        settingsButton.setOnClickListener(new WirelessSettingsListener(this));
        // The third button is revealed only in this subclass.
        settingsButton.setVisibility(View.VISIBLE);
    }
}
