/*
 * Wraps one LatLng as a geometry whose type is the fixed string "Point". toString prints the
 * coordinate on its own indented line.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

/**
 * A single {@link LatLng} coordinate forming a Point geometry.
 */
public final class PointGeometry implements MapGeometry {

   /**
    * No null check is made. A null coordinate is printed as "null" by toString.
    */
   public final LatLng coordinates;

   public PointGeometry(LatLng coordinates) {
     this.coordinates = coordinates;
   }

   @Override
   public final String getType() {
     return "Point";
   }

   @Override
   public final String toString() {
     return "Point{"
       + "\n coordinates=" + coordinates
       + "\n}\n";
  }
}
