/*
 * Stand-in for the OEM framework's android.os.olc.ExceptionInfo: the exception record that clients
 * raise through the "olc" service, a Parcelable with the fields the app reads and writes.
 */
package android.os.olc;

import android.os.Parcel;
import android.os.Parcelable;

public class ExceptionInfo implements Parcelable {
    private int id;
    private long time;
    private int exceptionType;
    private int exceptionLevel;
    private long atomicLogs;
    private String logParmas;

    public ExceptionInfo() {
    }

    protected ExceptionInfo(Parcel in) {
        id = in.readInt();
        time = in.readLong();
        exceptionType = in.readInt();
        exceptionLevel = in.readInt();
        atomicLogs = in.readLong();
        logParmas = in.readString();
    }

    public static final Creator<ExceptionInfo> CREATOR = new Creator<ExceptionInfo>() {
        public ExceptionInfo createFromParcel(Parcel in) {
            return new ExceptionInfo(in);
        }

        public ExceptionInfo[] newArray(int size) {
            return new ExceptionInfo[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(time);
        dest.writeInt(exceptionType);
        dest.writeInt(exceptionLevel);
        dest.writeLong(atomicLogs);
        dest.writeString(logParmas);
    }

    public int describeContents() {
        return 0;
    }

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public long getTime() { return time; }

    public void setTime(long time) { this.time = time; }

    public int getExceptionType() { return exceptionType; }

    public void setExceptionType(int exceptionType) { this.exceptionType = exceptionType; }

    public int getExceptionLevel() { return exceptionLevel; }

    public void setExceptionLevel(int exceptionLevel) { this.exceptionLevel = exceptionLevel; }

    public long getAtomicLogs() { return atomicLogs; }

    public void setAtomicLogs(long atomicLogs) { this.atomicLogs = atomicLogs; }

    public String getLogParmas() { return logParmas; }

    public void setLogParmas(String logParmas) { this.logParmas = logParmas; }

    @Override
    public String toString() {
        return "ExceptionInfo{id=" + id + ", time=" + time + ", type=" + exceptionType + ", level="
                + exceptionLevel + ", atomicLogs=" + atomicLogs + ", logParmas=" + logParmas + "}";
    }
}
