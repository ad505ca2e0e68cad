/*
 * Singleton navigation state. When bound to a map fragment, it runs the base binding and then sets
 * the panel header title to the transhipments-lines string. Its type is set to 0 once, in the
 * static initializer, after the instance has been created.
 */
package unnamed;

import com.lorlanix.stm.mvd.databinding.MapFragmentBinding;

import android.widget.TextView;

import com.lorlanix.stm.mvd.R;

import kotlin.jvm.internal.Intrinsics;

public final class TranshipmentsLinesPanel extends NavigationState {
   public static final TranshipmentsLinesPanel INSTANCE = new TranshipmentsLinesPanel();

   @Override
   public final void onBind(MapBaseFragment map) {
      super.onBind(map);
      MapFragmentBinding panelBinding = map.binding;
      Intrinsics.checkNotNull(panelBinding);

      ((TextView) panelBinding.header.titleView).setText(R.string.panel_title_transhipments_lines);
   }

   static {
      INSTANCE.type = 0;
   }
}
