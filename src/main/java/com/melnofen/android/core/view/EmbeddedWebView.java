/*
 * Defines a WebView that hands every link click to EmbeddedWebViewClient and stores a base url
 * that the client uses to resolve relative links.
 */
package com.melnofen.android.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.melnofen.android.core.cell.BaseUrlSettable;

public class EmbeddedWebView extends WebView
  implements View.OnTouchListener, BaseUrlSettable
{
  String baseUrl;

  public EmbeddedWebView(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    setWebViewClient(new EmbeddedWebViewClient(this));

    setOnTouchListener(this);
  }

  /**
   * Does nothing, so any target object passed in is dropped.
   */
  public void setTargetObject(Object targetObject)
  {
  }

  public void setBaseUrl(String url)
  {
    this.baseUrl = url;
  }

  /**
   * Returning false leaves the event unconsumed, so the WebView's own touch handling still runs.
   */
  public boolean onTouch(View view, MotionEvent event)
  {
    return false;
  }
}
