/*
 * Holds one follow-up reminder entry about a customer order; all members are plain field accessors
 * with no checks or derived values. Several fields share names with DingdanBean.ContentBean, but
 * some types differ, such as actType being int here.
 */
package com.zenvanor.zenvanor.android.model;

public class GenjinTixingModel {
	/**
	 * actType and resultStatus are ints defaulting to 0, so an unset value reads the same as an
	 * explicit 0.
	 */
	private int actType;
	private long createTime;
	private String customerAvatar;
	private String customerCommunity;
	private String customerGender;
	private String customerName;
	private String customerPhone;
	/**
	 * forecastMoney is text, as in ContentBean, so it must be parsed before any arithmetic.
	 */
	private String forecastMoney;
	/**
	 * orderCode is only stored; this class performs no lookup against other order data.
	 */
	private String orderCode;
	private String phase;
	/**
	 * createTime, remindTime and traceTime are separate longs, all 0 until set; nothing orders
	 * them or checks one against another.
	 */
	private long remindTime;
	private int resultStatus;
	private long traceTime;
	public String getCustomerGender() {
		return customerGender;
	}

	public void setCustomerGender(String customerGender) {
		this.customerGender = customerGender;
	}


	public int getResultStatus() {
		return resultStatus;
	}
	public void setResultStatus(int resultStatus) {
		this.resultStatus = resultStatus;
	}
	public long getRemindTime() {
		return remindTime;
	}
	public void setRemindTime(long remindTime) {
		this.remindTime = remindTime;
	}
	public String getCustomerAvatar() {
		return customerAvatar;
	}
	public void setCustomerAvatar(String customerAvatar) {
		this.customerAvatar = customerAvatar;
	}
	public int getActType() {
		return actType;
	}
	public void setActType(int actType) {
		this.actType = actType;
	}
	public long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public String getCustomerCommunity() {
		return customerCommunity;
	}
	public void setCustomerCommunity(String customerCommunity) {
		this.customerCommunity = customerCommunity;
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public String getCustomerPhone() {
		return customerPhone;
	}
	public void setCustomerPhone(String customerPhone) {
		this.customerPhone = customerPhone;
	}
	public String getForecastMoney() {
		return forecastMoney;
	}
	public void setForecastMoney(String forecastMoney) {
		this.forecastMoney = forecastMoney;
	}
	public String getOrderCode() {
		return orderCode;
	}
	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}
	public String getPhase() {
		return phase;
	}
	public void setPhase(String phase) {
		this.phase = phase;
	}
	public long getTraceTime() {
		return traceTime;
	}
	public void setTraceTime(long traceTime) {
		this.traceTime = traceTime;
	}
}
