/*
 * Models one page of order results: DingdanBean carries paging numbers and a list of ContentBean
 * rows, and each ContentBean may hold an OrderOperation. Data moves only by assignment through
 * setters and back out through getters; no member computes, validates or links values. Primitive
 * fields read 0 when never set and object fields read null, so readers must treat 0 and null as
 * possibly not provided. None of the three classes implements Serializable.
 */
package com.zenvanor.zenvanor.android.model;

import java.util.List;

public class DingdanBean {
	/**
	 * pageNumber, pageSize and totalElements are stored independently of content; nothing here
	 * keeps content's size within pageSize or checks totalElements against it.
	 */
	private int pageNumber;
	private int pageSize;
	private int totalElements;
	/**
	 * Null until setContent is called; getContent returns the same list reference that was set,
	 * not a copy.
	 */
	private List<ContentBean> content;
	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalElements() {
		return totalElements;
	}

	public void setTotalElements(int totalElements) {
		this.totalElements = totalElements;
	}

	public List<ContentBean> getContent() {
		return content;
	}

	public void setContent(List<ContentBean> content) {
		this.content = content;
	}



	/**
	 * Static nested, so an OrderOperation needs no DingdanBean instance; each ContentBean refers
	 * to at most one through orderOperation.
	 */
	public static class OrderOperation{
		/**
		 * createTime defaults to 0 when never set. The String content field here has no relation
		 * to the outer class's content list, despite the shared name.
		 */
		private long createTime;
		private String orderCode;
		private String content;

		public long getCreateTime() {
			return createTime;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}

		public String getOrderCode() {
			return orderCode;
		}

		public void setOrderCode(String orderCode) {
			this.orderCode = orderCode;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}



	public static class ContentBean {
		/**
		 * dealMoney and forecastMoney are Strings while demalMoney is a double; the three are
		 * separate values and no setter updates another.
		 */
		private String dealMoney;
		/**
		 * actType is a String here, whereas GenjinTixingModel stores a field of the same name as
		 * int, so values cannot be copied between them without conversion.
		 */
		private String actType;
		private long createTime;
		private String customerName;
		private String customerCommunity;
		private String customerPhone;
		private String forecastMoney;
		private String orderCode;
		/**
		 * resultStatus, houseLooking and isRead are ints, so a row built without them reads 0 for
		 * each.
		 */
		private int resultStatus;
		private String roomTypeName;
		private String phase;
		private int houseLooking;
		private double demalMoney;
		private long lastUpdate;
		private String orderSource;
		private String customerSource;
		private String customerAvatar;
		private String createUserName;
		/**
		 * salerUid is stored beside salerName, salerPhone, salerAvatar and salerCompanyName, and
		 * nothing enforces that these fields describe the same seller.
		 */
		private String salerUid;
		private String salerPhone;
		private String salerCompanyName;
		private String salerName;
		private String salerAvatar;
		private int isRead;
		/**
		 * requestTime, signTime, createTime and lastUpdate are longs defaulting to 0, while
		 * confirmTime is a String, so time values here come in two forms.
		 */
		private long requestTime;//申请结单时间
		private String  isRelation;
		/**
		 * Null when no operation was set, so callers that dereference getOrderOperation() need a
		 * null check.
		 */
		private OrderOperation orderOperation;
		/**
		 * isCanTransfer and isRelation are Strings, not booleans, so callers compare text rather
		 * than test a flag.
		 */
		private String  isCanTransfer; //订单是否可以申请转接
		private String  transferStatus; //转介单状态(UNSUBMIT:未提交 TRANSFERING：转介中 SUCCESS: 已成功 FAIL:  已拒绝)

		/**
		 * Because an int starts at 0, a row whose suspendStatus was never set reports the first
		 * state listed in the comment.
		 */
		private int suspendStatus;   //挂起状态(0:未挂起  1:挂起 2：挂起中)
		private String customerGender;
		/**
		 * signData is text and signTime is a long; both are set separately, so they can disagree.
		 */
		private String signData;     //签约日期
		private String customerAddress;  //客户地址
		private String signImg;         //签约图片
		private long signTime;          //签约时间
		/**
		 * These transfer-person fields are separate from the customer's own fields (customerName,
		 * customerCommunity, customerGender), so setting one group never fills the other.
		 */
		private String transferName;    //转介人姓名
		private String headimgUrl;      //转介人头像
		private String communityName;   //转介人小区社区
		private String confirmTime;     //转介确认时间
		private String customerRequirement;  //客户需求

		private String designerAvatar;
		private String designerName;

		/**
		 * This accessor appears before the designerGender field it uses, which Java allows because
		 * methods may refer to fields declared later in the class.
		 */
		public String getDesignerGender() {
			return designerGender;
		}

		public void setDesignerGender(String designerGender) {
			this.designerGender = designerGender;
		}

		private String designerGender;

		/**
		 * sex is distinct from customerGender and designerGender; each gender value has its own
		 * field and setter.
		 */
		private String sex;             //转介人性别

