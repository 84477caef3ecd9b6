/*
 * Base class for response handlers that read a whole stream as text, parse it as one JSON object
 * and pass that object to the subclass through onJsonParsed. Read and parse failures set hasError
 * and errorMessage instead of throwing, and onJsonParsed is then not called. The finally block
 * closes the stream whenever it is non-null.
 */
package com.melnofen.android.core.response;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import com.melnofen.logging.Logger;
import com.melnofen.response.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class JsonResponse
  implements ApiResponse
{
  protected boolean hasError;
  protected String responseBody;
  protected String errorMessage;

  @Override
  public boolean hasError()
  {
    return this.hasError;
  }

  @Override
  public String getErrorCode()
  {
    // The error code is the same text as the error message, because no separate code is stored.
    return this.errorMessage;
  }

  @Override
  public String getErrorMessage()
  {
    return this.errorMessage;
  }

  public void parseStream(InputStream paramInputStream)
  {
    StringBuilder localStringBuilder = new StringBuilder();
    String str = new String();
    // InputStreamReader without a charset argument decodes with the platform default charset.
    BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(paramInputStream));
    JSONObject localJSONObject;
    try
    {
      // readLine drops line terminators, so the joined text has no line breaks.
      while ((str = localBufferedReader.readLine()) != null)
        localStringBuilder.append(str);
      // Empty input makes nextValue throw JSONException, which is reported as a parse error. A
      // top-level value that is not an object throws ClassCastException, which is not caught here
      // and leaves the method after the stream is closed.
      localJSONObject = (JSONObject)new JSONTokener(localStringBuilder.toString()).nextValue();
    }
    catch (IOException localIOException)
    {
      this.errorMessage = "Unable to parse json response.";
      Logger.error(this.errorMessage, localIOException);
      this.hasError = true;
      return;
    }
    catch (JSONException localJSONException)
    {
      this.errorMessage = "Unable to parse json object";
      Logger.error(this.errorMessage, localJSONException);
      this.hasError = true;
      return;
    }
    finally
    {
      // Close failures are swallowed so they cannot replace the outcome of the read.
      if (paramInputStream != null)
      {
        try
        {
          paramInputStream.close();
        }
        catch (Exception localException)
        {
        }
      }
    }
    // This is reached only after a successful parse, and it sits outside the try, so exceptions
    // from the subclass are not reported as parse errors.
    onJsonParsed(localJSONObject);
  }

  protected abstract void onJsonParsed(JSONObject paramJSONObject);
}
