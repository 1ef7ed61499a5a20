/*
 * Sends text commands to the Wi-Fi system service over a raw binder transaction and toggles a
 * global Wi-Fi debug setting.
 */
package app.diagnostics;

import android.os.IBinder;
import android.os.Parcel;

import app.log3.LogKit;
import app.sysprops.BinderHelper;
import system.util.SystemSettingUtil;

public class WifiLogCompatHelper {

    public static IBinder wifiBinder;

    public static void setUnitTestCmds() {
        // The two commands are sent in this order, and their return codes are discarded.
        sendFtmCommand("wlan0 setUnitTestCmd 4 2 11 1");
        sendFtmCommand("wlan0 setUnitTestCmd 4 2 12 1");
    }

    //通过wifi服务向FTM发送命令
    public static int sendFtmCommand(String ftmCmd) {
        int retValue = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The binder is looked up again on every call. If lookup yields null, transact throws,
            // the exception is caught, and the method returns 0.
            wifiBinder = BinderHelper.getService("wifi");
            data.writeInterfaceToken("android.net.wifi.IOplusWifiManager");
            data.writeString(ftmCmd);
            wifiBinder.transact(10070, data, reply, 0);
            // readException rethrows a remote exception before the int is read, so failures on the
            // service side also end in 0.
            reply.readException();
            retValue = reply.readInt();
        } catch (Exception e) {
            LogKit.errorWithTag("WifiLogCompatHelper", "sendFTMCommand error = " + e.getStackTrace());
        } finally {
            data.recycle();
            reply.recycle();
        }
        LogKit.debugWithTag("WifiLogCompatHelper", "sendFTMCommand ftmCmd  = " + retValue);
        return retValue;
    }


    /**
     * 打开或关闭Debug日志
     *
     * @param enable 在Setting中写入Global形式的配置项
     */
    public static void enableVerboseLogging(boolean enable) {
        LogKit.debugWithTag("WifiLogCompatHelper", "enableVerboseLogging verbose = " + enable);
        int status = enable ? 1 : 0;
        SystemSettingUtil.putGlobalSetting("wifi_debug_switch", status);
    }


}
