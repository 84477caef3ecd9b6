/*
 * Builds the request spec for emergency numbers: a GET to the emergency/numbers path of the MEDU
 * service, with the response decoded as an AttributeContainer.
 */
package com.melnofen.android.emergency.request;

import android.content.Context;

import com.melnofen.response.model.AttributeContainer;
import com.melnofen.response.model.LinkGroup;
import com.melnofen.android.core.response.ValueDecodingResponse;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.ServiceType;
import com.melnofen.android.emergency.item.EmergencyItem;

public class NumbersRequestBuilder
{

	public NumbersRequestBuilder()
	{
	}

	public static RequestSpec buildRequest(Context context)
	{
		Class<AttributeContainer> responseClass = AttributeContainer.class;
		// The decoder is given the EmergencyItem and LinkGroup factories, which matches the casts
		// made in populateView and SaveCacheTask.
		ValueDecodingResponse valuedecodingresponse = new ValueDecodingResponse(EmergencyItem.createItemFactory(), LinkGroup.createFactory());
		return new RequestSpec(responseClass, valuedecodingresponse, "emergency/numbers", null, context, ServiceType.MEDU, "GET", Integer.valueOf(1), true);
	}
}
