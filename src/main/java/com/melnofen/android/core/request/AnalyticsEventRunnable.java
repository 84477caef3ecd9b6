/*
 * Stores one analytics event in the local event database and, once more than five events are
 * stored, serializes all of them and posts them to the analytics service as a single data form
 * field. The stored events are deleted only when the reply begins with SUCCESS. run catches every
 * Exception, so a failing database or network call is only logged and does not end the calling
 * thread.
 */
package com.melnofen.android.core.request;

import android.content.Context;

import com.melnofen.android.core.analytics.AnalyticsEventDao;
import com.melnofen.android.core.util.AbstractBbApplication;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.KeyType;
import com.melnofen.android.core.util.ServiceType;
import com.melnofen.android.core.util.StreamUtils;
import com.melnofen.logging.Logger;
import com.melnofen.analytics.AnalyticsEvent;
import com.melnofen.analytics.EventFactory;
import com.melnofen.util.StringUtils;

import java.io.InputStream;
import java.util.List;
import java.util.Vector;

public class AnalyticsEventRunnable
  implements Runnable
{
  private AnalyticsEvent event;

  public AnalyticsEventRunnable(AnalyticsEvent paramAnalyticsEvent)
  {
    this.event = paramAnalyticsEvent;
  }

  @Override
  public void run()
  {
    try
    {
      sendQueuedEvents();
    }
    catch (Exception localException)
    {
      Logger.error("PAET: Unable to process analytics event[s]", localException);
    }
  }

  /**
   * The method locks only this runnable instance, so calls on different runnables are not
   * serialized against each other.
   */
  private synchronized void sendQueuedEvents()
  {
    Context localContext = AbstractBbApplication.getBbApplicationContext();
    AnalyticsEventDao localAnalyticsEventDao = AnalyticsEventDao.getInstance(localContext);
    Logger.info("PAET: Adding event to the db <" + this.event.getKey() + ">");
    localAnalyticsEventDao.insertEvent(this.event);
    int i = localAnalyticsEventDao.countEvents();
    // The threshold is strict: with five stored events nothing is sent, and the sixth insert
    // triggers a flush of all six.
    if (i > 5)
    {
      List localList = localAnalyticsEventDao.loadEvents();
      Logger.info("PAET: Got enough events in the queue (" + i + ") that we can kick off a call");
      // The loaded list is wrapped in a Vector for the serializer, and the same list object is
      // later passed to deleteEvents, so the events that were sent are the ones that get deleted.
      String payload = EventFactory.serializeEvents(new Vector(localList));
      Logger.info("PAET: Got payload for events:" + payload);
      // The request posts to an empty path on the ANALYTICS service with a single form pair,
      // data=payload.
      InputStream localInputStream = DataCallUtil.postForStream(localContext, "", CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("data", payload) }), ServiceType.ANALYTICS, 1);
      String response = StreamUtils.readStream(localInputStream).trim();
      Logger.debug("PAET: Got response <" + response + ">");
      // A reply that is empty or does not start with SUCCESS leaves the events in the database,
      // where the next flush picks them up again.
      if ((StringUtils.isNotEmpty(response)) && (response.startsWith("SUCCESS")))
        localAnalyticsEventDao.deleteEvents(localList);
    }
  }
}
