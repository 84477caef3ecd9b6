/*
 * Builds the four GET request specs for the courses feed service (ServiceType.MEDU): category
 * listing, items in a category, a single course's detail, and search. Each one sends a single
 * parameter pair to its endpoint path along with a parser that builds view objects from the
 * response. Categories parse into a CategoryContainer of CourseSimpleViewObject cells. The other
 * three parse into a CourseHolder that uses CourseTitleViewObject and CourseList factories plus a
 * third factory that varies. The trailing Integer and boolean arguments are identical in all four
 * specs.
 */
package com.melnofen.android.courses.list;

import android.content.Context;

import com.melnofen.feed.courses.CourseHandler;
import com.melnofen.feed.courses.CourseHolder;
import com.melnofen.feed.courses.CourseList;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.ServiceType;
import com.melnofen.android.courses.uiwrapper.CourseSimpleViewObject;
import com.melnofen.android.courses.uiwrapper.CourseTitleViewObject;
import com.melnofen.android.courses.uiwrapper.CoursesTCAttributeViewObject;
import com.melnofen.response.model.CategoryContainer;
import com.melnofen.response.model.CategoryParser;
import com.melnofen.response.model.LinkItem;

public class CourseRequests
{
  public static RequestSpec createCategoriesRequest( Context context, String category )
  {
    // The category string travels as the "category" pair, the same key createItemsRequest uses.
    return new RequestSpec(CategoryContainer.class,
        new CategoryParser(CourseSimpleViewObject.createFactory()),
        "courses/categories",
        CollectionUtils.listOf(
    CollectionUtils.pair("category", category )), context, ServiceType.MEDU, "GET", Integer.valueOf(1), true);
  }

  public static RequestSpec createItemsRequest( Context context, String category )
  {
    // Items pass LinkItem as the third factory, whereas detail and search pass
    // CoursesTCAttributeViewObject, whose rows the attribute adapters bind.
    return new RequestSpec(CourseHolder.class,
        new CourseHandler(CourseTitleViewObject.createFactory(context), CourseList.createFactory(), LinkItem.getFactory()),
        "courses/items",
        CollectionUtils.listOf(
    CollectionUtils.pair("category", category )
  ), context, ServiceType.MEDU, "GET", Integer.valueOf(1), true);
  }

  public static RequestSpec createDetailRequest( Context context, String id )
  {
    // Detail and search build the same handler and differ only in the endpoint path and in sending
    // "id" rather than "query".
    return new RequestSpec(CourseHolder.class,
        new CourseHandler(CourseTitleViewObject.createFactory(context), CourseList.createFactory(), CoursesTCAttributeViewObject.getFactory()),
        "courses/detail",
        CollectionUtils.listOf(
    CollectionUtils.pair("id", id )
  ), context, ServiceType.MEDU, "GET", Integer.valueOf(1), true);
  }

  public static RequestSpec createSearchRequest( Context context, String query )
  {
    return new RequestSpec(CourseHolder.class,
        new CourseHandler(CourseTitleViewObject.createFactory(context), CourseList.createFactory(), CoursesTCAttributeViewObject.getFactory()),
        "courses/newsearch",
        CollectionUtils.listOf(
    CollectionUtils.pair("query", query )
  ), context, ServiceType.MEDU, "GET", Integer.valueOf(1), true);
  }
}
