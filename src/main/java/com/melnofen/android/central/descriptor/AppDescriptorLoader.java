package com.melnofen.android.central.descriptor;

import android.content.Context;
import android.os.AsyncTask;

import com.melnofen.android.central.StringRes;
import com.melnofen.android.central.activity.SpringboardActivity;
import com.melnofen.android.central.config.SchoolConfigParser;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.logging.Logger;

/**
 * Class responsible for parsing the school app xml.
 *
 */
public class AppDescriptorLoader extends AsyncTask<Void, Void, AppDescriptor> {
	protected Exception loadError;
	private SpringboardActivity activity;
	private long loadStartTime;

	/**
	 * Instantiates a new AppDescriptorLoader.
	 *
	 */
	public AppDescriptorLoader(SpringboardActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Loads the descriptor on a background thread.
	 *
	 * @param params
	 *        - The params necessary to perform the operation.
	 * @return The loaded descriptor.
	 */
	protected AppDescriptor loadDescriptor(Void... params) {
		AppDescriptor descriptor = null;
		try {
			loadStartTime = System.currentTimeMillis();
			// Any exception is kept in loadError and null is returned. onDescriptorLoaded then
			// shows dialog 1970 instead of the springboard.
			descriptor = parseDescriptor(activity);

		} catch (Exception e) {
			Logger.error("Failed to load app xml", e);
			this.loadError = e;
		}
		return descriptor;
	}

	/**
	 * Parse the school app xml
	 * @param context The context
	 */
	public static AppDescriptor parseDescriptor(Context context) {
		// Parses the raw school resource, builds the descriptor and stores it in
		// AppDescriptorHolder. This serves both this task and blocking loads through the holder.
		SchoolConfigParser handler = new SchoolConfigParser(context);
		DataCallUtil.parseXmlResponse(handler, context.getResources().openRawResource(StringRes.school));
		AppDescriptor descriptor = (AppDescriptor) handler.getData();
		AppDescriptorHolder.setInstance(descriptor);
		return descriptor;
	}

	/**
	 * Called when the descriptor is loaded (via UI thread)
	 *
	 * @param descriptor
	 *        - the resulting descriptor from the loading operation.
	 */
	protected void onDescriptorLoaded(AppDescriptor descriptor) {
		// loadStartTime is set in loadDescriptor on the background thread, so the logged time runs
		// from the start of parsing to delivery on the UI thread.
		Logger.info("AST took <" + (System.currentTimeMillis() - loadStartTime) + ">");
		if (descriptor == null) {
			activity.showDialog(1970);
		} else {
			activity.showSpringboard(true);
		}
	}

	@Override
	protected AppDescriptor doInBackground(Void... params) {
		return loadDescriptor(params);
	}

	@Override
	protected void onPostExecute(AppDescriptor descriptor) {
		onDescriptorLoaded(descriptor);
	}

}
