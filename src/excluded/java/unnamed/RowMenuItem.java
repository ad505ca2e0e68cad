/*
 * Declares a setter and getter for an ItemData held by the implementing object.
 */
package unnamed;

public interface RowMenuItem {
    public void setItemData(ItemData itemData);

    public ItemData getItemData();
}
