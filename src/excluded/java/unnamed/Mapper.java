/*
 * One-method function type that maps an input object to a result object.
 */
package unnamed;

public interface Mapper {
    Object apply(Object input);
}
