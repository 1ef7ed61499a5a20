/*
 * Carries the fields of a log request, which Gson maps from snake_case JSON keys, such as log_path
 * into logPath. The class has no explicit constructor, so keys absent from the JSON leave their
 * fields at null or, for timeout, 0.
 */
package app.log;

import com.google.gson.annotations.SerializedName;

/**
 * Log Action Param
 */
public class LogActionParam {

    /**
     * No setter exists here for businessType or service, so they get their values from the JSON
     * rather than from setters.
     */
    @SerializedName("business_type")
    private String businessType;

    @SerializedName("log_category")
    private String logCategory;

    @SerializedName("log_path")
    private String logPath;

    @SerializedName("timeout")
    private long timeout;

    @SerializedName("package_name")
    private String packageName;

    @SerializedName("activity")
    private String activity;

    @SerializedName("service")
    private String service;

    public String getActivity() {
        return activity;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLogPath() {
        return logPath;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getService() {
        return service;
    }

    public long getTimeout() {
        return timeout;
    }

    public String getLogCategory() {
        return logCategory;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setLogCategory(String logCategory) {
        this.logCategory = logCategory;
    }

    @Override
    public String toString() {
        // The labels differ from the field names: businessType prints as mRequester, logCategory
        // as mType and timeout as a quoted mTimeOut.
        return "LogActionParam{" +
                "mRequester='" + businessType + '\'' +
                ", mType='" + logCategory + '\'' +
                ", mPath='" + logPath + '\'' +
                ", mTimeOut='" + timeout + '\'' +
                ", mPackageName='" + packageName + '\'' +
                ", mActivity='" + activity + '\'' +
                ", mService='" + service + '\'' +
                '}';
    }
}
