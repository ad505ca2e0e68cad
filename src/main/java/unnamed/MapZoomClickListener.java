/*
 * One click listener class serving two map-fragment actions, chosen by the kind given at
 * construction.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

import kotlin.jvm.internal.Intrinsics;

public final class MapZoomClickListener implements android.view.View.OnClickListener {
   public final int kind;
   public final GoogleMapsFragment owner;

   public MapZoomClickListener(int kind, GoogleMapsFragment owner) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      // Kind 0 requests LOCATION_PERMISSIONS with request code 1, and every other kind zooms the map.
      switch(this.kind) {
      case 0:
         GoogleMapsFragment fragment = this.owner;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         // The fragment's permission-result callback receives request code 1, which tells it this
         // request made the call.
         fragment.requestPermissions(GoogleMapsFragment.LOCATION_PERMISSIONS, 1);
         return;
      default:
         GoogleMapsFragment mapsFragment = this.owner;
         Intrinsics.checkNotNullParameter(mapsFragment, "this$0");
         GoogleMap map = mapsFragment.googleMap;
         // The map must already be set: a null googleMap throws here, before any camera change.
         Intrinsics.checkNotNull(map);

         // zoom the camera to level 15.5
         CameraUpdate update = CameraUpdateFactory.zoomTo(15.5F);
         // animateCamera moves smoothly rather than jumping, and zoomTo changes only the zoom,
         // keeping the current center.
         map.animateCamera(update);
      }
   }
}
