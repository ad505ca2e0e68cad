/*
 * Supplies an array of names on request through a single method.
 */
package unnamed;

public interface NamesSupplier {
    String[] getNames();
}
