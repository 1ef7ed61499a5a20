/*
 * Carries a list of type names under the JSON key laoType and a loosely typed fastjson JSONObject
 * under logInfo that callers read by key; the setters keep the caller's references, not copies.
 */
package com.oplus.olc.dependence.corelog;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;


import com.alibaba.fastjson.annotation.JSONField;

public class LogSupportInfo {
  @JSONField(name = "laoType")
  private ArrayList<String> mLaoType;

  @JSONField(name = "logInfo")
  private JSONObject mLogInfo;


  public ArrayList<String> getLaoType() {
    return mLaoType;
  }

  public JSONObject getLogInfo() {
    return mLogInfo;
  }

  public void setLaoType(ArrayList<String> laoType) {
    this.mLaoType = laoType;
  }

  public void setLogInfo(JSONObject logInfo) {
    this.mLogInfo = logInfo;
  }
}
