package com.melnofen.android.core.activity_helpers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.melnofen.android.core.IdResources;
import com.melnofen.android.core.LayoutResources;
import com.melnofen.android.core.util.CookieUtils;
import com.melnofen.android.core.util.ErrorDialogUtil;
import com.melnofen.android.core.util.FileUploadHelper;
import com.melnofen.android.core.util.LoggingWebChromeClient;
import com.melnofen.android.core.util.PageLoadWebViewClient;
import com.melnofen.logging.Logger;

import java.lang.reflect.InvocationTargetException;

/**
 * The standard BaseWebViewActivity for all applications. Use this Activity
 * so that we have consistent behavior across applications
 *   <ul>
 *     <li>Wraps the original methods by adding debug logging and error reporting.</li>
 *     <li>Adds <b>onStopHook</b> and <b>onDestroyHook</b> methods, which should be used instead of <b>onStop</b> and <b>onDestroy</b> when possible.</li>
 *   </ul>
 *   Also, this is abstract. Sub-classes have to implement onPageLoaded().
 */
@SuppressWarnings("deprecation")
abstract public class BaseWebViewActivity extends Activity implements LocalyticsCapable {
	private WebView webView;
	/**
	 * Read by reflection so the class still loads where the constant does not exist. Zero means
	 * unavailable, and hardware acceleration is then skipped.
	 */
	private static int flagHardwareAccelerated = 0;
	private PageLoadWebViewClient syncHelper;
	private LoggingWebChromeClient chromeClient;	
	private com.c.a.e localyticsSession;

	static {
	    try {
	      	// getInt(null) reads a static field. Any failure, such as a missing field or access
	      	// error, leaves 0.
	      	flagHardwareAccelerated = WindowManager.LayoutParams.class.getField("FLAG_HARDWARE_ACCELERATED").getInt(null);
	    } catch (Exception e) {
	    	flagHardwareAccelerated = 0;
	    }
	}

	
	/**
	 * Creates the BaseWebViewActivity and turns on hardware acceleration where the flag is available.
	 */
	@Override
	final protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			if (flagHardwareAccelerated != 0) {
				// Passing the same value as both flags and mask sets only that one bit.
				getWindow().setFlags(flagHardwareAccelerated, flagHardwareAccelerated);
			}

			Logger.info("SWA: onCreate");
			
			// start a session for the ExceptionHandler to keep track of the screens we hit
			ErrorDialogUtil.startScreenSession(this);

