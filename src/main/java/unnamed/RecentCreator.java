/*
 * Rebuilds Recent objects from a Parcel by reading a long timestamp and then a Place.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorlanix.stm.common.models.Place;
import com.lorlanix.stm.map.models.Recent;

import kotlin.jvm.internal.Intrinsics;

public final class RecentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        long timeStamp = parcel.readLong();
        // The reads must follow the order in which a Recent writes its fields. The Place class
        // loader is needed to rebuild the nested parcelable.
        Parcelable placeParcel = parcel.readParcelable(Place.class.getClassLoader());
        // A null Place throws here instead of producing a Recent with no place.
        Intrinsics.checkNotNull(placeParcel);
        Place place = (Place) placeParcel;
        return new Recent(timeStamp, place);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of i slots, all null.
        return new Recent[i];
    }
}
