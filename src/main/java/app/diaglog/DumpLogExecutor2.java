/*
 * Maps dump settings held in system properties to a DumpModel and back. readDumpModel derives the
 * model from the current properties, and onConfigChange compares an incoming model with the shared
 * config and writes only the settings that differ. A change to the dump log type or to the
 * no-reboot subsystem flags goes through dumpController, which setDumpType and applyNoreBootDump
 * open with ensureController, fill through the set* helpers and close with releaseController; that
 * path ends in a broadcast and a reboot countdown request. Power-key dump and postback are written
 * to their properties directly. After each write the matching config field is updated, so
 * repeating the same model does nothing.
 */
package app.diaglog;

import android.content.Intent;

import constants.MtkConstants;
import app.diagnostics.PropertyContainer;
import app.log3.LogKit;
import app.logkit.util.AppUtils;
import app.logkit.util.PropertyUtil;
import app.logkit.util.RebootUtil;

import com.oplus.olc.dependence.logmodel.DumpModel;

import java.util.HashMap;

public class DumpLogExecutor2 extends ConfigFeature<DumpModel> {
    /**
     * Names for dump log type codes 0 to 4, sent as the broadcast event by handleDumpLogType; a
     * code outside this range maps to null.
     */
    public static HashMap<Integer, String> dumpTypeNames = new HashMap<>();

    /**
     * Created on first use by ensureController and reused afterwards. It is null until then, so
     * the helpers that call add on it throw NullPointerException if they run before
     * ensureController.
     */
    public PropertyContainer dumpController;

    static {
        dumpTypeNames.put(0, "off");
        dumpTypeNames.put(1, "full");
        dumpTypeNames.put(2, "sub_modem");
        dumpTypeNames.put(3, "ap_only");
        dumpTypeNames.put(4, "full_dump_back");
    }

    /**
     * An existing container is reused and cleared rather than recreated before each batch of add
     * calls.
     */
    public final void ensureController() {
        if (dumpController == null) {
            dumpController = PropertyContainer.create();
        }

        dumpController.clear();
    }

    public final void releaseController() {
        dumpController.setAll();
    }

    /**
     * Compares the five subsystem flags. If either argument is null the result is false, so
     * handleDumpLogType treats a missing value on either side as a change.
     */
    public final boolean isNoreBootDumpEqual(DumpModel.NoreBootDumpType noreBootDumpTypeOld, DumpModel.NoreBootDumpType noreBootDumpType) {
        return noreBootDumpTypeOld != null && noreBootDumpType != null
                && noreBootDumpTypeOld.isAdsp() == noreBootDumpType.isAdsp()
                && noreBootDumpTypeOld.isCdsp() == noreBootDumpType.isCdsp()
                && noreBootDumpTypeOld.isModem() == noreBootDumpType.isModem()
                && noreBootDumpTypeOld.isSlpi() == noreBootDumpType.isSlpi()
                && noreBootDumpTypeOld.isWlan() == noreBootDumpType.isWlan();
    }

