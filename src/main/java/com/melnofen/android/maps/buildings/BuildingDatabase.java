/*
 * Stores buildings in a local SQLite database as three tables linked by building id: buildings,
 * their named groups, and the attributes in each group keyed by group number. It reads them back
 * as map features. Each insert method writes one row, and deleteBuilding removes a building's rows
 * from all three tables. getAll walks the tables for the selected campus: each building row, then
 * its groups, then each group's attributes. Groups become link groups of link cells, built with
 * the application context held by the single shared instance.
 */
package com.melnofen.android.maps.buildings;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.melnofen.android.core.analytics.EventStore;
import com.melnofen.android.core.cell.LinkCell;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.maps.activity.MapsMapSelectorActivity;
import com.melnofen.logging.Logger;
import com.melnofen.response.model.LinkGroup;
import com.melnofen.map.config.MapFeature;

import java.util.List;

public class BuildingDatabase extends EventStore {

  private Context context = null;
  private static BuildingDatabase instance = null;

  private BuildingDatabase(Context context) {
    dbHelper = new BuildingDbHelper(this, context);
    this.context = context;
  }

  /**
   * Creates the shared instance on the first call, using the application context instead of the
   * one passed in; later calls return that instance and ignore their argument.
   */
  public static BuildingDatabase getInstance(Context context) {
    if (instance == null) {
      instance = new BuildingDatabase(context.getApplicationContext());
    }
    return instance;
  }

  /**
   * Clearing here only closes the inherited helper; no rows are deleted.
   */
  @Override
  public void clear() {
    dbHelper.close();
  }

  /**
   * getAll reads columns by these names, so each name must match both this list and the schema
   * created in BuildingDbHelper.
   */
  private static final String[] buildingColumns = { "id", "name", "latitude", "longitude", "campus_name" };
  private static final String[] groupColumns = { "name", "id", "number" };
  private static final String[] attributeColumns = { "id", "group_number", "label", "value", "url", "type" };

  public long insertBuilding(String id, String name, double latitude, double longitude, String campusName) {
    ContentValues values = new ContentValues();
    values.put("id", id);
    values.put("name", name);
    values.put("latitude", Double.valueOf(latitude));
    values.put("longitude", Double.valueOf(longitude));
    values.put("campus_name", campusName);
    return insert("Building", null, values);
  }

  public long insertGroup(String groupName, String id, int groupNo) {
    ContentValues values = new ContentValues();
    values.put("name", groupName);
    values.put("id", id);
    values.put("number", Integer.valueOf(groupNo));
    return insert("Building_Group", null, values);
  }

  public long insertAttribute(String id, int groupNo, String label, String value, String url, int type) {
    ContentValues values = new ContentValues();
    values.put("id", id);
    values.put("group_number", Integer.valueOf(groupNo));
    values.put("label", label);
    values.put("value", value);
    values.put("url", url);
    values.put("type", Integer.valueOf(type));
    return insert("Building_Attribute", null, values);
  }

  /**
   * Adds the three values that delete2 returns, one per table, each matching rows by building id.
   */
  public int deleteBuilding(String id) {
    return delete2("Building", "id=?", new String[] { id }) + 
      delete2("Building_Group", "id=?", new String[] { id }) + 
      delete2("Building_Attribute", "id=?", new String[] { id });
  }

  /**
   * Returns null when no map is selected. Otherwise it matches campus_name against the selected
   * map's name, the same value BuildingDetailXmlHandler stores as a feature's description.
   */
  public Cursor getCampusBuildings() {
    Cursor cursor = null;
    if (MapsMapSelectorActivity.getSelectedMapConfig() != null) {
      String where = "campus_name=?";
      String[] whereArgs = { MapsMapSelectorActivity.getSelectedMapConfig().getName() };
      cursor = query2(true, "Building", buildingColumns, where, whereArgs, null, null, null, null);
    }
    return cursor;
  }

