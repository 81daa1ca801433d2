package com.jalnedor.baselibrary.callback;

/**
 * Hands one result, of whatever type the caller agreed on, to the one waiting for it.
 */
public interface Callback {
    /**
     * The type of o is agreed between caller and receiver, and the receiver casts it.
     */
    void invoke(Object o);
}
