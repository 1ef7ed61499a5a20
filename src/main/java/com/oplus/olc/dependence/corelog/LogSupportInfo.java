package com.oplus.olc.dependence.corelog;

import java.util.ArrayList;

import x0.e_2;

import y0.b_2;

public class LogSupportInfo {
  @b_2(name = "laoType")
  private ArrayList<String> mLaoType;

  @b_2(name = "logInfo")
  private e_2 mLogInfo;


  /**
   * Returns the stored list itself, so a caller that changes it changes this object too.
   */
  public ArrayList<String> getLaoType() {
    return mLaoType;
  }

  public e_2 getLogInfo() {
    return mLogInfo;
  }

  public void setLaoType(ArrayList<String> laoType) {
    this.mLaoType = laoType;
  }

  public void setLogInfo(e_2 logInfo) {
    this.mLogInfo = logInfo;
  }
}
