/*
 * Lists where data can come from; in JSON each constant is written by its upper-case name, and
 * toString gives a short lower-case label for display.
 */
package com.lorlanix.stm.common.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public enum DataSource {
  /**
   * JSON carries these constant names, but toString returns lower-case labels (IMM_DB gives "imm
   * (offline)"), so valueOf(toString()) throws IllegalArgumentException; read stored values by
   * name, never by label.
   */
  @SerializedName("SERVER")
  @Expose
   SERVER {
    @Override
    public String toString() {
      return "server";
    }
  },
  @SerializedName("IMM_WEB")
  @Expose
   IMM_WEB {
    @Override
    public String toString() {
      return "imm";
    }
  },
  @SerializedName("IMM_DB")
  @Expose
   IMM_DB {
    @Override
    public String toString() {
      return "imm (offline)";
    }
  },
  @SerializedName("CUTCSA_WEB")
  @Expose
   CUTCSA_WEB {
    @Override
    public String toString() {
      return "cutcsa";
    }
  },
  @SerializedName("CUTCSA_DB")
  @Expose
   CUTCSA_DB {
    @Override
    public String toString() {
      return "cutcsa (offline)";
    }
  },
  @SerializedName("UCOT_WEB")
  @Expose
   UCOT_WEB {
    @Override
    public String toString() {
      return "ucot";
    }
  },
  @SerializedName("COETC_WEB")
  @Expose
   COETC_WEB {
    @Override
    public String toString() {
      return "coetc";
    }
  },
  @SerializedName("COME_WEB")
  @Expose
   COME_WEB {
    @Override
    public String toString() {
      return "come";
    }
  };
  
  /**
   * Built once from values() in declaration order; getEntries returns this same list on every
   * call.
   */
  private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
  
  public static EnumEntries getEntries()
  {
    return ENTRIES;
  }
  
  DataSource()
  {}
}
