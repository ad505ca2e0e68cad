package com.lorlanix.stm.common.models;

import android.os.Parcelable;

/**
 * Implementations must also be Parcelable, so they can be put in a Bundle.
 */
public interface Filterable extends Parcelable {
    String getId();

    String getContent();
}
