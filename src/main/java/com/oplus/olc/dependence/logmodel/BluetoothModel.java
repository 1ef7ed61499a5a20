package com.oplus.olc.dependence.logmodel;

import y0.b_2;

/**
 * Boolean switches, all false until set.
 */
public class BluetoothModel {

	@b_2(name = "MTKBTAdvanceLog")
	private boolean mMTKBTAdvanceLog;
	@b_2(name = "QCOMBTProtocolLog")
	private boolean mQCOMBTProtocolLog;
	/**
	 * The only field here without an annotation; its getter and setter carry none either.
	 */
	private boolean mBtcOpen;

	public boolean getBtcOpen() {
		return this.mBtcOpen;
	}

	@b_2(name = "MTKBTAdvanceLog")
	public boolean getMTKBTAdvanceLog() {
		return this.mMTKBTAdvanceLog;
	}

	@b_2(name = "QCOMBTProtocolLog")
	public boolean getQCOMBTProtocolLog() {
		return this.mQCOMBTProtocolLog;
	}

	public void setBtcOpen(boolean btcOpen) {
		this.mBtcOpen = btcOpen;
	}

	@b_2(name = "MTKBTAdvanceLog")
	public void setMTKBTAdvanceLog(boolean mTKBTAdvanceLog) {
		this.mMTKBTAdvanceLog = mTKBTAdvanceLog;
	}

	@b_2(name = "QCOMBTProtocolLog")
	public void setQCOMBTProtocolLog(boolean qCOMBTProtocolLog) {
		this.mQCOMBTProtocolLog = qCOMBTProtocolLog;
	}
}
