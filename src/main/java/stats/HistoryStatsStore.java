/*
 * Plain mutable holder for one history-strategy statistics record. The business, catch type and
 * module strings start empty rather than null, and the two sizes and the user mode start at zero.
 * getLogType returns catchType, so it changes with every setCatchType call.
 */
package stats;

/**
 * The fields of one history-strategy statistics event.
 */
public class HistoryStatsStore {
    /**
     * The setters do not reject null, so a getter returns null once null has been set.
     */
    private String business = "";
    private String catchType = "";
    private String module = "";
    private long hisLogSize;
    private long totalLogSize;
    private int userMode;

    public String getBusiness() { return business; }
    public void setBusiness(String business) { this.business = business; }
    public String getCatchType() { return catchType; }
    public void setCatchType(String catchType) { this.catchType = catchType; }
    /** The catch type ("LC" or "LAO") is the log type of the record. */
    public String getLogType() { return catchType; }
    public String getModule() { return module; }
    public void setModule(String module) { this.module = module; }
    public long getHisLogSize() { return hisLogSize; }
    public void setHisLogSize(long hisLogSize) { this.hisLogSize = hisLogSize; }
    public long getTotalLogSize() { return totalLogSize; }
    public void setTotalLogSize(long totalLogSize) { this.totalLogSize = totalLogSize; }
    public int getUserMode() { return userMode; }
    public void setUserMode(int userMode) { this.userMode = userMode; }
}
