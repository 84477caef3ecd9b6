/*
 * Shows an error message with one or two buttons, chosen by a numeric error code. The constructor
 * builds twenty specs, each pairing a message resource with a first listener and, for some codes,
 * a second retry listener. Every listener holds this dialog and later reads errorCode to act
 * through the owner activity. The specs are keyed by code in errorsByCode. When no spec is passed,
 * the constructor looks one up there and copies its message id and listeners into fields. onCreate
 * then inflates the error layout and wires the buttons from those fields.
 */
package com.melnofen.android.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melnofen.android.core.IdResources;
import com.melnofen.android.core.LayoutResources;
import com.melnofen.android.core.StringResources;
import com.melnofen.android.core.StyleResources;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.KeyType;

import java.util.Map;

public class ErrorDialog extends Dialog {
    /**
     * Requests two-button mode; the second button also needs the spec to have a second listener.
     */
    private boolean showTwoButtons = false;
    /**
     * When non-null, replaces the message resource in onCreate; only the six-argument constructor
     * sets it.
     */
    private String messageText = null;
    private String titleText = null;
    /**
     * Listeners in this package pass it to Activity.dismissDialog, so it must equal the id the
     * activity showed this dialog under.
     */
    protected int errorCode;
    private Integer messageResId;
    /**
     * Holds the spec's second listener, and only in two-button mode; when it is null, onCreate
     * uses the single-button layout.
     */
    private View.OnClickListener okListener;
    /**
     * Holds the spec's first listener, which runs from the cancel button in two-button mode and
     * from OK otherwise.
     */
    private View.OnClickListener cancelListener;
    private final ErrorDialogSpec notAllowedError;
    private final ErrorDialogSpec apiDisabledError;
    private final ErrorDialogSpec listItemError;
    private final ErrorDialogSpec dataLoadError;
    private final ErrorDialogSpec createViewError;
    private final ErrorDialogSpec startViewError;
    private final ErrorDialogSpec appLoadError;
    private final ErrorDialogSpec menuCreateError;
    private final ErrorDialogSpec menuClickError;
    private final ErrorDialogSpec connectionGetTimeoutError;
    private final ErrorDialogSpec connectionPostTimeoutError;
    private final ErrorDialogSpec sslExceptionError;
    private final ErrorDialogSpec expectedSslError;
    private final ErrorDialogSpec expectedSslFroyoError;
    private final ErrorDialogSpec unableToConnectError;
    private final ErrorDialogSpec socketExceptionError;
    private final ErrorDialogSpec noConnectionError;
    private final ErrorDialogSpec unauthorizedError;
    private final ErrorDialogSpec carrierForbiddenError;
    private final ErrorDialogSpec wifiForbiddenError;
    /**
     * Maps Integer codes to specs; it is built per instance because each spec's listeners point at
     * this dialog.
     */
    public final Map errorsByCode;

