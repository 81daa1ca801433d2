/*
 * Listener that receives one untyped object through onChanged.
 */
package app.callback;

public interface ObjectListener {
    void onChanged(Object o);
}
