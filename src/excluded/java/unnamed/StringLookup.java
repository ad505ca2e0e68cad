/*
 * Maps a String key to an Object through a single lookup method.
 */
package unnamed;

public interface StringLookup {
    Object lookup(String key);

}