    /**
     * errorCode must be a key of errorsByCode when spec is null; otherwise spec stays null and
     * reading its listeners throws NullPointerException.
     */
    public ErrorDialog(Context context, int errorCode, boolean showTwoButtons, ErrorDialogSpec spec) {
        super(context, StyleResources.NoTitleWithCustomAppButtonForDialog);
        // The specs are created in the constructor after super because their listeners take this
        // instance.
        this.notAllowedError = new ErrorDialogSpec(Integer.valueOf(StringResources.not_allowed_error), new DismissAndFinishListener(this));
        this.apiDisabledError = new ErrorDialogSpec(Integer.valueOf(StringResources.api_disabled_error), new NoOpListener(this));
        this.listItemError = new ErrorDialogSpec(Integer.valueOf(StringResources.list_item_error), new DismissDialogListener(this));
        this.dataLoadError = new ErrorDialogSpec(Integer.valueOf(StringResources.data_load_error), new DismissDialogListener(this));
        this.createViewError = new ErrorDialogSpec(Integer.valueOf(StringResources.create_view_error), new DismissAndFinishListener(this));
        this.startViewError = new ErrorDialogSpec(Integer.valueOf(StringResources.start_view_error), new DismissAndFinishListener(this));
        this.appLoadError = new ErrorDialogSpec(Integer.valueOf(StringResources.app_load_error), new DismissAndFinishListener(this));
        this.menuCreateError = new ErrorDialogSpec(Integer.valueOf(StringResources.menu_create_error), new DismissDialogListener(this));
        this.menuClickError = new ErrorDialogSpec(Integer.valueOf(StringResources.menu_click_error), new DismissDialogListener(this));
        // A spec given a third argument carries a RetryDataLoadListener, which becomes the OK
        // action in two-button mode.
        this.connectionGetTimeoutError = new ErrorDialogSpec(Integer.valueOf(StringResources.connection_get_timeout), new DismissAndFinishListener(this), new RetryDataLoadListener(this));
        this.connectionPostTimeoutError = new ErrorDialogSpec(Integer.valueOf(StringResources.connection_post_timeout), new DismissDialogListener(this));
        this.sslExceptionError = new ErrorDialogSpec(Integer.valueOf(StringResources.ssl_exception_error), new DismissAndFinishListener(this), new RetryDataLoadListener(this));
        this.expectedSslError = new ErrorDialogSpec(Integer.valueOf(StringResources.expected_ssl_exception_error), new DismissDialogListener(this));
        this.expectedSslFroyoError = new ErrorDialogSpec(Integer.valueOf(StringResources.expected_ssl_froyo_exception_error), new DismissDialogListener(this));
        this.unableToConnectError = new ErrorDialogSpec(Integer.valueOf(StringResources.unable_to_connect_to_server), new DismissDialogListener(this), new RetryDataLoadListener(this));
        this.socketExceptionError = new ErrorDialogSpec(Integer.valueOf(StringResources.socket_exception_error), new DismissDialogListener(this), new RetryDataLoadListener(this));
        this.noConnectionError = new ErrorDialogSpec(Integer.valueOf(StringResources.no_connection_error), new DismissAndFinishListener(this), new RetryDataLoadListener(this));
        this.unauthorizedError = new ErrorDialogSpec(Integer.valueOf(StringResources.unauthorized_access), new DismissAndFinishListener(this));
        this.carrierForbiddenError = new ErrorDialogSpec(Integer.valueOf(StringResources.carrier_access_forbidden), new DismissAndFinishListener(this), new RetryDataLoadListener(this));
        this.wifiForbiddenError = new ErrorDialogSpec(Integer.valueOf(StringResources.wifi_access_forbidden), new DismissAndFinishListener(this), new RetryDataLoadListener(this));
        // Each code maps to one spec, for example 3008 to noConnectionError and 1999 to
        // listItemError; no code repeats.
        this.errorsByCode = CollectionUtils.toMap(new KeyType[]{CollectionUtils.pair(Integer.valueOf(1999), this.listItemError), CollectionUtils.pair(Integer.valueOf(2000), this.createViewError), CollectionUtils.pair(Integer.valueOf(2009), this.startViewError), CollectionUtils.pair(Integer.valueOf(1970), this.appLoadError), CollectionUtils.pair(Integer.valueOf(2001), this.menuCreateError), CollectionUtils.pair(Integer.valueOf(2002), this.menuClickError), CollectionUtils.pair(Integer.valueOf(1969), this.dataLoadError), CollectionUtils.pair(Integer.valueOf(1909), this.connectionGetTimeoutError), CollectionUtils.pair(Integer.valueOf(1910), this.connectionPostTimeoutError), CollectionUtils.pair(Integer.valueOf(2244), this.notAllowedError), CollectionUtils.pair(Integer.valueOf(2245), this.apiDisabledError), CollectionUtils.pair(Integer.valueOf(3001), this.sslExceptionError), CollectionUtils.pair(Integer.valueOf(3007), this.expectedSslFroyoError), CollectionUtils.pair(Integer.valueOf(3006), this.expectedSslError), CollectionUtils.pair(Integer.valueOf(3000), this.unableToConnectError), CollectionUtils.pair(Integer.valueOf(3005), this.socketExceptionError), CollectionUtils.pair(Integer.valueOf(3008), this.noConnectionError), CollectionUtils.pair(Integer.valueOf(3014), this.unauthorizedError), CollectionUtils.pair(Integer.valueOf(3015), this.carrierForbiddenError), CollectionUtils.pair(Integer.valueOf(3016), this.wifiForbiddenError)});
        this.showTwoButtons = showTwoButtons;
        this.errorCode = errorCode;
        if(spec == null) {
            spec = (ErrorDialogSpec)this.errorsByCode.get(Integer.valueOf(errorCode));
        }

        // Trace: code 3008 with showTwoButtons true sets okListener to the retry listener and
        // cancelListener to DismissAndFinishListener. Code 1999 has no second listener, so
        // okListener stays null and one button shows.
        if(this.showTwoButtons && spec.getCancelListener() != null) {
            this.okListener = spec.getCancelListener();
        }

        this.cancelListener = spec.getOkListener();
        this.messageResId = spec.getMessageId();
    }

    /**
     * The title and message texts are assigned after the delegated constructor and override the
     * resource title and message in onCreate; a null dialogSpec still falls back to the code
     * lookup.
     */
    public ErrorDialog(Context context, int errorCode, boolean showTwoButtons, String messageText, String titleText, ErrorDialogSpec dialogSpec) {
        this(context, errorCode, showTwoButtons, dialogSpec);
        this.titleText = titleText;
        this.messageText = messageText;
    }

    /**
     * Resolves the spec from errorCode alone.
     */
    public ErrorDialog(Context context, int errorCode, boolean showTwoButtons) {
        this(context, errorCode, showTwoButtons, (ErrorDialogSpec)null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must supply error_text, cancel_button and ok_button, which are looked up
        // below.
        this.setContentView(LayoutResources.error);
        // Without a custom title, the generic error string resource is used.
        if(this.titleText == null) {
            this.setTitle(StringResources.error);
        } else {
            this.setTitle(this.titleText);
        }

        TextView errorText = (TextView)this.findViewById(IdResources.error_text);
        // Falls back to the spec's message resource, which unboxes messageResId, so a spec without
        // a message id needs messageText.
        if(this.messageText == null) {
            errorText.setText(this.messageResId.intValue());
        } else {
            errorText.setText(this.messageText);
        }

        // Both conditions are needed: the flag alone shows no second button when the spec lacks a
        // second listener.
        if(this.showTwoButtons && this.okListener != null) {
            Button cancel = (Button)this.findViewById(IdResources.cancel_button);
            cancel.setOnClickListener(this.cancelListener);
            cancel.setVisibility(View.VISIBLE);
            Button ok = (Button)this.findViewById(IdResources.ok_button);
            ok.setOnClickListener(this.okListener);
        } else {
            Button cancel = (Button)this.findViewById(IdResources.cancel_button);
            cancel.setOnClickListener((View.OnClickListener)null);
            // A single OK button remains, running the spec's first listener.
            cancel.setVisibility(View.GONE);
            Button ok = (Button)this.findViewById(IdResources.ok_button);
            ok.setOnClickListener(this.cancelListener);
        }

    }
}
