/*
 * RecyclerView adapter with two fixed variants chosen by constructor. The search-screen variant
 * binds filter entries into two text views, and the other binds company entries into checkable
 * chips. viewType is set once and every override switches on it, so the holder created by
 * onCreateViewHolder always matches the cast in onBindViewHolder. replaceItems swaps in a fresh
 * copy of a new list and redraws every row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.lorlanix.stm.common.models.Filterable;
import com.lorlanix.stm.map.search.SearchActivity;
import com.lorlanix.stm.mvd.R;
import com.lorlanix.stm.mvd.databinding.FilterItemBinding;
import com.lorlanix.stm.mvd.databinding.InterItemBinding;

import java.util.ArrayList;
import java.util.List;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * 0 for filter rows and 1 for company chips; it ignores the type passed to onCreateViewHolder.
    */
   public final int viewType;
   /**
    * Not final, because replaceItems replaces it with its own copy; changes made later to the
    * caller's list are then not shown.
    */
   public List items;
   /**
    * A SearchActivity or an InterFragment, depending on which constructor ran.
    */
   public final Object owner;

   /**
    * The search constructor keeps the given list itself and does not check it for null.
    */
   public ItemAdapter(ArrayList items, SearchActivity owner) {
      this.viewType = 0;
      this.items = items;
      this.owner = owner;
   }

   public ItemAdapter(List items, InterFragment owner) {
      super();
      this.viewType = 1;
      // Throws at once if the list is null.
      Intrinsics.checkNotNullParameter(items, "dataset");
      this.items = items;
      this.owner = owner;
   }

   /**
    * A null newItems leaves the adapter with an empty list, so getItemCount returns 0 instead of
    * failing.
    */
   public static void replaceItems(ItemAdapter adapter, List newItems) {
      ArrayList copy = new ArrayList();
      adapter.items = copy;
      if (newItems != null) {
         copy.addAll(newItems);
      }

      // Redraws every row, with no per-item change animations.
      adapter.notifyDataSetChanged();
   }

   @Override
   public final int getItemCount() {
      // Both variants count the same way; the switch only follows the pattern of the other
      // overrides.
      switch(this.viewType) {
      case 0:
         return this.items.size();
      default:
         return this.items.size();
      }
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      switch(this.viewType) {
      case 0:
         // Filter rows: the holder keeps the entry, the second text view shows its id and the
         // first shows its content.
         ItemViewHolder filterHolder = (ItemViewHolder)holder;
         Filterable entry = (Filterable)this.items.get(position);
         Intrinsics.checkNotNullParameter(entry, "entry");
         filterHolder.entry = entry;
         FilterItemBinding binding = filterHolder.binding;
         binding.second.setText(entry.getId());
         binding.first.setText(entry.getContent());
         return;
      default:
         // Company rows: the chip shows the name and checked state, and a click on the row goes to
         // a RowClickListener built with the holder's host, kind 3 and this company.
         ChipItemHolder chipHolder = (ChipItemHolder)holder;
         CompanyEntry company = (CompanyEntry)this.items.get(position);
         Intrinsics.checkNotNullParameter(company, "interBusCompany");
         InterItemBinding chipState = chipHolder.chipState;
         chipState.chip.setChecked(company.selected);
         String name = company.name;
         chipState.chip.setText(name);
         View.OnClickListener listener = new RowClickListener(chipHolder.host, 3, company);
         // Set on every bind, replacing the listener left by whichever item this recycled view
         // showed before.
         chipHolder.itemView.setOnClickListener(listener);
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
      switch(this.viewType) {
      case 0:
         Intrinsics.checkNotNullParameter(parent, "parent");
         // Inflated with attachToRoot false, because the RecyclerView attaches item views itself.
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item, parent, false);
         // missingId tracks which lookup failed, so the error names the first missing view:
         // itemContent if it is absent, otherwise itemId.
         int missingId = R.id.itemContent;
         TextView contentView = (TextView)ViewBindings.findChildViewById(view, R.id.itemContent);
         if (contentView != null) {
            missingId = R.id.itemId;
            TextView idView = (TextView)ViewBindings.findChildViewById(view, R.id.itemId);
            if (idView != null) {
               FilterItemBinding filterBinding = new FilterItemBinding((LinearLayout)view, contentView, idView);
               return new ItemViewHolder(this, filterBinding);
            }
         }

         String resourceName = view.getResources().getResourceName(missingId);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      default:
         Intrinsics.checkNotNullParameter(parent, "parent");
         View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inter_item, parent, false);
         // The inflated root must be the Chip itself; the same chip serves as both root and chip
         // in the binding, and any other root type fails the cast.
         if (rootView == null) {
            throw new NullPointerException("rootView");
         } else {
            Chip chip = (Chip)rootView;
            InterItemBinding chipBinding = new InterItemBinding(chip, chip);
            return new ChipItemHolder(this, chipBinding);
         }
      }
   }
}
