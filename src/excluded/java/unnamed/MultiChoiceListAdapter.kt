/*
 * Adapts a list of checkable items for a dialog, where selectedIndices is the state every path
 * shares. selectIndices and onPositive change it only through updateSelection, which compares old
 * and new selections and notifies just the rows that changed, with a select or unselect payload.
 * The payload bind path then flips only the checkbox instead of rebinding the row.
 * confirmSelection turns the selected indices into items for the callback. Indices listed in
 * disabledIndices render as disabled rows.
 */
package unnamed

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.CompoundButtonCompat
import com.lorlanix.stm.mvd.R

class MultiChoiceListAdapter(
    val dialog: DialogBuilder,
    var items: List<CharSequence>,
    disabledIndices: IntArray?,
    var selectedIndices: IntArray,
    val limited: Boolean,
    val waitForPositive: Boolean,
    var callback: SelectionCallback?,
) : ListAdapterBase(), SelectionAdapter {

    /**
     * A null argument becomes an empty array, so the contains checks in onBindViewHolder need no
     * null handling.
     */
    val disabledIndices: IntArray = disabledIndices ?: IntArray(size = 0)

    override fun confirmSelection() {
        // With waitForPositive true, the callback fires even for an empty selection; otherwise it
        // needs at least one selected index.
        if (waitForPositive || selectedIndices.isNotEmpty()) {
            // Each selected index is looked up directly in items, so it must lie within items'
            // bounds.
            val selectedItems: List<CharSequence?> = selectedIndices.map { selectedIndex ->
                items.get(index = selectedIndex)
            }
            callback?.onSelection(dialog, selectedIndices, selectedItems)
        }
    }

    override fun onPositive() {
        // Clearing the selection sends an unselect payload to every row that was selected.
        updateSelection(IntArray(size = 0))
        DialogUtils.setActionEnabled(dialog, DialogAction.POSITIVE, enabled = waitForPositive)
    }

    override fun selectIndices(indices: IntArray) {
        val originalSelection: IntArray = selectedIndices
        // Every index is range-checked first, and already-selected ones are dropped; for example,
        // selection [1,3] with indices [3,4] yields [4] here and [1,3,4] after merging.
        val indicesToApply: ArrayList<Int> = ArrayList(indices.mapNotNull { currentIndex ->
            if (currentIndex < 0 || currentIndex >= items.size) {
                throw IllegalStateException(
                    "Index $currentIndex is out of range for this adapter of " +
                        "${items.size} items."
                )
            }
            currentIndex.takeIf { index -> !originalSelection.contains(index) }
        })
        val selectionToApply: MutableList<Int> = originalSelection.toMutableList()
        selectionToApply.addAll(elements = indicesToApply)
        updateSelection(selectionToApply.toIntArray())
        // The positive action is enabled only when the selection was empty before this call.
        if (originalSelection.isEmpty()) {
            DialogUtils.setActionEnabled(dialog, action = DialogAction.POSITIVE, enabled = true)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, index: Int) {
        val cbVh = holder as CheckboxViewHolder
        // The row view, checkbox and title are enabled or disabled together.
        val enabled = !disabledIndices.contains(element = index)
        cbVh.itemView.isEnabled = enabled
        cbVh.checkBox.isEnabled = enabled
        cbVh.titleView.isEnabled = enabled

        cbVh.checkBox.isChecked = selectedIndices.contains(element = index)
        cbVh.titleView.text = items[index]

        cbVh.itemView.background = resolveBackground(dialog)
        dialog.typeface?.let { typeFace -> cbVh.titleView.typeface = typeFace }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        index: Int,
        payloads: List<Any?>
    ) {
        val cbVh = holder as CheckboxViewHolder
        // Only the first payload is examined.
        val payload = if (payloads.isEmpty()) null else payloads[0]
        // Payloads from updateSelection just set the checkbox; any other payload, or none, falls
        // back to a full bind.
        when {
            payload == PAYLOAD_SELECT_ALL -> cbVh.checkBox.isChecked = true
            payload == PAYLOAD_UNSELECT_ALL -> cbVh.checkBox.isChecked = false
            else -> {
                onBindViewHolder(holder, index)
                onBindViewHolder(holder, index)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(dialog.context)
        val vh = CheckboxViewHolder(
            itemView = inflater.inflate(R.layout.md_listitem_multichoice, parent, false), adapter = this,
        )
        ColorResolver.applyColor(
            textView = vh.titleView,
            context = dialog.context,
            attr = R.attr.md_color_content,
            hintAttr = null,
        )
        // Widget colours from the theme; 0 where an attribute is not set.
        val attrs: IntArray = intArrayOf(R.attr.md_color_widget, R.attr.md_color_widget_unchecked)
        // The TypedArray is recycled in finally, so it is released even if reading a colour
        // throws.
        val typedArray = dialog.context.theme.obtainStyledAttributes(attrs)
        val widgetColors: IntArray = try {
            attrs.indices.map { index -> typedArray.getColor(index, 0) }.toIntArray()
        } finally {
            typedArray.recycle()
        }
        widgetColors.apply {
            // A colour of 0 counts as unset, so the checked colour falls back to the theme's
            // colorControlActivated.
            val checkedStatesColor: Int = this[0].takeIf { color -> color != 0 }
                ?: ColorResolver.resolveColor(
                    context = dialog.context,
                    attr = R.attr.colorControlActivated,
                )
            val uncheckedStatesColor: Int = this[1]
            // States are matched in order, and negative attributes mean the state is absent; a
            // focused but unchecked box fails the first two entries and matches the third, so it
            // gets the checked colour.
            val states: Array<IntArray?> = arrayOf(
                intArrayOf(
                    -android.R.attr.state_checked,
                    -android.R.attr.state_focused,
                ),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_focused),
            )
            val colors: IntArray =
                intArrayOf(
                    if (uncheckedStatesColor != 0) uncheckedStatesColor else ColorResolver.resolveColor(
                        context = dialog.context,
                        attr = R.attr.colorControlNormal,
                    ),
                    checkedStatesColor,
                    checkedStatesColor,
            )
            CompoundButtonCompat.setButtonTintList(
                vh.checkBox,
                ColorStateList(states, colors),
            )
        }
        return vh
    }

    /**
     * selectedIndices is assigned before notifying, so rebinds read the new selection; for
     * example, [1,2] to [2,5] sends unselect to row 1, select to row 5, and nothing to row 2.
     */
    fun updateSelection(updatedIndices: IntArray) {
        val originalSelectedIndices: IntArray = selectedIndices
        selectedIndices = updatedIndices
        originalSelectedIndices.forEach { originalSelectedIndex ->
            if (!updatedIndices.contains(element = originalSelectedIndex)) {
                notifier.notifyItemRangeChanged(
                    originalSelectedIndex, 1, PAYLOAD_UNSELECT_ALL,
                )
            }
        }
        updatedIndices.forEach { updatedIndex ->
            if (!originalSelectedIndices.contains(element = updatedIndex)) {
                notifier.notifyItemRangeChanged(
                    updatedIndex, 1, PAYLOAD_SELECT_ALL,
                )
            }
        }
    }
}
