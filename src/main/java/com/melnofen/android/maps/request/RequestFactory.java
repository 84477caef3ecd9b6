/*
 * Builds the RequestSpec for each maps and tours endpoint, pairing a response class with the XML
 * handler that parses into it, a service path and key/value parameters. All five use
 * ServiceType.MEDU, GET and the same Integer 3. Only the building list request passes false as the
 * last argument. None of the methods sends anything; each only returns the spec.
 */
package com.melnofen.android.maps.request;

import android.content.Context;

import com.melnofen.android.core.cell.LinkCell;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.response.MapResponse;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.KeyType;
import com.melnofen.android.core.util.ServiceType;
import com.melnofen.android.maps.activity.tours.TourDetailItem;
import com.melnofen.android.maps.activity.tours.TourListItem;
import com.melnofen.android.maps.buildings.BuildingDetailXmlHandler;
import com.melnofen.android.maps.buildings.BuildingListXmlHandler;
import com.melnofen.android.maps.model.BuildingListResult;
import com.melnofen.response.model.AttributeContainer;
import com.melnofen.response.model.AttributeGroupHandler;
import com.melnofen.response.model.LinkGroup;
import com.melnofen.map.config.tour.Tour;
import com.melnofen.map.config.tour.TourCollection;
import com.melnofen.map.config.tour.TourGeometryHandler;
import com.melnofen.map.config.tour.TourHandler;
import com.melnofen.map.config.tour.TourList;
import com.melnofen.util.StringUtils;

import java.util.List;

public class RequestFactory {
  public static RequestSpec createBuildingsRequest(Context context, String query, String campus) {
    Class responseClass = MapResponse.class;
    // Sends q and campus exactly as given, with no check for empty values.
    List params = CollectionUtils.listOf(new KeyType[]{CollectionUtils.pair("q", query), CollectionUtils.pair("campus", campus)});
    BuildingDetailXmlHandler handler = new BuildingDetailXmlHandler(LinkCell.getFactory2(context), LinkGroup.createFactory());
    return new RequestSpec(responseClass, handler, "maps/buildings", params, context, ServiceType.MEDU, "GET", Integer.valueOf(3), true);
  }

  /**
   * Its response class is BuildingListResult, whose Vector the handler's result is expected to
   * fill.
   */
  public static RequestSpec createBuildingsListRequest(Context context, String mapName) {
    Class responseClass = BuildingListResult.class;
    BuildingListXmlHandler handler = new BuildingListXmlHandler();
    List params = CollectionUtils.newArrayList();
    // With an empty map name the map parameter is left out entirely rather than sent empty.
    if (!StringUtils.isEmpty(mapName))
      params.add(CollectionUtils.pair("map", mapName));
    return new RequestSpec(responseClass, handler, "maps/buildingslist", params, context, ServiceType.MEDU, "GET", Integer.valueOf(3), false);
  }

  public static RequestSpec createTourDetailRequest(Context context, String pointId) {
    Class responseClass = AttributeContainer.class;
    AttributeGroupHandler handler = new AttributeGroupHandler(LinkCell.getFactory2(context), LinkGroup.createFactory());
    // The single point_id parameter selects which tour point's attributes come back.
    List params = CollectionUtils.listOf(new KeyType[]{CollectionUtils.pair("point_id", pointId)});
    return new RequestSpec(responseClass, handler, "tours/detail", params, context, ServiceType.MEDU, "GET", Integer.valueOf(3), true);
  }

  public static RequestSpec createTourPointsRequest(Context context, String tourId) {
    Class responseClass = TourCollection.class;
    // The handler gets a Tour factory plus a list-item builder bound to this context, so the
    // context is captured at request creation.
    TourGeometryHandler handler = new TourGeometryHandler(Tour.createFactory(), TourListItem.create(context));
    List params = CollectionUtils.listOf(new KeyType[]{CollectionUtils.pair("tour_id", tourId)});
    return new RequestSpec(responseClass, handler, "tours/points", params, context, ServiceType.MEDU, "GET", Integer.valueOf(3), true);
  }

  public static RequestSpec createToursRequest(Context context) {
    Class responseClass = TourList.class;
    TourHandler handler = new TourHandler(TourDetailItem.create());
    // Takes no parameters and passes null, not an empty list as createBuildingsListRequest does.
    List params = null;
    return new RequestSpec(responseClass, handler, "tours/tours", params, context, ServiceType.MEDU, "GET", Integer.valueOf(3), true);
  }
}
