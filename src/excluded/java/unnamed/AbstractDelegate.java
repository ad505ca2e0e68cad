/*
 * Abstract subclass of DelegateBase that adds no members of its own.
 */
package unnamed;

public abstract class AbstractDelegate extends DelegateBase {}
