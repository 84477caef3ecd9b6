/*
 * Holds a Vector given at construction and hands back that same reference from its getter; nothing
 * checks it, so it may be null.
 */
package com.melnofen.android.maps.model;

import java.util.Vector;

public class BuildingListResult {
  private Vector buildings = null;

  public BuildingListResult(Vector buildings) {
    this.buildings = buildings;
  }

  public Vector getBuildings() {
    return this.buildings;
  }
}
