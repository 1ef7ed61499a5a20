/*
 * Maps two prefixed Bluetooth log flags to fixed JSON keys with fastjson and keeps a third flag,
 * mBtcOpen, with no explicit key.
 */
package com.oplus.olc.dependence.logmodel;

import com.alibaba.fastjson.annotation.JSONField;

public class BluetoothModel {

	@JSONField(name = "MTKBTAdvanceLog")
	private boolean mMTKBTAdvanceLog;
	@JSONField(name = "QCOMBTProtocolLog")
	private boolean mQCOMBTProtocolLog;
	private boolean mBtcOpen;

	public boolean getBtcOpen() {
		return this.mBtcOpen;
	}

	@JSONField(name = "MTKBTAdvanceLog")
	public boolean getMTKBTAdvanceLog() {
		return this.mMTKBTAdvanceLog;
	}

	@JSONField(name = "QCOMBTProtocolLog")
	public boolean getQCOMBTProtocolLog() {
		return this.mQCOMBTProtocolLog;
	}

	public void setBtcOpen(boolean btcOpen) {
		this.mBtcOpen = btcOpen;
	}

	@JSONField(name = "MTKBTAdvanceLog")
	public void setMTKBTAdvanceLog(boolean mTKBTAdvanceLog) {
		this.mMTKBTAdvanceLog = mTKBTAdvanceLog;
	}

	@JSONField(name = "QCOMBTProtocolLog")
	public void setQCOMBTProtocolLog(boolean qCOMBTProtocolLog) {
		this.mQCOMBTProtocolLog = qCOMBTProtocolLog;
	}
}
