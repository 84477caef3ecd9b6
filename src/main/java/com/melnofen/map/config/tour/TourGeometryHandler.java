/*
 * SAX-driven handler that builds tours together with their points of interest and polygon
 * geometries. A TRTour start creates the current tour, and a TRPoint start creates the current
 * point, which begins hidden. End events for child elements are routed by parent name to setters
 * on the current tour or point, so a tour must have started before any of its fields or points
 * end. A finished point is added to the current tour, and a finished tour is appended to the list
 * that getData wraps in a TourCollection.
 */
package com.melnofen.map.config.tour;

import com.melnofen.logging.Logger;
import com.melnofen.response.ResponseHandler;
import com.melnofen.map.config.Geometry;
import com.melnofen.util.GeoLocation;
import com.melnofen.util.ObjectFactory;
import com.melnofen.util.StringUtils;

import java.util.Vector;

import org.xml.sax.Attributes;

public class TourGeometryHandler extends ResponseHandler {
    private ObjectFactory tourFactory = null;

    private ObjectFactory pointFactory = null;

    private Tour tour = null;

    private PointOfInterest point = null;

    private Vector tours = new Vector();

    /*************************************************************************

	* Constructor
	*************************************************************************/
    public TourGeometryHandler(ObjectFactory tourFactory, ObjectFactory pointFactory) {
        super();
        this.tourFactory = tourFactory;
        this.pointFactory = pointFactory;
    }

    /**
     * Only creates objects; all field values arrive later through onEndElement.
     */
    public void onStartElement(String elementName, String parentName, Attributes attributes) {
        if ("TRTour".equals(elementName)) {
            tour = (Tour) tourFactory.create();
        } // if
        else if ("TRPoint".equals(elementName)) {
            point = (PointOfInterest) pointFactory.create();
            // Points start hidden, overriding the visible default of MapFeature.
            point.setVisible(false);
        } // else if
    } // onStartElement()

    /**
     * Matches on the parent name first, so the end of a TRTour or TRPoint element itself is only
     * reached in the later branches when its parent is neither of those.
     */
    public void onEndElement(String elementName, String parentName, String charData) {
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
            else if ("TRPoint".equals(elementName)) {
                // A TRPoint whose parent is TRTour is added to the current tour here; the later
                // branch does not run for it because of the else chain.
                tour.addPoint(point);
            } // else if

            // The text holds polygons separated by "|", points separated by ":", and coordinates
            // separated by ",". For example, "1,2:3,4|5,6:7,8" gives two Geometry objects with two
            // points each.
            if ("geometry".equals(elementName)) {
                try {
                    String geoPointStrs[] = StringUtils.split(charData, "|");
                    //this is a collection of polygons
                    for (int u = 0; u < geoPointStrs.length; u++) {
                        String p[] = StringUtils.split(geoPointStrs[u], ":");
                        //this is a poly :: collection of points
                        Geometry polyPoints = new Geometry();
                        for (int p1 = 0; p1 < p.length; p1++) {
                            String latlng[] = StringUtils.split(p[p1], ",");
                            //single points, given as "lon,lat"
                            polyPoints.addPoint(new GeoLocation(latlng[1], latlng[0]));
                        }
                        // A polygon is added only after all its points parse, so a bad point drops
                        // that polygon and the ones after it, while earlier polygons stay on the
                        // tour.
                        tour.addGeometry(polyPoints);
                    }
                } catch (Exception e) {
                    Logger.error("Error parsing geometry points", e);
                }
            } // if
        } // if
        else if ("TRPoint".equals(parentName)) {
            if ("id".equals(elementName)) {
                point.setId(charData);
            } // if
            else if ("name".equals(elementName)) {
                point.setName(charData);
            } // else if
            else if ("lat".equals(elementName)) {
                point.setLatitude(charData);
            } // else if
            else if ("lon".equals(elementName)) {
                point.setLongitude(charData);
            } // else if
            else if ("description".equals(elementName)) {
                point.setPointDescription(charData);
            } // else if
            else if ("image".equals(elementName)) {
                point.setImage(charData);
            } // else if
            else if ("video".equals(elementName)) {
                point.setVideo(charData);
            } // else if
            else if ("audio".equals(elementName)) {
                point.setAudio(charData);
            } // else if
        } // else if
        else if ("TRPoint".equals(elementName)) {
            // Adds a point whose parent element is neither TRTour nor TRPoint to the current tour,
            // which must already exist.
            this.tour.addPoint(point);
        } // else if
        else if ("TRTour".equals(elementName)) {
            tours.addElement(tour);
        }
    } // onEndElement()

    public Object getData() {
        // Returns a new wrapper on each call, but every wrapper shares the same growing vector.
        return new TourCollection(tours);
    }  // getData()

} // TourGeometryHandler
