/*
 * Drives modem diagnostic logging through the MilaTra core service according to a QXDMModel held
 * in config. startCapture writes two config files: Diag.cfg, copied from an asset or a custom
 * file, and log_config.xml, holding a colon-separated message. It then sets the MilaTraSettings
 * priority and log path and starts a thread that waits for earlier modem log services to finish
 * before asking the service to start. stopCapture clears desiredOpened, which that thread checks,
 * rewrites the device config with the off value, tells the service to stop and clears
 * persist.sys.adddevdiag ten seconds later. The default device type "none" makes startCapture do
 * nothing.
 */
package app.diaglog;

import android.os.SystemClock;
import android.text.TextUtils;

import com.oplus.olc.coreservice.ModemLogService;
import com.oplus.olc.dependence.logmodel.QXDMModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import app.diagnostics.LogFileHelper;
import app.log3.LogKit;
import app.logkit.util.AppUtils;
import app.logkit.util.PropertyUtil;
import app.sysprops.SystemPropertiesHelper;
import app.compat.PropertyException;
import milatra.MilaTraCoreService;
import milatra.MilaTraSettings;
import milatra.PostBackUtil;
import system.util.BackgroundExecutor;
import system.util.FilePermissionUtil;

/**
 * QxdmLog
 */
public class QxdmLogExecutor extends ConfigFeature<QXDMModel> {

    /**
     * Maps the model's device type names to the numeric ids embedded in the config message; a type
     * missing here appears as "null" in that message.
     */
    public static final HashMap<String, String> DEVICE_TYPE_IDS = new HashMap<>();
    /**
     * volatile because startCapture and stopCapture write it while the thread running
     * startMilaTraWhenReady reads it. A stop during that thread's wait therefore keeps logging
     * from starting.
     */
    public volatile boolean desiredOpened = false;

    static {
        DEVICE_TYPE_IDS.put("none", "-1");
        DEVICE_TYPE_IDS.put("modem_custom", "1");
        DEVICE_TYPE_IDS.put("modem_voice", "2");
        DEVICE_TYPE_IDS.put("modem_simcard", "3");
        DEVICE_TYPE_IDS.put("modem_data", "4");
        DEVICE_TYPE_IDS.put("modem_rf", "5");
        DEVICE_TYPE_IDS.put("wifi", "6");
        DEVICE_TYPE_IDS.put("audio", "7");
        DEVICE_TYPE_IDS.put("gps", "8");
        DEVICE_TYPE_IDS.put("bluetooth", "9");
        DEVICE_TYPE_IDS.put("sensor", "10");
        DEVICE_TYPE_IDS.put("customConfig", "11");
        DEVICE_TYPE_IDS.put("modem_call_pb", "12");
        DEVICE_TYPE_IDS.put("modem_custom_pb", "13");
        DEVICE_TYPE_IDS.put("custom_power", "14");
        DEVICE_TYPE_IDS.put("custom_power_new", "15");
        DEVICE_TYPE_IDS.put("power", "16");
        DEVICE_TYPE_IDS.put("gps_modem", "17");
    }

    @Override
    public Class<?> getConfigClass() {
        return QXDMModel.class;
    }

    /**
     * reset Data
     */
    @Override
    public void resetData() {
        LogKit.debugWithTag(tag, "onDataReset");
        // Defaults go through applyConfig, so the MilaTraSettings controller receives them too.
        applyConfig(createDefaultModel());
    }

    /**
     * startCatchLog
     */
    @Override
    public void startCapture() {
        LogKit.debugWithTag(tag, "onStartCatchLog");
        // Checked before any state changes, so with the default type nothing is written and no
        // thread is started.
        if ("none".equals(config.getDeviceType())) {
            LogKit.debugWithTag(tag, "current QXDM is none return");
            return;
        }
        // Set before the service check, so if the service is missing this stays true and the
        // devdiag property stays 1 until stopCapture runs.
        desiredOpened = true;
        PropertyUtil.setProperty("persist.sys.adddevdiag", "1");
        MilaTraCoreService mdmService = MilaTraCoreService.getInstance();
        if (mdmService == null) {
            LogKit.errorWithTag(tag, "MilaTraCoreService is not running");
            return;
        }
        // If the service is already logging, its folder and the customer type property are cleared
        // before the new configuration is written.
        if (mdmService.isMdmLogging()) {
            mdmService.sendDeleteFolderEvent();
            ModemLogService.clearCustomerTypeProp();
        }
        // Diag.cfg is written before log_config.xml, and both are in place before the start thread
        // is launched.
        writeDiagConfig(config.getDeviceType());
        writeDeviceConfigOn(config.getDeviceType());

        LogKit.debugWithTag(tag, "start device log normal");
        // Modes are checked in this order, so NRT wins over buffer mode and buffer mode over
        // low-power mode. For example, NRT and LP both set give priority 1. Every branch uses the
        // same log path.
        if (config.isNRTMode()) {
            LogKit.debugWithTag(tag, "start device log nrt");
            MilaTraSettings.getInstance().setPriority(1);
            MilaTraSettings.getInstance().setLogPath("/data/debugging/diag_logs");
        } else if (config.isBufferMode()) {
            MilaTraSettings.getInstance().setPriority(2);
            MilaTraSettings.getInstance().setLogPath("/data/debugging/diag_logs");
        } else if (config.isLPMode()) {
            LogKit.debugWithTag(tag, "start device log lowpower mode");
            MilaTraSettings.getInstance().setPriority(3);
            MilaTraSettings.getInstance().setLogPath("/data/debugging/diag_logs");
        } else {
            LogKit.debugWithTag(tag, "start device log lowpower mode");
            MilaTraSettings.getInstance().setPriority(0);
            MilaTraSettings.getInstance().setLogPath("/data/debugging/diag_logs");
        }
        // A new thread is started on every call, so startCapture returns while the wait is still
        // running.
        new Thread(this::startMilaTraWhenReady).start();
    }

