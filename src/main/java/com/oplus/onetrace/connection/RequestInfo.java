/*
 * Describes one trace request, identified by a client id and a request id, and carries it across
 * processes as a Parcelable. Instances come from Builder, which starts from the two ids, or from
 * an existing RequestInfo through newBuilder. The builder also holds the optional identity, metric
 * group, custom metrics and flag. equals, hashCode and getUniqueKey use only the two ids, so
 * requests that differ only in metrics count as the same. writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.oplus.onetrace.connection;

import android.os.Parcel;
import android.util.ArraySet;
import android.os.Parcelable;

import app.alnevel.EventPresets;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public final class RequestInfo implements Parcelable {
  public static final String FLAG_TYPE_LOG = "ot_log";
  public static final String FLAG_TYPE_METRICS = "ot_metrics";
  public static final String FLAG_TYPE_TRACE = "ot_trace";
  private static final String SEPARATOR = "#";
  public final String clientId;
  public final String identity;
  public final String metricGroupId;
  public final String requestId;
  /**
   * Not final and left out of equals and hashCode, so changing it does not change which request
   * this is.
   */
  public int requestFlag;
  public final Set<String> customMetrics;
  public static final Parcelable.Creator<RequestInfo> CREATOR =
      new Parcelable.Creator<RequestInfo>() {
        @Override
        public RequestInfo createFromParcel(Parcel parcel) {
          return new RequestInfo(parcel);
        }

        @Override
        public RequestInfo[] newArray(int i) {
          return new RequestInfo[i];
        }
      };

  public static class Builder {
    public String identity;
    public String metricGroupId;
    public Set<String> customMetrics;
    public final String clientId;
    public final String requestId;
    /**
     * Defaults to 1 when neither the caller nor a source RequestInfo sets it.
     */
    public int requestFlag = 1;

    public Builder(String clientId, String requestId) {
      this.clientId = clientId;
      this.requestId = requestId;
    }

    public RequestInfo build() {
      RequestInfo requestInfo = new RequestInfo(this);
      return requestInfo;
    }

    public Builder(RequestInfo requestInfo) {
      this(requestInfo.clientId, requestInfo.requestId);
      this.identity = requestInfo.identity;
      this.metricGroupId = requestInfo.metricGroupId;
      // Shares the source's unmodifiable set rather than copying it, and build wraps it once more.
      this.customMetrics = requestInfo.customMetrics;
      this.requestFlag = requestInfo.requestFlag;
    }

    public static String getClientId(Builder builder) {
      return builder.clientId;
    }

    public static Set getCustomMetrics(Builder builder) {
      return builder.customMetrics;
    }

    public static String getIdentity(Builder builder) {
      return builder.identity;
    }

    public static String getMetricGroupId(Builder builder) {
      return builder.metricGroupId;
    }

    public static int getRequestFlag(Builder builder) {
      return builder.requestFlag;
    }

    public static String getRequestId(Builder builder) {
      return builder.requestId;
    }
  }

  private RequestInfo(Builder builder) {
    this.clientId = Builder.getClientId(builder);
    this.requestId = Builder.getRequestId(builder);
    this.identity = Builder.getIdentity(builder);
    this.metricGroupId = Builder.getMetricGroupId(builder);
    // unmodifiableSet is a view, so later changes to the set held by the builder still show
    // through customMetrics.
    if (Builder.getCustomMetrics(builder) != null) {
      this.customMetrics =
          Collections.unmodifiableSet(Builder.getCustomMetrics(builder));
    } else {
      this.customMetrics = null;
    }
    this.requestFlag = Builder.getRequestFlag(builder);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object obj) {
    boolean z = true;
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (!obj.getClass().equals(RequestInfo.class)) {
      return false;
    }
    RequestInfo requestInfo = (RequestInfo) obj;
    // Only the two ids are compared. For example, two requests with ids c and r but different
    // metric groups are equal.
    if (!Objects.equals(this.clientId, requestInfo.clientId)
        || !Objects.equals(this.requestId, requestInfo.requestId)) {
      z = false;
    }
    return z;
  }

  public Set<String> getMetricsSet() {
    // Returns a new mutable set: the custom metrics plus, when a metric group is set, each name
    // EventPresets.getPreset gives for that group. Names in both collapse into one entry.
    Set<String> metrics = new ArraySet<>(this.customMetrics);
    String str = this.metricGroupId;
    if (str != null) {
      Collections.addAll(metrics, EventPresets.getPreset(str));
    }
    return metrics;
  }

  public String getUniqueKey() {
    // Example: clientId c1 and requestId r9 give c1#r9; a null id appears as the text null.
    return this.clientId + "#" + this.requestId;
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.clientId, this.requestId);
  }

  public Builder newBuilder() {
    return new Builder(this);
  }

  @Override
  public String toString() {
    // Serializes the instance fields to JSON with a new Gson on each call.
    return new Gson().toJson(this);
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(this.clientId);
    parcel.writeString(this.requestId);
    parcel.writeString(this.metricGroupId);
    parcel.writeString(this.identity);
    parcel.writeInt(this.requestFlag);
    Set<String> set = this.customMetrics;
    // A null set is written as a null array, which the Parcel constructor turns back into a null
    // customMetrics.
    parcel.writeStringArray(
        set == null ? null : set.toArray(new String[0]));
  }

  private RequestInfo(Parcel parcel) {
    this.clientId = parcel.readString();
    this.requestId = parcel.readString();
    this.metricGroupId = parcel.readString();
    this.identity = parcel.readString();
    this.requestFlag = parcel.readInt();
    // The read order mirrors writeToParcel: clientId, requestId, metricGroupId, identity,
    // requestFlag, then the metrics array.
    String[] strArr = parcel.readStringArray();
    if (strArr != null) {
      // Metrics read from a parcel are unmodifiable, like those set through the Builder.
      this.customMetrics =
          Collections.unmodifiableSet(new ArraySet<>(Arrays.asList(strArr)));
    } else {
      this.customMetrics = null;
    }
  }
}
