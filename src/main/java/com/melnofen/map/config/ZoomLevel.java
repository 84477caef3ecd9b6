/*
 * One zoom level of a tiled map: tile counts across and down, pixel size, tile edge length and the
 * file-name prefix of its tiles, all filled by MapConfigurationReader.
 */
package com.melnofen.map.config;

public class ZoomLevel {
    public final Dimension tileCount = new Dimension();
    public final Dimension mapSize = new Dimension();
    public int tileSize;
    public String filenamePrefix;
    /**
     * The reader never assigns this, so toString prints null unless other code sets it.
     */
    protected Configuration2 data;
    public String toString() {
        return "GenericZoomLevel{" +
                "_data=" + data +
                ", filenamePrefix='" + filenamePrefix + '\'' +
                ", tileSize=" + tileSize +
                ", nTiles=" + tileCount +
                ", mapSize=" + mapSize +
                '}';
    }
}
