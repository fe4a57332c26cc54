/*
 * Carries a list of customer records as a Serializable object graph: CustomListBean wraps the list
 * and CustomBean holds each customer's fields as strings. Both types only store and return values,
 * and no field is checked or converted.
 */
package com.zenvanor.zenvanor.android.model;

import java.io.Serializable;
import java.util.List;

public class CustomListBean implements Serializable{

	/**
	 * Stays null until setCustomerlist is called; getCustomerlist then returns the very list
	 * passed in, not a copy, so edits made through either reference are shared.
	 */
	private List<CustomBean> customerlist;

	public List<CustomBean> getCustomerlist() {
		return customerlist;
	}

	public void setCustomerlist(List<CustomBean> customerlist) {
		this.customerlist = customerlist;
	}
	/**
	 * CustomBean is an inner, non-static class, so each instance keeps a hidden reference to an
	 * enclosing CustomListBean and must be built as outer.new CustomBean(). Java serialization of
	 * one CustomBean therefore also writes that enclosing object and its whole list.
	 */
	public class  CustomBean implements Serializable{
		private String tagName;				// 客户标签名称
		private String sex;                  //性别
		/**
		 * Kept as text like every other field here, so callers must parse addressCount before
		 * using it as a number.
		 */
		private String addressCount;         //客户地址数量
		private String customerdataUid;      //客户UID
		private String uid;                  //助理UID
		private String defaultAddressCode;   //默认地址代码
		private String customerName;         //客户名称
		private String firstspell;           //姓名首字母
		private String headimgurl;           //头像
		private String communityName;        //所属小区名称

		public String getTagName() {
			return  tagName;
		}

		public void setTagName(String tagName) {
			this.tagName = tagName;
		}

		public String getSex() {
			return sex;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public String getAddressCount() {
			return addressCount;
		}

		public void setAddressCount(String addressCount) {
			this.addressCount = addressCount;
		}

		public String getCustomerdataUid() {
			return customerdataUid;
		}

		public void setCustomerdataUid(String customerdataUid) {
			this.customerdataUid = customerdataUid;
		}

		public String getUid() {
			return uid;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		public String getDefaultAddressCode() {
			return defaultAddressCode;
		}

		public void setDefaultAddressCode(String defaultAddressCode) {
			this.defaultAddressCode = defaultAddressCode;
		}

		public String getCustomerName() {
			return customerName;
		}

		public void setCustomerName(String customerName) {
			this.customerName = customerName;
		}

		public String getFirstspell() {
			return firstspell;
		}

		public void setFirstspell(String firstspell) {
			this.firstspell = firstspell;
		}

		public String getHeadimgurl() {
			return headimgurl;
		}

		public void setHeadimgurl(String headimgurl) {
			this.headimgurl = headimgurl;
		}

		public String getCommunityName() {
			return communityName;
		}

		public void setCommunityName(String communityName) {
			this.communityName = communityName;
		}
	}
}
