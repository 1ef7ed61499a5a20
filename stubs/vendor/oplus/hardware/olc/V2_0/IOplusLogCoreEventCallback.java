/*
 * Stand-in for the HIDL interface vendor.oplus.hardware.olc@2.0::IOplusLogCoreEventCallback: the
 * callback a client registers with the log-core HAL. Calls reach the Stub in-process.
 */
package vendor.oplus.hardware.olc.V2_0;

import java.util.ArrayList;

public interface IOplusLogCoreEventCallback {
    void onException(ExceptionInfo exceptionInfo);

    void onDroppedExceptions(ArrayList<ExceptionRecord> droppedExceptions);

    abstract class Stub implements IOplusLogCoreEventCallback {
    }
}
