/*
 * Maps the simple class name of each of 26 log model types to the CatchLogHandler subclass that
 * serves it. The table is filled once, in the static initializer, when the class loads, and
 * getHandlerClass looks names up in it. The values are Class objects, not instances. Every
 * registered class has only the implicit no-argument constructor, and creating one builds its
 * platform-chosen delegate at once.
 */
package app.diagnostic;

import com.oplus.olc.dependence.logmodel.AudioModel;
import com.oplus.olc.dependence.logmodel.BiometricsModel;
import com.oplus.olc.dependence.logmodel.BluetoothModel;
import com.oplus.olc.dependence.logmodel.BrightnessModel;
import com.oplus.olc.dependence.logmodel.CMTestModel;
import com.oplus.olc.dependence.logmodel.CameraModel;
import com.oplus.olc.dependence.logmodel.DisplayModel;
import com.oplus.olc.dependence.logmodel.DumpModel;
import com.oplus.olc.dependence.logmodel.DynamicModel;
import com.oplus.olc.dependence.logmodel.ExplorerModel;
import com.oplus.olc.dependence.logmodel.GPSModel;
import com.oplus.olc.dependence.logmodel.ModemModel;
import com.oplus.olc.dependence.logmodel.NFCModel;
import com.oplus.olc.dependence.logmodel.NetworkModel;
import com.oplus.olc.dependence.logmodel.QXDMModel;
import com.oplus.olc.dependence.logmodel.RedScreenModel;
import com.oplus.olc.dependence.logmodel.RegularModel;
import com.oplus.olc.dependence.logmodel.ScreenRecordModel;
import com.oplus.olc.dependence.logmodel.SensorModel;
import com.oplus.olc.dependence.logmodel.SystemStatModel;
import com.oplus.olc.dependence.logmodel.SystraceModel;
import com.oplus.olc.dependence.logmodel.TFCardModel;
import com.oplus.olc.dependence.logmodel.TouchScreenModel;
import com.oplus.olc.dependence.logmodel.VideoModel;
import com.oplus.olc.dependence.logmodel.WLanModel;
import com.oplus.olc.dependence.logmodel.XLogModel;

import java.util.HashMap;

public class LogModelRegistry {
    /**
     * Keys come from getSimpleName, so they carry no package and match case-sensitively; for
     * example "AudioModel" maps to AudioLogHandler.class.
     */
    public static HashMap<String, Class<?>> handlers = new HashMap<>();

    static {
        // Each put uses a different model class, so no entry overwrites another.
        handlers.put(AudioModel.class.getSimpleName(), AudioLogHandler.class);
        handlers.put(BiometricsModel.class.getSimpleName(), BiometricsLogHandler.class);
        handlers.put(BluetoothModel.class.getSimpleName(), BluetoothLogHandler.class);
        handlers.put(DumpModel.class.getSimpleName(), DumpLogHandler.class);
        handlers.put(CMTestModel.class.getSimpleName(), CMTestLogHandler.class);
        handlers.put(RegularModel.class.getSimpleName(), RegularLogHandler.class);
        handlers.put(GPSModel.class.getSimpleName(), GPSLogHandler.class);
        // ModemLogHandler and QXDMLogHandler are registered on every platform, though each builds
        // a null delegate on one of them, so finding a class here does not guarantee that capture
        // does anything.
        handlers.put(ModemModel.class.getSimpleName(), ModemLogHandler.class);
        handlers.put(NFCModel.class.getSimpleName(), NFCLogHandler.class);
        handlers.put(NetworkModel.class.getSimpleName(), NetworkLogHandler.class);
        handlers.put(ScreenRecordModel.class.getSimpleName(), ScreenRecordLogHandler.class);
        handlers.put(SensorModel.class.getSimpleName(), SensorLogHandler.class);
        handlers.put(SystemStatModel.class.getSimpleName(), SystemStatLogHandler.class);
        handlers.put(TFCardModel.class.getSimpleName(), TFCardLogHandler.class);
        handlers.put(TouchScreenModel.class.getSimpleName(), TouchScreenLogHandler.class);
        handlers.put(XLogModel.class.getSimpleName(), XLogLogHandler.class);
        handlers.put(RedScreenModel.class.getSimpleName(), RedScreenLogHandler.class);
        handlers.put(WLanModel.class.getSimpleName(), WLanLogHandler.class);
        handlers.put(DynamicModel.class.getSimpleName(), DynamicLogHandler.class);
        handlers.put(QXDMModel.class.getSimpleName(), QXDMLogHandler.class);
        handlers.put(SystraceModel.class.getSimpleName(), SystraceLogHandler.class);
        handlers.put(CameraModel.class.getSimpleName(), CameraLogHandler.class);
        handlers.put(VideoModel.class.getSimpleName(), VideoLogHandler.class);
        handlers.put(ExplorerModel.class.getSimpleName(), ExplorerLogHandler.class);
        handlers.put(BrightnessModel.class.getSimpleName(), BrightnessLogHandler.class);
        handlers.put(DisplayModel.class.getSimpleName(), DisplayLogHandler.class);
    }

    /**
     * Returns null for any name that was never registered, including null itself.
     */
    public static Class<?> getHandlerClass(String name) {
        return handlers.get(name);
    }
}
