/*
 * Pins how RequestSpec and RequestUrlBuilder turn a path, its parameters and the current host into
 * the URL that is called.
 */
package com.melnofen.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.HostConfig;
import com.melnofen.android.core.util.KeyType;
import com.melnofen.android.core.util.RequestUrlBuilder;
import com.melnofen.android.core.util.ServiceType;

import org.apache.http.HttpHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** How a request's path, parameters and host become the URL that is called. */
@RunWith(RobolectricTestRunner.class)
public class UrlBuildingTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void parametersAreEncodedAndEmptyOnesLeftOut() {
    RequestSpec spec = new RequestSpec(Object.class, null, "directory/search",
        CollectionUtils.listOf(new KeyType[] {CollectionUtils.pair("q", "Smith & Co"), CollectionUtils.pair("type", "")}),
        context, ServiceType.NONE, "GET", 1, true);
    // The space becomes + and & becomes %26, while type, whose value is empty, is dropped.
    assertEquals("directory/search?q=Smith+%26+Co", spec.getTargetUri());
  }

  @Test
  public void contentServerUrlsCarryTheSchoolPathAndTheCommonParameters() throws Exception {
    HttpHost host = new HttpHost("127.0.0.1", 8123, "http");
    // MEDU requests go to this host, while getUrl returns only the path and query.
    HostConfig.setCurrentViewHost(host);
    RequestUrlBuilder medu = new RequestUrlBuilder(context, "news/articles?cat=7", ServiceType.MEDU, 2).build();
    assertEquals(host, medu.getTargetHost());
    String url = medu.getUrl();
    // The school path comes first, the path's own cat=7 stays ahead of the common parameters, v=2
    // comes from the version argument and language from the default locale.
    assertTrue(url, url.matches("/api/UTPA/news/articles\\?cat=7&timestamp=\\d+&f=xml&device_id=[^&]*&android=1&v=2"
        + "&language=" + Locale.getDefault() + "&ver=1\\.0"));

    // Without a version there is no v=; an absolute URL is called as given.
    assertTrue(new RequestUrlBuilder(context, "news/articles", ServiceType.MEDU, null).build().getUrl().contains("&android=1&language="));
    // A ServiceType.NONE request gets neither the school path nor the common parameters.
    assertEquals("http://x.edu/a?b=1", new RequestUrlBuilder(context, "http://x.edu/a?b=1", ServiceType.NONE, 1).build().getUrl());
  }
}
