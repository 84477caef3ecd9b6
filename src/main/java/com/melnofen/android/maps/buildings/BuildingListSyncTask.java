/*
 * Fetches the campus and building list from a server in the background and copies the buildings
 * that may appear on the map into the building list content provider as search suggestions. The
 * response is cast to a BuildingListResult of Campus objects holding Building objects. If the
 * stored last-update time is missing or older than a week, existing rows are deleted and the time
 * reset before inserting. Otherwise new rows are added to the existing ones. Any exception is
 * logged, and the task returns nothing.
 */
package com.melnofen.android.maps.buildings;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.ServiceType;
import com.melnofen.android.maps.model.BuildingListResult;
import com.melnofen.android.maps.providers.BuildingListProvider;
import com.melnofen.android.maps.request.RequestFactory;
import com.melnofen.logging.Logger;
import com.melnofen.response.ApiResponse;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

public class BuildingListSyncTask extends AsyncTask<Void, Void, Void> {

	private Context context = null;
	private String serverUrl = "";

	public BuildingListSyncTask(Context context, String serverUrl) {
		this.context = context;
		this.serverUrl = serverUrl;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			RequestSpec spec = RequestFactory.createBuildingsListRequest(this.context,
				this.serverUrl);
			ApiResponse handler = spec.getHandler();
			String targetUri = spec.getTargetUri();
			ServiceType targetHost = spec.getTargetHost();

			Object responseObject = DataCallUtil.getForObject(this.context, handler, targetUri, targetHost,
				spec.getVersion());

			Logger.info("Made call to building list controller");

			Vector campuses = null;

			if (responseObject != null) {
				campuses = ((BuildingListResult) responseObject).getBuildings();
			}

			// A null response or an empty campus list writes and deletes nothing, so the old rows
			// stay.
			if ((campuses != null) && (campuses.size() > 0)) {
				Uri baseUri = BuildingListProvider.buildContentUri(this.context);
				AppPreferences appPreferences = new AppPreferences(this.context);
				Date lastUpdateTime = appPreferences.getLastUpdatedBuildingList();
				Calendar cal = Calendar.getInstance();
				// one week back (Calendar.WEEK_OF_YEAR)
				cal.add(3, -1);

				Logger.info("Got lastUpdate time <" + lastUpdateTime + ">");

				// Example: an update eight days ago is before now minus one week, so the rows are
				// wiped; an update three days ago keeps them and adds the new rows alongside.
				if ((lastUpdateTime == null) || (lastUpdateTime.before(cal.getTime()))) {
					Logger.info("Time for a complete building refresh.  Wiping out the existing rows.");
					// The new timestamp is saved before the delete and the inserts, so it is set
					// even if those steps then throw.
					appPreferences.setLastUpdatedBuildingList(new Date());
					this.context.getContentResolver().delete(baseUri, "", null);
				}

				Logger.info(new StringBuilder().append("Got buildings! #Campuses: <"
					+ campuses.size() + ">").toString());
				for (Object campusObj : campuses)
				{
					Campus campus = (Campus) campusObj;
					if (campus != null) {
						Vector buildings = campus.getBuildings();
						Logger.info("Got campus <" + campus.getName() + "> #Buildings: <"
							+ buildings.size() + ">");
						for (Object buildingObj : buildings) {
							Building building = (Building)buildingObj;
							if (building != null) {
								// A building with no attributes is always shown; one with
								// attributes needs at least one whose value equals m.
								boolean canDisplayOnMap = CollectionUtils.isNullOrEmpty(building.getAttributes());
								if (!canDisplayOnMap) {
									for (Object obj : building.getAttributes()) {
										BuildingAttribute buildingAttribute = (BuildingAttribute)obj;
										if ((buildingAttribute != null) && (buildingAttribute.getValue().equals("m"))) {
											canDisplayOnMap = true;
										}
									}
								}

								if (canDisplayOnMap) {
									ContentValues values = new ContentValues();
									// The building name serves as both the suggestion text and the
									// intent data, with the campus name stored beside it.
									values.put("suggest_text_1", building.getName());
									values.put("suggest_intent_data", building.getName());
									values.put("CAMPUS_NAME", campus.getName());

									this.context.getContentResolver().insert(baseUri, values);
								}
							}
						}
					}

				}

			}

		}
		catch (Exception e)
		{
			Logger.error("Failed to load building list: ", e);
		}
		return null;
	}
}
