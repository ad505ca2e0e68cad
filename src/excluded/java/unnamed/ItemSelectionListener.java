/*
 * Callback that receives a selected Item together with its position.
 */
package unnamed;

public interface ItemSelectionListener {
    void onItemSelected(Item item, int position);
}
