/*
 * Advances the exception queue held by OlcHandler. The finished id is removed and message 105 is
 * posted if entries remain; then the log filter is cleared and the exception state is set back to
 * idle.
 */
package olc;

import android.os.Message;

import app.olc.exception.ExceptionStateManager;
import app.olc.filter.LogFilter;
import app.olc.service.OlcHandler;

public class ExceptionUtils {

    public static void scheduleNext(long delayTime) {
        Message message = Message.obtain();
        message.what = 105;
        OlcHandler.getInstance().sendMessageDelayed(message, delayTime);
    }

    public static void continueNextException() {
        LogUtil.debug(ExceptionUtils.class.getSimpleName(), "continueNextException ");
        // The removal and the size check share OlcHandler.LOCK, so other code holding that lock
        // sees them as one step.
        synchronized (OlcHandler.LOCK) {
            OlcHandler.getInstance().exceptionQueue.remove(OlcHandler.getInstance().lastExceptionId);
            if (OlcHandler.getInstance().exceptionQueue != null && OlcHandler.getInstance().exceptionQueue.size() > 0) {
                scheduleNext(0L);
            }
        }
        LogFilter.getInstance().clear();
        ExceptionStateManager.getInstance().setState("idle");
    }
}
