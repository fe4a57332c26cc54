/*
 * Holds seven float figures as a Serializable getter/setter bean with no logic: a monthly target,
 * a finish value, a forecast finish and four numbered stage values. Every field starts at 0.0
 * until set.
 */
package com.zenvanor.zenvanor.android.model;

import java.io.Serializable;

public class CurrDealAndForecastInfoBean implements Serializable{
    /**
     * A float keeps about 7 significant digits, so 12345678.9 is stored as 12345679.0, and larger
     * targets lose their fractional part.
     */
    private float currMonthTarget;
    private float finish;
    private float forecastFinish;
    /**
     * The four stage fields are independent, and nothing here checks that they add up to finish or
     * to any other field.
     */
    private float stage0001;
    private float stage0002;
    private float stage0003;
    private float stage0004;

    public float getCurrMonthTarget() {
        return currMonthTarget;
    }

    public void setCurrMonthTarget(float currMonthTarget) {
        this.currMonthTarget = currMonthTarget;
    }

    public float getFinish() {
        return finish;
    }

    public void setFinish(float finish) {
        this.finish = finish;
    }

    public float getForecastFinish() {
        return forecastFinish;
    }

    public void setForecastFinish(float forecastFinish) {
        this.forecastFinish = forecastFinish;
    }

    public float getStage0001() {
        return stage0001;
    }

    public void setStage0001(float stage0001) {
        this.stage0001 = stage0001;
    }

    public float getStage0002() {
        return stage0002;
    }

    public void setStage0002(float stage0002) {
        this.stage0002 = stage0002;
    }

    public float getStage0003() {
        return stage0003;
    }

    public void setStage0003(float stage0003) {
        this.stage0003 = stage0003;
    }

    public float getStage0004() {
        return stage0004;
    }

    public void setStage0004(float stage0004) {
        this.stage0004 = stage0004;
    }
}
