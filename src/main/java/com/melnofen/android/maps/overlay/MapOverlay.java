package com.melnofen.android.maps.overlay;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.location.Location;
import android.util.FloatMath;
import android.view.MotionEvent;

import com.melnofen.android.core.dialog.MessageAlertDialog;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.GeoUtil;
import com.melnofen.android.R;
import com.melnofen.android.maps.activity.MapsCustomMapActivity;
import com.melnofen.android.maps.activity.MapsMapSelectorActivity;
import com.melnofen.android.maps.request.GeoMath;
import com.melnofen.android.maps.request.MapState;
import com.melnofen.logging.Logger;
import com.melnofen.analytics.events.MapsEvents;
import com.melnofen.map.config.MapConfiguration;
import com.melnofen.map.config.MapFeature;
import com.melnofen.map.config.ZoomLevel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

/**
 * The MapOverlay class draws the pins, text callout, tiles, animation, and
 * user's current location on the MapsCustomMapActivity.
 */
public class MapOverlay {

	/**
	 * Lowest allowed zoom, set in resize to view width over map width, so the map is never
	 * narrower than the view because of zooming.
	 */
	private static float minScale = 0;
	static MapSurfaceView surfaceView = null;
	static MapsCustomMapActivity mapActivity = null;
	static MapConfiguration mapInfo = null;
	static GL10 gl = null;

	private static float scale = 1f; // our scale/zoom factor
	/**
	 * Pan offset in map units. A map point sits at the view center when origin equals its negative
	 * (see toScreen).
	 */
	private static PointF origin = null; // Pan coordinates, will be negative

	/**
	 * Keys into tileSets. Key 0 is the first zoom level, which resize treats as the largest map
	 * size.
	 */
	private final static Integer farZoomKey = 2;
	private final static Integer midZoomKey = 1;
	private final static Integer closeZoomKey = 0;

	private static float mapWidth = 0;
	private static float mapHeight = 0;

	/**
	 * Set by PinLoader under the pins lock. draw handles a new pin set once and then clears this
	 * flag.
	 */
	static boolean pinsChanged = false;
	private static boolean pendingCenter = false;

	static final Vector pins = new Vector();
	static Vector pendingPins = new Vector();
	static MapBlip userLocation = null;
	private static PointF userLocationPoint = new PointF(-1000, -1000);

	static CampusMapOverlay bubbleView = null;
	private static RectF viewBounds = null;
	static Point bubbleLocation = new Point(0, 0);
	static PinObject selectedPin = null;
	private static PinObject lastSelectedPin = null;
	private static boolean animating = false;

	/**
	 * Multi-touch related members of MapOverlay.
	 */
	private boolean pinching = false;
	private float pinchStartDistance = 0;
	/**
	 * Zoom animation state.
	 */
	private float zoomDelta = 0;
	private float zoomTarget = 0;
	private float startZoom = 0;
	private TileGrid currentTiles = null;
	private HashMap tileSets = null;
	private PointF viewCenter = null; // contains the center point of the
										// surfaceview
	private SpriteOverlay locationLayer = null;
	/**
	 * Touch related members of MapOverlay.
	 */
	private boolean multiTouch = false;
	private PinObject touchedPin = null;
	private PointF pinAnchor = new PointF();
	private int overlapIndex = 0;
	private Vector overlappingPins = new Vector();
	private boolean touchHit = false;
	private boolean idle = true;
	private boolean flinging = false;
	private final RectF visibleRect = new RectF();
	private RectF tempRect = new RectF();
	private float flingDecay = 1.0f;
	private float flingVelocityX = 0f;
	private float flingVelocityY = 0f;
	private PointF topLeft = new PointF();
	private PointF bottomRight = new PointF();
	private PointF zoomCenter = new PointF();
	private final int animationFrames = 60;
	/**
	 * One step per draw call, so a zoom animation lasts 60 frames.
	 */
	private int remainingFrames = animationFrames;
	/**
	 * Whole map in map pixels. Its screen projection is kept in visibleRect.
	 */
	private final RectF mapBounds;

