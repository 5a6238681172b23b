/*
 * Shifts a latitude/longitude pair by an offset built from polynomial and sine terms of its
 * distance from longitude 105, latitude 35. It then turns those offsets into degrees using an
 * ellipsoid's semi-major axis and eccentricity squared. The three constants are fixed once in the
 * static initializer and read by toGcj02, which holds all the arithmetic and keeps no state.
 */
package app.tracker;

import com.google.android.gms.maps.model.LatLng;
import strings.StringDecoder;

public final class CoordTransform {
    public static final double PI_VALUE;
    public static final double semiMajorAxis;
    public static final double eccentricitySquared;

    static {
        StringDecoder.decode("", "");
        PI_VALUE = 3.141592653589793;
        semiMajorAxis = 6.378245E06;
        eccentricitySquared = 0.006693421622965943;
    }
   
   // Converts WGS-84 coordinates to GCJ-02; points outside the covered area are returned unchanged.
   public static LatLng toGcj02(double lat, double lng) {
      if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
         return new LatLng(lat, lng);
      }
      // x and y are offsets in degrees from longitude 105 and latitude 35. At exactly that point
      // both are 0 and every sine term vanishes, so dLat = -100 and dLng = 300, coming only from
      // the constant parts of latBase and lngBase.
      double x = lng - 105.0;
      double y = lat - 35.0;
      double doubleX = x * 2.0;
      double tenthX = x * 0.1;
      double tenthXY = tenthX * y;
      double latBase = Math.sqrt(Math.abs(x)) * 0.2 + (tenthXY + (y * 0.2 * y + (y * 3.0 + (-100.0 + doubleX))));
      double sixX = 6.0 * x;
      double pi = PI_VALUE;
      double latSixX = Math.sin(sixX * pi) * 20.0;
      double latStep1 = (Math.sin(doubleX * pi) * 20.0 + latSixX) * 2.0 / 3.0 + latBase;
      double yPi = y * pi;
      double latY = Math.sin(yPi) * 20.0;
      double latStep2 = (Math.sin(y / 3.0 * pi) * 40.0 + latY) * 2.0 / 3.0 + latStep1;
      double latY12 = Math.sin(y / 12.0 * pi) * 160.0;
      double dLat = (Math.sin(yPi / 30.0) * 320.0 + latY12) * 2.0 / 3.0 + latStep2;
      double lngBase = Math.sqrt(Math.abs(x)) * 0.1 + (tenthX * x + (y * 2.0 + (x + 300.0)) + tenthXY);
      double lngSixX = Math.sin(sixX * pi) * 20.0;
      double lngStep1 = (Math.sin(doubleX * pi) * 20.0 + lngSixX) * 2.0 / 3.0 + lngBase;
      double lngX = Math.sin(x * pi) * 20.0;
      double lngStep2 = (Math.sin(x / 3.0 * pi) * 40.0 + lngX) * 2.0 / 3.0 + lngStep1;
      double lngX12 = Math.sin(x / 12.0 * pi) * 150.0;
      double dLng = (Math.sin(x / 30.0 * pi) * 300.0 + lngX12) * 2.0 / 3.0 + lngStep2;
      double radLat = lat / 180.0 * pi;
      double sinLat = Math.sin(radLat);
      double ecc = eccentricitySquared;
      double magic = 1.0 - ecc * sinLat * sinLat;
      double sqrtMagic = Math.sqrt(magic);
      double axis = semiMajorAxis;
      // Each offset is turned from a length into degrees as d * 180 / (R * pi). For longitude, R
      // is the parallel's radius, a / sqrt(1 - e² sin² lat) times cos lat. For latitude, in the
      // return, R is the meridian radius, (1 - e²) a / (1 - e² sin² lat)^1.5.
      double lngOffset = dLng * 180.0 / (axis / sqrtMagic * Math.cos(radLat) * pi);
      return new LatLng(lat + dLat * 180.0 / ((1.0 - ecc) * axis / (magic * sqrtMagic) * pi), lng + lngOffset);
   }   
}