    /**
     * Fills the given model from current properties, or a new model when the argument is null, and
     * returns it; a non-null argument is modified in place. The first matching branch picks the
     * type: dump "0" with neither modem flag "1" gives 0; dump "1" with ap.crash.only true gives
     * 3, even when ordump is also on; dump "1" with both false gives 1; otherwise either modem
     * flag "1" gives 2, and ordump alone gives 4. If no branch matches, for example dump unset and
     * every flag off, the model keeps the type it already had.
     */
    public final DumpModel readDumpModel(DumpModel dumpModel) {
        if (dumpModel == null) {
            dumpModel = new DumpModel();
        }
        // dump log type start
        String modemDumpEnable = PropertyUtil.getPropertyOrDefault("persist.sys.enable_modem_dump", "");
        String miniModemDump = PropertyUtil.getPropertyOrDefault("persist.sys.modem_minidump", "");
        String dumpEnable = PropertyUtil.getPropertyOrDefault("persist.sys.dump", "");
        // Read only for the debug log below; it does not affect the derived type.
        String ramDumpsEnable = PropertyUtil.getPropertyOrDefault("persist.vendor.enable_ramdumps", "");
        boolean apCrashOnly = PropertyUtil.getBooleanProperty("persist.sys.ap.crash.only", false);
        boolean ordumpEnabled = PropertyUtil.getBooleanProperty("persist.sys.oplus.ordump.enable", false);
        if ("0".equals(dumpEnable) && !"1".equals(modemDumpEnable) && !("1".equals(miniModemDump))) {
            dumpModel.setQCOMDumpLogType(0);
        } else if ("1".equals(dumpEnable) && !apCrashOnly && !ordumpEnabled) {
            dumpModel.setQCOMDumpLogType(1);
        } else if ("1".equals(dumpEnable) && apCrashOnly) {
            //AP only日志类型：dump值为1且ap_crash_only值为true
            dumpModel.setQCOMDumpLogType(3);
        } else if ("1".equals(modemDumpEnable) || "1".equals(miniModemDump)) {
            dumpModel.setQCOMDumpLogType(2);
        } else if (ordumpEnabled) {
            dumpModel.setQCOMDumpLogType(4);
        }

        // dump log type end
        // noreboot log start
        DumpModel.NoreBootDumpType noreBootDumpType = new DumpModel.NoreBootDumpType();
        // Each flag reads the same property that applyNoreBootDump writes as "true" or "false".
        noreBootDumpType.setModem(PropertyUtil.getBooleanProperty("persist.sys.modem.crash.noreboot", false));
        noreBootDumpType.setAdsp(PropertyUtil.getBooleanProperty("persist.sys.adsp.crash.noreboot", false));
        noreBootDumpType.setWlan(PropertyUtil.getBooleanProperty("persist.sys.wlan.crash.noreboot", false));
        noreBootDumpType.setCdsp(PropertyUtil.getBooleanProperty("persist.sys.cdsp.crash.noreboot", false));
        noreBootDumpType.setSlpi(PropertyUtil.getBooleanProperty("persist.sys.slpi.crash.noreboot", false));

        dumpModel.setQCOMNoreBootDumpType(noreBootDumpType);
        // noreboot log end
        // postback start
        int postbackProp = PropertyUtil.getIntProperty("persist.sys.mdlog_dumpback", 0);
        // Any nonzero integer counts as enabled, so 2 gives true; a missing property gives 0 and
        // false.
        dumpModel.setQCOMPostBackSysDump(postbackProp != 0);
        // postback end
        // powerkeydump start
        int powerTriggerProp = PropertyUtil.getIntProperty("persist.sys.powerkeydump", 0);
        dumpModel.setQCOMPowerTrigger(powerTriggerProp != 0);
        // powerkeydump end
        LogKit.debugWithTag(tag, "modem dump = " + modemDumpEnable + "; miniModem = " + miniModemDump + "; ; dump = " + dumpEnable + "; ramDumps = " + ramDumpsEnable + "; apCrash = " + apCrashOnly + "; postback = " + postbackProp);
        return dumpModel;
    }

    @Override
    public DumpModel createDefaultConfig() {
        // readDumpModel allocates a new model when config is null.
        return readDumpModel(config);
    }

    @Override
    public Class<?> getConfigClass() {
        return DumpModel.class;
    }

    @Override
    public void onDataReset() {
        LogKit.debugWithTag(tag, "onDataReset");
        // Refreshes the existing config object in place. The returned model is not stored, so
        // nothing changes here when config is null.
        readDumpModel(config);
    }

    @Override
    public void onStartCatchLog() {
        LogKit.debugWithTag(tag, "onStartCatchLog");
    }

    @Override
    public void onStopCatchLog() {
        LogKit.debugWithTag(tag, "onStopCatchLog");
    }

