/*
 * Keeps one shared HTTP client plus the current school's host and path, and sends the app's data
 * requests through it. Several calls read targetHost and basePath directly, so applySchool, or
 * getTargetHost with a saved school, must run before them; clearState wipes them again. The public
 * post and get methods go through sendRequestWithAttachments and executeRequest. That path either
 * reads a local file or sends a multipart POST or a GET through executeWithHeaders, turns a 401
 * status, a portal redirect and socket or SSL failures into LoginException codes, and returns the
 * body stream. parseResponse then feeds that stream to an ApiResponse as JSON or SAX XML and turns
 * a reported error into a LoginException, while the cookie methods copy cookies between the
 * client's store and the WebView CookieManager.
 */
package com.melnofen.android.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.CharArrayReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.net.ssl.SSLException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NoHttpResponseException;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

import com.melnofen.logging.Logger;
import com.melnofen.response.ApiResponse;
import com.melnofen.core.response.parsers.login.LoginHandler;
import com.melnofen.school.config.School;
import com.melnofen.api.LoginException;
import com.melnofen.util.StringUtils;
import com.melnofen.android.core.exception.CoreRuntimeException;
import com.melnofen.android.core.response.JsonResponse;

public class DataCallUtil
{
  /**
   * Built once by the static block; its cookie store is the one every cookie method in this class
   * reads and writes.
   */
  static DefaultHttpClient httpClient;
  /**
   * The redirect handler given to the client; httpclient 4.5 hands back a new default one from
   * getRedirectHandler(), so the app keeps its own reference.
   */
  private static final LocationCapturingRedirectHandler locationHandler = new LocationCapturingRedirectHandler();
  /**
   * Holds the school's client id, or its demo id in demo mode, as set by applySchool, not a URL.
   */
  static String baseUrl;
  /**
   * Path part of the school's URL, given a trailing slash when non-empty; null or empty makes
   * isConfigured return false.
   */
  static String basePath;
  /**
   * Lower-cased host, port (-1 when the URL has none) and scheme of the current school, used when
   * a request builds no host of its own.
   */
  private static HttpHost targetHost;
  static ContextLabelProvider listener;
  /**
   * The last school passed to applySchool, demo or not; checkCarrier and the portal-redirect check
   * in executeRequest read it.
   */
  private static School schoolInfo;
  private static boolean demoMode;
  /**
   * Cached campus value from AppPreferences; null until loadSessionKey or setSessionKey fills it.
   */
  private static String sessionKey;

  /**
   * Static initializers run in source order, so locationHandler already exists when
   * createHttpClient installs it as the redirect handler.
   */
  static
  {
    httpClient = createHttpClient();
    demoMode = false;
  }

  public DataCallUtil()
  {
  }

  /**
   * Empties both the WebView cookie jar and the client's store, so a later sync in either
   * direction cannot bring the old session back.
   */
  public static void clearSession(Context context)
  {
    CookieUtils.getCookieSyncManager(context);
    CookieManager.getInstance().removeAllCookie();
    clearCookieStore();
  }

  public static void resetConnections()
  {
    Logger.debug("Resetting all connections");
    (new ConnectionResetTask()).execute(new Void[0]);
  }

  public static boolean isDemoMode()
  {
    return demoMode;
  }

  public static String getHostString(Context context)
  {
    return getTargetHost(context).toString();
  }

  /**
   * When the state is not configured, reloads the last saved school as non-demo, which also saves
   * it again; with nothing saved it returns the current targetHost, which may be null.
   */
  public static HttpHost getTargetHost(Context context)
  {
    if (!isConfigured())
    {
      School school = (new AppPreferences(context)).loadLastSchool();
      if (school != null)
        applySchool(context, school, false);
    }
    return targetHost;
  }

  public static void clearCookieStore()
  {
    httpClient.getCookieStore().clear();
  }

  /**
   * Copies each non-null cookie as a bare "name=value" under its own domain, so path, expiry and
   * secure flags are not carried over; sync() runs only when at least one cookie was copied.
   */
  public static void transferCookiesToWebView(Context context)
  {
    CookieSyncManager cookieSyncManager = CookieUtils.getCookieSyncManager(context);
    CookieManager cookieManager = CookieManager.getInstance();
    List cookies = httpClient.getCookieStore().getCookies();
    if (!cookies.isEmpty())
    {
      Logger.info("Got cookies to transfer to CSM");
      boolean transferredCookies = false;
      synchronized (cookies)
      {
        for (Cookie cookie : (List<Cookie>)cookies)
        {
          if (cookie == null) {
            continue;
          }
          String cookieStr = cookie.getName() + "=" + cookie.getValue();
          Logger.info("Transfer to CSM: " + cookie.getName());
          cookieManager.setCookie(cookie.getDomain(), cookieStr);
          transferredCookies = true;
        }
      }
      if (transferredCookies)
      {
        cookieSyncManager.sync();
      }
    }
  }

