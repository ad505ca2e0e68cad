/*
 * Filter state for a stop: the stop itself, the chosen line names, and the VariantesResponse with
 * its line map. An empty selection means all lines. The getters turn the selection into codes, a
 * sorted name list, a label, and list indexes in which 0 stands for all lines.
 */
package com.lorlanix.stm.common.models;

import android.content.Context;

import com.lorlanix.stm.common.models.immREST.VariantesResponse;
import com.lorlanix.stm.mvd.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import unnamed.ComparatorById;
import com.google.common.base.Joiner;
import kotlin.collections.CollectionsKt;
import com.google.gson.annotations.Expose;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import kotlin.Unit;

public final class StopState
{
  @SerializedName("selected_lines")
  @Expose
  private List<String> selectedLines;
  @SerializedName("stop")
  @Expose
  private Stop stop;
  @SerializedName("stop_variantes")
  @Expose
  private VariantesResponse selectedVariantes;
  
  /**
   * Empty selection with no stop or variants; fields missing from the JSON keep these starting
   * values when Gson builds an instance.
   */
  public StopState()
  {
    this(new ArrayList<>(), null, null);
  }
  
  public StopState(List<String> selectedLines, Stop stop, VariantesResponse selectedVariantes)
  {
    Intrinsics.checkNotNullParameter(selectedLines, "selectedLines");
    this.selectedLines = selectedLines;
    this.stop = stop;
    this.selectedVariantes = selectedVariantes;
  }
  
  /**
   * No variants gives an empty list, and no selection gives every key of the line map; otherwise
   * each chosen line is mapped through getCodigoFromLinea, keeping the selection order.
   */
  public final List<String> getBusLinesIds()
  {
	  List<String> busLines;
    if (this.selectedVariantes == null) {
      return CollectionsKt.emptyList();
    }

    if(this.selectedLines.size() == 0) {
      VariantesResponse variantesResponse = this.selectedVariantes;
      Intrinsics.checkNotNull(variantesResponse);
      busLines = new ArrayList(variantesResponse.getLineas().keySet());

      return busLines;
    }

    // Capacity is the size of the selection; the 10 applies only to iterables that are not
    // collections.
    busLines = new ArrayList( CollectionsKt.collectionSizeOrDefault(this.selectedLines, 10));
    for (String string : this.selectedLines) {
      VariantesResponse variantesResponse2 = this.selectedVariantes;
      Intrinsics.checkNotNull(variantesResponse2);
      busLines.add(variantesResponse2.getCodigoFromLinea(string));
    }

    return busLines;
  }
  
  /**
   * Values of the line map, copied and sorted with ComparatorById; a null response or null map
   * gives an empty list.
   */
  public final List<String> getBusLinesStrings()
  {
	  Collection<String> busLines;
    HashMap<String, String> lineas;
    VariantesResponse variantesResponse = this.selectedVariantes;
    if (variantesResponse == null || (lineas = variantesResponse.getLineas()) == null || (busLines = lineas.values()) == null) {
      busLines = CollectionsKt.emptyList();
    }
    
    List<String> sortedBusLines = new ArrayList(busLines);
    Collections.sort(sortedBusLines, new ComparatorById(8));
    return sortedBusLines;
  }
  
  /**
   * An empty selection gives the all_lines string; otherwise, for example, ["104", "21"] becomes
   * "104 - 21".
   */
  public final String getSelectedBusLines(Context context)
  {
    Intrinsics.checkNotNullParameter(context, "context");
    if (this.selectedLines.isEmpty()) {
      String string = context.getString(R.string.all_lines);
      Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
      return string;
    }

    String string = Joiner.on(" - ").join((Iterable)this.selectedLines);
    Intrinsics.checkNotNullExpressionValue(string, "join(...)");
    return string;
  }
  
  /**
   * Indexes are shifted up by one so that 0 can mean all lines: with sorted names [A, B, C] and
   * selection [C, X], C gives 3 and X is not found and skipped, so the result is {3}. An empty
   * selection gives {0}.
   */
  public final HashSet<Integer> getSelectedIndexes()
  {
    HashSet selectedIndexes = new HashSet();
    if (this.selectedLines.size() == 0) {
      selectedIndexes.add(0);
    } else {
      List<String> busLines = getBusLinesStrings();
      ArrayList results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.selectedLines, 10));
      for (String selectedLine : this.selectedLines) {
        int indexOf = busLines.indexOf(selectedLine);
        if (indexOf != -1) {
          selectedIndexes.add(indexOf + 1);
        }
        results.add(Unit.INSTANCE);
      }
    }
    
    return selectedIndexes;
  }
  
  public final List<String> getSelectedLines()
  {
    return this.selectedLines;
  }
  
  public final VariantesResponse getSelectedVariantes()
  {
    return this.selectedVariantes;
  }
  
  public final Stop getStop()
  {
    return this.stop;
  }
  
  /**
   * Keeps the caller's list itself, so later changes to that list show up here.
   */
  public final void setSelectedLines(List<String> selectedLines)
  {
    Intrinsics.checkNotNullParameter(selectedLines, "<set-?>");
    this.selectedLines = selectedLines;
  }
  
  public final void setSelectedVariantes(VariantesResponse selectedVariantes)
  {
    this.selectedVariantes = selectedVariantes;
  }
  
  public final void setStop(Stop stop)
  {
    this.stop = stop;
  }
}
