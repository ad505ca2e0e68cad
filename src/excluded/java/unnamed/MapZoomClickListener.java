package unnamed;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class MapZoomClickListener implements android.view.View.OnClickListener {
   public final int kind;
   public final GoogleMapsFragment owner;

   public MapZoomClickListener(int kind, GoogleMapsFragment owner) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      // Kind 0 passes LOCATION_PERMISSIONS to V, and every other kind zooms the map.
      switch(this.kind) {
      case 0:
         GoogleMapsFragment fragment = this.owner;
         NullChecks.checkParameter(fragment, "this$0");
         fragment.V(GoogleMapsFragment.LOCATION_PERMISSIONS);
         return;
      default:
         GoogleMapsFragment mapsFragment = this.owner;
         NullChecks.checkParameter(mapsFragment, "this$0");
         GoogleMap map = mapsFragment.googleMap;
         // The map must already be set, or the click throws.
         NullChecks.checkNotNull(map);

         CameraUpdate update;
         try {
            // The factory must already be initialized, or this throws with that message.
            Preconditions.k(CameraUpdateFactory.a, "CameraUpdateFactory is not initialized");
            // zoom the camera to level 15.5
            update = new CameraUpdate(CameraUpdateFactory.a.z4(15.5F));
         } catch (RemoteException e) {
            // Rethrown unchecked, because onClick cannot declare RemoteException.
            throw new RuntimeRemoteException(e);
         }

         map.c(update);
      }
   }
}
