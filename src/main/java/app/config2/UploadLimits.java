/*
 * Upload limits nested under an UploadThreshold: a daily report count and two size caps, exposed
 * read-only through getters.
 */
package app.config2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadLimits implements Serializable {
    /**
     * The alternate key carries a "module_" prefix that the other two alternates lack.
     */
    @SerializedName(value = "dailyReportCountLimit", alternate = "module_daily_report_count_limit")
    private int dailyReportCountLimit;
    @SerializedName(value = "singleFileSizeLimit", alternate = "single_file_size_limit")
    private long singleFileSizeLimit;
    @SerializedName(value = "zipSizeLimit", alternate = "zip_size_limit")
    private long zipSizeLimit;

    public int getDailyReportCountLimit() {
        return dailyReportCountLimit;
    }

    public long getSingleFileSizeLimit() {
        return singleFileSizeLimit;
    }

    public long getZipSizeLimit() {
        return zipSizeLimit;
    }
}
