/*
 * Stand-in for the HIDL type vendor.oplus.hardware.olc@2.0::ExceptionRecord: an exception id the
 * HAL dropped and how often.
 */
package vendor.oplus.hardware.olc.V2_0;

public final class ExceptionRecord {
    public int exceptionId;
    public int count;
}
