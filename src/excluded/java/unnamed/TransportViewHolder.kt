/*
 * Handles clicks on one row of a dialog's list. When action buttons exist and the positive button
 * is visible, a click moves the activated index kept in the dialog's arguments. Otherwise the
 * adapter's listener gets the chosen item, and the dialog may be dismissed.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class TransportViewHolder(itemView: View, val adapter: TransportListAdapter) :
    RecyclerViewHolderBase(itemView),
    View.OnClickListener {

    init {
        itemView.setOnClickListener(this)
    }

    /**
     * The row view must be a ViewGroup whose first child is a TextView, or construction throws.
     */
    val label: TextView =
        (itemView as ViewGroup).getChildAt(0) as TextView

    override fun onClick(view: View) {
        val index: Int = adapterPosition
        val dialog = adapter.dialog
        val hasActionButtons: Boolean = adapter.hasActionButton

        if (hasActionButtons && ViewUtils.isVisible(DialogUtils.button(dialog, DialogButtonType.POSITIVE))) {
            val arguments = dialog.arguments
            val activated: Int? = arguments.get("activated_index") as? Int
            arguments.put("activated_index", index)
            if (activated != null) {
                adapter.setActivatedIndex(activated)
            }
            adapter.setActivatedIndex(index)
        } else {
            adapter.selectionListener?.onSelected(dialog, index, adapter.items[index])
            if (dialog.autoDismiss && !DialogUtils.isPersistent(dialog)) {
                dialog.dismiss()
            }
        }
    }
}
