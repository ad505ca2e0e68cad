/*
 * Indexed item that can also report whether it is selected.
 */
package unnamed;

public interface Selectable extends Indexed {
    boolean isSelected();
}
