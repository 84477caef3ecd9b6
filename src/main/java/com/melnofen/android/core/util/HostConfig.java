/*
 * Holds fixed HttpHost endpoints for several environments plus static selections of the active
 * view, mlcs and analytics hosts, read and written without synchronization. isInternalRelease
 * reads a Boolean field I_R from class com.melnofen.android.V by reflection on first call, caches
 * it, and falls back to false when the class or field cannot be read. The validation and purchase
 * mode getters return passthrough whenever isInternalRelease is true.
 */
package com.melnofen.android.core.util;

import com.melnofen.logging.Logger;

import org.apache.http.HttpHost;

import java.lang.reflect.Field;

/**
 * A static class that has config information for which end points should be talked to.
 */
public class HostConfig {
  /**
   * A port of -1 tells HttpHost that no explicit port is set, so the scheme's default port
   * applies.
   */
  public static final HttpHost devMlcsHost = new HttpHost("dev-mlcs.service.example", -1, "https");
  public static final HttpHost testMlcsHost = new HttpHost("test-mlcs.service.example", -1, "https");
  public static final HttpHost mlcsHost = new HttpHost("mlcs.service.example", -1, "https");

  public static final HttpHost mlcsPerfHost = new HttpHost("mlcs-perf.internal.example", -1, "http");
  public static final HttpHost mlcsQaHost = new HttpHost("mlcs-qa.internal.example", -1, "http");

  public static final HttpHost testAnalyticsHost = new HttpHost("test-analytics.service.example", -1, "http");
  public static final HttpHost analyticsHost = new HttpHost("analytics.service.example", -1, "http");

  public static final HttpHost devViewHost = new HttpHost("dev-view.service.example", -1, "http");
  public static final HttpHost testViewHost = new HttpHost("test-view.service.example", -1, "http");
  public static final HttpHost viewHost = new HttpHost("view.service.example", -1, "http");

  /**
   * Public and mutable: callers may assign it directly as well as through setCurrentViewHost, and
   * the getter returns whatever was last stored.
   */
  public static HttpHost currentViewHost = viewHost;

  private static HttpHost activeMlcsHost = mlcsHost;
  /**
   * No setter exists here, so this always stays analyticsHost.
   */
  private static HttpHost activeAnalyticsHost = analyticsHost;

  /**
   * Private and never reassigned in this class, so getValidationMode returns passthrough in both
   * branches; the same holds for purchaseMode.
   */
  private static ValidationMode validationMode = ValidationMode.passthrough;

  private static PurchaseMode purchaseMode = PurchaseMode.passthrough;

  /**
   * null means not yet read; the first isInternalRelease call fills it in.
   */
  private static Boolean internalRelease = null;

  public static boolean isInternalRelease() {
    if (internalRelease != null) {
      return internalRelease;
    } else {
      try {
        Class<?> clazz = Class.forName("com.melnofen.android.V");
        Field field = clazz.getField("I_R");
        internalRelease = (Boolean) field.get(null);
      } catch (ClassNotFoundException e) {
        Logger.warn("can't new class", e);
      } catch (NoSuchFieldException e) {
        Logger.warn("No Such field", e);
      } catch (IllegalAccessException e) {
        Logger.warn("Illegal Access", e);
      }
      // Any read failure, or an I_R value of null, leaves the field null, so false is cached and
      // the reflection is not tried again.
      if (internalRelease == null) {
        internalRelease = false;
      }
      return internalRelease;
    }
  }

  public static HttpHost getActiveMlcsHost() {
    return activeMlcsHost;
  }

  public static void setActiveMlcsHost(HttpHost activeMlcsHost) {
    HostConfig.activeMlcsHost = activeMlcsHost;
  }

  public static HttpHost getActiveAnalyticsHost() {
    return activeAnalyticsHost;
  }

  public static void setCurrentViewHost(HttpHost curHost) {
    HostConfig.currentViewHost = curHost;
  }

  public static HttpHost getCurrentViewHost() {
    return currentViewHost;
  }

  public static boolean isViewDevHost(HttpHost host) {
    // host must not be null, since equals is called on it.
    return host.equals(devViewHost);
  }

  public static boolean isViewTestHost(HttpHost host) {
    return host.equals(testViewHost);
  }

  public static boolean isViewHost(HttpHost host) {
    return host.equals(viewHost);
  }

  public static ValidationMode getValidationMode() {
    return (isInternalRelease() ? ValidationMode.passthrough : validationMode);
  }

  public static PurchaseMode getPurchaseMode() {
    return (isInternalRelease() ? PurchaseMode.passthrough : purchaseMode);
  }
}
