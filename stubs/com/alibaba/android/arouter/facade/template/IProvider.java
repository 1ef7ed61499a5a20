/*
 * Stand-in for ARouter's com.alibaba.android.arouter.facade.template.IProvider (arouter-api, an AAR
 * whose runtime needs generated route tables): a provider the router creates once and initialises.
 */
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
