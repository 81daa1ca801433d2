/*
 * Empty generic marker interface; it declares no methods at all.
 */
package app.activity;

public interface TypedMarker<T> {
}
