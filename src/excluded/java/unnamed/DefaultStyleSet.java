/*
 * Final subclass of StyleSet that adds nothing of its own.
 */
package unnamed;

public final class DefaultStyleSet extends StyleSet {
}
