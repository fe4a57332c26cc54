/*
 * Holds one order product record with its nested quote relations; every member only stores and
 * returns a value, so the class imposes no checks, defaults or call order. Related data is spread
 * over mixed types: money appears as String (faceMomey), int (financialDealMoney,
 * customerDealMoney) and Object (nowPayMoney, sumAmount, sumFaceMoneyAll), and quoteRelationList
 * holds the static nested QuoteRelationListBean. Unlike CustomListBean, neither class here
 * implements Serializable.
 */
package com.zenvanor.zenvanor.android.model;

import java.util.List;

public class DingDanProductBean {

	private String brand;
	private String brandCode;
	private String salerSuggest;
	private String brandModel;
	private String subSystemCode;
	/**
	 * cadImages, materalList and the other Object-typed fields accept any value; readers have to
	 * test the runtime type with instanceof before casting, since nothing here narrows it.
	 */
	private Object cadImages;
	/**
	 * isSign and deleted are ints that read 0 when never set, so an absent value cannot be told
	 * apart from an explicit 0.
	 */
	private int isSign;
	private int deleted;
	private String systemCode;
	/**
	 * createTime and lastUpdate are plain longs that default to 0; this class fixes no unit or
	 * time zone for them.
	 */
	private long createTime;
	private long lastUpdate;
	private String subOrderCode;
	private String systemName;
	private String modelText;
	private String updateUid;
	private String subSystemName;
	private Object materalList;
	/**
	 * id is an int defaulting to 0 and is separate from the String identifiers orderCode and
	 * subOrderCode.
	 */
	private int id;
	private String systemImageUrl;
	private Object nowPayMoney;
	private Object sumAmount;
	private String faceMomey;
	private Object sumFaceMoneyAll;
	private String brandModelCode;
	/**
	 * financialDealMoney and customerDealMoney are ints, so they cannot hold fractional amounts,
	 * unlike faceMomey, which is stored as text.
	 */
	private int financialDealMoney;
	private String orderCode;
	private int customerDealMoney;
	private String createUid;
	private String goodsName;
	/**
	 * Null until setQuoteRelationList is called, so callers must check for null before iterating
	 * what the getter returns.
	 */
	private List<QuoteRelationListBean> quoteRelationList;
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public String getSubSystemName() {
		return subSystemName;
	}
	public void setSubSystemName(String subSystemName) {
		this.subSystemName = subSystemName;
	}
	public String getBrandModel() {
		return brandModel;
	}
	public void setBrandModel(String brandModel) {
		this.brandModel = brandModel;
	}
	public Object getSumFaceMoneyAll() {
		return sumFaceMoneyAll;
	}
	public void setSumFaceMoneyAll(Object sumFaceMoneyAll) {
		this.sumFaceMoneyAll = sumFaceMoneyAll;
	}
	public String getFaceMomey() {
		return faceMomey;
	}
	public void setFaceMomey(String faceMomey) {
		this.faceMomey = faceMomey;
	}
	public Object getSumAmount() {
		return sumAmount;
	}
	public void setSumAmount(Object sumAmount) {
		this.sumAmount = sumAmount;
	}

	public String getModelText() {
		return modelText;
	}

	public void setModelText(String modelText) {
		this.modelText = modelText;
	}

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public String getUpdateUid() {
		return updateUid;
	}

	public void setUpdateUid(String updateUid) {
		this.updateUid = updateUid;
	}
	public Object getMateralList() {
		return materalList;
	}