    /**
     * Waits up to 8 seconds for the previous modem log services to stop, then starts logging if still wanted.
     */
    private void startMilaTraWhenReady() {
        // The loop ends once all three init.svc properties are anything but "running" and
        // sys.modemlog.started is "0"; missing properties count as stopped and 0. If
        // sys.modemlog.started stays "2" after a stop, the loop exits only when waitCount reaches
        // 8.
        int waitCount = 0;
        while (((PropertyUtil.getPropertyOrDefault("init.svc.oplus_diag_mdlog_start", "stopped").equals("running")) ||
                PropertyUtil.getPropertyOrDefault("init.svc.oplus_diag_mdlog_nrt", "stopped").equals("running") ||
                PropertyUtil.getPropertyOrDefault("init.svc.oplus_diag_mdlog_buff_start", "stopped").equals("running") ||
                !PropertyUtil.getPropertyOrDefault("sys.modemlog.started", "0").equals("0")
        ) && waitCount < 8) {
            LogKit.debugWithTag(tag, "start device log wait counter =  " + waitCount);
            SystemClock.sleep(1000);
            waitCount++;
        }
        LogKit.debugWithTag(tag, "mDesireOpened:" + desiredOpened);
        // desiredOpened is read after the wait, so a stopCapture that arrives during the wait
        // cancels this start.
        if (this.desiredOpened) {
            LogKit.debugWithTag(tag, "startMilaTra...");
            MilaTraCoreService.getInstance().sendStartLogNow(false);
        }
    }

    /**
     * stopCatchLog
     */
    @Override
    public void stopCapture() {
        LogKit.debugWithTag(tag, "onStopCatchLog");
        // Cleared first so that a start thread still waiting will not start logging.
        desiredOpened = false;
        // Any value other than "0" makes startMilaTraWhenReady wait.
        PropertyUtil.setProperty("sys.modemlog.started", "2");
        applyDeviceConfigOff(config.getDeviceType());
        MilaTraCoreService mdmService = MilaTraCoreService.getInstance();
        if (mdmService != null) {
            mdmService.sendStopLogEvent(false);
        }
        // The devdiag property set in startCapture is reset 10000 ms later on a background
        // executor rather than immediately.
        BackgroundExecutor.getInstance().schedule(QxdmLogExecutor::clearDevDiagProperty, 1000 * 10);
    }

    public final void applyDeviceConfigOff(String qxdmDeviceType) {
        writeDeviceConfig(qxdmDeviceType, false);
    }

    /**
     * The "none" type makes startCapture return at once. num 5 and size 300 end up in the config
     * message and in the MilaTraSettings buffer mode and duration.
     */
    public final QXDMModel createDefaultModel() {
        QXDMModel model = new QXDMModel();
        model.setDeviceType("none");
        model.setNum(5);
        model.setSize(300);
        model.setNRTMode(false);
        return model;
    }

    /**
     * create default data
     *
     * @return data
     */
    @Override
    public QXDMModel createDefaultConfig() {
        return createDefaultModel();
    }

    /**
     * onConfigChange
     *
     * @param newData newData
     */
    @Override
    public void applyConfig(QXDMModel newData) {
        LogKit.debugWithTag(tag, "onConfigChange");
        // A null device type keeps the current one, while num, size and the NRT, LP and MilaTra
        // mode fields are always taken from newData. Each comparison only avoids a redundant
        // setter call.
        if (newData.getDeviceType() != null) {
            if (!newData.getDeviceType().equals(config.getDeviceType())) {
                config.setDeviceType(newData.getDeviceType());
            }
        }
        if (newData.getNum() != config.getNum()) {
            config.setNum(newData.getNum());
        }
        if (newData.getSize() != config.getSize()) {
            config.setSize(newData.getSize());
        }
        if (newData.isNRTMode() != config.isNRTMode()) {
            config.setNRTMode(newData.isNRTMode());
        }
        if (newData.isLPMode() != config.isLPMode()) {
            config.setLPMode(newData.isLPMode());
        }
        if (newData.getMilaTraMode() != config.getMilaTraMode()) {
            config.setMilaTraMode(newData.getMilaTraMode());
        }
        // The controller receives newData itself, not the merged config, so a null device type
        // reaches it unchanged.
        MilaTraSettings.getInstance().getController().applyModel(newData);
    }

