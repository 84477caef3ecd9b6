/*
 * DialogFragment form of the code-driven error dialog, with its own spec map whose listeners point
 * at this fragment. showWithSpec creates an instance, resolves the spec and sets listeners and
 * texts directly on it. It also writes the plain values into the arguments bundle, then shows the
 * fragment with the code as its tag. onCreate reads that bundle back, which matters when the
 * framework recreates the fragment through the no-argument constructor without the directly set
 * fields. Listeners can only be rebuilt from the code map, so the bundle records whether the spec
 * came from it.
 */
package com.melnofen.android.core.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.melnofen.android.core.IdResources;
import com.melnofen.android.core.LayoutResources;
import com.melnofen.android.core.StringResources;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.KeyType;

import java.util.Map;

public class ErrorDialogFragment extends DialogFragment {
    protected boolean showTwoButtons = false;
    /**
     * messageText and titleText, when non-null, override the resource message and the generic
     * title.
     */
    protected String messageText = null;
    protected String titleText = null;
    /**
     * Also serves, as a string, as the fragment tag when shown.
     */
    protected int errorCode;
    /**
     * Null only when a caller spec has no message id; onCreateView then needs messageText.
     */
    protected Integer messageResId;
    /**
     * Holds the spec's second listener, set only in two-button mode; when it is null, the
     * single-button layout is used.
     */
    protected View.OnClickListener okListener;
    /**
     * Holds the spec's first listener; onCreate treats a null value as meaning showWithSpec did
     * not set the fields on this instance.
     */
    protected View.OnClickListener cancelListener;
    /**
     * Field initializers run before the constructor body, so every spec exists when the map is
     * built; each listener captures this instance.
     */
    private final FragmentErrorDialogSpec notAllowedError = new FragmentErrorDialogSpec(Integer.valueOf(StringResources.not_allowed_error), new DismissAndFinishFragmentListener(this));
    private final FragmentErrorDialogSpec apiDisabledError = new FragmentErrorDialogSpec(Integer.valueOf(StringResources.api_disabled_error), new NoOpFragmentListener(this));
    private final FragmentErrorDialogSpec listItemError = new FragmentErrorDialogSpec(Integer.valueOf(StringResources.list_item_error), new DismissFragmentListener(this));
    private final FragmentErrorDialogSpec dataLoadError = new FragmentErrorDialogSpec(Integer.valueOf(StringResources.data_load_error), new DismissFragmentListener(this));
    private final FragmentErrorDialogSpec createViewError = new FragmentErrorDialogSpec(Integer.valueOf(StringResources.create_view_error), new DismissAndFinishFragmentListener(this));
    private final FragmentErrorDialogSpec startViewError = new FragmentErrorDialogSpec(Integer.valueOf(StringResources.start_view_error), new DismissAndFinishFragmentListener(this));
    private final FragmentErrorDialogSpec appLoadError = new FragmentErrorDialogSpec(Integer.valueOf(StringResources.app_load_error), new DismissAndFinishFragmentListener(this));
    private final FragmentErrorDialogSpec menuCreateError = new FragmentErrorDialogSpec(Integer.valueOf(StringResources.menu_create_error), new DismissFragmentListener(this));
    private final FragmentErrorDialogSpec menuClickError = new FragmentErrorDialogSpec(Integer.valueOf(StringResources.menu_click_error), new DismissFragmentListener(this));
    private final FragmentErrorDialogSpec connectionGetTimeoutError = new FragmentErrorDialogSpec(Integer.valueOf(StringResources.connection_get_timeout), new DismissAndFinishFragmentListener(this), new RetryFragmentListener(this));
    private final FragmentErrorDialogSpec connectionPostTimeoutError = new FragmentErrorDialogSpec(Integer.valueOf(StringResources.connection_post_timeout), new DismissFragmentListener(this));
    private final FragmentErrorDialogSpec sslExceptionError = new FragmentErrorDialogSpec(Integer.valueOf(StringResources.ssl_exception_error), new DismissAndFinishFragmentListener(this), new RetryFragmentListener(this));
    private final FragmentErrorDialogSpec expectedSslError = new FragmentErrorDialogSpec(Integer.valueOf(StringResources.expected_ssl_exception_error), new DismissFragmentListener(this));
    private final FragmentErrorDialogSpec expectedSslFroyoError = new FragmentErrorDialogSpec(Integer.valueOf(StringResources.expected_ssl_froyo_exception_error), new DismissFragmentListener(this));
    private final FragmentErrorDialogSpec unableToConnectError = new FragmentErrorDialogSpec(Integer.valueOf(StringResources.unable_to_connect_to_server), new DismissFragmentListener(this), new RetryFragmentListener(this));
    private final FragmentErrorDialogSpec socketExceptionError = new FragmentErrorDialogSpec(Integer.valueOf(StringResources.socket_exception_error), new DismissFragmentListener(this), new RetryFragmentListener(this));
    private final FragmentErrorDialogSpec noConnectionError = new FragmentErrorDialogSpec(Integer.valueOf(StringResources.no_connection_error), new DismissAndFinishFragmentListener(this), new RetryFragmentListener(this));
    private final FragmentErrorDialogSpec unauthorizedError = new FragmentErrorDialogSpec(Integer.valueOf(StringResources.unauthorized_access), new DismissAndFinishFragmentListener(this));
    private final FragmentErrorDialogSpec carrierForbiddenError = new FragmentErrorDialogSpec(Integer.valueOf(StringResources.carrier_access_forbidden), new DismissAndFinishFragmentListener(this), new RetryFragmentListener(this));
    private final FragmentErrorDialogSpec wifiForbiddenError = new FragmentErrorDialogSpec(Integer.valueOf(StringResources.wifi_access_forbidden), new DismissAndFinishFragmentListener(this), new RetryFragmentListener(this));
    /**
     * Maps Integer codes to specs, rebuilt per instance because the listeners point at their own
     * fragment.
     */
    public final Map errorsByCode;

