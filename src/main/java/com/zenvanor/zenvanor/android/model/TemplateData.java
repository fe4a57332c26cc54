/*
 * Collects seven template values through setters and renders them as an ordered JSON object in
 * toString(). There are no getters, so toString() is the only way the values leave the object.
 */
package com.zenvanor.zenvanor.android.model;

import com.alibaba.fastjson.JSONObject;

/**
 * Values of the quotation e-mail template, sent as the request field templateData in the JSON
 * form that toString() gives: {"param1":...,"param7":...}.
 */
public class TemplateData {

    private String param1;
    private String param2;
    private String param3;
    private String param4;
    private String param5;
    private String param6;
    private String param7;

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }

    public void setParam4(String param4) {
        this.param4 = param4;
    }

    public void setParam5(String param5) {
        this.param5 = param5;
    }

    public void setParam6(String param6) {
        this.param6 = param6;
    }

    public void setParam7(String param7) {
        this.param7 = param7;
    }

    @Override
    public String toString() {
        // The true flag makes fastjson use an ordered map, so keys come out in put order, param1
        // through param7.
        JSONObject json = new JSONObject(true);
        json.put("param1", param1);
        json.put("param2", param2);
        json.put("param3", param3);
        json.put("param4", param4);
        json.put("param5", param5);
        json.put("param6", param6);
        json.put("param7", param7);
        // Unset params stay null, and fastjson leaves null values out by default. With only param1
        // set, for example, the output holds just the param1 key.
        return json.toJSONString();
    }
}