  /**
   * Seeds nameToVal with the client's current cookies, so browser cookies whose value is unchanged
   * are skipped. Cookies for each domain variant are then merged, and for an https host the host's
   * own cookies are merged again as secure cookies on the top domain.
   */
  public static void syncCookiesFromBrowser(Context context)
  {
    CookieUtils.syncCookies(context);
    CookieManager cookieManager = CookieManager.getInstance();
    String hostString = getHostString(context);
    String topDomain = UrlUtils.getHost2(hostString);
    Map nameToVal = CollectionUtils.toMap(new KeyType[0]);
    List<Cookie> myCookies = httpClient.getCookieStore().getCookies();
    synchronized (myCookies)
    {
      for (Cookie cookie : myCookies)
        nameToVal.put(cookie.getName(), cookie.getValue());
    }
    List domainVariants = CookieUtils.getDomainVariants(topDomain);
    for (int i = 0; i < domainVariants.size(); i++)
    {
      String domainVariant = (String)domainVariants.get(i);
      Logger.info("Getting browser cookies for <" + domainVariant + ">");
      String cookies = cookieManager.getCookie(domainVariant);
      // Every variant but the last is stored with a leading dot; with three variants, the first
      // two become ".variant" and the third stays as returned.
      if (i < domainVariants.size() - 1)
        domainVariant = "." + domainVariant;
      nameToVal = mergeCookies(domainVariant, cookies, nameToVal, false);
    }
    if (hostString.startsWith("https://"))
    {
      String secureCookies = cookieManager.getCookie(hostString);
      // The result is not needed here because mergeCookies writes into the same map it returns.
      mergeCookies(topDomain, secureCookies, nameToVal, true);
    }
  }

  /**
   * Splits the header on ';' and takes the name before the first '=' and the value after it. For
   * example, "a=1; b=x=y" gives a="1" and b="x=y". A token with no '=' makes substring(0, -1)
   * throw StringIndexOutOfBoundsException. New or changed pairs are added with path "/" and also
   * written into nameToValue, which is returned.
   */
  private static Map mergeCookies(String domain, String cookies, Map nameToValue, boolean isSecure)
  {
    Logger.info("Got cookie for host <" + domain + ">");
    if (cookies != null)
    {
      StringTokenizer outer = new StringTokenizer(cookies, ";");
      CookieStore cookieDb = httpClient.getCookieStore();
      while (outer.hasMoreTokens())
      {
        String cookie = outer.nextToken();
        String name = cookie.substring(0, cookie.indexOf('=')).trim();
        String value = cookie.substring(cookie.indexOf('=') + 1).trim();
        // Only a matching value counts as a duplicate. A new value for a known name is added
        // again, and the cookie store replaces any cookie with the same name, domain and path.
        if (value.equals(nameToValue.get(name)))
          Logger.info("Got duplicate cookie, ignoring <" + name + ">");
        else
        {

          Logger.info("Adding name <" + name + ">");
          BasicClientCookie myCookie = new BasicClientCookie(name, value);
          myCookie.setDomain(domain);
          myCookie.setPath("/");
          if (isSecure)
            myCookie.setSecure(true);
          cookieDb.addCookie(myCookie);
          nameToValue.put(name, value);
        }
      }
    }
    return nameToValue;
  }

