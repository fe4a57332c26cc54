/*
 * Holds an order count and four per-stage amounts as a Serializable object; every member only
 * stores or returns a field.
 */
package com.zenvanor.zenvanor.android.model;

import java.io.Serializable;

public class ForecastMoneyInfoBean implements Serializable{
	private int forecastOrderCount; // 下单数量
	/**
	 * The stage amounts are floats defaulting to 0.0, and nothing here sums them or ties them to
	 * forecastOrderCount.
	 */
	private float stage0001;  //已量房
	private float stage0002;  //已出方案
	private float stage0003;  //已确认套餐
	private float stage0004;  //已签约

	public float getStage0004() {
		return stage0004;
	}

	public void setStage0004(float stage0004) {
		this.stage0004 = stage0004;
	}

	public int getForecastOrderCount() {
		return forecastOrderCount;
	}
	public void setForecastOrderCount(int forecastOrderCount) {
		this.forecastOrderCount = forecastOrderCount;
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


}
