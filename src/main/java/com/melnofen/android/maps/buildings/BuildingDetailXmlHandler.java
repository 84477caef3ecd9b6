/*
 * Turns a building detail XML response into map features, one per MPBuilding element, and passes
 * attribute and group elements to the parent handler. Child elements set each building's fields.
 * On the closing tag, the groups the parent gathered become the building's zoom levels. getData
 * wraps all buildings collected so far in a map response.
 */
package com.melnofen.android.maps.buildings;

import com.melnofen.android.core.response.MapResponse;
import com.melnofen.android.maps.activity.MapsMapSelectorActivity;
import com.melnofen.util.ObjectFactory;
import com.melnofen.response.ElementList;
import com.melnofen.response.model.AttributeGroupHandler;
import com.melnofen.map.config.MapFeature;

import java.util.Vector;

import org.xml.sax.Attributes;

public class BuildingDetailXmlHandler extends AttributeGroupHandler {
	
	private MapFeature currentBuilding;
	private Vector buildings = new Vector();
	
  public BuildingDetailXmlHandler(ObjectFactory attributeFactory, ObjectFactory groupFactory) {
    super(attributeFactory, groupFactory);
  }

  @Override
  public void onStartElement(String elementName, String namespace, Attributes attrs)
  {
    if (elementName.equals("MPBuilding"))
    {
      this.currentBuilding = new MapFeature();
      // The description is set to the selected map's name, so a map config must be selected while
      // parsing.
      this.currentBuilding.setDescription(MapsMapSelectorActivity.getSelectedMapConfig().getName());
    }
    else {
      super.onStartElement(elementName, namespace, attrs);
    }
  }

  @Override
  public void onEndElement(String elementName, String namespace, String value) {
    // The enclosing element's name arrives as namespace, so this branch handles children of
    // MPBuilding; lat and long are passed as strings.
    if (namespace.equals("MPBuilding")) {
      if (elementName.equals("id")) {
        this.currentBuilding.setId(value);
      } else if (elementName.equals("name")) {
        this.currentBuilding.setName(value);
      } else if (elementName.equals("lat")) {
        this.currentBuilding.setLatitude(value);
      } else if (elementName.equals("long")) {
        this.currentBuilding.setLongitude(value);
      }
    }
    else if (elementName.equals("MPBuilding")) {
      this.currentBuilding.setZoomLevels(this.groups);
      this.buildings.addElement(this.currentBuilding);
      // A new list replaces groups so the next building starts empty and does not share this
      // building's list.
      this.groups = new ElementList();
    }
    else {
      super.onEndElement(elementName, namespace, value);
    }
  }

  @Override
  public Object getData()
  {
    return new MapResponse(this.buildings);
  }
}
