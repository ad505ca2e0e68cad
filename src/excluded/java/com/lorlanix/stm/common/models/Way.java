package com.lorlanix.stm.common.models;

import unnamed.ExtendedList;
import unnamed.Hashing;
import unnamed.SerializedName;
import unnamed.Expose;

/**
 * JSON keeps the upper-case names "IDA" and "VUELTA". toString returns the lower-case label.
 */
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
 
  private static final ExtendedList ENTRIES = Hashing.toExtendedList(values());
  
  public static ExtendedList getEntries()
  {
    return ENTRIES;
  }
  
  Way()
  {}
}
