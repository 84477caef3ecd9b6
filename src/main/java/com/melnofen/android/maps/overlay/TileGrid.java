package com.melnofen.android.maps.overlay;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;

import com.melnofen.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class TileGrid {

	private List tiles = null;
	private float scale = 1.0f;
	private RectF mapBounds = null;
	private RectF tileRect = null;
	private PointF viewCenter = null;
	private int tileSize = 0;

	private GL10 gl = null;

	public TileGrid(Context activity, int numRows, int numCols, String tileFileNameRoot, float mapScale,
			MapSurfaceView view, GL10 glContext, float sizeX, float sizeY, int size) {
		tileSize = size;
		StringBuilder sb = new StringBuilder(tileFileNameRoot);
		// The root must contain "." and "!". The extension is dropped, then everything from "!" on
		// is replaced by the tile number.
		sb.delete(sb.indexOf("."), sb.length());
		gl = glContext;
		scale = mapScale;
		tileRect = new RectF();
		viewCenter = new PointF(sizeX / 2.0f, sizeY / 2.0f);
		// Bounds here are the view rectangle, used to test which tiles are on screen.
		mapBounds = new RectF(0, 0, sizeX, sizeY);
		tiles = new ArrayList(numCols * numRows);
		Logger.info("ROWCOL: tilenum for " + "numCol = " + numCols + " numRow = " + numRows);
		int filenameLen = tileFileNameRoot.indexOf("!");
		int rowNum = 0;
		int index = 0;
		while (rowNum < numRows) {
			float top = (float) rowNum * size;
			for (int colNum = 0; colNum < numCols; colNum++) {
				// Tile files are numbered from 1, row by row
				sb.replace(filenameLen, sb.length(), Integer.toString(colNum + 1 + index));
				String formattedName = sb.toString();
				// Positions are in this level's pixels. draw scales them up by the grid scale.
				PointF position = new PointF((float) size * colNum, top);
				final MapTile tileToAdd = new MapTile(activity, formattedName, view,
								glContext, position, size);
				tiles.add(tileToAdd);
			}
			rowNum++;
			index += numCols;
		}
	}

	/**
	 * Ratio of the first zoom level's map size to this grid's map size.
	 */
	public float getScale() {
		return scale;
	}

	/**
	 * Releases any textures still loaded into memory.
	 */
	public void releaseTiles() {
		if (tiles == null || tiles.isEmpty())
			return;
		for (Object element : tiles) {
			MapTile tile = (MapTile) element;
			if (tile != null)
				tile.release(gl);
		}
		// An emptied grid draws nothing afterwards.
		tiles.clear();
	}

	/**
	 * Draws tiles that fit the current onScreen bounds.
	 */
	public void drawTiles(float newScale, PointF origin) {
		if (tiles == null || tiles.isEmpty()) {
			return;
		}
		// On-screen tile edge, e.g. 256 px tiles at scale 0.5 on a grid of scale 2 stay 256 px.
		final float modScale = tileSize * newScale * scale;
		final float locX = newScale * origin.x;
		final float locY = newScale * origin.y;
		final float scaleMod = newScale * scale;
		for (final Object element : tiles) {
			final MapTile tile = (MapTile) element;
			if (tile != null) {
				// Calculate world offsets for origin (0,0 in center if no pan
				// performed/ 0,0 in tile top left if fully panned up/left)
				float offsetLeft = viewCenter.x + locX + (tile.getPosition().x * scaleMod);
				float offsetTop = viewCenter.y + locY + (tile.getPosition().y * scaleMod);
				tileRect.set(offsetLeft, offsetTop, offsetLeft + modScale, offsetTop + modScale);
				// Visible tiles are updated and off-screen loaded ones released, so only tiles
				// near the view hold textures.
				if (RectF.intersects(tileRect, mapBounds)) {
					// Tile exists on screen
					tile.update();
				} else if (tile.isReady()) {
					// Tile is off screen
					tile.release(gl);
				}
			}
		}
	}

}