    /**
     * The framework recreates fragments through this public no-argument constructor, so state must
     * also live in the arguments.
     */
    public ErrorDialogFragment() {
        this.errorsByCode = CollectionUtils.toMap(new KeyType[]{CollectionUtils.pair(Integer.valueOf(1999), this.listItemError), CollectionUtils.pair(Integer.valueOf(2000), this.createViewError), CollectionUtils.pair(Integer.valueOf(2009), this.startViewError), CollectionUtils.pair(Integer.valueOf(1970), this.appLoadError), CollectionUtils.pair(Integer.valueOf(2001), this.menuCreateError), CollectionUtils.pair(Integer.valueOf(2002), this.menuClickError), CollectionUtils.pair(Integer.valueOf(1969), this.dataLoadError), CollectionUtils.pair(Integer.valueOf(1909), this.connectionGetTimeoutError), CollectionUtils.pair(Integer.valueOf(1910), this.connectionPostTimeoutError), CollectionUtils.pair(Integer.valueOf(2244), this.notAllowedError), CollectionUtils.pair(Integer.valueOf(2245), this.apiDisabledError), CollectionUtils.pair(Integer.valueOf(3001), this.sslExceptionError), CollectionUtils.pair(Integer.valueOf(3007), this.expectedSslFroyoError), CollectionUtils.pair(Integer.valueOf(3006), this.expectedSslError), CollectionUtils.pair(Integer.valueOf(3000), this.unableToConnectError), CollectionUtils.pair(Integer.valueOf(3005), this.socketExceptionError), CollectionUtils.pair(Integer.valueOf(3008), this.noConnectionError), CollectionUtils.pair(Integer.valueOf(3014), this.unauthorizedError), CollectionUtils.pair(Integer.valueOf(3015), this.carrierForbiddenError), CollectionUtils.pair(Integer.valueOf(3016), this.wifiForbiddenError)});
    }

    /**
     * Shows one button, the resource message and the generic title, with the spec taken from the
     * code map.
     */
    public static void show(FragmentActivity activity, int errorCode) {
        showWithSpec(activity, errorCode, false, (String)null, (String)null, (FragmentErrorDialogSpec)null);
    }

