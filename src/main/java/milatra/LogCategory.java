/*
 * Lists log categories, each with a distinct single-bit mask from 1 (bit 0) to 1048576 (bit 20),
 * so masks can be OR-ed into one long and each tested separately.
 */
package milatra;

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
    MODEM(1048576);

    public final long mask;

    LogCategory(long mask) {
        this.mask = mask;
    }

    public long getMask() {
        return this.mask;
    }
}