  public Cursor getBuilding(String id) {
    String where = "id=?";
    return query2(true, "Building", buildingColumns, where, new String[] { id }, null, null, null, null);
  }

  public Cursor getBuildingGroups(String buildingId) {
    String where = "id=?";
    return query2(true, "Building_Group", groupColumns, where, new String[] { buildingId }, null, null, null, null);
  }

  /**
   * The int group number goes straight into the where clause, while the id is bound as an
   * argument.
   */
  public Cursor getBuildingAttributes(String id, int groupNumber) {
    String where = "id=? AND group_number=" + groupNumber;
    return query2(true, "Building_Attribute", attributeColumns, where, new String[] { id }, null, null, null, null);
  }

  /**
   * Builds one MapFeature per building of the selected campus. Its groups become the feature's
   * zoom-level list, and each group's attribute rows become link cells. On any exception it logs
   * and returns the buildings gathered so far, so the result may be partial.
   */
  @Override
  public synchronized List getAll() {
    List buildings = CollectionUtils.newArrayList();
    Cursor cursor = null;
    Cursor groupCursor = null;
    Cursor attributeCursor = null;

    try {
      cursor = getCampusBuildings();

      if ((cursor != null) && (cursor.moveToFirst())) {
        do {
          MapFeature building = new MapFeature();
          building.setId(cursor.getString(cursor.getColumnIndex("id")));
          building.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
          building.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
          building.setName(cursor.getString(cursor.getColumnIndex("name")));
          // The campus name is kept in the feature's description field.
          building.setDescription(cursor.getString(cursor.getColumnIndex("campus_name")));
          
          // Closes the previous building's group cursor before opening the next, so only one group
          // cursor is open at a time.
          if (groupCursor != null) {
            groupCursor.close();
            groupCursor = null;
          }

          groupCursor = getBuildingGroups(building.getId());

          if ((groupCursor != null) && (groupCursor.moveToFirst())) {
            do {
              LinkGroup group = new LinkGroup();
              group.setName(groupCursor.getString(groupCursor.getColumnIndex("name")));
              int groupNumber = groupCursor.getInt(groupCursor.getColumnIndex("number"));

              // Likewise keeps only one attribute cursor open, closing the previous group's cursor
              // first.
              if (attributeCursor != null) {
                attributeCursor.close();
                attributeCursor = null;
              }

              attributeCursor = getBuildingAttributes(building.getId(), groupNumber);

              if ((attributeCursor != null) && (attributeCursor.moveToFirst())) {
                do {
                  LinkCell linkItem = new LinkCell(this.context);
                  linkItem.setLabel(attributeCursor.getString(attributeCursor.getColumnIndex("label")));
                  linkItem.setUrl(attributeCursor.getString(attributeCursor.getColumnIndex("url")));
                  linkItem.setValue(attributeCursor.getString(attributeCursor.getColumnIndex("value")));
                  linkItem.setType(attributeCursor.getInt(attributeCursor.getColumnIndex("type")));
                  group.getItems().add(linkItem);
                } while (attributeCursor.moveToNext());
              }

              // Groups are added in cursor order, including a group with no attribute rows, which
              // is added empty.
              building.getZoomLevels().add(group);
            } while (groupCursor.moveToNext());
          }

          buildings.add(building);

        } while (cursor.moveToNext());
      }
    } catch (Exception e) {
      Logger.debug(new StringBuilder().append("Error in loadMyFavorites: ").append(e.getMessage())
        .toString());
    }
    finally {
      // Closes whichever cursors are still open, including after an exception mid-loop; the
      // nulling makes a repeat close impossible.
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }

      if (attributeCursor != null) {
        attributeCursor.close();
        attributeCursor = null;
      }

      if (groupCursor != null) {
        groupCursor.close();
        groupCursor = null;
      }
    }
    return buildings;
  }

  @Override
  public List getPending()
  {
    // Nothing is ever pending here; callers get null, not an empty list.
    return null;
  }

}
