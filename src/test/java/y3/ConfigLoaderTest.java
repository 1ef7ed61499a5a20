/*
 * Tests ConfigLoader on the bundled default asset and on JSON text, including which type list it
 * picks per platform. resetPlatform clears the PlatformDetector statics after each test, so the
 * forced MediaTek name does not reach later tests.
 */
package y3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import logconfig.Config;
import stats.PlatformDetector;

@RunWith(RobolectricTestRunner.class)
public class ConfigLoaderTest {
    @After
    public void resetPlatform() {
        PlatformDetector.platform = "";
        PlatformDetector.instance = null;
    }

    /** The shipped asset gives the version, main switch, size level and the QCOM type list in order. */
    @Test
    public void defaultAssetConfigParsesForQcom() {
        // Runs on the default platform, so the QCOM type list of the asset is the one expected.
        Config config = ConfigLoader.loadDefaultConfig(RuntimeEnvironment.getApplication());
        assertEquals(1, config.getVersion());
        assertEquals("alwayson_config", config.getFilterName());
        assertTrue(config.isMainSwitchOn());
        assertEquals(1, config.getSizeLevel());
        // getTypes prints as name:switch pairs in the order the asset lists them.
        assertEquals("[wifi:true, bluetooth:true, network:false]", config.getTypes().toString());
    }

    /** MediaTek reads mtkTypes only; text that is not JSON gives null. */
    @Test
    public void mtkReadsItsOwnListAndBadJsonIsNull() {
        PlatformDetector.platform = "mt6789";
        // The cached detector is cleared so detection runs again with the forced "mt6789" name.
        PlatformDetector.instance = null;
        // qcomTypes is present but must be ignored on MediaTek; laoMainSwitch false is the key
        // that turns the main switch off.
        Config config = ConfigLoader.parseConfig("{\"version\":3,\"laoMainSwitch\":false,"
                + "\"qcomTypes\":[{\"name\":\"wifi\",\"switch\":true}],"
                + "\"mtkTypes\":[{\"name\":\"gps\",\"switch\":true},{\"name\":\"camera\",\"switch\":false}]}");
        assertEquals(3, config.getVersion());
        assertFalse(config.isMainSwitchOn());
        assertEquals("[gps:true, camera:false]", config.getTypes().toString());
        // Malformed text and an empty string both give null rather than an exception.
        assertNull(ConfigLoader.parseConfig("{not json"));
        assertNull(ConfigLoader.parseConfig(""));
    }
}
