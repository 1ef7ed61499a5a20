/*
 * Plain data holder filled by fastjson, which maps the JSON key lv1 to a single string and lv2 to
 * a list of strings; either field stays null when its key is absent.
 */
package com.oplus.olc.coreservice.data;

import java.util.List;

import com.alibaba.fastjson.annotation.JSONField;

public class ConfigBean {
    @JSONField(name = "lv1")
    private String lv1;
    @JSONField(name = "lv2")
    private List<String> lv2;

    public String getLv1() {
        return lv1;
    }

    public List<String> getLv2() {
        return lv2;
    }

    public void setLv1(String lv1) {
        this.lv1 = lv1;
    }

    public void setLv2(List<String> lv2) {
        this.lv2 = lv2;
    }

    @Override // java.lang.Object
    public String toString() {
        return "ConfigBean{lv1='" + this.lv1 + "', lv2=" + this.lv2 + '}';
    }
}
