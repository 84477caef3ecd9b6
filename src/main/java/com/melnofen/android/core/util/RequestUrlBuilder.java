/*
 * Builds the relative request URL and the target host for one call to one of several back-end
 * services. build picks a host and base path from the ServiceType and gathers that service's query
 * parameters. It appends these after basePath plus path. For every type except NONE and
 * MLCS_EXTERNAL it also adds API version, locale and app version parameters. getUrl and
 * getTargetHost stay null until build has run, and build returns this so calls can chain.
 */
package com.melnofen.android.core.util;

import android.content.Context;

import java.util.Date;
import java.util.Locale;

import org.apache.http.HttpHost;

import com.melnofen.logging.Logger;
import com.melnofen.api.LoginException;
import com.melnofen.util.StringUtils;

public class RequestUrlBuilder {

  private HttpHost targetHost;
  private Context context;
  private ServiceType targetType;
  private String path;
  private String url;
  /**
   * API version sent as the v parameter; null leaves that parameter out.
   */
  private Integer version;

  public RequestUrlBuilder(Context context, String path, ServiceType targetType, Integer version) {
    this.context = context;
    this.path = path;
    this.targetType = targetType;
    this.version = version;
  }

  public HttpHost getTargetHost() {
    return targetHost;
  }


  public String getUrl() {
    return url;
  }

  public RequestUrlBuilder build() throws LoginException {

    StringBuilder sb = new StringBuilder();

    String basePath;
    // A null targetType throws NullPointerException here, and the default branch's
    // IllegalArgumentException is outside the try, so neither becomes a LoginException.
    switch(targetType) {
      case LEARN:
        basePath = DataCallUtil.basePath;
        targetHost = DataCallUtil.getTargetHost(context);
        break;

      case MEDU:
        targetHost = HostConfig.getCurrentViewHost();
        basePath = "/api/" + DataCallUtil.listener.getLabel(context) + "/";
        // Milliseconds since the epoch, sent as the first query parameter.
        long timestamp = (new Date()).getTime();
        sb.append("timestamp=").append(Long.toString(timestamp));
        sb.append("&f=xml");
        sb.append("&device_id=").append(DeviceUtils.getDeviceId2(context));
        sb.append("&android=1");
        break;

      case MLCS:
        targetHost = HostConfig.getActiveMlcsHost();
        basePath = "/api/";
        timestamp = (new Date()).getTime();
        sb.append("timestamp=").append(Long.toString(timestamp));

        // registration_id is added only when DataCallUtil.baseUrl is non-null.
        if(DataCallUtil.baseUrl != null) {
          sb.append("&registration_id=").append(DataCallUtil.baseUrl);
        }
        sb.append("&f=xml");
        sb.append("&device_id=").append(DeviceUtils.getDeviceId2(context));
        sb.append("&android=1");
        break;

      case ANALYTICS:
        targetHost = HostConfig.getActiveAnalyticsHost();
        basePath = "/Receiver/index";
        Logger.info("Got analytics call: no extra params needed");
        break;

      // No host and an empty base, and no parameters are added later, so the URL is path alone.
      case NONE:
        targetHost = null;
        basePath = "";
        break;

      // Same host and base as MLCS, but no query parameters are added here or below.
      case MLCS_EXTERNAL:
        targetHost = HostConfig.getActiveMlcsHost();
        basePath = "/api/";
        break;

      default:
        throw new IllegalArgumentException("Invalid targetHost <" + targetType + ">");
    }

    try {
      StringBuilder urlBuilder = new StringBuilder(basePath);
      urlBuilder.append(path);
      // Separators between path and parameters come from UrlUtils.appendQuerySeparator.
      if (StringUtils.isNotEmpty(sb.toString())) {
        UrlUtils.appendQuerySeparator(urlBuilder);
        urlBuilder.append(sb.toString());
      }

      // For ANALYTICS with path x and version 3, this yields /Receiver/index followed by x, then
      // v=3, language such as en_US, and ver, each after a UrlUtils separator.
      if (!ServiceType.NONE.equals(targetType) && !ServiceType.MLCS_EXTERNAL.equals(targetType)) {

        // Append api version
        if (version != null) {
          UrlUtils.appendQuerySeparator(urlBuilder);
          urlBuilder.append("v=").append(version);
        }

        // Append language and app version params
        UrlUtils.appendQuerySeparator(urlBuilder);
        urlBuilder.append("language=").append(Locale.getDefault().toString());
        UrlUtils.appendQuerySeparator(urlBuilder);
        // This local shadows the version field. The field, read above, is the API version; this is
        // the app's versionName, which is empty if the lookup failed.
        String version = DeviceUtils.getAppVersion(context);
        urlBuilder.append("ver=").append(version);
      }

      url = urlBuilder.toString();
      Logger.warn("Calling uri <" + (targetHost == null ? "" : targetHost.toString()) + url + ">");

    } catch(Exception ex) {
      // Any exception while assembling is rethrown as a LoginException with code BAD_REQUEST, and
      // the original cause is not attached.
      throw new LoginException("BAD_REQUEST", "Unable to build url for <" + basePath + "> and <" + targetHost + ">");
    }

    return this;
  }
}
