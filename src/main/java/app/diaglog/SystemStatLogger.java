/*
 * Triggers one-shot system-state collection by queuing "ctl.start" entries into a reused
 * PropertyContainer and committing them. onConfigChange starts every service whose flag is set on
 * the incoming model without storing that model. startCapture does the same from config and clears
 * each flag it used. Each batch must call shell() before adding entries and releaseShell() after.
 */
package app.diaglog;

import com.oplus.olc.dependence.logmodel.SystemStatModel;

import app.diagnostics.PropertyContainer;

public class SystemStatLogger extends ConfigFeature<SystemStatModel> {
    @Override
    public Class<?> getConfigClass() {
        return SystemStatModel.class;
    }

    @Override
    public SystemStatModel createDefaultConfig() {
        return new SystemStatModel();
    }

    @Override
    public void onConfigChange(SystemStatModel model) {
        // The incoming model is only read and config is not updated, so startCapture still acts on
        // the flags config already holds.
        shell();
        if (model.getPSInfo()) {
            shell.add("ctl.start", "ps");
        }
        if (model.getTopInfo()) {
            shell.add("ctl.start", "top");
        }
        if (model.getServiceListInfo()) {
            shell.add("ctl.start", "server_list");
        }
        if (model.getSysStateInfo()) {
            shell.add("ctl.start", "dump_sys");
        }
        if (model.getDumpStateInfo()) {
            shell.add("ctl.start", "dump_state");
        }
        if (model.getStorageInfo()) {
            shell.add("ctl.start", "dump_storage");
        }
        if (model.getRecoveryInfo()) {
            shell.add("ctl.start", "mvrecoverylog");
        }
        if (model.getBugreportInfo()) {
            shell.add("ctl.start", "dump_bugreport");
        }
        releaseShell();
    }

    // 实现 startCatchLog 的逻辑
    @Override
    public void startCapture() {
        shell();
        // 检查并执行各项信息采集命令
        if (config.getPSInfo()) {
            shell.add("ctl.start", "ps");
            // Clearing the flag after queuing makes the request one-shot: a later capture start
            // runs nothing for it unless the flag is set again.
            config.setPSInfo(false);
        }
        if (config.getTopInfo()) {
            shell.add("ctl.start", "top");
            config.setTopInfo(false);
        }
        if (config.getServiceListInfo()) {
            shell.add("ctl.start", "server_list");
            config.setServiceListInfo(false);
        }
        if (config.getSysStateInfo()) {
            shell.add("ctl.start", "dump_sys");
            config.setSysStateInfo(false);
        }
        if (config.getDumpStateInfo()) {
            shell.add("ctl.start", "dump_state");
            config.setDumpStateInfo(false);
        }
        if (config.getStorageInfo()) {
            shell.add("ctl.start", "dump_storage");
            config.setStorageInfo(false);
        }
        if (config.getRecoveryInfo()) {
            shell.add("ctl.start", "mvrecoverylog");
            config.setRecoveryInfo(false);
        }
        if (config.getBugreportInfo()) {
            shell.add("ctl.start", "dump_bugreport");
            config.setBugreportInfo(false);
        }
        releaseShell();
    }

    @Override
    public void stopCapture() {
        // 无需实现
    }

    @Override
    public void resetData() {
        // Reset only clears the eight request flags; the container is left as it is.
        config.setPSInfo(false);
        config.setTopInfo(false);
        config.setServiceListInfo(false);
        config.setSysStateInfo(false);
        config.setDumpStateInfo(false);
        config.setStorageInfo(false);
        config.setRecoveryInfo(false);
        config.setBugreportInfo(false);
    }

    /**
     * Created on first use and reused after that, and cleared at the start of each batch.
     */
    public PropertyContainer shell;
    public final void shell(){
        if (shell == null) shell = PropertyContainer.create();
        shell.clear();
    }
    public final void releaseShell(){
        // Requires shell() to have run at least once, since the field starts null.
        shell.commit();
    }
}
