/*
 * Two constants, IDA and VUELTA, whose JSON names are upper case and whose toString values are
 * lower case.
 */
package com.lorlanix.stm.common.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public enum Way {
  @SerializedName("IDA")
  @Expose
   IDA {
    @Override
    public String toString() {
      return "ida";
    }
  },
  @SerializedName("VUELTA")
  @Expose
   VUELTA {
    @Override
    public String toString() {
      return "vuelta";
    }
  };
 
  /**
   * Same list on every getEntries call, in declaration order.
   */
  private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
  
  public static EnumEntries getEntries()
  {
    return ENTRIES;
  }
  
  Way()
  {}
}
