/*
 * Static helpers that read and set whether a list view's selected child view is enabled, by
 * calling the matching AbsListView methods.
 */
package unnamed;

import android.widget.AbsListView;

public abstract class ListSelectionHelper {
   public static boolean isChildSelectionEnabled(AbsListView view) {
      return view.isSelectedChildViewEnabled();
   }

   public static void setChildSelectionEnabled(AbsListView view, boolean enabled) {
      view.setSelectedChildViewEnabled(enabled);
   }
}
