/*
 * Deserialized settings for one product, read by Gson from the remote configuration JSON, where
 * each field takes its primary key or, where one is given, a snake-case alternate key. Keys absent
 * from the JSON leave the Java defaults of null, false or 0.
 */
package app.config2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductConfig implements Serializable {
    @SerializedName(value = "CommercialVersion", alternate = "Commercial_version")
    private String commercialVersion;
    @SerializedName(value = "ServiceAvailable", alternate = "service_available")
    private boolean serviceAvailable;
    @SerializedName(value = "TimedUploadCycle", alternate = "timed_upload_cycle")
    private int timedUploadCycle;
    /**
     * Unlike the other fields, this key has no alternate spelling, so only the exact
     * "DailyLoggedSizeLimit" key fills it.
     */
    @SerializedName("DailyLoggedSizeLimit")
    private long dailyLoggedSizeLimit;
    @SerializedName(value = "DebugLogLevel")
    private int debugLogLevel;
    @SerializedName(value = "UploadThreshold", alternate = "upload_threshold")
    private UploadThreshold uploadThreshold;

    public String getCommercialVersion() {
        return commercialVersion;
    }

    public long getDailyLoggedSizeLimit() {
        return dailyLoggedSizeLimit;
    }

    public UploadThreshold getUploadThreshold() {
        return uploadThreshold;
    }

    public boolean isServiceAvailable() {
        return serviceAvailable;
    }
}