  public static void applySchool(Context context, School school, boolean demo)
  {
    try
    {
      URI baseUri;
      if (demo)
      {
        demoMode = true;
        baseUri = new URI(school.getDemoB2Url());
        baseUrl = school.getDemoId();
      }
      else
      {
        demoMode = false;
        baseUri = new URI(school.getB2Url());
        baseUrl = school.getClientId();
      }
      // The URL must contain a host; getHost() returns null otherwise and the call to toLowerCase
      // fails.
      String host = baseUri.getHost().toLowerCase();
      targetHost = new HttpHost(host, baseUri.getPort(), baseUri.getScheme()) ;
      basePath = baseUri.getPath();
      if (StringUtils.isNotEmpty(basePath) && !basePath.endsWith("/"))
        basePath += "/";
      schoolInfo = school;
      // The keep-alive strategy is replaced on the shared client, so it applies to every later
      // request, not only to this school's.
      if (school.getKeepAlive() != null)
        applyKeepAlive(httpClient, host, school.getKeepAlive().intValue());
      else
        applyDefaultKeepAlive(httpClient);
    }
    catch (URISyntaxException e)
    {
      throw new CoreRuntimeException("Invalid B2 Url <" + school.getB2Url() + ">");
    }
    // Only non-demo schools are persisted, so the reload in getTargetHost never brings back a demo
    // school.
    if (!demo)
    {
      AppPreferences prefs = new AppPreferences(context);
      prefs.saveLastSchool(school);
      prefs.saveMlcsHost(HostConfig.getActiveMlcsHost());
            prefs.setPurchaseResult(HostConfig.getPurchaseMode().toString());
            prefs.setLicenseCheck(HostConfig.getValidationMode().toString());
    }	
  }

  public static boolean isConfigured()
  {
    return (!StringUtils.isEmpty(basePath)) && (targetHost != null);
  }

  /**
   * demoMode, sessionKey and cookies are left untouched.
   */
  public static void clearState()
  {
    targetHost = null;
    basePath = null;
    baseUrl = null;
    schoolInfo = null;
  }

