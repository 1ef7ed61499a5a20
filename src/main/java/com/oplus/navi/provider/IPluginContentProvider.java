/*
 * A plugin provider contract plus attachHost, which receives the host container.
 */
package com.oplus.navi.provider;

import android.content.Context;

public interface IPluginContentProvider extends GenIPluginContentProvider {
    void attachHost(GenIHostContentProvider provider);

    Context getContext();
}
