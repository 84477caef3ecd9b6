/*
 * Declares one method that supplies the request spec for a call.
 */
package com.melnofen.android.maps.buildings;

import com.melnofen.android.core.request.RequestSpec;

public abstract interface RequestInfoProvider
{
  public abstract RequestSpec getRequestInfo();
}
