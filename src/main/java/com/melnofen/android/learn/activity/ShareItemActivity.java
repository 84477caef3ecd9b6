/*
 * Landing screen for shared content. When it is opened by an ACTION_SEND intent with extras, it
 * shows a share button handled by ShareItemClickListener and stores the shared stream URI in a
 * static field, which is read through getSharedUri.
 */
package com.melnofen.android.learn.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ViewIds;
import com.melnofen.android.core.activity_helpers.BaseActivity2;

public class ShareItemActivity extends BaseActivity2
{
  /**
   * Static, so it is shared by all instances and holds the value from the latest initialization.
   */
  private static Uri sharedUri = null;

  @Override
  public void onInitialize (Bundle savedInstanceState)
  {
    // Cleared first, so a launch that is not a share leaves no URI from an earlier one.
    setSharedUri(null);

    Intent intent = getIntent();
    Bundle extras = null;
    String action = "";

    if (intent != null)
    {
      extras = intent.getExtras();
      action = intent.getAction();
    }

    // Make sure that the call to this activity is for "Share".
    if (extras != null && Intent.ACTION_SEND.equals(action))
    {
      setContentView(LayoutIds.share_item_screen);

      Button shareButton = (Button) findViewById(ViewIds.share_item_button);
      // Null when the intent has no stream extra.
      Uri sharedUri = (Uri)extras.getParcelable(Intent.EXTRA_STREAM);

      setSharedUri(sharedUri);

      shareButton.setOnClickListener(
          new ShareItemClickListener(this));
    }
  }

  public static Uri getSharedUri ()
  {
    return sharedUri;
  }

  public static void setSharedUri (Uri sharedUri2)
  {
    sharedUri = sharedUri2;
  }
}