  /**
   * Sets 40-second connect and read timeouts, a pool of at most 10 connections and HTTP/1.1. Both
   * schemes are wrapped in TrackingSocketFactory, and a thread-safe connection manager lets the
   * single static client serve concurrent callers.
   */
  static DefaultHttpClient createHttpClient()
  {
    HttpParams httpParams = new BasicHttpParams();
    HttpConnectionParams.setConnectionTimeout(httpParams, 40000);
    HttpConnectionParams.setSoTimeout(httpParams, 40000);
    ConnManagerParams.setMaxTotalConnections(httpParams, 10);
    HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
    SchemeRegistry schemeRegistry = new SchemeRegistry();
    TrackingSocketFactory socketFactory = TrackingSocketFactory.getInstance(PlainSocketFactory.getSocketFactory());
    TrackingSocketFactory sslSocketFactory = TrackingSocketFactory.getInstance(SSLSocketFactory.getSocketFactory());
    schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));
    schemeRegistry.register(new Scheme("http", socketFactory, 80));
    ClientConnectionManager manager = new ThreadSafeClientConnManager(httpParams, schemeRegistry);
    DefaultHttpClient defaultHttpClient = new DefaultHttpClient(manager, httpParams);
    applyDefaultKeepAlive(defaultHttpClient);
    defaultHttpClient.setRedirectHandler(locationHandler);
    // With expect-continue off, a POST body is sent at once instead of waiting for a 100 Continue
    // reply.
    HttpProtocolParams.setUseExpectContinue(defaultHttpClient.getParams(), false);
    // Replaces the client's default retry logic with RequestRetryHandler.
    defaultHttpClient.setHttpRequestRetryHandler(new RequestRetryHandler());
    return defaultHttpClient;
  }

  private static void applyDefaultKeepAlive(DefaultHttpClient defaultHttpClient)
  {
    setKeepAliveStrategy(defaultHttpClient, new KeepAliveStrategy());
  }

  /**
   * Uses the per-school timeout in seconds for serverHost.
   */
  private static void applyKeepAlive(DefaultHttpClient defaultHttpClient, String serverHost, int keepAliveTimeoutSeconds)
  {
    setKeepAliveStrategy(defaultHttpClient, new KeepAliveStrategy(serverHost, keepAliveTimeoutSeconds));
  }

  private static void setKeepAliveStrategy(DefaultHttpClient defaultHttpClient, KeepAliveStrategy keepAliveStrategy)
  {
    defaultHttpClient.setKeepAliveStrategy(keepAliveStrategy);
  }

  /**
   * The caller owns the returned stream and must close it. Any failure, a LoginException included,
   * reaches the caller wrapped in CoreRuntimeException.
   */
  public static InputStream postForStream(Context applicationContext, String urlPath, List nvps, ServiceType serviceType, int dataSource)
  {
    try
    {
      return sendRequestWithAttachments(applicationContext, urlPath, nvps, serviceType, "POST", Integer.valueOf(dataSource), null);
    }
    catch (Exception e)
    {
      Logger.error("Call failed", e);
      throw new CoreRuntimeException("Call failed", e);
    }
  }

  /**
   * Sends bare UploadFile attachments as parts named "attachment". As in postForStream, every
   * exception is wrapped in CoreRuntimeException.
   */
  public static Object postForObject(Context applicationContext, ApiResponse response, String urlPath, List nvps, ServiceType serviceType, int dataSource, List attachments)
  {
    try
    {
      return parseResponse(response, sendRequestWithAttachments(applicationContext, urlPath, nvps, serviceType, "POST", Integer.valueOf(dataSource), attachments));
    }
    catch (Exception e)
    {
      Logger.error("Call failed", e);
      throw new CoreRuntimeException("Call failed", e);
    }
  }

  /**
   * Bypasses sendRequestWithAttachments, so each element of attachments must already be a KeyType
   * whose value is an UploadFile.
   */
  public static Object postForObjectRaw(Context applicationContext, ApiResponse response, String urlPath, List nvps, ServiceType serviceType, int dataSource, List attachments, String... attachmentNames)
  {
    try
    {
      return parseResponse(response, executeRequest(applicationContext, urlPath, nvps, serviceType, "POST", Integer.valueOf(dataSource), attachments));
    }
    catch (Exception e)
    {
      Logger.error("Call failed", e);
      throw new CoreRuntimeException("Call failed", e);
    }
  }

  /**
   * Unlike the post methods, this does not wrap exceptions, so a LoginException reaches the caller
   * as itself.
   */
  public static Object getForObject(Context applicationContext, ApiResponse response, String urlPath, ServiceType serviceType, Integer dataSource)
  {
    InputStream responseStream = getForStream(applicationContext, urlPath, serviceType, dataSource);
    return parseResponse(response, responseStream);
  }


  


  public static InputStream getForStream(Context context, String urlPath, ServiceType serviceType, Integer dataSource)
  {
    return sendRequestWithAttachments(context, urlPath, null, serviceType, "GET", dataSource, null);
  }
  
  /**
   * Wraps each UploadFile in a pair keyed "attachment". A null or empty list still yields an
   * empty, non-null list, and that makes executeRequest attach a multipart body to every POST made
   * through here.
   */
  private static InputStream sendRequestWithAttachments(Context applicationContext, String urlPath, List nvps, ServiceType serviceType, String camelCaseVerb, Integer dataSource, List attachments) {
    List allParts = CollectionUtils.newArrayList();
    if (CollectionUtils.sizeOf(attachments) > 0)
    {
      for (Iterator iterator = attachments.iterator(); iterator.hasNext(); ) { Object o = iterator.next();
        UploadFile file = (UploadFile)o;
        allParts.add(CollectionUtils.pair("attachment", file));
      }
    }
    return executeRequest(applicationContext, urlPath, nvps, serviceType, camelCaseVerb, dataSource, allParts);
  }

  /**
   * Reads a local file for INTERNAL_STORAGE and otherwise does a network POST or GET, then maps
   * failures to LoginException codes. Anything it does not map becomes a CoreRuntimeException.
   */
  private static InputStream executeRequest(Context applicationContext, String urlPath, List nvps, ServiceType serviceType, String camelCaseVerb, Integer dataSource, List attachments)
  {
    try
    {
      try
      {
        InputStream returnVal = null;
        // For internal storage, urlPath is a file path. A POST returns null, and a GET returns a
        // buffered stream of the file.
        if (serviceType == ServiceType.INTERNAL_STORAGE)
        {
          if ((camelCaseVerb.equals("POST")) || (camelCaseVerb.equals("POST w/ Attachment")))
          {
            returnVal = null;
          }
          else
          {
            File fileToRead = new File(urlPath);
            int bufferSize = 4096;
            returnVal = new BufferedInputStream(new FileInputStream(fileToRead), bufferSize);
          }
        }
        else
        {
          RepeatableMultipartEntity postData;
          // Fails fast with NO_CONNECTION before any cookie logging or URL building.
          if (!isNetworkAvailable(applicationContext))
          {
            throw new LoginException("NO_CONNECTION", "No Connection");
          }
          Logger.info("DataCallUtil.sendDataRequest(): Is targetHost Learn? " + (serviceType == ServiceType.LEARN));
          if (serviceType == ServiceType.LEARN)
          {
            checkCarrier(applicationContext);
          }
          logRequestCookies();
          RequestUrlBuilder requestUrlBuilder = new RequestUrlBuilder(applicationContext, urlPath, serviceType, dataSource).build();
          String urlString = requestUrlBuilder.getUrl();
          HttpHost targetHost = requestUrlBuilder.getTargetHost();
          HttpResponse response;
          if ((camelCaseVerb.equals("POST")) || (camelCaseVerb.equals("POST w/ Attachment")))
          {
            URI uri = new URI(urlString);
            HttpPost post = new HttpPost(uri);
            postData = new RepeatableMultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            if (nvps != null)
            {
              for (Object object : nvps)
              {
                KeyType pair = (KeyType)object;
                Logger.info("Setting nvp on POST: " + formatNameValue(pair));
                postData.addPart((String)pair.getKey(), new StringBody((String)pair.getValue()));
              }
            }
            if (CollectionUtils.sizeOf(attachments) > 0)
            {
              for (Object o : attachments)
              {
                KeyType pair = (KeyType)o;
                try
                {
                  UploadFile f = (UploadFile)pair.getValue();
                  InputStream is = applicationContext.getContentResolver().openInputStream(f.getUri());
                  ResettableInputStreamBody isb = new ResettableInputStreamBody(is, f.getMimeType());
                  postData.addPart((String)pair.getKey(), isb);
                  Logger.info("Setting nvp on POST: <" + (String)pair.getKey() + ">, <" + isb + ">");
                }
                catch (FileNotFoundException e)
                {
                  Logger.error("Couldn't find the file the user just browsed for!", e);
                }
              }
            }
            // The multipart body is attached when either list is non-null, even if it holds no
            // parts.
            if ((attachments != null) || (nvps != null))
            {
              post.setEntity(postData);
            }
            response = executeWithHeaders(targetHost, post);
          }
          else
          {
            response = executeGet(urlString, targetHost);
          }
          
          // Consuming the entity hands the pooled connection back before the exception leaves.
          if (response.getStatusLine().getStatusCode() == 401)
          {
          EntityUtils.consume(response.getEntity());
          throw new LoginException("LOGIN_FAILED", "You are not authorized to access this service.");
          }
          for (Header header : response.getHeaders("Set-Cookie"))
          {
            Logger.info("_httpClient response cookie set <" + header.getName() + ">");
          }
          // executeWithHeaders clears the captured location before each request, so a non-null
          // value comes from redirects during this request.
          String realUrl = getRedirectUrl();
          if (realUrl != null)
          {
            Logger.info("Got redirect to <" + realUrl + ">");
            String redirectAuthUrlPrefix = null;
            if (getSchoolInfo2() != null)
            {
              redirectAuthUrlPrefix = getSchoolInfo2().getRedirectAuthUrlPrefix();
            }
            // A redirect into the school's auth prefix means the session has ended, so the body is
            // dropped and NOT_LOGGED_IN is raised.
            if ((redirectAuthUrlPrefix != null) && (realUrl.contains(redirectAuthUrlPrefix)))
            {
              EntityUtils.consume(response.getEntity());
              throw new LoginException("NOT_LOGGED_IN", "Got redirect to portal page");
            }
          }
          // The stream keeps the connection in use until it is read to the end or closed.
          returnVal = getContentStream(response);
        }
        return returnVal;
      }
      catch (LoginException e)
      {
        throw e;
      }
      catch (FileNotFoundException e)
      {
        throw new LoginException("NOT_FOUND_CONTENT", "File not found.");
      }
      catch (SocketTimeoutException e)
      {
        throw new LoginException("CONNECTION_TIMEOUT_ERROR", "Request has timed out.");
      }
      catch (ConnectTimeoutException e)
      {
        throw new LoginException("CONNECTION_TIMEOUT_ERROR", "Request has timed out.");
      }
      catch (UnknownHostException e)
      {
        Logger.info("Unknown Host Exception", e);
        throw new LoginException("UNKNOWN_HOST_EXCEPTION", "Unknown Host Exception.");
      }
      catch (SSLException e)
      {
        Logger.info("SSL Cert not valid according to Android", e);
        throw new LoginException("SSL_EXCEPTION", "SSL Certificate not trusted.");
      }
      catch (SocketException e)
      {
        // Only this exact message maps to REQUEST_CANCELLED; any other SocketException becomes
        // SOCKET_EXCEPTION.
        if ("Bad file number".equals(e.getMessage()))
          throw new LoginException("REQUEST_CANCELLED", "Operation cancelled");
        else
          throw new LoginException("SOCKET_EXCEPTION", "Socket Exception.");
      }
      catch (NoHttpResponseException nrE)
      {
        Logger.error("Call failed", nrE);
        throw new CoreRuntimeException("Call failed", nrE);
      }
      catch (Exception ex)
      {
        Logger.error("Call failed", ex);
        throw new CoreRuntimeException("Call failed", ex);
      }
    }
    catch (Throwable throwable)
    {
      // Lets the LoginException raised above escape without a throws clause, whether or not it is
      // a checked type.
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Masks the value when the name contains "pass" in any case, so "Password" and "secret" log as
   * "<Password>, <****>". A key or value that is not a String causes a ClassCastException that is
   * caught, and the method returns "".
   */
  private static String formatNameValue(KeyType pair) {
    String val = "";
    try
    {
      String name = (String)pair.getKey();
      String value = (String)pair.getValue();
      if (StringUtils.contains(name.toLowerCase(), "pass"))
        value = "****";
      val = "<" + name + ">, <" + value + ">";
    } catch (Exception e) {
    }
    return val;
  }

  /**
   * Does no check when no school is set, when the school is user-pay or when demo mode is on.
   * Otherwise the active network must match a permission: the code treats type 1 as wifi and types
   * 0 and 6 as carrier. For example, a wifi-only school on a carrier connection gets
   * CARRIER_ACCESS_FORBIDDEN.
   */
  private static void checkCarrier(Context applicationContext)
    throws LoginException
  {
    School schoolInfo = getSchoolInfo2();
    if (schoolInfo == null)
    {
      Logger.info("DataCallUtil.checkCarrier(): getSchoolInfo() == null");
    }
    else
    {
      if (schoolInfo.isUserpayAllowed())
      {
        Logger.info("DataCallUtil.checkCarrier(): Schools is user pay.");
      }
      else if (demoMode)
      {
        Logger.info("DataCallUtil.checkCarrier(): _isDemo");
      }
      else
      {
        boolean allowsWifi = schoolInfo.isWifiAccess();
        boolean allowsCarrier = schoolInfo.isCarrierAccess();
        ConnectivityManager connectivityManager = (ConnectivityManager)applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        int activeType = networkInfo.getType();
        boolean activeWifi = activeType == 1;
        boolean activeCarrier = (activeType == 0) || (activeType == 6);
        if (((allowsWifi) && (activeWifi)) || ((allowsCarrier) && (activeCarrier)))
        {
          Logger.info("DataCallUtil.checkCarrier(): using network allowed by school");
        }
        else
        {
          if (activeCarrier)
          {
            Logger.info("DataCallUtil.checkCarrier(): using unsupported carrier");
            throw new LoginException("CARRIER_ACCESS_FORBIDDEN", "This school forbids access via this carrier.");
          }
          if (activeWifi)
          {
            Logger.info("DataCallUtil.checkCarrier(): using unsupported wifi");
            throw new LoginException("WIFI_ACCESS_FORBIDDEN", "This school forbids access via wifi.");
          }
          // Any other network type ends here; executeRequest wraps this exception in
          // CoreRuntimeException.
          throw new RuntimeException("DataCallUtil.checkCarrier(): Phone is connected to a network, but not using wifi or its carrier network.  That doesn't make sense...");
        }
      }
    }
  }

  public static boolean isNetworkAvailable(Context applicationContext)
  {
    ConnectivityManager connectivityManager = (ConnectivityManager)applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    boolean networkAvailable;
    if ((activeNetworkInfo != null) && (activeNetworkInfo.isConnected()))
      networkAvailable = true;
    else
      networkAvailable = false;
    return networkAvailable;
  }

  /**
   * Reads the location captured by the shared redirect handler since its last clear, or returns
   * null when no redirect was recorded.
   */
  public static String getRedirectUrl()
  {
    LocationCapturingRedirectHandler redirectHandler = locationHandler;
    URI uri = redirectHandler.getLastLocation();
    String ret;
    if (uri == null)
      ret = null;
    else
      ret = uri.toString();
    return ret;
  }

  public static HttpResponse executeGet(String url, HttpHost targetHost)
  {
    try
    {
      HttpGet get = new HttpGet(new URI(url));
      return executeWithHeaders(targetHost, get);
    }
    catch (Throwable throwable)
    {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Adds keep-alive and a fixed User-Agent value on every call and clears the captured redirect
   * first. With a null host, the request is cast to HttpGet, so only GET requests may be sent
   * without a host.
   */
  private static HttpResponse executeWithHeaders(HttpHost targetHost, HttpRequest request) throws IOException
  {
    HttpResponse response;
    request.addHeader(new BasicHeader("Connection", "keep-alive"));
    request.addHeader(new BasicHeader("User-Agent", "Mozilla/5.0 (Linux; U; Android 0.5; en-us) AppleWebKit/522+ (KHTML, like Gecko) Safari/419.3"));
    LocationCapturingRedirectHandler redirectHandler = locationHandler;
    redirectHandler.clearLastLocation();
    if (targetHost != null)
      response = httpClient.execute(targetHost, request);
    else
      response = httpClient.execute((HttpGet)request);
    return response;
  }

  /**
   * Takes an absolute URI and skips the network, carrier, 401 and redirect checks that
   * executeRequest performs.
   */
  public static Object getForResult(String uri, ApiResponse callback)
  {
    InputStream responseStream = getStream(uri);
    return parseResponse(callback, responseStream);
  }

  public static InputStream getStream(String uri)
  {
    try
    {
      URI uriObj = new URI(uri);
      HttpGet get = new HttpGet(uriObj);
      // The host comes from the URI itself, with port -1 when none is given.
      HttpHost targetHost = new HttpHost(uriObj.getHost(), uriObj.getPort(), uriObj.getScheme());
      HttpResponse response = executeWithHeaders(targetHost, get);
      return getContentStream(response);
    }
    catch (Throwable throwable)
    {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * A response with no entity makes getContent fail, and that error is rethrown unchanged.
   */
  public static InputStream getContentStream(HttpResponse response)
  {
    try
    {
      HttpEntity entity = response.getEntity();
      return entity.getContent();
    }
    catch (Throwable throwable)
    {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Builds the path by joining basePath and urlPath, so "/webapps/" and "login" give
   * "/webapps/login". The credentials stay in the client's provider for that host on any port (-1)
   * and apply to later requests as well.
   */
  public static Object getWithCredentials(String urlPath, LoginHandler callback, String username, String password)
  {
    try
    {
      HttpGet get = new HttpGet(basePath + urlPath);
      UsernamePasswordCredentials creds = new UsernamePasswordCredentials(username, password);
      AuthScope scope = new AuthScope(targetHost.getHostName(), -1) ;
      httpClient.getCredentialsProvider().setCredentials(scope, creds);
      HttpResponse response = executeWithHeaders(targetHost, get);
      return parseResponse(callback, getContentStream(response));
    }
    catch (Throwable throwable)
    {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Errors are logged at error level for NOT_LOGGED_IN and at debug level for other codes, then
   * thrown as a LoginException carrying the callback's code and message.
   */
  public static Object parseResponse(ApiResponse responseCallback, InputStream responseStream)
  {
    try
    {
      parseXmlResponse(responseCallback, responseStream);
      if (responseCallback.hasError())
      {
        String errorCode = responseCallback.getErrorCode();
        String errorMessage = responseCallback.getErrorMessage();
        if (errorCode.equals("NOT_LOGGED_IN"))
        {
          Logger.error("Error code: " + errorCode);
          Logger.error("Error body: " + errorMessage);
        }
        else
        {
          Logger.debug("Error code: " + errorCode);
          Logger.debug("Error body: " + errorMessage);
        }
        throw new LoginException(errorCode, errorMessage);
      }
      return responseCallback.getData();
    }
    catch (Throwable throwable)
    {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * When logging is on, the whole body is read into memory and logged, and the reader and stream
   * are replaced with in-memory copies so the parser can read it again. The original stream is
   * closed in every case, and any parse failure becomes a CoreRuntimeException.
   */
  public static void parseXmlResponse(ApiResponse ApiResponse, InputStream responseStream)
  {
    final InputStream originalStream = responseStream;
    try
    {
      Reader responseReader = new InputStreamReader(responseStream);
      if (Logger.isEnabled())
      {
        char[] buff = new char[512];
        int numRead = 0;
        StringBuilder contentBuffer = new StringBuilder();
        try
        {
          while (numRead >= 0)
          {
            numRead = responseReader.read(buff);
            if (numRead >= 0)
              contentBuffer.append(buff, 0, numRead);
          }
          String content = contentBuffer.toString();
          Logger.info("Received Data Call Response:\n" + content);
        }
        finally
        {
          responseReader.close();
        }
        responseReader = new CharArrayReader(contentBuffer.toString().toCharArray());
        responseStream = new ByteArrayInputStream(contentBuffer.toString().getBytes());
      }
      if ((ApiResponse instanceof JsonResponse))
      {
        ((JsonResponse)ApiResponse).parseStream(responseStream);
      }
      else
      {
        SAXParserFactory factory = SAXParserFactory.newInstance();

        // A callback that is not a JsonResponse must extend DefaultHandler, or this cast fails and
        // is reported as a parse failure.
        org.xml.sax.helpers.DefaultHandler defaultHandler = (org.xml.sax.helpers.DefaultHandler)ApiResponse;
        SAXParser parser = factory.newSAXParser();
        org.xml.sax.InputSource is = new org.xml.sax.InputSource();
        is.setCharacterStream(responseReader);
        is.setEncoding("UTF-8");
        parser.parse(is, defaultHandler);
      }
    }
    catch (Exception e)
    {
      Logger.error("Xml Parse Exception", e);
      throw new CoreRuntimeException("Failure parsing server results", e);
    }
    finally
    {
      // Closing the original stream here also covers the logging path, whose copy never reaches
      // the network stream.
      if (originalStream != null)
      {
        try
        {
          originalStream.close();
        }
        catch (IOException e)
        {
          Logger.debug("Unable to close response stream");
        }
      }
    }
  }

  public static void logRequestCookies()
  {
    logCookies("");
  }

  /**
   * Logs only cookie names, never values. A ConcurrentModificationException raised while another
   * thread changes the store is caught, so logging never fails a request.
   */
  public static void logCookies(String logPrefix)
  {
    try
    {
      Logger.info(logPrefix + "Cookies on request:");
      List cookies = httpClient.getCookieStore().getCookies();
      if (cookies.isEmpty())
      {
        Logger.info("None");
      }
      else
      {
        for (Cookie cookie : (List<Cookie>)cookies)
        {
          Logger.info(logPrefix + "- " + cookie.getName());
        }
      }
    }
    catch (ConcurrentModificationException e)
    {
      Logger.info("Exception while trying to debug print cookes.", e);
    }
  }

  /**
   * Encodes only spaces, so "a b.pdf" becomes "a%20b.pdf", and uses the current targetHost. Any
   * exception is logged and null is returned.
   */
  public static InputStream getAttachmentStream(String attachmentUrl)
  {
    InputStream returnStream = null;
    HttpHost targetHost = DataCallUtil.targetHost;
    try
    {
      String urlStr = attachmentUrl;
      urlStr = StringUtils.replace(urlStr, " ", "%20");
      Logger.info("Encoded attachment url as <" + urlStr + ">");
      HttpResponse response = executeGet(urlStr, targetHost);
      returnStream = getContentStream(response);
    }
    catch (Exception e)
    {
      Logger.error("Unable to get attachment Uri", e);
    }
    return returnStream;
  }
  
  public static School getSchoolInfo2() {
	    return schoolInfo;
	  }

  public static void setListener(ContextLabelProvider listener)
  {
    DataCallUtil.listener = listener;
  }

  public static String getSessionKey()
  {
    return sessionKey;
  }

  /**
   * Loads the campus value from preferences on first use and caches it for later calls.
   */
  public static String loadSessionKey()
  {
    if (sessionKey == null)
    {
      Context context = AbstractBbApplication.getBbApplicationContext();
      sessionKey = new AppPreferences(context).getCurrentCampus();
    }
    return sessionKey;
  }

  /**
   * Saves the value to preferences before caching it, so loadSessionKey returns the same value
   * after a restart.
   */
  public static void setSessionKey(String sessionKey)
  {
    Context context = AbstractBbApplication.getBbApplicationContext();
    AppPreferences prefs = new AppPreferences(context);
    prefs.setCurrentCampus(sessionKey);
    DataCallUtil.sessionKey = sessionKey;
  }

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
  {
    // The cast is erased, so no ClassCastException occurs. Declaring a RuntimeException return
    // type lets callers write "throw sneakyThrow(t)" so their method still compiles as complete.
    throw (T)throwable;
  }
}
