/*
 * Performs the first RequestSpec's call through DataCallUtil on a background thread, with the
 * spec's ApiResponse handler parsing the reply. On the main thread it broadcasts a non-null result
 * to the DataRequestManager listeners, or reports the failure together with the expected result
 * class. performRequest is static and chooses the call from the operation string and whether the
 * spec is an AttachmentRequestSpec. Every throwable, including OutOfMemoryError, is caught and
 * stored in error, and onPostExecute passes that error on when the result is null.
 */
package com.melnofen.android.core.request;

import android.content.Context;
import android.os.AsyncTask;

import com.melnofen.android.core.exception.CoreRuntimeException;
import com.melnofen.android.core.util.AbstractBbApplication;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.android.core.util.DropboxEntry;
import com.melnofen.android.core.util.ServiceType;
import com.melnofen.logging.Logger;
import com.melnofen.response.ApiResponse;
import com.melnofen.a.d.placeholder.PlaceholderItem;

import java.util.List;

public class ParseHandlerTask extends AsyncTask<RequestSpec, Void, Object>
{
  protected Throwable error = null;
  private Class expectedClass;

  @Override
  protected Object doInBackground(RequestSpec[] paramArrayOfRequestSpec)
  {
    return executeCalls(paramArrayOfRequestSpec);
  }

  protected final Object executeCalls(RequestSpec... paramArrayOfRequestSpec)
  {
    Object localObject;
    try
    {
      int i = paramArrayOfRequestSpec.length;
      Logger.warn("Got numcalls <" + i + ">");
      if (i <= 0)
        throw new CoreRuntimeException("No calls specified");
      RequestSpec localRequestSpec = paramArrayOfRequestSpec[0];
      // expectedClass is recorded before the request runs, so a failing request can still be
      // routed to listeners of that class in onPostExecute.
      this.expectedClass = localRequestSpec.getExpectedResultClass();
      localObject = performRequest(localRequestSpec);
    }
    catch (Throwable localThrowable)
    {
      if ((localThrowable instanceof OutOfMemoryError))
      {
        Logger.error("ParseHandlerTask doInBackground() error", localThrowable);
        // The data cache is cleared on OutOfMemoryError to free memory, and the request is still
        // reported as a failure.
        DataRequestManager.getInstance().clearCache();
      }
      this.error = localThrowable;
      localObject = null;
    }
    return localObject;
  }

  public static Object performRequest(RequestSpec paramRequestSpec)
  {
    Object result = null;
    Context localContext = paramRequestSpec.getContext();
    ApiResponse localApiResponse = paramRequestSpec.getHandler();
    String str = paramRequestSpec.getTargetUri();
    ServiceType localServiceType = paramRequestSpec.getTargetHost();
    String operation = paramRequestSpec.getOperation();
    Integer localInteger = paramRequestSpec.getVersion();
    // The operation must be non-null, because a null operation throws here and ends as a failure.
    // The comparison is case-sensitive.
    if (operation.equals("GET"))
      result = DataCallUtil.getForObject(localContext, localApiResponse, str, localServiceType, localInteger);
    else if (operation.equals("POST"))
    {
      // A POST with a plain RequestSpec makes no call and leaves result null, which onPostExecute
      // reports as a failure with a null error.
      if ((paramRequestSpec instanceof AttachmentRequestSpec))
        result = DataCallUtil.postForObject(localContext, localApiResponse, str, ((AttachmentRequestSpec)paramRequestSpec).getParams(), localServiceType, localInteger.intValue(), (List)null);
    }
    else if ((paramRequestSpec instanceof AttachmentRequestSpec))
    {
      AttachmentRequestSpec localAttachmentRequestSpec = (AttachmentRequestSpec)paramRequestSpec;
      List localList = localAttachmentRequestSpec.getAttachmentBeanPairs();
      if (CollectionUtils.isNotEmpty(localList))
        result = DataCallUtil.postForObjectRaw(localContext, localApiResponse, str, localAttachmentRequestSpec.getParams(), localServiceType, localInteger.intValue(), localList, new String[0]);
      else
        result = DataCallUtil.postForObject(localContext, localApiResponse, str, localAttachmentRequestSpec.getParams(), localServiceType, localInteger.intValue(), localAttachmentRequestSpec.getAttachmentBeans());
    }
    Logger.warn("Got result <" + result + ">");
    return result;
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    if (paramObject != null)
    {
      try
      {
        // A PlaceholderItem result starts a background deletion of the cache directory obtained
        // from the application context before listeners are notified; the delete task uses only
        // the first array element.
        if ((paramObject instanceof PlaceholderItem))
        {
          String str = DropboxEntry.getDropboxCacheDir(AbstractBbApplication.getBbApplicationContext());
          new FileDeleteTask().execute(new String[] { str, null, null });
        }
        DataRequestManager.getInstance().populateListeners(paramObject);
      }
      catch (Throwable localThrowable)
      {
        // A throw while notifying is stored, but because the result is non-null, no failure
        // callback follows.
        this.error = localThrowable;
      }
    }
    // null covers both a caught throwable and a call that produced no result; in the second case
    // the error passed on is null.
    if (paramObject == null)
    {
      // expectedClass is still null when the spec array was empty or the spec declared no result
      // class, so there is nothing to notify.
      if (this.expectedClass != null)
        DataRequestManager.getInstance().onRequestFailed2(this.error, this.expectedClass);
      else
        Logger.error("No expectedResultClass, so no way to notify listeners", this.error);
    }
  }
}
