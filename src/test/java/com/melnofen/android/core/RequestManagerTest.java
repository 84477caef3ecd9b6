/*
 * Exercises the shared DataRequestManager and LoadingImageView against the test content server. A
 * Listener registers for a result class, requestData fetches a URL, and the result or error goes
 * to the listeners of that class. Deleting the served file after the first load and requesting the
 * same URL again shows whether the answer came from the cache: the tests expect the very same
 * object.
 */
package com.melnofen.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.melnofen.android.ContentServerTestBase;
import com.melnofen.android.core.activity_helpers.PopulatableView;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.ApiRequestFactory;
import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.android.core.view.LoadingImageView;
import com.melnofen.api.LoginException;
import com.melnofen.response.model.AttributeContainer;
import com.melnofen.response.model.LinkGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The request managers: results go to the listeners of their class, and are cached by URI. */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest extends ContentServerTestBase {

  /** A listener as the screens are: it takes one result or one error. */
  static class Listener implements PopulatableView {
    /**
     * Set by doPopulateView; once it is non-null, hasBeenPopulated is true and the tests stop
     * waiting.
     */
    Object data;
    Throwable error;

    @Override public void doPopulateView(Object theData) { data = theData; }
    @Override public void handleTaskException(Throwable e, Class c, RequestSpec spec) { error = e; }
    @Override public boolean hasBeenPopulated() { return data != null; }
  }

  private RequestSpec fetch(String path) {
    return ApiRequestFactory.createFetchRequest(RuntimeEnvironment.getApplication(), url(path));
  }

  @Test
  public void resultsReachListenersAndComeFromTheCacheTheSecondTime() throws Exception {
    write("links.xml", "<TCAttributeGroup><name>A</name></TCAttributeGroup>");
    DataRequestManager manager = DataRequestManager.getInstance();
    Listener first = new Listener();
    manager.addListener(first, AttributeContainer.class);
    manager.requestData(fetch("links"));
    idleUntil(() -> first.data != null);
    assertEquals(1, ((AttributeContainer) first.data).getItems().size());

    // With the file gone, only a cached result can satisfy the next request.
    new File(data.getRoot(), "links.xml").delete();
    Listener second = new Listener();
    manager.addListener(second, AttributeContainer.class);
    manager.requestData(fetch("links"));
    idleUntil(() -> second.data != null);
    assertTrue(second.data == first.data);

    Listener failing = new Listener();
    // Removed so the error below reaches only the failing listener.
    manager.removeListener(first, AttributeContainer.class);
    manager.removeListener(second, AttributeContainer.class);
    manager.addListener(failing, AttributeContainer.class);
    // No missing.xml is served, so this load fails and the error goes to handleTaskException.
    manager.requestData(fetch("missing"));
    idleUntil(() -> failing.error != null);
    assertNotNull(failing.error);
  }

  @Test
  public void aRequestMadeAfterClearingWaitsForTheRunningOneAndIsCachedAsItsOwn() throws Exception {
    write("a.xml", "<TCAttributeGroup><name>A</name></TCAttributeGroup>");
    write("b.xml", "<TCAttributeGroup><name>B</name></TCAttributeGroup>");
    DataRequestManager manager = DataRequestManager.getInstance();
    List<Object> results = new ArrayList<>();
    // This override collects every delivery instead of keeping the last, so data stays null here.
    Listener all = new Listener() {
      @Override public void doPopulateView(Object theData) { results.add(theData); }
    };
    manager.addListener(all, AttributeContainer.class);
    manager.requestData(fetch("a"));
    // Waiting for two results shows clearing does not stop a's running load from reaching
    // listeners.
    manager.clearRequests(); // a screen stops while "a" still loads
    manager.requestData(fetch("b"));
    idleUntil(() -> results.size() == 2);
    manager.removeListener(all, AttributeContainer.class);

    Listener later = new Listener();
    manager.addListener(later, AttributeContainer.class);
    manager.requestData(fetch("b"));
    idleUntil(() -> later.data != null);
    // The cache entry for b's URI must hold b's own group, not a's result.
    assertEquals("B", ((LinkGroup) ((AttributeContainer) later.data).getItems().get(0)).getName());
  }

  private static int widthShown(LoadingImageView view) {
    // 0 until a bitmap drawable is set, so the waits end only once the 5 pixel wide image is
    // shown.
    return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : 0;
  }

  @Test
  public void imagesReachTheirViewAndAreCached() throws Exception {
    Bitmap image = Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888);
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    image.compress(Bitmap.CompressFormat.PNG, 100, png);
    // Named .xml because url("logo") is served from logo.xml, like the other paths.
    File stored = new File(data.getRoot(), "logo.xml");
    Files.write(stored.toPath(), png.toByteArray());

    LoadingImageView first = new LoadingImageView(RuntimeEnvironment.getApplication(), url("logo"));
    idleUntil(() -> widthShown(first) == 5);
    Bitmap loaded = ((BitmapDrawable) first.getDrawable()).getBitmap();

    stored.delete();
    LoadingImageView second = new LoadingImageView(RuntimeEnvironment.getApplication(), url("logo"));
    idleUntil(() -> widthShown(second) == 5);
    // Same Bitmap instance with the file deleted, so the image came from the cache.
    assertTrue(((BitmapDrawable) second.getDrawable()).getBitmap() == loaded);
  }
}
