/*
 * Declares an abstract subtype of lk that adds no members.
 */
package unnamed;

public abstract class AbstractDriveRequest extends lk {
}
