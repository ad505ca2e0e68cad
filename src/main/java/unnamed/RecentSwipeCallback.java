/*
 * Lets the user swipe recent search entries left to delete them from SearchActivity's list.
 * Swiping is enabled only while the selected tab index is 3. A finished swipe removes the entry
 * from the recents store, rebuilds the activity's sorted list and the adapter's items from the
 * store, and notifies the adapter. While the row moves, onChildDraw paints a colored background
 * and a clear icon into the area uncovered on the right.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lorlanix.stm.map.models.Recent;
import com.lorlanix.stm.map.search.SearchActivity;
import com.lorlanix.stm.mvd.R;
import com.lorlanix.stm.mvd.databinding.ActivitySearchBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RecentSwipeCallback extends ItemTouchHelper.SimpleCallback {
   public final SearchActivity activity;
   /**
    * Set after the drawables and margin are loaded on the first onChildDraw, so resources are read
    * once.
    */
   public boolean initialized;
   public float xMarkMargin;
   public Drawable xMark;
   public ColorDrawable background;

   public RecentSwipeCallback(SearchActivity searchActivity) {
      // no drag directions, swipe to the left only
      super(0, 4);
      this.activity = searchActivity;
   }

   @Override
   public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder baseViewHolder) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
      ActivitySearchBinding binding = this.activity.binding;
      // Throws UninitializedPropertyAccessException when binding is not set yet, so the throw null
      // after it is not reached.
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      // Returning 0 disables both drag and swipe on every other tab; on tab index 3 the flags
      // given to the constructor apply.
      return (binding.searchTypeTabs).getSelectedTabPosition() == 3 ? super.getMovementFlags(recyclerView, baseViewHolder) : 0;
   }

   @Override
   public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder baseViewHolder, RecyclerView.ViewHolder baseViewHolder1) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
      return false;
   }

   @Override
   public final void onSwiped(RecyclerView.ViewHolder baseViewHolder, int direction) {
      Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
      // -1 is RecyclerView.NO_POSITION, reported when the holder no longer has an adapter
      // position; the swipe is ignored then.
      if (baseViewHolder.getAdapterPosition() != -1) {
         // Looked up before recentItems is replaced, so the index still matches the list the row
         // was drawn from.
         Recent recent = (Recent)this.activity.recentItems.get(baseViewHolder.getAdapterPosition());
         FavoriteStore manager = this.activity.recentsManager;
         if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recentsManager");
            throw null;
         }

         manager.remove(recent);
         FavoriteStore store = this.activity.recentsManager;
         if (store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recentsManager");
            throw null;
         }

         // Re-read from the store after the removal, so the new list reflects the store's
         // contents.
         Iterable recentsCollection = store.getItems();
         SearchActivity searchActivity = this.activity;
         ComparatorById comparator = new ComparatorById(11);
         List newRecents = CollectionsKt.sortedWith(recentsCollection, comparator);
         searchActivity.recentItems = newRecents;
         ItemAdapter adapter = this.activity.filterRecyclerViewAdapter;
         if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filterRecyclerViewAdapter");
            throw null;
         }

         // The adapter gets a new ArrayList holding the sorted recents, separate from the list
         // kept in recentItems.
         ArrayList items = new ArrayList<>();
         adapter.items = items;
         items.addAll((Collection) newRecents);
         RecyclerView.Adapter notifier = this.activity.filterRecyclerViewAdapter;
         if (notifier == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filterRecyclerViewAdapter");
            throw null;
         }

         int position = baseViewHolder.getAdapterPosition();
         // Only the swiped row is reported as removed, so RecyclerView can animate just that row.
         notifier.notifyItemRangeRemoved(position, 1);
      }

   }

   @Override
   public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
      Intrinsics.checkNotNullParameter(c, "c");
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      View itemView = viewHolder.itemView;
      Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
      // Rows without an adapter position are not drawn at all, not even by the super call.
      if (viewHolder.getAdapterPosition() == -1) {
         return;
      }
      if (!this.initialized) {
         this.background = new ColorDrawable(ContextCompat.getColor(this.activity, R.color.theme_red));
         Drawable drawable = ContextCompat.getDrawable(this.activity, R.drawable.ic_clear_white_24dp);
         Intrinsics.checkNotNull(drawable);
         this.xMark = drawable;
         this.xMarkMargin = this.activity.getResources().getDimension(R.dimen.ic_clear_margin);
         this.initialized = true;
      }

      ColorDrawable backgroundDrawable = this.background;
      if (backgroundDrawable == null) {
         Intrinsics.throwUninitializedPropertyAccessException("background");
         throw null;
      }

      // dX is negative while swiping left, so right + dX is the left edge of the uncovered strip;
      // right 1080 and dX -300 give a background from 780 to 1080.
      int swipeOffset = (int)dX;
      backgroundDrawable.setBounds(itemView.getRight() + swipeOffset, itemView.getTop(), itemView.getRight(), itemView.getBottom());
      backgroundDrawable = this.background;
      if (backgroundDrawable == null) {
         Intrinsics.throwUninitializedPropertyAccessException("background");
         throw null;
      }

      backgroundDrawable.draw(c);
      int itemHeight = itemView.getBottom() - itemView.getTop();
      Drawable mark = this.xMark;
      if (mark == null) {
         Intrinsics.throwUninitializedPropertyAccessException("xMark");
         throw null;
      }

      int intrinsicWidth = mark.getIntrinsicWidth();
      mark = this.xMark;
      if (mark == null) {
         Intrinsics.throwUninitializedPropertyAccessException("xMark");
         throw null;
      }

      int intrinsicHeight = mark.getIntrinsicHeight();
      // The icon sits xMarkMargin in from the right edge, at its intrinsic width.
      int xMarkLeft = (int)((float)itemView.getRight() - this.xMarkMargin - (float)intrinsicWidth);
      int xMarkRight = itemView.getRight() - (int)this.xMarkMargin;
      // Centers the icon vertically: a row from 100 to 260 and a 48-pixel icon give top 100 + (160
      // - 48) / 2 = 156 and bottom 204.
      int markTop = itemView.getTop() + (itemHeight - intrinsicHeight) / 2;
      int markBottom = markTop + intrinsicHeight;
      mark = this.xMark;
      if (mark == null) {
         Intrinsics.throwUninitializedPropertyAccessException("xMark");
         throw null;
      }

      mark.setBounds(xMarkLeft, markTop, xMarkRight, markBottom);
      // The clip limits the icon to the uncovered strip, so it appears gradually as the row
      // slides; save and restore keep the clip off later drawing, including the super call.
      c.save();
      c.clipRect(itemView.getRight() + swipeOffset, itemView.getTop(), itemView.getRight(), itemView.getBottom());
      mark = this.xMark;
      if (mark == null) {
         Intrinsics.throwUninitializedPropertyAccessException("xMark");
         throw null;
      }

      mark.draw(c);
      c.restore();
      // The default implementation then moves the row itself by dX.
      super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
   }
}
