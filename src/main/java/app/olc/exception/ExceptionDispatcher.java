/*
 * Links six interceptors once, in array order, into a fixed chain and keeps only its head. Each
 * dispatched exception is marked as dispatching in the shared state holder and then handed to the
 * head. Reordering the array reorders the checks.
 */
package app.olc.exception;

import android.os.olc.ExceptionInfo;

import com.oplus.olc.exceptionmonitor.interceptor.CongestionControlInterceptor;
import com.oplus.olc.exceptionmonitor.interceptor.CountInterceptor;
import com.oplus.olc.exceptionmonitor.interceptor.DailyLoggedInterceptor;
import com.oplus.olc.exceptionmonitor.interceptor.DataCheckInterceptor;
import com.oplus.olc.exceptionmonitor.interceptor.GetLogInterceptor;
import com.oplus.olc.exceptionmonitor.interceptor.Interceptor;
import com.oplus.olc.exceptionmonitor.interceptor.LevelInterceptor;

import olc.DeviceUtils;
import olc.LogUtil;

/**
 * Runs an exception through the interceptor chain: Level, DataCheck, Count, CongestionControl,
 * DailyLogged and GetLog. An interceptor that refuses it moves the queue on; GetLog posts the
 * collection message.
 */
public class ExceptionDispatcher {
    private static final ExceptionDispatcher INSTANCE = new ExceptionDispatcher();
    private final Interceptor head;

    private ExceptionDispatcher() {
        Interceptor[] chain = {new LevelInterceptor(), new DataCheckInterceptor(), new CountInterceptor(),
                new CongestionControlInterceptor(), new DailyLoggedInterceptor(), new GetLogInterceptor()};
        // The loop stops one short of the end, so the last interceptor is never given a next and
        // ends the chain.
        for (int i = 0; i < chain.length - 1; i++) {
            chain[i].setNext(chain[i + 1]);
        }
        head = chain[0];
    }

    public static ExceptionDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(ExceptionInfo info) {
        LogUtil.info("ExceptionDispatcher", "dispatch exceptionId : " + DeviceUtils.toHex(info.getId()));
        // The state is set before the chain runs, so it already reads dispatching while any
        // interceptor is working.
        ExceptionStateManager.getInstance().setState("dispatching");
        head.handleException(info);
    }
}