	public MapOverlay(MapsCustomMapActivity activity, MapConfiguration mapConfig, GL10 glContext,
					  CampusMapOverlay overlay, float width, float height) {
		final MapSurfaceView surface = overlay.getSurfaceView();
		bubbleView = overlay;
		tileSets = new HashMap();
		surfaceView = surface;
		mapActivity = activity;
		gl = glContext;
		viewCenter = new PointF(0.0f, 0.0f);
		origin = new PointF(0.0f, 0.0f);
		mapInfo = mapConfig;
		mapBounds = new RectF(0, 0, mapInfo.getMapWidth(), mapInfo.getMapHeight());
		idle = true;
		// Initialize user location item
		userLocation = new MapBlip(mapActivity, surfaceView, glContext, userLocationPoint);
		// Initialize sprite layer
		locationLayer = new SpriteOverlay(mapActivity, surfaceView, glContext);
		// Load textures and bitmaps for later use.
		MapTexture.load(mapActivity, surfaceView, gl);

		PinLoader2.loadPin(mapActivity, surfaceView, gl);

		overlappingPins.clear();
		touchedPin = null;
		overlapIndex = 0;
		// Restores the center and zoom saved by panTo/setZoom, so a reopened map resumes where it
		// was.
		if (MapsMapSelectorActivity.isQueryMatch()) {
			if (pins.size() > 0) {
				showBubble((PinObject) pins.get(0));
			}
			PointF currentCenter = MapsMapSelectorActivity.getMapCenter();
			setZoom(MapsMapSelectorActivity.getMapZoom());
			panTo(currentCenter.x, currentCenter.y);
		} else {
			// Converts the configured start coordinates to map pixels. The pan is negated so that
			// point lands at the view center.
			float xOffset = GeoMath.scaleCoordinate(mapInfo.getInitialLongitude(), mapInfo.getLong1(),
					mapInfo.getXFactor(), mapInfo.getX1());
			float yOffset = GeoMath.mercatorDistance(mapInfo.getInitialLatitude(), mapInfo.getRFactor(),
					mapInfo.getBottomLatitude(), mapInfo.getMapHeight());
			// This zoom is clamped against whatever minScale holds now. resize then recomputes
			// minScale and picks the tile grid.
			setZoom((float) mapInfo.getInitialScale());
			panTo(-xOffset, -yOffset);
		}
		resize(width, height);
		if (selectedPin != null) {
			pendingCenter = true; // Center on a pin that is still selected
									// from an earlier overlay.
		} else {
			pendingCenter = false;
		}
	}

	/**
	 * Sets the view size. It resets the size of the tileSet map and all its
	 * underlying tilegrids. It also resets the size and center of the
	 * viewBounds rectangle.
	 * 
	 * @param width
	 *            Parent surfaceview width.
	 * @param height
	 *            Parent surfaceview height.
	 */
	private void resize(float width, float height) {
		mapWidth = width;
		mapHeight = height;
		ZoomLevel[] levels = mapInfo.getZoomLevels();
		viewBounds = new RectF(0.0f, 0.0f, mapWidth, mapHeight);
		// Keys are the boxed ints 0..n-1 put below, so containsKey(i) matches them.
		for (int i = 0; i < tileSets.size(); i++) {
			if (tileSets.containsKey(i)) {
				TileGrid tile = (TileGrid) tileSets.get(i);
				if (tile != null) {
					tile.releaseTiles();
				}
			}
		}
		// Empty existing set
		tileSets.clear();
		// Create tiles for all zoom levels
		for (int j = 0; j < levels.length; j++) {
			ZoomLevel level = levels[j];
			String filenameRoot = level.filenamePrefix;
			final int large = levels[0].mapSize.width;
			int small = level.mapSize.width;
			// Float division keeps the fraction, e.g. 4000 / 1500 gives about 2.67.
			float scaleFactor = (float) large / small;
			int numTileRows = level.tileCount.height;
			int numTileCols = level.tileCount.width;
			int tileSize = level.tileSize;
			tileSets.put(j, new TileGrid(mapActivity, numTileRows, numTileCols, filenameRoot, scaleFactor, surfaceView,
					gl, mapWidth, mapHeight, tileSize));
		}
		// Set current bounds
		float mapX = mapInfo.getMapWidth();
		viewCenter.set(mapWidth / 2.0f, mapHeight / 2.0f);
		// e.g. a 480 px wide view over a 2048 px map gives about 0.234.
		minScale = mapWidth / mapX;
		// Make sure active tile grid is selected based on zoom and the correct
		// panning coords are used
		selectTileSet();
	}

