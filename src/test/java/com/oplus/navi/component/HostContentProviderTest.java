/*
 * A single Robolectric test creates HostContentProviderApi30 and checks that creating it is enough
 * to set the host authority URI held by the PluginContentProviderManager singleton.
 */
package com.oplus.navi.component;

import static org.junit.Assert.assertEquals;

import com.oplus.navi.internal.PluginContentProviderManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostContentProviderTest {

    /** The declared container provider registers its authority as the plugin providers' host when created. */
    @Test
    public void declaredContainerRegistersItsAuthority() {
        // create() runs the provider's onCreate, where the authority is registered; building the
        // provider without create would leave it unset.
        Robolectric.buildContentProvider(HostContentProviderApi30.class).create();
        assertEquals("content://com.oplus.olc.navi.host30",
                PluginContentProviderManager.getInstance().getHostContentProviderAuthorityUri());
    }
}
