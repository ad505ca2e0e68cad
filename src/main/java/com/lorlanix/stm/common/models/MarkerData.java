/*
 * Mutable pair of a required tag string and a required payload object; the constructor and both
 * setters reject null.
 */
package com.lorlanix.stm.common.models;

import kotlin.jvm.internal.Intrinsics;

public final class MarkerData
{
  private Object data;
  private String tag;
  
  public MarkerData(String tag, Object data)
  {
    Intrinsics.checkNotNullParameter(tag, "tag");
    Intrinsics.checkNotNullParameter(data, "data");
    this.tag = tag;
    this.data = data;
  }
  
  /**
   * Reads the same field as getData; the suffixed accessors and the plain getters share the same
   * state.
   */
  public final Object getData$Application_freeRelease()
  {
    return this.data;
  }
  
  public final String getTag$Application_freeRelease()
  {
    return this.tag;
  }
  
  /**
   * Replaces the payload; null throws NullPointerException, so both getters always see non-null
   * data.
   */
  public final void setData$Application_freeRelease(Object data)
  {
    Intrinsics.checkNotNullParameter(data, "<set-?>");
    this.data = data;
  }
  
  public final void setTag$Application_freeRelease(String tag)
  {
    Intrinsics.checkNotNullParameter(tag, "<set-?>");
    this.tag = tag;
  }

  /** The marker's kind ("4" a stop, "12" a service point, "13" a bus, "1"/"2" a trip's stops ...). */
  public final String getTag()
  {
    return this.tag;
  }

  public final Object getData()
  {
    return this.data;
  }
}
