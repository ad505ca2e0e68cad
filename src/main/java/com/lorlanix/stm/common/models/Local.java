/*
 * Immutable description of a place: name, address, phone text, schedule, a numeric service type
 * with its description, a title, and a latitude/longitude pair. Every string field is required,
 * and the constructor throws NullPointerException for a null one, while the numbers are stored
 * unchecked.
 */
package com.lorlanix.stm.common.models;

import kotlin.jvm.internal.Intrinsics;

public final class Local
{
  private final String mAddress;
  /**
   * Coordinates are kept as given, with no range check.
   */
  private final double mLatitude;
  private final double mLongitude;
  private final String mName;
  private final String mSchedule;
  private final String mServiceDescription;
  /**
   * Stored as passed; its meaning is set by callers and paired with mServiceDescription.
   */
  private final int mServiceType;
  private final String mTels;
  private final String mTitle;
  
  /**
   * The order is name, address, phones, schedule, service type, service description, title,
   * latitude, longitude; swapped neighbouring strings still compile, so callers must follow this
   * order exactly.
   */
  public Local(String mName, String mAddress, String mTels, String mSchedule, int mServiceType, String mServiceDescription, String mTitle, double mLatitude, double mLongitude)
  {
    Intrinsics.checkNotNullParameter(mName, "mName");
    Intrinsics.checkNotNullParameter(mAddress, "mAddress");
    Intrinsics.checkNotNullParameter(mTels, "mTels");
    Intrinsics.checkNotNullParameter(mSchedule, "mSchedule");
    Intrinsics.checkNotNullParameter(mServiceDescription, "mServiceDescription");
    Intrinsics.checkNotNullParameter(mTitle, "mTitle");
    this.mName = mName;
    this.mAddress = mAddress;
    this.mTels = mTels;
    this.mSchedule = mSchedule;
    this.mServiceType = mServiceType;
    this.mServiceDescription = mServiceDescription;
    this.mTitle = mTitle;
    this.mLatitude = mLatitude;
    this.mLongitude = mLongitude;
  }
  
  public final String getMAddress()
  {
    return this.mAddress;
  }
  
  public final double getMLatitude()
  {
    return this.mLatitude;
  }
  
  public final double getMLongitude()
  {
    return this.mLongitude;
  }
  
  public final String getMName()
  {
    return this.mName;
  }
  
  public final String getMSchedule()
  {
    return this.mSchedule;
  }
  
  public final String getMServiceDescription()
  {
    return this.mServiceDescription;
  }
  
  public final int getMServiceType()
  {
    return this.mServiceType;
  }
  
  public final String getMTels()
  {
    return this.mTels;
  }
  
  public final String getMTitle()
  {
    return this.mTitle;
  }
}
