/*
 * Mutable pair of int height and width, both starting at zero; ZoomLevel uses it for tile counts
 * and pixel size.
 */
package com.melnofen.map.config;

public class Dimension {
    public int height = 0;
    public int width = 0;

    public String toString() {

        return "GenericXYDimension{" +
                "height=" + height +
                ", width=" + width +
                '}';
    }
}
