/*
 * Describes one supported log item: its type, a screen-recording flag, extra parameters, LAO
 * support and a map of extra items captured alongside it. It moves either as fastjson JSON, using
 * the JSONField names, or across processes as a Parcel. The Parcel form writes the scalar fields
 * directly and carries the extraCross map as a JSON string.
 */
package com.oplus.olc.dependence.corelog;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * {
 *     "type": "network",             => 日志类型
 *     "isScreenRecording": true,     => [是否录屏]
 *     "extraParams": "",             => [额外参数]
 *     "supportLao": false,           => [是否支持LAO抓取]
 *     "extraCross": {                => [额外同时抓取的日志项]
 *       "heat": 1
 *     }
 *   }
 */
public class LogInfo implements Cloneable, Parcelable{

    @JSONField(name = "type")
    private String mType;

    @JSONField(name = "isScreenRecording")
    private boolean mIsScreenRecording;

    @JSONField(name = "extraParams")
    private String mExtraParams;

    @JSONField(name = "supportLao")
    private boolean mSupportLao;

    @JSONField(name = "extraCross")
    private LinkedHashMap<String, Integer> mExtraCross;

    public LogInfo() {
    }

    /**
     * This is a shallow copy: the clone shares the same mExtraCross map with the original, so
     * changing the map through one changes it for both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public LinkedHashMap<String, Integer> getExtraCross() {
        return mExtraCross;
    }

    public String getExtraParams() {
        return mExtraParams;
    }

    public boolean getIsScreenRecording() {
        return mIsScreenRecording;
    }

    public String getType() {
        return mType;
    }

    public boolean isSupportLao() {
        return mSupportLao;
    }

    public void setExtraCross(LinkedHashMap<String, Integer> extraCross) {
        mExtraCross = extraCross;
    }

    public void setExtraParams(String extraParams) {
        mExtraParams = extraParams;
    }

    public void setIsScreenRecording(boolean screenRecording) {
        mIsScreenRecording = screenRecording;
    }

    public void setSupportLao(boolean supportLao) {
        mSupportLao = supportLao;
    }

    public void setType(String type) {
        mType = type;
    }

    @Override
    public String toString() {
        return "{"
                + "mType='" + mType + '\''
                + ", mIsScreenRecording=" + mIsScreenRecording
                + ", mExtraParams='" + mExtraParams + '\''
                + ", mSupportLao='" + mSupportLao + '\''
                + ", mExtraCross=" + mExtraCross
                + '}';
    }


    /**
     * Reads in exactly the order writeToParcel writes: type, screen-record byte, extra params, LAO
     * boolean, then the map JSON. Adding a field means changing both methods in step, or later
     * fields read the wrong data.
     */
    public LogInfo(Parcel in) {
        this.mType = in.readString();
        this.mIsScreenRecording = in.readByte() != 0;
        this.mExtraParams = in.readString();
        this.mSupportLao = in.readBoolean();
        String extraCrossContent = in.readString();
        // The map is rebuilt from text as a LinkedHashMap, which keeps the written key order; for
        // example, {"heat":1,"wifi":2} comes back with heat first.
        mExtraCross = JSON.parseObject(extraCrossContent,
                new TypeReference<LinkedHashMap<String, Integer>>() {
        });
    }

    /**
     * Android unmarshalling finds this field by name through Parcelable, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<LogInfo> CREATOR = new Creator<LogInfo>() {
        @Override
        public LogInfo createFromParcel(Parcel in) {
            return new LogInfo(in);
        }

        @Override
        public LogInfo[] newArray(int size) {
            return new LogInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mType);
        // The screen-record flag travels as a byte of 1 or 0, and any non-zero byte reads back as
        // true.
        dest.writeByte((byte) (this.mIsScreenRecording ? 1 : 0));
        dest.writeString(mExtraParams);
        dest.writeBoolean(mSupportLao);
        String extraCrossContent = JSON.toJSONString(mExtraCross);
        dest.writeString(extraCrossContent);
    }
}
