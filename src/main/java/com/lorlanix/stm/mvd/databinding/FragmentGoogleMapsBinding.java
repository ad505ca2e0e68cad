package com.lorlanix.stm.mvd.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

/** Views of fragment_google_maps: the layout that holds the map, and the waiting-for-location text. */
public final class FragmentGoogleMapsBinding {
    public final RelativeLayout root;
    public final TextView waitingLocation;

    public FragmentGoogleMapsBinding(RelativeLayout root, TextView waitingLocation) {
        this.root = root;
        this.waitingLocation = waitingLocation;
    }
}
