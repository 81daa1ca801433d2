package com.jalnedor.renvoro;

/**
 * The order centre's binding variable ids, as com.jalnedor.renvoro.DataBinderMapperImpl numbers them.
 */
public class BR {
    /**
     * _all is 0 and the variables count on from 1; these ids must match the mapper's.
     */
    public static final int _all = 0;
    public static final int orderInfo = 1;
}
