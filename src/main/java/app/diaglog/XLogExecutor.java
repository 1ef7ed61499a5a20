/*
 * Controls a boolean system property that decides whether all X-Log files are kept. The model's
 * switches are "ON"/"OFF" strings. startCapture sets the property to true when config is ON, and
 * stopCapture always sets it to false. After that, if the move switch is ON and LogWorkManager has
 * not given up, stopCapture sends a move broadcast. getCurrentConfig re-reads the property each
 * time, so changes made elsewhere are reported.
 */
package app.diaglog;

import android.content.Intent;

import com.oplus.olc.dependence.logmodel.XLogModel;

import app.log2.LogWorkManager;
import app.logkit.util.AppUtils;
import app.logkit.util.PropertyUtil;
import app.log3.LogKit;

/**
 * XLog日志执行器
 * 管理微信X-Log日志的开关控制，支持日志文件的移动操作
 */
public class XLogExecutor extends ConfigFeature<XLogModel> {

    @Override
    public Class<?> getConfigClass() {
        return XLogModel.class;
    }

    @Override
    public void resetData() {
        fillDefault(config);
    }

    @Override
    public void startCapture() {
        // The constant-first equals means a null enable value reads as off.
        if ("ON".equals(config.getEnable())) {
            PropertyUtil.setProperty("sys.oplus.log.save_all_xlog", "true");
        }
    }

    @Override
    public void stopCapture() {
        // Reset to false at every stop, whatever the model holds.
        PropertyUtil.setProperty("sys.oplus.log.save_all_xlog", "false");
        if ("ON".equals(config.getMoveXLog())) {
            // The move broadcast is skipped once LogWorkManager reports it has given up.
            if (!LogWorkManager.getInstance().isGiveUp()) {
                notifyMoveXLog();
            }
        }
    }

    @Override
    public XLogModel createDefaultConfig() {
        return fillDefault(new XLogModel());
    }

    /**
     * 填充默认值
     *
     * @param model 数据模型对象
     * @return 填充后的模型对象
     */
    public final XLogModel fillDefault(XLogModel model) {
        if (PropertyUtil.getBooleanProperty("sys.oplus.log.save_all_xlog", false)) {
            model.setEnable("ON");
        } else {
            model.setEnable("OFF");
        }
        // The move switch always starts OFF and is not derived from any property.
        model.setMoveXLog("OFF");
        return model;
    }


    @Override
    public XLogModel getCurrentConfig() {
        // Refreshes the enable switch from the live property before the base class returns config.
        if (PropertyUtil.getBooleanProperty("sys.oplus.log.save_all_xlog", false)) {
            config.setEnable("ON");
        } else {
            config.setEnable("OFF");
        }
        return super.getCurrentConfig();
    }

    /**
     * 通知微信移动X-Log日志文件
     */
    public final void notifyMoveXLog() {
        LogKit.debugWithTag(TAG, "notifyMoveXLog");
        Intent intent = new Intent();
        // The broadcast is limited to one fixed package by setPackage.
        intent.setPackage("com.tencent.mm");
        intent.setAction("wechat.shell.MOVE_XLOG");
        AppUtils.getAppContext().sendBroadcast(intent);
    }

    @Override
    public void onConfigChange(XLogModel newData) {
        // A null enable value is ignored. Any value other than "ON" writes "false", but the string
        // itself is stored in config unchanged.
        if (newData.getEnable() != null && !newData.getEnable().equals(config.getEnable())) {
            String isOpen = "ON".equals(newData.getEnable()) ? "true" : "false";
            PropertyUtil.setProperty("sys.oplus.log.save_all_xlog", isOpen);
            config.setEnable(newData.getEnable());
        }
    }

}