			initContent(savedInstanceState);
		} catch (Exception e) {
			ErrorDialogUtil.handleCreateActionError(e, this);
		}
	}

	/**
	 * Executes the custom startup code by calling onStartHook()
	 */
	@Override
	final protected void onStart() {
		try {
			super.onStart(); 
			Logger.info("SWA: onStart");
			// syncHelper is assigned only in initContent. If that did not run, this throws and is
			// reported as a start error.
			syncHelper.setHost(this);
			onStartHook();
		} catch(Exception e) {
			ErrorDialogUtil.handleStartViewError(e, this);
		}
	}

	/**
	 * Clears the host of the web view client and calls onStopHook().
	 */
	@Override
	final protected void onStop() {
		try {
			Logger.info("SWA: onStop");
			// Undoes the setHost call made in onStart.
			syncHelper.clearHost();
			onStopHook();
		} catch (Exception e) {
			ErrorDialogUtil.handleStopError(e, this);
		} finally {
			super.onStop();
		}
	}
	
	/**
	 * Sub-classes should override this if they want to do something when the entire screen stops.
	 */
	protected void onStopHook() {		
		
	}
	
	/**
	 * Calls onDestroyHook.
	 */
	@Override
	protected void onDestroy() {
		Logger.info("SWA: onDestroy");
		
		// Not wrapped. An exception from onDestroyHook propagates and skips super.onDestroy.
		onDestroyHook();
		super.onDestroy();
	}
	

	/**
	 * Creates the menu items by calling populateMenu
	 * @return Whether or not this worked, but there aren't any errors when it doesn't
	 */
	@Override
	final public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = false;

		try {
			Logger.info("SWA: onCreateOptionsMenu");
		
			populateMenu(menu);
			result = true;
		} catch(Exception ex) {
			ErrorDialogUtil.handleCreateMenuError(ex, this);
		}

		return result;
	}
	
	/**
	 * Handle options menu selection
	 * @return true if handled, otherwise false
	 */
	@Override
	final public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		try {
			Logger.info("SWA: onOptionsItemSelected");
			result = handleMenuItem(item);
		} catch(Exception ex) {
			ErrorDialogUtil.handleMenuClickError(item, ex, this);
		}
		return result;
	}

	/**
	 * When the screen is called upon to handle an incoming activity result, divert it to handleActivityResult
	 * unless it is a file chooser result handled by the chrome client.
	 */
	@Override
	final protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			Logger.info("SWA: onActivityResult");
			
			// Request code 25 is first offered to FileUploadHelper together with the chrome
			// client. The subclass sees it only if the helper returns false. All other codes go
			// straight to handleActivityResult.
			if ( requestCode != 25 || !FileUploadHelper.handleFileChooserResult( resultCode, data, chromeClient ) ) {
				handleActivityResult(requestCode, resultCode, data);
			}
		} catch ( Exception ex ) {
			ErrorDialogUtil.handleActivityResultError( ex, this, requestCode, resultCode );
		}
	}
	
	/**
	 * Sub-classes should override this to do their special thing here
	 */
	public void onDestroyHook() {
		// stub method
	}
	
	/**
	 * Executed once the activity is fully initialized. Override this with custom initialization code.
	 */
	public void onStartHook() {		
		// stub method
	}

	
	/**
	 * Sub-Classes should override this to do their special thing here
	 * @param requestCode The requesting code associated with the activity's result
	 * @param resultCode The resulting code associated with the activity's result
	 * @param data The result data
	 */
	protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// stub method
	}
	
	/**
	 * Handle menu item selection. Sub-classes should override this to do something special
	 * @return true if handled, otherwise false
	 */
	protected boolean handleMenuItem(MenuItem item) {
		// stub method
		return false;
	}

	/**
	 * Add options menu items. Sub-Classes should override this to do something special
	 * @param menu Menu
	 */
	protected void populateMenu(android.view.Menu menu) {
		// stub method
	}

	/**
	 * Turns off any syncing.
	 */
	@Override
	protected void onPause() {
		// Not final and not wrapped, unlike onResume.
		Logger.info("SWA: onPause");
		// pause any syncing by the cookie-sync manager
		CookieUtils.getCookieSyncManager( this ).stopSync();
		
		// Called through reflection so a WebView without the method is tolerated; failures are
		// only logged.
		invokeWebViewMethod("onPause");
		
		// Closed here and reopened in onResume before onResumeHook.
		ErrorDialogUtil.closeSession(this);
		super.onPause();
	}
	
	/**
	 * Always starts cookie sync manager.
	 */
	@Override
	final protected void onResume() {
		// Any exception here is only logged, and the remaining steps in the block are skipped.
		try {
			Logger.info("SWA: onResume");
			// resume syncing by the cookie-sync manager
			CookieUtils.getCookieSyncManager( this ).startSync();
	
			invokeWebViewMethod("onResume");
			
			ErrorDialogUtil.openSession(this);
			onResumeHook();
		} catch (Exception ex) {
			Logger.error("SWA: Error in onResume", ex);
		} finally {
			super.onResume();
		}
	}
	
	/**
	 * Sub-classes should override this if they want to do something when resuming.
	 */
	protected void onResumeHook() {
		// stub method
	}
	
	/**
	 * Sets up the layout and the web view, then loads the url given in the intent.
	 */
	public void initContent(Bundle savedInstanceState) {
        setContentView(LayoutResources.web_view);
        // The web_view layout must contain this id. Otherwise findViewById returns null and
        // getSettings throws.
        webView = (WebView)findViewById(IdResources.webview);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Every request from this view carries this fixed user agent instead of the device
        // default.
        settings.setUserAgentString("Mozilla/5.0 (Linux; U; Android 0.5; en-us) AppleWebKit/522+ (KHTML, like Gecko) Safari/419.3");
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        
        // These factories are static, so a same-named method in a subclass hides them rather than
        // overriding. This call always uses the versions in this class.
        syncHelper = createWebViewClient(); 
        
        // save off the sync helper so that way we can tell it when it can kick off events
        chromeClient = createChromeClient(this);
        webView.setWebViewClient(syncHelper); 
        
        webView.setWebChromeClient(chromeClient);
        // Null when the intent has no "url" extra; it is passed to loadUrl as is.
        String url = this.getIntent().getStringExtra("url");
        Logger.info("SWA: Just created webview with url <" + url + ">");
        webView.loadUrl(url);
    }

	/**
	 * Used to call pause or resume safely 
	 */
	private void invokeWebViewMethod(String name) {
		// Null until initContent has set the view, so pause or resume before that does nothing.
		if (webView != null) {
			try {
				// getMethod finds only public methods with no parameters.
				WebView.class.getMethod(name).invoke(webView);
			} catch (NoSuchMethodException e) {
				Logger.error("No such method: " + name, e);
			} catch (IllegalAccessException e) {
				Logger.error("Illegal Access: " + name, e);
			} catch (InvocationTargetException e) {
				Logger.error("Invocation Target Exception: " + name, e);
			}	
		}
	}

	/**
	 * Factory method that allows BaseWebViewActivity to initialize a new WebChromeClient.
	 */
	public static LoggingWebChromeClient createChromeClient(BaseWebViewActivity baseWebViewActivity) {
		return new LoggingWebChromeClient(baseWebViewActivity);
	}

	/**
	 * Factory method that allows BaseWebViewActivity to initialize a new WebViewClient.
	 */
	public static PageLoadWebViewClient createWebViewClient() {
		return new PageLoadWebViewClient();
	}

	
	/**
	 * Sub-classes implement this to handle a loaded page.
	 */
	public abstract void onPageLoaded(WebView view, String url);
	
	/**
	 * No tag by default; subclasses override this to supply one.
	 */
	@Override
	public String getLocalyticsTag() {
		return null;
	}

	@Override
	public void setLocalyticsSession(com.c.a.e session) {
		this.localyticsSession = session;
	}
	
	@Override
	public com.c.a.e getLocalyticsSession() {
		return this.localyticsSession;
	}	
}
