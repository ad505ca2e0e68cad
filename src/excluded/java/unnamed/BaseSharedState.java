/*
 * Empty abstract subtype of StateHolder that adds no members or behavior.
 */
package unnamed;

public abstract class BaseSharedState extends StateHolder {
}