	/**
	 * Returns the distance between two points, which are both a part of the
	 * same MotionEvent.
	 */
	private float pinchDistance(MotionEvent event) {
		// Needs at least two pointers. A single-pointer event throws, which onTouch catches and
		// logs.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Returns the map bounds in screen coordinates for the given pan position
	 * and scale.
	 */
	private RectF getVisibleRect(PointF position, float newScale) {
		// Returns the shared tempRect. Callers must copy it or finish using it before the next
		// call.
		topLeft.set(mapBounds.left, mapBounds.top);
		bottomRight.set(mapBounds.right, mapBounds.bottom);
		PointF start = toScreen(position, topLeft, newScale);
		PointF end = toScreen(position, bottomRight, newScale);
		tempRect.set(start.x, start.y, end.x, end.y);
		return tempRect;
	}

	/**
	 * Pans the map to the given coordinates.
	 */
	private void panTo(float x, float y) {
		origin.set(x, y);
		// Mirrors the pan into the selector activity so a later overlay can restore it.
		MapsMapSelectorActivity.setMapCenter(origin);
		visibleRect.set(getVisibleRect(origin, MapOverlay.scale));
	}

	/**
	 * Set the zoom level based on the passed scale.
	 */
	private void setZoom(float newScale) {
		// Keeps scale within [minScale, 1].
		if (newScale < minScale)
			// Cannot zoom out less than minimum
			MapOverlay.scale = minScale;
		else if (newScale > 1f)
			// No zooming past 1 (max zoom)
			MapOverlay.scale = 1f;
		else
			MapOverlay.scale = newScale;
		MapsMapSelectorActivity.setMapZoom(MapOverlay.scale);
		selectTileSet();
		visibleRect.set(getVisibleRect(origin, MapOverlay.scale));
	}

	/**
	 * Based on the current scale(zoom) select one of three tiles objects, each
	 * with different tile size and position.
	 */
	private void selectTileSet() {
		// 0.5 and above uses grid 0, 0.25 to 0.5 uses grid 1, below that grid 2. A missing level
		// gives null and draw skips drawing.
		if (scale >= 0.5) {
			// Close Zoom
			currentTiles = (TileGrid) tileSets.get(closeZoomKey);
		} else if (scale >= 0.25) {
			// Mid Zoom
			currentTiles = (TileGrid) tileSets.get(midZoomKey);
		} else {
			// Far Zoom
			currentTiles = (TileGrid) tileSets.get(farZoomKey);
		}
	}

	/**
	 * Pans the map to the centroid of the user.
	 */
	public void centerOnUserLocation() {
		idle = true;
		if (userLocation != null && userLocation.getPosition() != null) {
			MapsEvents.sendFindMe(AnalyticsSession.getInstance(mapActivity));
			// The blip offsets come from onLocationUpdate. Off the map, the user is offered an
			// external map instead.
			if (GeoUtil.isPointInBounds(mapInfo, userLocation.getOffsetX(), userLocation.getOffsetY())) {
				gl.glTranslatef(Math.abs(origin.x), Math.abs(origin.y), 0f);
				panTo(-userLocation.getPosition().x, -userLocation.getPosition().y);
			} else {

				// Prompt to use Google maps if the user's location is
				// outside of the map bounds
				GeoIntentClickListener mViewInGoogleMapsCallback = new GeoIntentClickListener(this);
				DismissClickListener mCancelButtonClickCallback = new DismissClickListener(this);
				(new MessageAlertDialog(mapActivity, R.string.off_campus_map, R.string.use_google_maps, true,
						R.string.yes, mViewInGoogleMapsCallback, R.string.no, mCancelButtonClickCallback)).show();
			}
		}
	}

	/**
	 * Record the location that a user used to touch the map that selects a pin.
	 * If a pin already is selected behind the user's press record that. This
	 * method also records overlapping pins, so when the user touches a pin that
	 * has other pins behind it the touch now iterates from front pin to back
	 * pins.
	 */
	public void selectPinAt(MotionEvent touch) {
		// Pin taps are ignored once a second finger has touched down during this gesture.
		if (pinching || multiTouch || pins == null || pins.size() <= 0) {
			return;
		}
		float radius = PinLoader2.getPinSize();
		for (Object element : pins) {
			PinObject pin = (PinObject) element;
			RectF pinBounds = pin.computeBounds(origin, scale);
			// After the loop this holds the result for the pin that broke the loop, or for the
			// last pin tested.
			touchHit = pinBounds.contains(touch.getX(), touch.getY());
			if (touchHit && touchedPin != pin) {
				// Start comparing new pin to other pins for overlap
				pinAnchor.set(pinBounds.left + radius / 2f, pinBounds.top + radius / 2f);
				float left = pinAnchor.x - 30;
				float top = pinAnchor.y - 30;
				float right = pinAnchor.x + 30;
				float bottom = pinAnchor.y + 30;

				RectF bounds = new RectF(left, top, right, bottom);

				// Found a pin
				touchedPin = pin;
				// Clear existing overlap set
				overlappingPins.clear();
				overlapIndex = 0;
				// For each pin we've parsed...
				for (Object element2 : pins) {
					PinObject returnedPin = (PinObject) element2;
					// If pin is in pinbounds set...
					if (RectF.intersects(bounds,
							returnedPin.computeBounds(origin, scale))) {
						overlappingPins.add(returnedPin);
					}
				}
				selectPin(pin);
				showBubble(pin);
				break;
			} else if (touchHit && touchedPin == pin) {
				// Repeated taps on the same pin walk the overlap group and wrap to index 0.
				if (overlapIndex > overlappingPins.size() - 1) {
					// If we receive multiple touch actions on a single pin, we
					// return the pins sequentially, beginning at the index of 0
					// and restart at 0 when the end of an overlapping pin set
					// is
					// reached.
					overlapIndex = 0;
				}
				// touched the same point on the pin, return overlapping pin
				PinObject overlapPin = (PinObject) overlappingPins.get(overlapIndex);
				selectPin(overlapPin);
				showBubble(overlapPin);
				overlapIndex++;
				break;
			}
		}
		// A tap on empty map clears the selection and resets the cycle.
		if (!touchHit) {
			// Tapped empty location, clear selection
			bubbleView.setBubbleVisibility(false);
			selectPin((PinObject) null);
			overlapIndex = 0;
			touchedPin = null;
		}
	}

	/**
	 * This starts the fling gesture by computing the velocity based on the
	 * current scale.
	 * 
	 * @param vX
	 *            velocity in the x direction
	 * @param vY
	 *            velocity in the y direction
	 */
	public void startFling(float vX, float vY) {
		if (!pinching && !multiTouch) {
			flingDecay = 1.0f;
			// Screen velocity is converted to map units per frame, e.g. 1000 px/s at scale 0.5
			// starts at 40.
			flingVelocityX = (vX / 50f) * (1 / scale);
			flingVelocityY = (vY / 50f) * (1 / scale);
			flinging = true;
		}
	}

	/**
	 * This is the method that does the actual fling calculations.
	 */
	private void stepFling() {
		// Decay drops 0.04 per frame, so a fling moves for about 24 frames and travels roughly 12
		// times the initial step.
		flingDecay -= 0.04f;
		if (flingDecay > 0f) {
			float x = flingDecay * flingVelocityX;
			float y = flingDecay * flingVelocityY;
			panTo(x + origin.x, y + origin.y);
		} else {
			flinging = false;
		}
	}

	/**
	 * Starts the zoom animation when the map is double tapped.
	 */
	public void onDoubleTap(MotionEvent event) {
		if (!pinching && !multiTouch && visibleRect.contains(event.getX(), event.getY())) {
			PointF tapped = new PointF(event.getX(), event.getY());
			animateZoomTo(tapped, true);
		}
	}

	/**
	 * This is the counterpart to stepFling. This method does the actual
	 * calculations for the map double tap animation and zoom.
	 */
	private void stepZoomAnimation() {
		if (remainingFrames == 0) {
			animating = false;
		} else {
			float xInc = 0f;
			float yInc = 0f;
			// Near full zoom-out the pan is skipped and snapToBounds recenters instead.
			if (zoomTarget >= minScale + 0.1f) {
				// Each step covers 1/remainingFrames of the remaining gap, so pan and zoom reach
				// the target exactly on the last frame.
				xInc = (zoomCenter.x - origin.x) / remainingFrames;
				yInc = (zoomCenter.y - origin.y) / remainingFrames;
				panTo(xInc + origin.x, yInc + origin.y);
			}
			setZoom(((zoomTarget - scale) / remainingFrames) + scale);
			remainingFrames--;
		}
	}

	/**
	 * Starts a zoom animation towards the given screen point.
	 */
	private void animateZoomTo(PointF zoomPoint, boolean zoomingIn) {
		startZoomAnimation(zoomPoint, zoomingIn, false, 0);
	}

	/**
	 * This is the counter-part to stepZoomAnimation method. This method does
	 * the computation to animate the map zoom. The actual computation is done
	 * in the stepZoomAnimation method.
	 */
	private void startZoomAnimation(PointF zoomPoint, boolean zoomingIn, boolean userSupplied, float userSuppliedZoom) {
		if (userSupplied) {
			// Ignore zoom in/out arguments in favor of the supplied zoom level
			zoomTarget = userSuppliedZoom;
			zoomDelta = zoomTarget - scale;
		} else {
			if (zoomingIn) {
				// Double tap toggles. From 0.9 and above it zooms fully out.
				if (scale >= 0.9f) {
					zoomDelta = minScale - scale;
					zoomTarget = minScale;
				} else {

					// A tap while still at the last halfway target goes on to full zoom.
					if (scale == startZoom) {
						zoomTarget = 1.0f;
					} else {
						// Otherwise it moves halfway to 1, e.g. 0.4 becomes 0.7.
						zoomDelta = (1.0f - scale) / 2.0f;
						startZoom = zoomTarget = scale + zoomDelta;
					}
				}
			} else {
				zoomDelta = 1.0f - scale;
				zoomTarget = 1.0f;
			}
		}
		// Determine Zoom World Coordinates.
		PointF worldCoords = new PointF(((viewCenter.x - zoomPoint.x) / scale) + origin.x,
				((viewCenter.y - zoomPoint.y) / scale) + origin.y);
		zoomCenter.set(worldCoords);
		// Keep the zoomed map within the view bounds
		RectF zoomRect = getVisibleRect(zoomCenter, zoomTarget);
		float adjustX = 0f;
		float adjustY = 0f;
		// Edge gaps at the target zoom are converted to map units. If both sides gap, the left and
		// bottom checks run last and win.
		if (zoomRect.right < viewBounds.right) {
			adjustX = (viewBounds.right - zoomRect.right) / zoomTarget;
		}
		if (zoomRect.left > viewBounds.left) {
			adjustX = (viewBounds.left - zoomRect.left) / zoomTarget;
		}
		if (zoomRect.top > viewBounds.top) {
			adjustY = (viewBounds.top - zoomRect.top) / zoomTarget;
		}
		if (zoomRect.bottom < viewBounds.bottom) {
			adjustY = (viewBounds.bottom - zoomRect.bottom) / zoomTarget;
		}
		zoomCenter.set(worldCoords.x + adjustX, worldCoords.y + adjustY);
		remainingFrames = animationFrames;
		animating = true;
	}

	/**
	 * This is the MotionEvent method for the OnGestureListener. When the user
	 * scrolls the view this method repositions the map.
	 */
	public void onScroll(MotionEvent first, MotionEvent second, float distanceX, float distanceY) {
		if (!pinching && !multiTouch) {
			animating = false;
			// Gesture distances are previous minus current in screen pixels, so they are
			// subtracted and divided by scale.
			panTo(origin.x - (distanceX / scale), origin.y - (distanceY / scale));
		}
	}

	/**
	 * Handles one and two finger touches, tracking pinch zoom.
	 */
	public void onTouch(MotionEvent event) {
		try {
			final int action = event.getAction();
			// Masking strips the pointer index bits so POINTER_DOWN and POINTER_UP match.
			switch (action & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					// No snapping to bounds while the user is panning
					idle = false;
					flinging = false;
					multiTouch = false;
					break;
				case MotionEvent.ACTION_UP:
					// multiTouch stays true until the next ACTION_DOWN, so fling, scroll, taps and
					// pin picks stay off for the rest of a two-finger gesture.
					if (multiTouch) {
						flingDecay = 0f;
						flinging = false;
					}
					// Snapping to bounds is ok when idle state is true
					idle = true;
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					multiTouch = true;
					// Second finger down
					pinching = true;
					pinchStartDistance = pinchDistance(event);
					break;
				case MotionEvent.ACTION_MOVE:
					if (pinching) {
						animating = false;
						// User is pinching two-fingers to scale up/down
						if (pinchStartDistance != 0.00) {
							// Avoid dividing by zero.
							float dist = pinchDistance(event);
							// Get the ratio between current distance and
							// original distance as scale
							float newScale = dist / pinchStartDistance;
							float zoom = scale;
							if (scale * newScale < minScale || scale * newScale > 1f) {
								zoom = scale;
							} else {
								zoom = scale * newScale;
							}
							// Remember distance for the next time through
							pinchStartDistance = dist;
							setZoom(zoom); // Zoom to scaled factor
						}
					}
					break;
				case MotionEvent.ACTION_POINTER_UP:
					idle = true;
					// Both fingers up
					pinching = false;
					break;
				default:
					break;
			}
		} catch (Exception e) {
			Logger.error("Unable to handle touch event", e);
		}
	}

	/**
	 * Nothing to reload: draw() reads the tiles and pins afresh on every frame.
	 */
	public void refresh() {
	}

	/**
	 * This is the GL10 Draw method that is the OpenGL counterpart to the
	 * GDI/GDI+ Paint method in .Net.
	 */
	public void draw() {
		if (currentTiles == null)
			return;
		try {
			// Snap the map back into the view bounds when idle.
			if (idle) {
				snapToBounds();
			}

			if (flinging) {
				stepFling();
			}

			if (animating) {
				stepZoomAnimation();
			}
			// Same mapping as toScreen: view center plus scale times (origin + point).
			gl.glTranslatef(viewCenter.x, viewCenter.y, 0f);
			gl.glScalef(scale, scale, 1f);
			gl.glTranslatef(origin.x, origin.y, 0f);
			// Push/pop keeps the grid's own scale away from the blip and pins.
			gl.glPushMatrix();
			gl.glScalef(currentTiles.getScale(), currentTiles.getScale(), 1f);
			currentTiles.drawTiles(scale, origin);
			gl.glPopMatrix();
			// Draw animated 'blip' representing current device location.
			// Check to see if we can see our location or not
			if (GeoUtil.isPointInBounds(mapInfo, userLocation.getOffsetX(), userLocation.getOffsetY())) {
				userLocation.draw(scale);
				locationLayer.draw(userLocation.getPosition());
			}
		} catch (Exception ex) {
			Logger.error("Draw Error", ex);
		}
		// Check to see if we have pins to display, if yes display them.
		synchronized (pins) {
			if (pins != null && pins.size() > 0) {
				for (Object element : pins) {
					PinObject pin = (PinObject) element;
					if (pin.isOnScreen())
						pin.draw(scale);
				}
			}
			// Center on a pin still selected from an earlier overlay
			if (selectedPin != null && pendingCenter && !pinsChanged) {
				pendingCenter = false;
				PointF originPoint = new PointF(selectedPin.getDrawPoint().x, selectedPin.getDrawPoint().y);
				// Screen position of the pin, used to center on it while zooming fully in.
				animateZoomTo(toScreen(origin, originPoint, scale), false);
				showBubble(selectedPin);
			} else if (pins.size() == 1 && pinsChanged) {
				// A single pin has been passed in
				PinObject firstPin = (PinObject) pins.get(0);
				if (GeoUtil.isPointInBounds(mapInfo, firstPin.getLat(), firstPin.getLon())) {
					selectPin(firstPin);
					PointF originPoint = new PointF(selectedPin.getDrawPoint().x, selectedPin.getDrawPoint().y);
					animateZoomTo(toScreen(origin, originPoint, scale), false);
					showBubble(firstPin);
				} else {
					// Pin is out of map bounds
					mapActivity.runOnUiThread(new OutOfBoundsRunnable(this, firstPin));
				}
				pinsChanged = false;
			} else if (pins.size() > 1 && pinsChanged) {
				// Pins outside the map are skipped. If none are inside, the flag is cleared and
				// nothing moves.
				RectF bounds = null;
				for (Object element : pins) {
					PinObject pin = (PinObject) element;
					// Resize rectangle to display all the pins we have added to
					// the list
					boolean inBounds = GeoUtil.isPointInBounds(mapInfo, pin.getLat(), pin.getLon());
					if (bounds == null && inBounds) {
						// Starts as a 1x1 box so width and height are never zero. A single
						// in-bounds pin yields a huge zoom that setZoom caps at 1.
						bounds = new RectF(pin.getDrawPoint().x, pin.getDrawPoint().y, pin.getDrawPoint().x + 1, pin
								.getDrawPoint().y + 1);
					} else if (bounds != null && inBounds) {
						bounds.union(pin.getDrawPoint().x, pin.getDrawPoint().y);
					}
				}
				if (bounds != null) {
					// Determine best zoom for supplied pin list
					final float zoom = Math.min(viewBounds.width() / bounds.width(), viewBounds.height()
							/ bounds.height())
							- 0.075f;
					PointF originPoint = new PointF(bounds.centerX(), bounds.centerY());
					// Move to center and best zoom based on the supplied pin list
					startZoomAnimation(toScreen(origin, originPoint, scale), false, true, zoom);
					selectPin((PinObject) pins.get(0));
					showBubble((PinObject) pins.get(0));
				}
				pinsChanged = false;
			} else if (bubbleView.getBubbleVisibility()) {
				showBubble(selectedPin);
			}
		}
	}

	/**
	 * Shows the selected pins name on top of the pin location.
	 */
	private void showBubble(PinObject selectedPin) {
		if (selectedPin != null && currentTiles != null) {
			RectF pinBounds = selectedPin.computeBounds(origin, scale);

			// Callout sits at the top-center of the pin.
			bubbleLocation.set((int) pinBounds.centerX(), (int) pinBounds.top);
			// The updater reads the static state when it runs, so the latest location is the one
			// shown.
			mapActivity.runOnUiThread(BubbleUpdater.getInstance());
		}
	}

	/**
	 * Utility method for converting map coordinates to device pixels.
	 */
	public static PointF toScreen(PointF viewCenter, PointF position, float newScale) {
		// Uses the view size from the last resize, e.g. width 480, origin -100, point 100, any
		// scale gives 240.
		float x = mapWidth / 2f + (viewCenter.x + position.x) * newScale;
		float y = mapHeight / 2f + (viewCenter.y + position.y) * newScale;
		return new PointF(x, y);
	}

	/**
	 * Loads a user location that is externally updated by the containing
	 * activity.
	 */
	public static void onLocationUpdate(Location location) {
		// Save current lat & lon
		if (location != null && mapInfo != null && userLocation != null && userLocationPoint != null) {
			double lon = location.getLongitude();
			double lat = location.getLatitude();
			final float bubbleX = GeoMath
					.scaleCoordinate(lon, mapInfo.getLong1(), mapInfo.getXFactor(), mapInfo.getX1());
			final float bubbleY = GeoMath.mercatorDistance(lat, mapInfo.getRFactor(), mapInfo.getBottomLatitude(),
					mapInfo.getMapHeight());
			// Same projection as pins. The offset keeps (lat, lon) for bounds checks and the geo
			// link.
			userLocationPoint.set(bubbleX, bubbleY);
			userLocation.setPosition(userLocationPoint);
			userLocation.setOffset((float) lat, (float) lon);
		}
	}

	/**
	 * Removes all the pins loaded on the map by the MapOverlay object.
	 */
	public static void clearPins() {
		// Does nothing until an overlay has been constructed.
		if (surfaceView != null) {
			// Clear any pending callout text
			bubbleView.setBubbleVisibility(false);
			pendingCenter = false;
			animating = false;
			selectedPin = null;
			// Clear pin data
			pins.clear();
			pendingPins.clear();
			MapsCustomMapActivity.setLocateEnabled(false);
			mapActivity.supportInvalidateOptionsMenu();
		}
	}

	/**
	 * Returns true if any pins are currently loaded on the map, otherwise
	 * false.
	 */
	public static synchronized boolean hasPins() {
		return ((pins != null) && (pins.size() > 0));
	}

	/**
	 * Adds the pins located within the passed vector to overlay.
	 */
	public static synchronized void addPins(Vector pinVector) {
		if (surfaceView != null) {
			clearPins();
			// Pins appear only after PinLoader runs on the surface view's queue.
			pendingPins.addAll(pinVector);
			MapsCustomMapActivity.setLocateEnabled(true);
			surfaceView.post(new PinLoader());
		}
	}

	/**
	 * Returns the live vector. The lock is held only for the return, so iterating callers must
	 * lock it themselves.
	 */
	public static Vector getPendingPins() {
		synchronized (pendingPins) {
			return pendingPins;
		}
	}

	public static Vector getPins() {
		synchronized (pins) {
			return pins;
		}
	}

	public static PinObject getLastSelectedPin() {
		return lastSelectedPin;
	}

	public static void setPendingCenter(boolean pendingCenterVal) {
		pendingCenter = pendingCenterVal;
	}

	public static void selectPin(PinObject pin) {
		selectedPin = pin;
		if (selectedPin != null) {
			// lastSelectedPin keeps the last non-null pick across a deselect.
			lastSelectedPin = selectedPin;
			if (MapState.getState() == 2 || MapState.getState() == 1) {
				// One-based index of the pin, or 0 if it is not in pins.
				MapState.setZoomLevel(pins.indexOf(selectedPin) + 1);
				bubbleView.setupView(MapState.getState());
			}
		}
	}

	public static void selectPinFor(MapFeature building) {
		if (building != null) {
			Iterator it = pins.iterator();
			while (it.hasNext()) {
				PinObject pin = (PinObject) it.next();
				// First pin whose building name matches wins. With no match, the selection is
				// unchanged.
				if (pin.getBuilding().getName().equals(building.getName())) {
					selectedPin = pin;
					lastSelectedPin = selectedPin;
					if (MapState.getState() == 2 || MapState.getState() == 1) {
						MapState.setZoomLevel(pins.indexOf(selectedPin) + 1);
						bubbleView.setupView(MapState.getState());
					}
					break;
				}
			}
		} else {
			selectedPin = null;
		}
	}

	public static MapFeature getSelectedItem() {
		// Requires a selected pin.
		return selectedPin.getBuilding();
	}

	private void snapToBounds() {
		float adjustX = 0f;
		float adjustY = 0f;
		/**
		 * Ensure map is always centered and stays within the view bounds.
		 */
		if (visibleRect.width() < viewBounds.width()) {
			adjustX = (visibleRect.left + (viewBounds.right - visibleRect.right)) / 2.0f + viewBounds.left
					- visibleRect.left;
		} else if (visibleRect.left > viewBounds.left) {
			adjustX = viewBounds.left - visibleRect.left;
		} else if (visibleRect.right < viewBounds.right) {
			adjustX = viewBounds.right - visibleRect.right;
		}
		if (visibleRect.height() < viewBounds.height()) {
			adjustY = (visibleRect.top + (viewBounds.bottom - visibleRect.bottom)) / 2.0f + viewBounds.top
					- visibleRect.top;
		} else if (visibleRect.top > viewBounds.top) {
			adjustY = viewBounds.top - visibleRect.top;
		} else if (visibleRect.bottom < viewBounds.bottom) {
			adjustY = viewBounds.bottom - visibleRect.bottom;
		}
		adjustX *= (1f / scale);
		adjustY *= (1f / scale);
		// Make adjustments
		final float rateX = adjustX * 0.25f;
		final float rateY = adjustY * 0.25f;
		panTo(origin.x + rateX, origin.y + rateY);
	}
}
