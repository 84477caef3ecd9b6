/*
 * Runs an XML response handler over a stream on a background thread and passes the parsed value to
 * the owning activity, which must implement ResultCallback. parseXml feeds the stream to the
 * handler and then reads a result only from the two plist handler types. Any other handler, and
 * any parse failure, gives null, and onPostExecute turns null into showing dialog 1970.
 */
package com.melnofen.android.core.request;

import android.app.Activity;
import android.os.AsyncTask;

import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.ResultCallback;
import com.melnofen.logging.Logger;
import com.melnofen.response.ApiResponse;
import com.melnofen.a.d.a.plist.PlistHandler;
import com.melnofen.a.d.a.plist.PlistParser;

import java.io.InputStream;

public class AppXmlParseTask extends AsyncTask<Void, Float, Object>
{
  /**
   * The stream this task parses, set once by its constructor.
   */
  private InputStream xmlStream;
  private Activity activity;
  private ApiResponse parser;
  protected Exception error;

  @Override
  protected Object doInBackground(Void[] paramArrayOfVoid)
  {
    return parseXml(paramArrayOfVoid);
  }

  @Override
  protected void onPostExecute(Object paramObject)
  {
    try
    {
      // If the activity is null, nothing is delivered. If the activity does not implement
      // ResultCallback, the ClassCastException is caught and only logged.
      if (this.activity != null)
      {
        if (paramObject == null)
          this.activity.showDialog(1970);
        else
          ((ResultCallback)this.activity).onResult(paramObject);
      }
    }
    catch (Exception localException)
    {
      Logger.debug("Unable to populate plist results " + paramObject);
    }
  }

  public AppXmlParseTask(Activity paramActivity, InputStream paramInputStream, ApiResponse paramApiResponse)
  {
    this.activity = paramActivity;
    xmlStream = paramInputStream;
    this.parser = paramApiResponse;
  }

  protected Object parseXml(Void... paramArrayOfVoid)
  {
    Object localObject;
    try
    {
      DataCallUtil.parseXmlResponse(this.parser, xmlStream);
      // The result is read from the handler after parsing, so the handler object carries the
      // parsed state; handlers of any other type still parse but yield null.
      if ((this.parser instanceof PlistParser))
        localObject = ((PlistParser)this.parser).getResult();
      else if ((this.parser instanceof PlistHandler))
        localObject = ((PlistHandler)this.parser).getData();
      else
        localObject = null;
    }
    catch (Exception localException)
    {
      Logger.error("Failed to load app xml", localException);
      // The exception is kept in error for subclasses to inspect, while the caller only sees null.
      this.error = localException;
      localObject = null;
    }
    return localObject;
  }
}
