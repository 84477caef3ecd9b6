/*
 * Static math helpers that turn latitudes and linear coordinates into scaled float values.
 */
package com.melnofen.android.maps.request;

public class GeoMath {
  /**
   * scale·ln((1+sin φ)/(1−sin φ)) is twice the scaled Mercator y, and the result is offset minus
   * the gap between the two latitudes. Example: reference 0, latitude 30°, scale 100, offset 500
   * gives ln 3 ≈ 1.0986, so 500 − 109.86 ≈ 390.14. Equal latitudes return offset, and ±90° divides
   * by zero.
   */
  public static float mercatorDistance(double latitude, double scale, double referenceLatitude, double offset) {
    double referenceRadians = toRadians(referenceLatitude);
    double latitudeRadians = toRadians(latitude);
    double referenceSin = Math.sin(referenceRadians);
    double latitudeSin = Math.sin(latitudeRadians);
    double referenceY = scale * Math.log((referenceSin + 1.0D) / (1.0D - referenceSin));
    return (float)(offset - Math.abs(scale * Math.log((latitudeSin + 1.0D) / (1.0D - latitudeSin)) - referenceY));
  }

  /**
   * Linear map, for example value 10, origin 4, scale 2, offset 1 gives 2·6+1 = 13.
   */
  public static float scaleCoordinate(double value, double origin, double scale, double offset) {
    return (float)(scale * (value - origin) + offset);
  }

  /**
   * 180 gives π, which agrees with Math.toRadians up to rounding.
   */
  public static double toRadians(double degrees) {
    return degrees / 180.0D * 3.141592653589793D;
  }
}
