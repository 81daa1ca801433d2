/*
 * Service contract, looked up through the router, that checks for an app update from a given
 * activity.
 */
package com.jalnedor.routerlib.baseprovider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IUpdateService extends IProvider {

    void checkUpdate(Activity activity);
}