    @Override
    public DumpModel getCurrentConfig() {
        // Re-reads properties into config before delegating to the superclass, so the result
        // reflects settings changed outside this class.
        readDumpModel(config);
        return super.getCurrentConfig();
    }

    @Override
    public void onConfigChange(DumpModel dumpModel) {
        LogKit.debugWithTag(tag, "onConfigChange");
        // handleDumpLogType runs last, so the reboot countdown it may request comes after the
        // other two settings are written.
        handlePowerTrigger(dumpModel);
        handlePostBackSysDump(dumpModel);
        handleDumpLogType(dumpModel);
    }

    /**
     * Acts when the type or any no-reboot flag differs from config. It writes the no-reboot flags
     * (type 1 only), then the type properties, broadcasts the type name, copies both values into
     * config so an identical later model is ignored, and requests a reboot countdown.
     */
    public final void handleDumpLogType(DumpModel dumpModel) {
        // dumpLogType 如果有设置，则重启；否则不重启。
        if (dumpModel.getQCOMDumpLogType() != config.getQCOMDumpLogType()
                || !isNoreBootDumpEqual(dumpModel.getQCOMNoreBootDumpType(), config.getQCOMNoreBootDumpType())) {
            LogKit.debugWithTag(tag, "startDumpLogTypeFunction QCOMDumpLogType : " + dumpModel.getQCOMDumpLogType());
            applyNoreBootDump(dumpModel.getQCOMDumpLogType(), dumpModel.getQCOMNoreBootDumpType());
            setDumpType(dumpModel.getQCOMDumpLogType());
            sendBroadcastToOther(dumpTypeNames.get(dumpModel.getQCOMDumpLogType()));
            config.setQCOMDumpLogType(dumpModel.getQCOMDumpLogType());
            config.setQCOMNoreBootDumpType(dumpModel.getQCOMNoreBootDumpType());
            RebootUtil.requestRebootCountdown();
        } else {
            LogKit.debugWithTag(tag, "startDumpLogTypeFunction : isEqual");
        }
    }

    /**
     * Only receivers that hold the named permission get the broadcast; the event string travels in
     * the notify_event extra.
     */
    public final void sendBroadcastToOther(String event) {
        LogKit.debugWithTag(tag, "sendBroadcastToOther: event=" + event);
        Intent intent = new Intent("oplus.intent.action.LOGKIT_BROADCAST_NOTIFY");
        intent.addFlags(MtkConstants.INTENT_FLAGS);
        intent.putExtra("notify_event", event);
        AppUtils.getAppContext().sendBroadcast(intent, "oplus.permission.OPLUS_COMPONENT_SAFE");
    }

    public final void setPowerKeyDump(boolean enable) {
        LogKit.debugWithTag(tag, "setPowerKeyDump : enable=" + enable);
        PropertyUtil.setProperty("persist.sys.powerkeydump", enable ? "1" : "0");
    }

    /**
     * Writes the five no-reboot properties only for type 1, and noreBootDumpType must be non-null
     * in that case. Other types leave these properties unchanged.
     */
    public final void applyNoreBootDump(int type, DumpModel.NoreBootDumpType noreBootDumpType) {
        LogKit.debugWithTag(tag, "setNoreBootDumpType : type=" + type);
        if (1 == type) {
            ensureController();
            dumpController.add("persist.sys.modem.crash.noreboot", noreBootDumpType.isModem() ? "true" : "false");
            dumpController.add("persist.sys.adsp.crash.noreboot", noreBootDumpType.isAdsp() ? "true" : "false");
            dumpController.add("persist.sys.wlan.crash.noreboot", noreBootDumpType.isWlan() ? "true" : "false");
            dumpController.add("persist.sys.cdsp.crash.noreboot", noreBootDumpType.isCdsp() ? "true" : "false");
            dumpController.add("persist.sys.slpi.crash.noreboot", noreBootDumpType.isSlpi() ? "true" : "false");
            releaseController();
        }
    }

    public final void setDumpEnable(boolean enable) {
        dumpController.add("persist.sys.dump", enable ? "1" : "0");
    }