    public final void writeDeviceConfig(String type, boolean isOn) {
        LogKit.debugWithTag(tag, "setDeviceConfig");
        boolean isPostBack = PostBackUtil.isPostBackEnabled();
        // With post-back enabled the value is 1 when turning on and 3 when turning off; with it
        // disabled the value is 0 either way.
        String configValue = isPostBack ? (isOn ? "1" : "3") : "0";
        // Size and num come from config, not from the arguments. For example, post-back on, size
        // 300, num 5, type "wifi" and turning on give "#true:300:5:6:1:#".
        String msg = String.format("#%s:%s:%s:%s:%s:#", isPostBack, config.getSize(), config.getNum(), DEVICE_TYPE_IDS.get(type), configValue);
        String xmlCapture = "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n" +
                "<map>\n" +
                "<string name=\"MSG\">" + msg + "</string>\n" +
                "</map>\n";
        // The same message goes both to this XML file and to persist.sys.milatra.config, and the
        // file's permission bits are set after writing.
        LogFileHelper.writeFile(xmlCapture.getBytes(StandardCharsets.UTF_8), "/data/persist_log/modem_log/config/log_config.xml");
        PropertyUtil.setProperty("persist.sys.milatra.config", msg);
        FilePermissionUtil.setPermissionBits(new File("/data/persist_log/modem_log/config/log_config.xml"), 660);
        // num is passed as the buffer mode and size as the duration, so these settings are
        // refreshed on both the on and the off path.
        MilaTraSettings.getInstance().setBufferMode(config.getNum());
        MilaTraSettings.getInstance().setDuration(config.getSize());
    }

    public final void writeDiagConfig(String type) {
        ByteArrayOutputStream bos = null;
        InputStream fis = null;
        try {
            LogKit.debugWithTag(this.tag, "setDeviceType: type =" + type);
            // An empty, null or "none" type skips all file work and only logs.
            if (!TextUtils.isEmpty(type) && !"none".equals(type)) {
                try {
                    // On a board whose ro.board.platform is "kona", wifi uses the wifi_8250
                    // config. If the property read fails with PropertyException, the type stays
                    // "wifi".
                    if ("wifi".equals(type) && "kona".equals(SystemPropertiesHelper.getString("ro.board.platform", ""))) {
                        type = "wifi_8250";
                    }
                } catch (Exception e) {
                    // getString may raise PropertyException without declaring it
                    if (!(e instanceof PropertyException)) {
                        throw e;
                    }
                    LogKit.errorWithThrowable(this.tag, e.getMessage(), e);
                }
                byte[] buffer = new byte[1024];
                // customConfig reads sdcard/custom.cfg, a relative path. Any other type reads the
                // asset cfg/<type>.cfg; for example, "gps" opens cfg/gps.cfg.
                if ("customConfig".equals(type)) {
                    fis = new FileInputStream(new File("sdcard/custom.cfg"));
                } else {
                    fis = AppUtils.getAppContext().getAssets().open("cfg" + File.separator + String.format("%s.cfg", type));
                }
                bos = new ByteArrayOutputStream();
                // Copies the whole source into memory in 1024-byte chunks until read returns -1,
                // then writes it to Diag.cfg in one call.
                while (true) {
                    int len = fis.read(buffer, 0, buffer.length);
                    if (len == -1) {
                        break;
                    }
                    bos.write(buffer, 0, len);
                }
                bos.flush();
                LogFileHelper.writeFile(bos.toByteArray(), "/data/persist_log/modem_log/config/Diag.cfg");
                FilePermissionUtil.setPermissionBits(new File("/data/persist_log/modem_log/config/Diag.cfg"), 660);
                try {
                    fis.close();
                    bos.close();
                    return;
                } catch (IOException e2) {
                    LogKit.errorWithTag(this.tag, "close error:" + e2.getMessage());
                    return;
                }
            }
            LogKit.debugWithTag(this.tag, "setDeviceType: type is empty or none");
        } catch (IOException e3) {
            LogKit.errorWithTag(this.tag, "setDeviceType error:" + e3.getMessage());
            if (fis != null) {
                try {
                    fis.close();
                    bos.close();
                } catch (IOException e4) {
                    LogKit.errorWithTag(this.tag, "close error:" + e4.getMessage());
                }
            }
        } catch (Throwable th) {
            if (fis != null) {
                try {
                    fis.close();
                    bos.close();
                } catch (IOException e5) {
                    LogKit.errorWithTag(this.tag, "close error:" + e5.getMessage());
                }
            }
            throw th;
        }
    }


    public final void writeDeviceConfigOn(String qxdmDeviceType) {
        writeDeviceConfig(qxdmDeviceType, true);
    }

    /**
     * Static, so it can be scheduled as a method reference that captures no executor instance.
     */
    public static void clearDevDiagProperty() {
        PropertyUtil.setProperty("persist.sys.adddevdiag", "0");
    }
}
