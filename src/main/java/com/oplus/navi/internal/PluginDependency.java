/*
 * Holds one dependency entry (group, artifact, version and a dependency kind string) as an
 * immutable value that can cross process boundaries in a Parcel. The Parcel constructor and
 * CREATOR rebuild it by reading the four strings in the same order that writeToParcel writes them.
 */
package com.oplus.navi.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class PluginDependency implements Parcelable {
	public static final String COMPILE_ONLY = "compileOnly";
	public static final String IMPLEMENTATION = "implementation";

	private final String mGroupId;
	private final String mArtifactId;
	private final String mVersion;
	private final String mDependency;

	public PluginDependency(String groupId, String artifactId, String version, String dependency) {
		mGroupId = groupId;
		mArtifactId = artifactId;
		mVersion = version;
		mDependency = dependency;
	}

	public static final Creator<PluginDependency> CREATOR = new Creator<PluginDependency>() {
		@Override
		public PluginDependency createFromParcel(Parcel in) {
			return new PluginDependency(in);
		}

		@Override
		public PluginDependency[] newArray(int size) {
			return new PluginDependency[size];
		}
	};

	public String getArtifactId() {
		return mArtifactId;
	}

	public String getDependency() {
		return mDependency;
	}

	public String getGroupId() {
		return mGroupId;
	}

	public String getVersion() {
		return mVersion;
	}

	@Override
	public String toString() {
		// Formats as kind(group:artifact:version), e.g. "implementation(a.b:c:1.0)".
		return mDependency + "(" + mGroupId + ":" + mArtifactId + ":" + mVersion + ")";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The write order here must match the read order in the Parcel constructor, or fields are
		// swapped when the object is rebuilt.
		out.writeString(mGroupId);
		out.writeString(mArtifactId);
		out.writeString(mVersion);
		out.writeString(mDependency);
	}

	/**
	 * Reads group, artifact, version, dependency in that order, mirroring writeToParcel.
	 */
	public PluginDependency(Parcel in) {
		mGroupId = in.readString();
		mArtifactId = in.readString();
		mVersion = in.readString();
		mDependency = in.readString();
	}
}
