/*
 * Three kinds of service day, each with a JSON name, a file-name form without accents or spaces,
 * and an accented display label.
 */
package com.lorlanix.stm.common.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public enum  DayType {
  @SerializedName("HABILES")
  @Expose
   HABILES {
    @Override
    public String toFileNameString() {
      return "habiles";
    }
    
    @Override
    public String toString() {
      return "hábiles";
    }
  },
  @SerializedName("SABADOS")
  @Expose
   SABADOS {
    @Override
    public String toFileNameString() {
      return "sabados";
    }
    
    @Override
    public String toString() {
      return "sábados";
    }
  },
  @SerializedName("DOMINGOS")
  @Expose
   DOMINGOS {
    @Override
    public String toFileNameString() {
      return "domingosyferiados";
    }
    
    @Override
    public String toString() {
      return "domingos y feriados";
    }
  };
  
  /**
   * Every constant must supply this; DOMINGOS gives "domingosyferiados", while its toString gives
   * "domingos y feriados".
   */
  public abstract String toFileNameString();
 
  /**
   * Same list on every call, in declaration order.
   */
  private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
  
  public static EnumEntries getEntries()
  {
    return ENTRIES;
  }
}
