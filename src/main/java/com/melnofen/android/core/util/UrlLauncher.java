package com.melnofen.android.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.melnofen.android.core.StringResources;
import com.melnofen.android.core.activity.GenericWebViewActivity;
import com.melnofen.android.core.activity_helpers.StreamAudioPlayerActivity;
import com.melnofen.android.core.activity_helpers.VideoPlayerActivity;
import com.melnofen.logging.Logger;

import java.util.Map;

/**
 * This is a static class that can be used to launch a variety of urls and will pick which application to launch using
 * to handler the url.
 */
public class UrlLauncher {

  /**
   * Maps a host to the package that should open it. toMap with no pairs yields an empty HashMap,
   * so the static block can add to it.
   */
  private static Map packageOverrides = CollectionUtils.toMap(
    new KeyType[0]
  );

  static{
    // The key must match exactly what UrlUtils.getHost2 returns for the url.
    packageOverrides.put("www.brainshark.com", "com.brainshark.android.app");
  }

  /**
   * Launches a browser to the given url.
   * @param context The context that the browser should launch from
   * @param url The url that is being opened.
   */
  public static void openUrl(final Context context, final String url){
    // The checks run in order: package override, special handler, video extension, then the in-app
    // web view. The first match wins.
    final String host = UrlUtils.getHost2(url);
    final String fileExtensionWithoutDot = UrlUtils.getFileExtension(url);

    // If a special override exists then use that.
    if(packageOverrides.containsKey(host)){
      launchPackageOrBrowser(context, (String)packageOverrides.get(host), url);
    }
    // If the url is recognized as containing special handling launch it.
    else if(SpecialUrlHandler.canHandle(url)){
      SpecialUrlHandler.handle(context, url);
    }
    // Video files always open in the external browser.
    else if(FileTypeUtils.isVideoExtension(fileExtensionWithoutDot)){
      launchBrowser(context, url);
    }
    // If this is not a known host or one that we handle specially then launch a generic web view.
    else {
      context.startActivity(GenericWebViewActivity.createIntent(context, url, null));
    }
  }

  /**
   * Attempts to resolve an intent to the given package name.  If this package is not installed
   * then the user is prompted to go download the application from the market.
   *
   * @param context The context to work in.
   * @param packageName The name of the package that we want to resolve the url to.  If this package
   *    is not installed we will prompt the user to download it from the market.
   * @param url The url that should be turned into an intent and opened.
   */
  public static void launchPackageOrBrowser(final Context context, String packageName,
                                            String url) {
    // Any failure here, such as an unparsable url or no matching activity, shows a toast and is
    // logged. Nothing is thrown to the caller.
    try{
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

      // Both the market intent and the original view intent are handed to the choice dialog.
      if(!PackageUtils.isAppInstalled(context, packageName)){
        //send user to market to install
        DialogHelper.showChoiceDialog(context,
                                      StringResources.launch_market_download_application,
                                      StringResources.download_application,
                                      StringResources.dismiss,
                                      PackageUtils.createMarketIntent(context,
                                                                      packageName),
                                      intent);
      }else{
        context.startActivity(intent);
      }

    }catch(Exception e){
      Toast.makeText(context,
                     context.getString(StringResources.unable_to_launch_browser),
                     Toast.LENGTH_LONG
                    ).show();
      Logger.error("Unable to launch Browser", e);
    }
  }

  /**
   * Launches a generic browser to the given url.
   *
   * @param context The context to launch the intent.
   * @param url The url to open
   */
  public static void launchBrowser(final Context context, String url) {
    // Uses the same toast-and-log handling as launchPackageOrBrowser when no activity can open the
    // url.
    try{
      context.startActivity(
        new Intent(Intent.ACTION_VIEW,Uri.parse(url))
      );
    }catch(Exception e){
      Toast.makeText(context,
                     context.getString(StringResources.unable_to_launch_browser),
                     Toast.LENGTH_LONG
                    ).show();
      Logger.error("Unable to launch Browser", e);
    }
  }

  /**
   * Opens the dialer with the number filled in.
   */
  public static void dialNumber(final Context context, String number) {
    start(context, PhoneUtils.getDialIntent(number));
  }

  /**
   * Opens a message to the number, with the body when one is given.
   */
  public static void sendSms(final Context context, String number, String body) {
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
    if (body != null) {
      intent.putExtra("sms_body", body);
    }
    start(context, intent);
  }

  /**
   * Opens a mail to the address; a "mailto:" url or a bare address.
   */
  public static void openEmail(final Context context, String address) {
    start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse(address.startsWith("mailto:") ? address : "mailto:" + address)));
  }

  /**
   * Streams the audio in the app's player.
   */
  public static void playAudio(final Context context, String uri, String name, int lengthKb) {
    Intent intent = new Intent(context, StreamAudioPlayerActivity.class);
    intent.putExtra("uri", uri);
    intent.putExtra("medianame", name);
    intent.putExtra("lengthkb", lengthKb);
    context.startActivity(intent);
  }

  /**
   * Plays the video in the app's full-screen player.
   */
  public static void playVideo(final Activity activity, String uri) {
    VideoPlayerActivity.start(activity, uri, "", 0);
  }

  private static void start(final Context context, Intent intent) {
    try {
      context.startActivity(intent);
    } catch (Exception e) {
      Toast.makeText(context, context.getString(StringResources.unable_to_launch_browser), Toast.LENGTH_LONG).show();
      Logger.error("Unable to launch <" + intent + ">", e);
    }
  }
}
