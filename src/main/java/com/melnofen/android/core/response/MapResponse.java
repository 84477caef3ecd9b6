/*
 * Holds the Vector given at construction and returns that same object from getBuildings, so
 * callers share it. toString writes each element on its own line and shows a fixed marker when the
 * Vector is null.
 */
package com.melnofen.android.core.response;

import com.melnofen.map.config.MapFeature;

import java.util.Iterator;
import java.util.Vector;

public class MapResponse
{
  private Vector buildings = null;

  public MapResponse(Vector paramVector)
  {
    this.buildings = paramVector;
  }

  public Vector getBuildings()
  {
    return this.buildings;
  }

  @Override
  public String toString()
  {
    String str;
    if (this.buildings == null)
      str = "MapResponse[null buildings list]";
    else
    {
      StringBuilder localStringBuilder = new StringBuilder("MapResponse[");
      Iterator localIterator = this.buildings.iterator();
      while (localIterator.hasNext())
      {
        // Every element must be a MapFeature, or toString throws ClassCastException.
        MapFeature localMapFeature = (MapFeature)localIterator.next();
        localStringBuilder.append(localMapFeature).append("\n");
      }
      str = localStringBuilder.append("]").toString();
    }
    return str;
  }
}