    /**
     * When spec is null, errorCode must be a map key, or the listener reads below throw
     * NullPointerException.
     */
    public static void showWithSpec(FragmentActivity activity, int errorCode, boolean showTwoButtons, String messageText, String titleText, FragmentErrorDialogSpec spec) {
        FragmentManager fm = activity.getSupportFragmentManager();
        ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
        // Set directly so this instance works at once; the same values go into the arguments below
        // for recreation.
        dialogFragment.errorCode = errorCode;
        dialogFragment.showTwoButtons = showTwoButtons;
        dialogFragment.messageText = messageText;
        dialogFragment.titleText = titleText;
        if(spec == null) {
            spec = (FragmentErrorDialogSpec)dialogFragment.errorsByCode.get(Integer.valueOf(errorCode));
        }

        // Same pairing as ErrorDialog: in two-button mode OK gets the spec's second listener, and
        // the cancel side gets its first.
        if(showTwoButtons && spec.getCancelListener() != null) {
            dialogFragment.okListener = spec.getCancelListener();
        }

        dialogFragment.cancelListener = spec.getOkListener();
        dialogFragment.messageResId = spec.getMessageId();
        Bundle args = new Bundle();
        args.putInt("errorCode", errorCode);
        args.putBoolean("showTwoButtons", showTwoButtons);
        args.putString("messageText", messageText);
        args.putString("titleText", titleText);
        // Compares references. This is true when the spec was looked up from the map. It is false
        // for any caller spec, because the map belongs to this freshly made instance, which the
        // caller could not reach.
        args.putBoolean("specFromCode", dialogFragment.errorsByCode.get(Integer.valueOf(errorCode)) == spec);
        // A caller spec may lack a message id; the key is then left out, so onCreate keeps
        // messageResId null.
        if(dialogFragment.messageResId != null) {
            args.putInt("messageResId", dialogFragment.messageResId.intValue());
        }
        dialogFragment.setArguments(args);
        // For example, code 3008 is shown with the tag "3008".
        dialogFragment.show(fm, String.valueOf(errorCode));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        // Without arguments, the fields keep whatever showWithSpec set.
        if(args != null) {
            this.errorCode = args.getInt("errorCode");
            this.showTwoButtons = args.getBoolean("showTwoButtons");
            this.messageText = args.getString("messageText");
            this.titleText = args.getString("titleText");
            // Checked with containsKey because getInt returns 0 for a missing key.
            if(args.containsKey("messageResId")) {
                this.messageResId = Integer.valueOf(args.getInt("messageResId"));
            }
            FragmentErrorDialogSpec spec = (FragmentErrorDialogSpec)this.errorsByCode.get(Integer.valueOf(this.errorCode));
            // Listeners are restored only for a recreated instance whose spec came from the code
            // map; a recreated dialog that was shown with a caller spec keeps null listeners.
            if(this.cancelListener == null && args.getBoolean("specFromCode") && spec != null) {
                if(this.showTwoButtons && spec.getCancelListener() != null) {
                    this.okListener = spec.getCancelListener();
                }
                this.cancelListener = spec.getOkListener();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must hold error_text, cancel_button and ok_button.
        View view = inflater.inflate(LayoutResources.error, container);
        if(this.titleText == null) {
            // The title goes on the dialog window, not on the inflated view.
            this.getDialog().setTitle(StringResources.error);
        } else {
            this.getDialog().setTitle(this.titleText);
        }

        TextView errorText = (TextView)view.findViewById(IdResources.error_text);
        if(this.messageText == null) {
            // Unboxes messageResId, so a null id requires messageText.
            errorText.setText(this.messageResId.intValue());
        } else {
            errorText.setText(this.messageText);
        }

        // Two buttons need both the flag and a second listener.
        if(this.showTwoButtons && this.okListener != null) {
            Button cancel = (Button)view.findViewById(IdResources.cancel_button);
            cancel.setOnClickListener(this.cancelListener);
            cancel.setVisibility(View.VISIBLE);
            Button ok = (Button)view.findViewById(IdResources.ok_button);
            ok.setOnClickListener(this.okListener);
        } else {
            Button cancel = (Button)view.findViewById(IdResources.cancel_button);
            cancel.setOnClickListener((View.OnClickListener)null);
            // OK then runs the spec's first listener.
            cancel.setVisibility(View.GONE);
            Button ok = (Button)view.findViewById(IdResources.ok_button);
            ok.setOnClickListener(this.cancelListener);
        }

        return view;
    }
}