	public void setMateralList(Object materalList) {
		this.materalList = materalList;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSystemImageUrl() {
		return systemImageUrl;
	}

	public void setSystemImageUrl(String systemImageUrl) {
		this.systemImageUrl = systemImageUrl;
	}

	public Object getNowPayMoney() {
		return nowPayMoney;
	}

	public void setNowPayMoney(Object nowPayMoney) {
		this.nowPayMoney = nowPayMoney;
	}
	public String getBrand() {
		return brand;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public String getCreateUid() {
		return createUid;
	}
	public void setCreateUid(String createUid) {
		this.createUid = createUid;
	}
	public String getBrandCode() {
		return brandCode;
	}
	public void setBrandCode(String brandCode) {
		this.brandCode = brandCode;
	}
	public String getSalerSuggest() {
		return salerSuggest;
	}
	public void setSalerSuggest(String salerSuggest) {
		this.salerSuggest = salerSuggest;
	}
	public String getSubSystemCode() {
		return subSystemCode;
	}
	public void setSubSystemCode(String subSystemCode) {
		this.subSystemCode = subSystemCode;
	}
	public Object getCadImages() {
		return cadImages;
	}
	public void setCadImages(Object cadImages) {
		this.cadImages = cadImages;
	}
	public int getIsSign() {
		return isSign;
	}
	public void setIsSign(int isSign) {
		this.isSign = isSign;
	}
	public int getDeleted() {
		return deleted;
	}
	public void setDeleted(int deleted) {
		this.deleted = deleted;
	}
	public String getSystemCode() {
		return systemCode;
	}
	public void setSystemCode(String systemCode) {
		this.systemCode = systemCode;
	}
	public long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public long getLastUpdate() {
		return lastUpdate;
	}
	public void setLastUpdate(long lastUpdate) {
		this.lastUpdate = lastUpdate;
	}
	public String getSubOrderCode() {
		return subOrderCode;
	}
	public void setSubOrderCode(String subOrderCode) {
		this.subOrderCode = subOrderCode;
	}
	public String getBrandModelCode() {
		return brandModelCode;
	}
	public void setBrandModelCode(String brandModelCode) {
		this.brandModelCode = brandModelCode;
	}
	public int getFinancialDealMoney() {
		return financialDealMoney;
	}
	public void setFinancialDealMoney(int financialDealMoney) {
		this.financialDealMoney = financialDealMoney;
	}
	public String getOrderCode() {
		return orderCode;
	}
	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}
	public int getCustomerDealMoney() {
		return customerDealMoney;
	}
	public void setCustomerDealMoney(int customerDealMoney) {
		this.customerDealMoney = customerDealMoney;
	}
	public List<QuoteRelationListBean> getQuoteRelationList() {
		return quoteRelationList;
	}
	/**
	 * Stores the caller's list as is; later changes the caller makes to that list show up through
	 * getQuoteRelationList.
	 */
	public void setQuoteRelationList(List<QuoteRelationListBean> quoteRelationList) {
		this.quoteRelationList = quoteRelationList;
	}
	/**
	 * Static nested class, so a QuoteRelationListBean can be created without a DingDanProductBean
	 * instance and holds no link back to one.
	 */
	public static class QuoteRelationListBean {
		private String quoteCode;
		private String brand;
		/**
		 * retailPrice is stored as text and must be parsed by callers before any arithmetic.
		 */
		private String retailPrice;
		/**
		 * isSign and deleted are Object here but int in the enclosing class, so the same names can
		 * hold null or any type in this class.
		 */
		private Object isSign;
		private Object lastGetMisTime;
		private Object deleted;
		private Object isGetQuote;
		/**
		 * subOrderCode is Object here but String on DingDanProductBean, so copying a value between
		 * them needs a type check or toString.
		 */
		private Object subOrderCode;

		public Object getLastGetMisTime() {
			return lastGetMisTime;
		}

		public void setLastGetMisTime(Object lastGetMisTime) {
			this.lastGetMisTime = lastGetMisTime;
		}

		public Object getDeleted() {
			return deleted;
		}

		public void setDeleted(Object deleted) {
			this.deleted = deleted;
		}

		public Object getIsGetQuote() {
			return isGetQuote;
		}

		public void setIsGetQuote(Object isGetQuote) {
			this.isGetQuote = isGetQuote;
		}

		public Object getSubOrderCode() {
			return subOrderCode;
		}

		public void setSubOrderCode(Object subOrderCode) {
			this.subOrderCode = subOrderCode;
		}
		public String getQuoteCode() {
			return quoteCode;
		}
		public void setQuoteCode(String quoteCode) {
			this.quoteCode = quoteCode;
		}
		public String getBrand() {
			return brand;
		}
		public void setBrand(String brand) {
			this.brand = brand;
		}
		public String getRetailPrice() {
			return retailPrice;
		}
		public void setRetailPrice(String retailPrice) {
			this.retailPrice = retailPrice;
		}
		public Object getIsSign() {
			return isSign;
		}
		public void setIsSign(Object isSign) {
			this.isSign = isSign;
		}
	}
}
