/*
 * Lighter SAX handler that reads only each tour's id, name and description, ignoring points and
 * geometry. A TRTour start creates a tour from the factory, and end events whose parent is TRTour
 * set its fields. The end of the TRTour element itself appends the tour to a TourList, which
 * getData returns.
 */
package com.melnofen.map.config.tour;

import com.melnofen.response.ResponseHandler;
import com.melnofen.util.ObjectFactory;

import org.xml.sax.Attributes;

public class TourHandler extends ResponseHandler {
    private ObjectFactory factory = null;

    private Tour tour = null;

    private TourList tours = new TourList();

    /*************************************************************************

	* Constructor
	*************************************************************************/
    public TourHandler(ObjectFactory factory) {
        super();
        this.factory = factory;
    }

    public void onStartElement(String elementName, String parentName, Attributes attributes) {
        if ("TRTour".equals(elementName)) {
            tour = (Tour) factory.create();
        } // if
    } // onStartElement()

    public void onEndElement(String elementName, String parentName, String charData) {
        // The end of the TRTour element itself has a different parent, so it falls through to the
        // append branch below.
        if ("TRTour".equals(parentName)) {
            if ("id".equals(elementName)) {
                tour.setId(charData);
            } // if
            else if ("name".equals(elementName)) {
                tour.setName(charData);
            } // else if
            else if ("description".equals(elementName)) {
                tour.setDescription(charData);
            } // else if
        } // if
        else if ("TRTour".equals(elementName)) {
            this.tours.addTour(tour);
        } // else if

    } // onEndElement()

    public Object getData() {
        return tours;
    }  // getData()

} // TourHandler