    public final void setModemDumpEnable(boolean enable) {
        dumpController.add("persist.sys.enable_modem_dump", enable ? "1" : "0");
    }

    public void setMiniModemDump(boolean enable) {
        dumpController.add("persist.sys.modem_minidump", enable ? "1" : "0");
    }

    public final void setWcnssDump(boolean enable) {
        dumpController.add("persist.sys.enable_wcnss_dump", enable ? "1" : "0");
    }

    public final void setRamDumpsEnable(boolean enable) {
        dumpController.add("persist.vendor.enable_ramdumps", enable ? "1" : "0");
    }

    public final void setApCrashOnly(boolean enable) {
        dumpController.add("persist.sys.ap.crash.only", enable ? "true" : "false");
    }

    public void setOrdumpEnable(boolean enable) {
        dumpController.add("persist.sys.oplus.ordump.enable", enable ? "true" : "false");
    }

    /**
     * Each case sets properties that readDumpModel reads back as the same code; for example, case
     * 4 gives dump "1", ordump "true" and ap.crash.only "false", which reads back as 4. Any other
     * value adds nothing between ensureController and releaseController.
     */
    public final void setDumpType(int type) {
        LogKit.debugWithTag(tag, "setDumpType : type=" + type);
        ensureController();

        switch (type) {
            // Cases 0 and 2 leave ap.crash.only as it was. With dump "0", readDumpModel never
            // reaches the ap-crash branch, so the type read back is unaffected.
            case 0:
                setDumpEnable(false);
                setRamDumpsEnable(false);
                setWcnssDump(false);
                setModemDumpEnable(false);
                setMiniModemDump(false);
                setOrdumpEnable(false);
                break;
            case 1:
                setDumpEnable(true);
                setRamDumpsEnable(false);
                setWcnssDump(false);
                setModemDumpEnable(false);
                setMiniModemDump(false);
                setApCrashOnly(false);
                setOrdumpEnable(false);
                break;
            case 2:
                setDumpEnable(false);
                setRamDumpsEnable(true);
                setWcnssDump(false);
                setModemDumpEnable(true);
                setMiniModemDump(false);
                setOrdumpEnable(false);
                break;
            case 3:
                setDumpEnable(true);
                setRamDumpsEnable(false);
                setWcnssDump(false);
                setModemDumpEnable(false);
                setMiniModemDump(false);
                setApCrashOnly(true);
                setOrdumpEnable(false);
                break;
            case 4:
                setDumpEnable(true);
                setRamDumpsEnable(false);
                setWcnssDump(false);
                setModemDumpEnable(false);
                setMiniModemDump(false);
                setApCrashOnly(false);
                setOrdumpEnable(true);
                break;
        }

        releaseController();
    }

    public final void setPostBackDump(boolean enable) {
        // Written directly rather than through dumpController; readDumpModel treats any nonzero
        // value as on.
        LogKit.debugWithTag(tag, "setPockBack : enable=" + enable);
        PropertyUtil.setProperty("persist.sys.mdlog_dumpback", enable ? "1" : "0");
    }

    /**
     * Writes the property only when the value differs from config, then records it so a repeat
     * does nothing. handlePostBackSysDump follows the same pattern.
     */
    public final void handlePowerTrigger(DumpModel dumpModel) {
        if (dumpModel.getQCOMPowerTrigger() != config.getQCOMPowerTrigger()) {
            setPowerKeyDump(dumpModel.getQCOMPowerTrigger());
            config.setQCOMPowerTrigger(dumpModel.getQCOMPowerTrigger());
        }
    }

    public final void handlePostBackSysDump(DumpModel dumpModel) {
        if (dumpModel.getQCOMPostBackSysDump() != config.getQCOMPostBackSysDump()) {
            setPostBackDump(dumpModel.getQCOMPostBackSysDump());
            config.setQCOMPostBackSysDump(dumpModel.getQCOMPostBackSysDump());
        }
    }
}
