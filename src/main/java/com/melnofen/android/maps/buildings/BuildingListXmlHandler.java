/*
 * Parses the building list XML into campuses that hold buildings, which hold attributes. A start
 * tag for MPCampus, MPB or MPA creates a new current object. Child elements then fill its name, id
 * or value. The matching end tag attaches the object to its current parent, or, for a campus, adds
 * it to the result list.
 */
package com.melnofen.android.maps.buildings;

import com.melnofen.android.maps.model.BuildingListResult;
import com.melnofen.response.ResponseHandler;

import java.util.Vector;

import org.xml.sax.Attributes;

public class BuildingListXmlHandler extends ResponseHandler {
	
	private Building currentBuilding = null;
	private BuildingAttribute currentAttribute = null;
	private Campus currentCampus = null;
	
	private Vector campuses = new Vector();
	
    @Override
    public void onStartElement(String elementName, String namespace, Attributes attrs) {
    	if (elementName.equals("MPCampus")) {
    		currentCampus = new Campus();
    	} else if (elementName.equals("MPB")) {
			currentBuilding = new Building();
    	} else if (elementName.equals("MPA")) {
    		currentAttribute = new BuildingAttribute();
    	}
    }
    
    @Override
    public void onEndElement(String elementName, String namespace, String value) {
    	// The enclosing element's tag arrives as namespace, so fields are set only from children
    	// of these three elements.
    	if (namespace.equals("MPCampus")) {
    		if (elementName.equals("campus")) {
        		currentCampus.setName(value);
        	}
    	} else if (namespace.equals("MPB")) {
    		if (elementName.equals("n")) {
    			currentBuilding.setName(value);
    		} else if (elementName.equals("id")) {
    			currentBuilding.setId(value);
    		}
    	} else if (namespace.equals("MPA")) {
    		if (elementName.equals("c")) {
    			currentAttribute.setValue(value);
    		}
    	}
    	
    	
      // Attaching uses the current parent, so each MPB must appear inside an MPCampus and each MPA
      // inside an MPB.
      if (elementName.equals("MPCampus")) {
    	  campuses.addElement(currentCampus);
      } else if (elementName.equals("MPB")) {
		  currentCampus.addBuilding(currentBuilding);
      } else if (elementName.equals("MPA")) {
    	  currentBuilding.addAttribute(currentAttribute);
      }

    }
    
    @Override
    public Object getData() {
    	return new BuildingListResult(campuses);
    }
}
