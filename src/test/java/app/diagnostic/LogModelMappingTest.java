/*
 * Checks, under Robolectric, that loading the default log models gives one entry per requested
 * model name. It does this on a board whose name starts with mt and on one whose name does not.
 * The test switches boards by writing the platform detector's static fields. tearDown writes back
 * the board named by the ro.board.platform property, so later tests see the device value again.
 */
package app.diagnostic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemProperties;

import com.oplus.olc.dependence.corelog.LogModels;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.log2.LogModuleManager;
import app.logkit.util.AppUtils;
import stats.PlatformDetector;

@RunWith(RobolectricTestRunner.class)
public class LogModelMappingTest {
    /**
     * The 26 model names the loader is asked for; the test expects exactly this key set back.
     */
    private static final Set<String> MODELS = new HashSet<>(Arrays.asList("AudioModel", "BiometricsModel",
            "BluetoothModel", "BrightnessModel", "CMTestModel", "CameraModel", "DisplayModel", "DumpModel",
            "DynamicModel", "ExplorerModel", "GPSModel", "ModemModel", "NFCModel", "NetworkModel", "QXDMModel",
            "RedScreenModel", "RegularModel", "ScreenRecordModel", "SensorModel", "SystemStatModel",
            "SystraceModel", "TFCardModel", "TouchScreenModel", "VideoModel", "WLanModel", "XLogModel"));

    @Before
    public void setUp() {
        AppUtils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        platform(SystemProperties.get("ro.board.platform", ""));
    }

    private static void platform(String board) {
        PlatformDetector.platform = board;
        // Dropping the cached instance makes the next detector lookup read the new board.
        PlatformDetector.instance = null;
    }

    /** Each model name gets a handler whose executor holds a model of that very class. */
    @Test
    public void everyModelMapsToAHandlerOfItsClass() {
        for (String board : new String[]{"sm8550", "mt6789"}) {
            platform(board);
            LogModels models = LogModuleManager.getInstance().loadDefaultModels(MODELS);
            assertEquals(MODELS, models.keySet());
            for (String name : MODELS) {
                Object model = models.get(name);
                // Exactly one model per board has no handler and maps to null: QXDMModel on the mt
                // board and ModemModel on the other. Its key is still present, as the key-set
                // check above shows.
                if (name.equals(board.startsWith("mt") ? "QXDMModel" : "ModemModel")) {
                    assertNull(name, model);
                } else {
                    // The board name is the assert message, so a failure says which platform
                    // broke.
                    assertEquals(board, name, model.getClass().getSimpleName());
                }
            }
        }
    }
}
