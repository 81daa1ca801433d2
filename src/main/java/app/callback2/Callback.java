/*
 * Holds one argumentless void method, so a lambda can implement it.
 */
package app.callback2;

public interface Callback {
    void run();
}
