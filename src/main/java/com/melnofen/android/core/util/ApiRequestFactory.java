/*
 * Builds a new RequestSpec for the given url and context that pairs AttributeContainer.class with
 * an AttributeGroupHandler made from the LinkedItemCell and LinkGroup factories, using method
 * "GET"; the other arguments are always null, ServiceType.NONE, 1 and true.
 */
package com.melnofen.android.core.util;

import android.content.Context;

import com.melnofen.android.core.cell.LinkedItemCell;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.response.model.AttributeContainer;
import com.melnofen.response.model.AttributeGroupHandler;
import com.melnofen.response.model.LinkGroup;

/**
 * A factory class that creates preconfigured instances of RequestSpec.
 */
public class ApiRequestFactory {

  public static RequestSpec createFetchRequest(Context context, String url) {
    return new RequestSpec(
      AttributeContainer.class,
      new AttributeGroupHandler(LinkedItemCell.getFactory(), LinkGroup.createFactory()),
      url,
      null,
      context,
      ServiceType.NONE,
      "GET",
      1,
      true
    );
  }

}
