/*
 * Stand-in for the HIDL type vendor.oplus.hardware.olc@2.0::ExceptionInfo: the exception record the
 * vendor log-core HAL hands to its event callback.
 */
package vendor.oplus.hardware.olc.V2_0;

public final class ExceptionInfo {
    public long time;
    public int exceptionId;
    public int exceptionType;
    public int level;
    public long atomicLogs;
    public String logParams = new String();

    @Override
    public String toString() {
        return "{.time = " + time + ", .exceptionId = " + exceptionId + ", .exceptionType = " + exceptionType
                + ", .level = " + level + ", .atomicLogs = " + atomicLogs + ", .logParams = " + logParams + "}";
    }
}
