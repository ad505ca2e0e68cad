// Stand-in for the Google Maps SDK's PatternItem (a dash, dot or gap of a stroke pattern).
package com.google.android.gms.maps.model;

public class PatternItem {
}
