/*
 * Service contract, looked up through the router, for preparing the live module.
 */
package com.jalnedor.routerlib.baseprovider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ILiveService extends IProvider {
    void prepare();
}
