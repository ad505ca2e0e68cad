/*
 * Immutable record of an int code, a description string and two int ordinals, ORDINAL_OR and
 * ORDINAL_DE, each with a getter.
 */
package com.lorlanix.stm.common.models;

public final class Variante
{
  private final int COD_VAR;
  private final String DESC_VARIA;
  private final int ORDINAL_DE;
  private final int ORDINAL_OR;
  
  /**
   * Takes ordinalOr before ordinalDe, the reverse of the field declaration order; descVaria is not
   * checked for null.
   */
  public Variante(int codVar, String descVaria, int ordinalOr, int ordinalDe)
  {
    this.COD_VAR = codVar;
    this.DESC_VARIA = descVaria;
    this.ORDINAL_OR = ordinalOr;
    this.ORDINAL_DE = ordinalDe;
  }
  
  public final int getCOD_VAR()
  {
    return this.COD_VAR;
  }
  
  public final String getDESC_VARIA()
  {
    return this.DESC_VARIA;
  }
  
  public final int getORDINAL_DE()
  {
    return this.ORDINAL_DE;
  }
  
  public final int getORDINAL_OR()
  {
    return this.ORDINAL_OR;
  }
}
