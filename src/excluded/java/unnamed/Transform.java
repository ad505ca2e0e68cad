/*
 * Single-method function that turns one object into another, with no type constraints.
 */
package unnamed;

public interface Transform {
    Object apply(Object obj);
}