		public String getSex() {
			return sex;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public String getIsCanTransfer() {
			return isCanTransfer;
		}

		public void setIsCanTransfer(String isCanTransfer) {
			this.isCanTransfer = isCanTransfer;
		}

		public String getTransferStatus() {
			return transferStatus;
		}

		public void setTransferStatus(String transferStatus) {
			this.transferStatus = transferStatus;
		}

		public OrderOperation getOrderOperation() {
			return orderOperation;
		}

		public void setOrderOperation(OrderOperation orderOperation) {
			this.orderOperation = orderOperation;
		}

		public String getIsRelation() {
			return isRelation;
		}

		public void setIsRelation(String isRelation) {
			this.isRelation = isRelation;
		}

		public int getSuspendStatus() {
			return suspendStatus;
		}
		public void setSuspendStatus(int suspendStatus) {
			this.suspendStatus = suspendStatus;
		}
		public String getCustomerGender() {
			return customerGender;
		}
		public void setCustomerGender(String customerGender) {
			this.customerGender = customerGender;
		}
		public String getSignData() {
			return signData;
		}
		public void setSignData(String signData) {
			this.signData = signData;
		}
		public String getCustomerAddress() {
			return customerAddress;
		}
		public void setCustomerAddress(String customerAddress) {
			this.customerAddress = customerAddress;
		}
		public String getSignImg() {
			return signImg;
		}

		public void setSignImg(String signImg) {
			this.signImg = signImg;
		}

		public long getSignTime() {
			return signTime;
		}

		public void setSignTime(long signTime) {
			this.signTime = signTime;
		}

		public String getDealMoney() {
			return dealMoney;
		}

		public void setDealMoney(String dealMoney) {
			this.dealMoney = dealMoney;
		}

		public long getLastUpdate() {
			return lastUpdate;
		}
		public void setLastUpdate(long lastUpdate) {
			this.lastUpdate = lastUpdate;
		}

		public String getDesignerAvatar() {
			return designerAvatar;
		}

		public void setDesignerAvatar(String designerAvatar) {
			this.designerAvatar = designerAvatar;
		}

		public String getDesignerName() {
			return designerName;
		}
		public void setDesignerName(String designerName) {
			this.designerName = designerName;
		}
		public long getRequestTime() {
			return requestTime;
		}

		public void setRequestTime(long requestTime) {
			this.requestTime = requestTime;
		}

		/**
		 * These transfer setters and getters sit apart from their field declarations but read and
		 * write those same fields directly.
		 */
		public void setHeadimgUrl(String headimgUrl) {
			this.headimgUrl = headimgUrl;
		}

		public void setCommunityName(String communityName) {
			this.communityName = communityName;
		}

		public void setConfirmTime(String confirmTime) {
			this.confirmTime = confirmTime;
		}

		public void setTransferName(String transferName) {
			this.transferName = transferName;
		}

		public void setCustomerRequirement(String customerRequirement) {
			this.customerRequirement = customerRequirement;
		}

		public String getCustomerRequirement() {
			return customerRequirement;
		}

		public String getTransferName() {
			return transferName;
		}

		public String getHeadimgUrl() {
			return headimgUrl;
		}

		public String getCommunityName() {
			return communityName;
		}

		public String getConfirmTime() {
			return confirmTime;
		}

		public String getActType() {
			return actType;
		}
		public void setActType(String actType) {
			this.actType = actType;
		}
		public long getCreateTime() {
			return createTime;
		}
		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}
		public String getCreateUserName() {
			return createUserName;
		}
		public void setCreateUserName(String createUserName) {
			this.createUserName = createUserName;
		}
		public String getCustomerAvatar() {
			return customerAvatar;
		}
		public void setCustomerAvatar(String customerAvatar) {
			this.customerAvatar = customerAvatar;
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
		public String getCustomerSource() {
			return customerSource;
		}
		public void setCustomerSource(String customerSource) {
			this.customerSource = customerSource;
		}



		/**
		 * Returns the double as stored; it is 0.0 when never set.
		 */
		public double getDemalMoney() {
			return demalMoney;
		}

		public void setDemalMoney(double demalMoney) {
			this.demalMoney = demalMoney;
		}

		public int getHouseLooking() {
			return houseLooking;
		}
		public void setHouseLooking(int houseLooking) {
			this.houseLooking = houseLooking;
		}
		public int getIsRead() {
			return isRead;
		}
		public void setIsRead(int isRead) {
			this.isRead = isRead;
		}
		public String getOrderSource() {
			return orderSource;
		}
		public void setOrderSource(String orderSource) {
			this.orderSource = orderSource;
		}
		public String getPhase() {
			return phase;
		}
		public void setPhase(String phase) {
			this.phase = phase;
		}
		public int getResultStatus() {
			return resultStatus;
		}
		public void setResultStatus(int resultStatus) {
			this.resultStatus = resultStatus;
		}
		public String getRoomTypeName() {
			return roomTypeName;
		}
		public void setRoomTypeName(String roomTypeName) {
			this.roomTypeName = roomTypeName;
		}
		public String getSalerCompanyName() {
			return salerCompanyName;
		}
		public void setSalerCompanyName(String salerCompanyName) {
			this.salerCompanyName = salerCompanyName;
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
		public String getSalerAvatar() {
			return salerAvatar;
		}
		public void setSalerAvatar(String salerAvatar) {
			this.salerAvatar = salerAvatar;
		}
		public String getSalerName() {
			return salerName;
		}
		public void setSalerName(String salerName) {
			this.salerName = salerName;
		}
		public String getSalerPhone() {
			return salerPhone;
		}
		public void setSalerPhone(String salerPhone) {
			this.salerPhone = salerPhone;
		}
		public String getSalerUid() {
			return salerUid;
		}
		public void setSalerUid(String salerUid) {
			this.salerUid = salerUid;
		}
	}


}
