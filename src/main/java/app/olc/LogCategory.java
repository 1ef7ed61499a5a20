/*
 * Enumerates log categories, each carrying a long mask that is a distinct power of two, 2^0
 * through 2^37 plus 2^40, so several categories can be OR-ed into one long and tested with AND.
 */
package app.olc;

public enum LogCategory {
    KERNEL(1),
    SYSTEM(2),
    MAIN(4),
    EVENTS(8),
    RADIO(16),
    ANDROID(32),
    THEIA(64),
    ADSP(128),
    OBRAIN(256),
    AUDIO(512),
    BTHCI(1024),
    SYSTRACE(2048),
    HPROF(4096),
    QUALITYPROTECT(8192),
    OTRTA(16384),
    BATTERYSTATS(32768),
    NWATCHCALL(65536),
    VIDEO(131072),
    WIFI(262144),
    TCPDUMP(524288),
    MODEM(1048576),
    WIFIMINIDUMP(2097152),
    GPS(4194304),
    SHUTDOWNDETECT(8388608),
    BTSSRDUMP(16777216),
    BTSWITCH(33554432),
    PHOENIX(67108864),
    QCOMMINIDUMP(134217728),
    LOSTPIC(268435456),
    UPPERSTABILITY(536870912),
    HECATE(1073741824),
    /**
     * From here on the values exceed the int maximum 2^31-1, so the literals need the long suffix;
     * 2^31 itself does not fit an int.
     */
    MTKREBOOTDB(2147483648L),
    INTERCONNECT(4294967296L),
    MEMLEAK(8589934592L),
    CAMERA(17179869184L),
    FREEZE(34359738368L),
    OLC(68719476736L),
    PCMDUMP(137438953472L),
    TOUCHPANEL(1099511627776l);

    LogCategory(long mask) {
        this.mask = mask;
    }

    public long getMask() {
        return mask;
    }

    public final long mask;
}
