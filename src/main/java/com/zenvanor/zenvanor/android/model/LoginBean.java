/*
 * Holds the user record produced at login as a mutable bean, with three nested static types for
 * the platform record, the organization record and each department entry. Values go in only
 * through the setters and come out only through the getters. There is no constructor logic,
 * validation, copying or synchronization, so setters may be called in any order and the last call
 * wins. Several getters unbox a wrapper field into a primitive, so they throw NullPointerException
 * when that field was never set or was set to null. A field name often carries a different type in
 * the outer bean than in the nested types, so copying a value between them needs an explicit
 * conversion.
 */
package com.zenvanor.zenvanor.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * Plain data holder for the user record returned at login. Fields typed Object hold whatever value
 * the deserializer produced for that key, so callers must check the runtime type before casting.
 * Java serialization of an instance also walks actPlatform, actOrganization and the departments
 * elements. Those nested types implement Serializable as well, so they are written along with
 * the instance.
 */
public class LoginBean implements Serializable {
    /**
     * Object-typed fields accept any value. Java serialization of this bean therefore succeeds
     * only when each non-null one holds a Serializable runtime value; otherwise writeObject throws
     * NotSerializableException when the walk reaches it. No serialVersionUID is declared, so the
     * runtime derives one from the shape of the class. Adding, removing or retyping a field
     * changes that value, and bytes written earlier then fail to read back with
     * InvalidClassException.
     */
    private Object otherInfoList;
    private Object coupletNumber;
    private Object positionCodes;
    private String mail;
    private Object debitRate;
    private String companyName;
    private String departmentCode;
    private String userPhone;
    private Object positionNames;
    private String source;
    /**
     * Stays null until setActPlatform is called. The getter hands back this same instance, so
     * edits made through it change what this bean holds.
     */
    private ActPlatformBean actPlatform;
    /**
     * Typed Object here, while both nested records keep organizationId as a primitive int that
     * reads 0 when unset.
     */
    private Object organizationId;
    private Object accountBank;
    /**
     * Separate from organizationShortname further down, which differs only in the case of one
     * letter and is typed Object. Each has its own accessors and they never share a value, so code
     * reading one sees nothing written through the other.
     */
    private String organizationShortName;
    private Object password;
    private String province;
    private Object areaName;
    private String updateUid;
    private String loginName;
    private String id;
    private Object areaValue;
    private String createUid;
    private String userBirthday;
    private String area;
    private String companyCode;
    private String departmentName;
    private String profession;
    private String userSex;
    /**
     * Primitive int, so a bean whose setter was never called reports 0, and that cannot be told
     * apart from an explicit zero.
     */
    private int isEmployee;
    private String thumbnail;
    /**
     * Object here, though both nested records type organizationName as String, so reading this one
     * needs a runtime type check before any cast.
     */
    private Object organizationName;
    private Object creditRate;
    private String currentPosition;
    /**
     * Object in the outer bean and in ActOrganization, but Integer with an int getter in
     * ActPlatformBean, so the same name reads back differently depending on which object holds it.
     */
    private Object accountType;
    private Object organizationShortname;
    private Object telephone;
    private Object weixinRate;
    private Object disableStatus;
    private Object isMis;
    private Object provinceValue;
    /**
     * ActOrganization and ActPlatformBean share every field name but not every field type, so an
     * instance of one cannot be assigned to or simply copied into the other. The outer bean keeps
     * both side by side and sets each independently.
     */
    private ActOrganization actOrganization;
    private Object organizationCode;
    /**
     * Stored by reference: setPositionList keeps the caller's list and getPositionList returns it.
     * Both sides therefore see later additions or removals. For Java serialization the list
     * implementation itself must be Serializable, as ArrayList is.
     */
    private List<String> positionList;
    private Object letter;
    private Object accountInfoId;
    private Object provinceName;
    private Object usingStatus;
    private Object workerName;

    private Object role;
    private String city;
    private Object openBank;
    private String professionValue;
    private Object partnerUid;
    private Object orgAddress;

    private Object cityValue;
    private String uid;
    private Object plainPassword;
    private Object cityName;
    private Object imageFile;
    private Object alipayRate;
    /**
     * Its accessors are getPOrganizationCode and setPOrganizationCode. Under the JavaBeans
     * decapitalize rule, a name whose first two letters are uppercase keeps its case.
     * Introspection therefore reports the property as POrganizationCode, while tools that read
     * fields directly see pOrganizationCode.
     */
    private Object pOrganizationCode;
    private Object uidDfx;
    private Object bankCode;
    private Object uidWebsite;
    private Object salt;
    private Object accountAddress;
    private Object firstSpell;
    /**
     * A wrapper type, so the field can hold null, but getUpdateTime returns a primitive long; the
     * null case is handled at that getter. createTime further down follows the same pattern.
     */
    private Long updateTime;
    private Object accountNumber;
    private String userName;
    private Object organizationType;
    /**
     * Integer here, whereas ActPlatformBean and ActOrganization keep deleted as a String.
     * getDeleted unboxes this one to int.
     */
    private Integer deleted;
    private Object weixinNickName;
    private Long createTime;
    private Object inviteCode;
    private String payChannel;
    /**
     * Each element is a Departments instance. The list is stored exactly as passed, so null
     * elements, an empty list and duplicate entries are all kept as they are.
     */
    private List<Departments> departments;

    /**
     * Apart from the getters that unbox a wrapper field into a primitive, each getter in this file
     * returns its field as stored, with no check or copy, and each setter simply overwrites its
     * field with the argument.
     */
    public Object getOtherInfoList() {
        return otherInfoList;
    }

    public void setOtherInfoList(Object otherInfoList) {
        this.otherInfoList = otherInfoList;
    }

    public Object getCoupletNumber() {
        return coupletNumber;
    }

    public void setCoupletNumber(Object coupletNumber) {
        this.coupletNumber = coupletNumber;
    }

    public Object getPositionCodes() {
        return positionCodes;
    }

    public void setPositionCodes(Object positionCodes) {
        this.positionCodes = positionCodes;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public Object getDebitRate() {
        return debitRate;
    }

    public void setDebitRate(Object debitRate) {
        this.debitRate = debitRate;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public Object getPositionNames() {
        return positionNames;
    }

    public void setPositionNames(Object positionNames) {
        this.positionNames = positionNames;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Returns null when setActPlatform was never called, so nested reads must check first. For
     * example, getActPlatform().getCity() throws NullPointerException on a bean with no platform
     * set.
     */
    public ActPlatformBean getActPlatform() {
        return actPlatform;
    }

    public void setActPlatform(ActPlatformBean actPlatform) {
        this.actPlatform = actPlatform;
    }

    public Object getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Object organizationId) {
        this.organizationId = organizationId;
    }

    public Object getAccountBank() {
        return accountBank;
    }

    public void setAccountBank(Object accountBank) {
        this.accountBank = accountBank;
    }

    /**
     * Reads the String-typed field only. After setOrganizationShortName("A") alone, this returns
     * "A" while getOrganizationShortname still returns null.
     */
    public String getOrganizationShortName() {
        return organizationShortName;
    }

    public void setOrganizationShortName(String organizationShortName) {
        this.organizationShortName = organizationShortName;
    }

    public Object getPassword() {
        return password;
    }

    public void setPassword(Object password) {
        this.password = password;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public Object getAreaName() {
        return areaName;
    }

    public void setAreaName(Object areaName) {
        this.areaName = areaName;
    }

    public String getUpdateUid() {
        return updateUid;
    }

    public void setUpdateUid(String updateUid) {
        this.updateUid = updateUid;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getAreaValue() {
        return areaValue;
    }

    public void setAreaValue(Object areaValue) {
        this.areaValue = areaValue;
    }

    public String getCreateUid() {
        return createUid;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public int getIsEmployee() {
        return isEmployee;
    }

    public void setIsEmployee(int isEmployee) {
        this.isEmployee = isEmployee;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public Object getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(Object organizationName) {
        this.organizationName = organizationName;
    }

    public Object getCreditRate() {
        return creditRate;
    }

    public void setCreditRate(Object creditRate) {
        this.creditRate = creditRate;
    }

    public String getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(String currentPosition) {
        this.currentPosition = currentPosition;
    }

    public Object getAccountType() {
        return accountType;
    }

    public void setAccountType(Object accountType) {
        this.accountType = accountType;
    }

    public Object getOrganizationShortname() {
        return organizationShortname;
    }

    public void setOrganizationShortname(Object organizationShortname) {
        this.organizationShortname = organizationShortname;
    }

    public Object getTelephone() {
        return telephone;
    }

    public void setTelephone(Object telephone) {
        this.telephone = telephone;
    }

    public Object getWeixinRate() {
        return weixinRate;
    }

    public void setWeixinRate(Object weixinRate) {
        this.weixinRate = weixinRate;
    }

    public Object getDisableStatus() {
        return disableStatus;
    }

    public void setDisableStatus(Object disableStatus) {
        this.disableStatus = disableStatus;
    }

    public Object getIsMis() {
        return isMis;
    }

    public void setIsMis(Object isMis) {
        this.isMis = isMis;
    }

    public Object getProvinceValue() {
        return provinceValue;
    }

    public void setProvinceValue(Object provinceValue) {
        this.provinceValue = provinceValue;
    }

    /**
     * Same null rule as getActPlatform: the result is null until setActOrganization has stored an
     * instance, and the stored instance itself is returned.
     */
    public ActOrganization getActOrganization() {
        return actOrganization;
    }

    public void setActOrganization(ActOrganization actOrganization) {
        this.actOrganization = actOrganization;
    }

    public Object getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(Object organizationCode) {
        this.organizationCode = organizationCode;
    }

    public Object getLetter() {
        return letter;
    }

    public void setLetter(Object letter) {
        this.letter = letter;
    }

    public Object getAccountInfoId() {
        return accountInfoId;
    }

    public void setAccountInfoId(Object accountInfoId) {
        this.accountInfoId = accountInfoId;
    }

    public Object getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(Object provinceName) {
        this.provinceName = provinceName;
    }

    public Object getUsingStatus() {
        return usingStatus;
    }

    public void setUsingStatus(Object usingStatus) {
        this.usingStatus = usingStatus;
    }

    public Object getWorkerName() {
        return workerName;
    }

    public void setWorkerName(Object workerName) {
        this.workerName = workerName;
    }

    public Object getRole() {
        return role;
    }

    public void setRole(Object role) {
        this.role = role;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Object getOpenBank() {
        return openBank;
    }

    public void setOpenBank(Object openBank) {
        this.openBank = openBank;
    }

    public String getProfessionValue() {
        return professionValue;
    }

    public void setProfessionValue(String professionValue) {
        this.professionValue = professionValue;
    }

    public Object getPartnerUid() {
        return partnerUid;
    }

    public void setPartnerUid(Object partnerUid) {
        this.partnerUid = partnerUid;
    }

    public Object getOrgAddress() {
        return orgAddress;
    }

    public void setOrgAddress(Object orgAddress) {
        this.orgAddress = orgAddress;
    }

    public Object getCityValue() {
        return cityValue;
    }

    public void setCityValue(Object cityValue) {
        this.cityValue = cityValue;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Object getPlainPassword() {
        return plainPassword;
    }

    public void setPlainPassword(Object plainPassword) {
        this.plainPassword = plainPassword;
    }

    public Object getCityName() {
        return cityName;
    }

    public void setCityName(Object cityName) {
        this.cityName = cityName;
    }

    public Object getImageFile() {
        return imageFile;
    }

    public void setImageFile(Object imageFile) {
        this.imageFile = imageFile;
    }

    public Object getAlipayRate() {
        return alipayRate;
    }

    public void setAlipayRate(Object alipayRate) {
        this.alipayRate = alipayRate;
    }

    public Object getPOrganizationCode() {
        return pOrganizationCode;
    }

    public void setPOrganizationCode(Object pOrganizationCode) {
        this.pOrganizationCode = pOrganizationCode;
    }

    public Object getUidDfx() {
        return uidDfx;
    }

    public void setUidDfx(Object uidDfx) {
        this.uidDfx = uidDfx;
    }

    public Object getBankCode() {
        return bankCode;
    }

    public void setBankCode(Object bankCode) {
        this.bankCode = bankCode;
    }

    public Object getUidWebsite() {
        return uidWebsite;
    }

    public void setUidWebsite(Object uidWebsite) {
        this.uidWebsite = uidWebsite;
    }

    public Object getSalt() {
        return salt;
    }

    public void setSalt(Object salt) {
        this.salt = salt;
    }

    public Object getAccountAddress() {
        return accountAddress;
    }

    public void setAccountAddress(Object accountAddress) {
        this.accountAddress = accountAddress;
    }

    public Object getFirstSpell() {
        return firstSpell;
    }

    public void setFirstSpell(Object firstSpell) {
        this.firstSpell = firstSpell;
    }

    /**
     * Unboxes the Long field, so it throws NullPointerException when updateTime is null, whether
     * no setter ran or setUpdateTime(null) was called. After setUpdateTime(1500L) it returns 1500.
     * Because the field is private and this is its only reader, a null updateTime cannot be
     * observed without the exception.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Takes the wrapper type, so null is accepted here and only fails later, when the getter
     * unboxes it.
     */
    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public Object getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(Object accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Object getOrganizationType() {
        return organizationType;
    }

    public void setOrganizationType(Object organizationType) {
        this.organizationType = organizationType;
    }

    /**
     * Unboxes the Integer field into an int, throwing NullPointerException when deleted is null.
     * After setDeleted(1) it returns 1.
     */
    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public Object getWeixinNickName() {
        return weixinNickName;
    }

    public void setWeixinNickName(Object weixinNickName) {
        this.weixinNickName = weixinNickName;
    }

    /**
     * Same unboxing as getUpdateTime: a null createTime makes this throw instead of returning 0.
     * After setCreateTime(42L) it returns 42.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Object getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(Object inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    /**
     * Returns the stored list itself, or null if none was set. Iterating a null result throws, and
     * edits to a returned list change this bean's departments directly.
     */
    public List<Departments> getDepartments() {
        return departments;
    }

    public void setDepartments(List<Departments> departments) {
        this.departments = departments;
    }

    public List<String> getPositionList() {
        return positionList;
    }

    public void setPositionList(List<String> positionList) {
        this.positionList = positionList;
    }


    /**
     * One entry of the departments list. Only companyCode, departmentName and departmentCode are
     * typed String; every other field is Object, so its content follows whatever value was set.
     * Its uid and createTime are Object here, while the outer bean types them String and Long, so
     * values copied across need a cast or conversion.
     */
    public static class Departments implements Serializable {
        private String companyCode;
        private String departmentName;
        private Object positionCodes;
        private Object salerName;
        private Object headimage;
        private String departmentCode;
        /**
         * positionCode and positionCodes are separate fields with separate accessors, so setting
         * one leaves the other unchanged.
         */
        private Object positionCode;
        private Object positionName;
        private Object uid;
        private Object accountPositionId;
        private Object createTime;
        private Object organizationCode;
        private Object salerUid;
        private Object createUid;

        public String getCompanyCode() {
            return companyCode;
        }

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public Object getPositionCodes() {
            return positionCodes;
        }

        public void setPositionCodes(Object positionCodes) {
            this.positionCodes = positionCodes;
        }

        public Object getSalerName() {
            return salerName;
        }

        public void setSalerName(Object salerName) {
            this.salerName = salerName;
        }

        public Object getHeadimage() {
            return headimage;
        }

        public void setHeadimage(Object headimage) {
            this.headimage = headimage;
        }

        public String getDepartmentCode() {
            return departmentCode;
        }

        public void setDepartmentCode(String departmentCode) {
            this.departmentCode = departmentCode;
        }

        public Object getPositionCode() {
            return positionCode;
        }

        public void setPositionCode(Object positionCode) {
            this.positionCode = positionCode;
        }

        public Object getPositionName() {
            return positionName;
        }

        public void setPositionName(Object positionName) {
            this.positionName = positionName;
        }

        public Object getUid() {
            return uid;
        }

        public void setUid(Object uid) {
            this.uid = uid;
        }

        public Object getAccountPositionId() {
            return accountPositionId;
        }

        public void setAccountPositionId(Object accountPositionId) {
            this.accountPositionId = accountPositionId;
        }

        /**
         * Returns Object, so unlike LoginBean.getCreateTime it never throws on null. The caller
         * decides how to read whatever value was stored.
         */
        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getOrganizationCode() {
            return organizationCode;
        }

        public void setOrganizationCode(Object organizationCode) {
            this.organizationCode = organizationCode;
        }

        public Object getSalerUid() {
            return salerUid;
        }

        public void setSalerUid(Object salerUid) {
            this.salerUid = salerUid;
        }

        public Object getCreateUid() {
            return createUid;
        }

        public void setCreateUid(Object createUid) {
            this.createUid = createUid;
        }
    }


    /**
     * Record held by actPlatform. Its int fields read 0 when unset, its Double and Integer fields
     * can be null but are read through primitive getters, and its Object fields need a runtime
     * type check. Compared with ActOrganization, the fields accountType, address, cityName,
     * companyCodeMis, isCloudDesign, isDataStatic, orgFunction, provinceName, salerUidMis,
     * telephone and useFlag carry different types; all other fields match.
     */
    public static class ActPlatformBean implements Serializable {
        private String accountAddress;
        private String accountBank;
        private String accountNumber;
        /**
         * Integer rather than int, so a null value can be stored here, unlike isDistribute, isMis,
         * organizationId and organizationType, which default to 0.
         */
        private Integer accountType;
        private String address;
        /**
         * The four rate fields alipayRate, creditRate, debitRate and weixinRate are Double here,
         * while the outer bean holds rates of the same names as Object. Each has a double getter
         * that unboxes.
         */
        private Double alipayRate;
        private String area;
        private Object areaName;
        private String bankCode;
        private Object childOrganization;
        private String city;
        private String cityName;
        private Object companyCodeMis;
        private String coupletNumber;
        /**
         * createTime and updateTime are Strings in this type, whereas the outer bean keeps them as
         * Long. Comparing or ordering them numerically needs parsing first.
         */
        private String createTime;
        private String createUid;
        private Double creditRate;
        private Double debitRate;
        private String deleted;
        private Object designerUid;
        private Object isCloudDesign;
        private Object isDataStatic;
        private int isDistribute;
        private String isIncrement;
        private int isMis;
        private Object memberId;
        private String openBank;
        private String orgFunction;
        private String organizationCode;
        private int organizationId;
        private String organizationName;
        private String organizationShortName;
        private int organizationType;
        private String pOrganizationCode;
        private String payChannel;
        private String province;
        private String provinceName;
        private Object salerList;
        private Object salerUidMis;
        private String telephone;
        private String uid;
        private String updateTime;
        private String updateUid;
        private Object useFlag;
        private Object userName;
        private Double weixinRate;

        public String getCoupletNumber() {
            return coupletNumber;
        }

        public void setCoupletNumber(String coupletNumber) {
            this.coupletNumber = coupletNumber;
        }

        public Object getIsDataStatic() {
            return isDataStatic;
        }

        public void setIsDataStatic(Object isDataStatic) {
            this.isDataStatic = isDataStatic;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getOpenBank() {
            return openBank;
        }

        public void setOpenBank(String openBank) {
            this.openBank = openBank;
        }

        /**
         * Unboxes debitRate, so it throws NullPointerException if debitRate was never set; after
         * setDebitRate(0.6) it returns 0.6. getAlipayRate, getCreditRate and getWeixinRate below
         * behave the same way.
         */
        public double getDebitRate() {
            return debitRate;
        }

        public void setDebitRate(Double debitRate) {
            this.debitRate = debitRate;
        }

        public String getIsIncrement() {
            return isIncrement;
        }

        public void setIsIncrement(String isIncrement) {
            this.isIncrement = isIncrement;
        }

        public String getOrgFunction() {
            return orgFunction;
        }

        public void setOrgFunction(String orgFunction) {
            this.orgFunction = orgFunction;
        }

        public int getIsDistribute() {
            return isDistribute;
        }

        public void setIsDistribute(int isDistribute) {
            this.isDistribute = isDistribute;
        }

        public int getOrganizationId() {
            return organizationId;
        }

        public void setOrganizationId(int organizationId) {
            this.organizationId = organizationId;
        }

        public String getAccountBank() {
            return accountBank;
        }

        public void setAccountBank(String accountBank) {
            this.accountBank = accountBank;
        }

        public String getOrganizationShortName() {
            return organizationShortName;
        }

        public void setOrganizationShortName(String organizationShortName) {
            this.organizationShortName = organizationShortName;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public Object getAreaName() {
            return areaName;
        }

        public void setAreaName(Object areaName) {
            this.areaName = areaName;
        }

        public String getUpdateUid() {
            return updateUid;
        }

        public void setUpdateUid(String updateUid) {
            this.updateUid = updateUid;
        }

        public double getAlipayRate() {
            return alipayRate;
        }

        public void setAlipayRate(Double alipayRate) {
            this.alipayRate = alipayRate;
        }

        public String getPOrganizationCode() {
            return pOrganizationCode;
        }

        public void setPOrganizationCode(String pOrganizationCode) {
            this.pOrganizationCode = pOrganizationCode;
        }

        public Object getSalerUidMis() {
            return salerUidMis;
        }

        public void setSalerUidMis(Object salerUidMis) {
            this.salerUidMis = salerUidMis;
        }

        public String getCreateUid() {
            return createUid;
        }

        public void setCreateUid(String createUid) {
            this.createUid = createUid;
        }

        public Object getMemberId() {
            return memberId;
        }

        public void setMemberId(Object memberId) {
            this.memberId = memberId;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getBankCode() {
            return bankCode;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public Object getDesignerUid() {
            return designerUid;
        }

        public void setDesignerUid(Object designerUid) {
            this.designerUid = designerUid;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        public String getAccountAddress() {
            return accountAddress;
        }

        public void setAccountAddress(String accountAddress) {
            this.accountAddress = accountAddress;
        }

        public double getCreditRate() {
            return creditRate;
        }

        public void setCreditRate(Double creditRate) {
            this.creditRate = creditRate;
        }

        public Object getCompanyCodeMis() {
            return companyCodeMis;
        }

        public void setCompanyCodeMis(Object companyCodeMis) {
            this.companyCodeMis = companyCodeMis;
        }

        /**
         * Unboxes accountType into an int. setAccountType(null) is accepted, and the next
         * getAccountType call then throws NullPointerException; setAccountType(2) reads back as 2.
         */
        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(Integer accountType) {
            this.accountType = accountType;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public Object getChildOrganization() {
            return childOrganization;
        }

        public void setChildOrganization(Object childOrganization) {
            this.childOrganization = childOrganization;
        }

        public double getWeixinRate() {
            return weixinRate;
        }

        public void setWeixinRate(Double weixinRate) {
            this.weixinRate = weixinRate;
        }

        /**
         * Returns a primitive int that is 0 if never set, while LoginBean.getIsMis returns Object
         * and can return null.
         */
        public int getIsMis() {
            return isMis;
        }

        public void setIsMis(int isMis) {
            this.isMis = isMis;
        }

        public int getOrganizationType() {
            return organizationType;
        }

        public void setOrganizationType(int organizationType) {
            this.organizationType = organizationType;
        }

        public String getDeleted() {
            return deleted;
        }

        public void setDeleted(String deleted) {
            this.deleted = deleted;
        }

        public Object getUseFlag() {
            return useFlag;
        }

        public void setUseFlag(Object useFlag) {
            this.useFlag = useFlag;
        }

        /**
         * Returns the String as stored, null included, unlike LoginBean.getCreateTime, which
         * unboxes and throws on null.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getOrganizationCode() {
            return organizationCode;
        }

        public void setOrganizationCode(String organizationCode) {
            this.organizationCode = organizationCode;
        }

        public String getPayChannel() {
            return payChannel;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public Object getIsCloudDesign() {
            return isCloudDesign;
        }

        public void setIsCloudDesign(Object isCloudDesign) {
            this.isCloudDesign = isCloudDesign;
        }

        /**
         * Object-typed in both nested records. The stored value comes back unchanged, and it must
         * be Serializable for the outer bean to serialize.
         */
        public Object getSalerList() {
            return salerList;
        }

        public void setSalerList(Object salerList) {
            this.salerList = salerList;
        }
    }

    /**
     * Record held by actOrganization, built on the same field names as ActPlatformBean. Here
     * useFlag is an Integer read through an int getter. accountType, address, cityName,
     * orgFunction, provinceName and telephone are Object, so reading them needs a runtime type
     * check.
     */
    public static class ActOrganization implements Serializable {
        private String accountAddress;
        private String accountBank;
        private String accountNumber;
        private Object accountType;
        private Object address;
        private Double alipayRate;
        private String area;
        private Object areaName;
        private String bankCode;
        private Object childOrganization;
        private String city;
        private Object cityName;
        private String companyCodeMis;
        private String coupletNumber;
        private String createTime;
        private String createUid;
        private Double creditRate;
        private Double debitRate;
        private String deleted;
        private Object designerUid;
        /**
         * isCloudDesign, isDataStatic, companyCodeMis and salerUidMis are Strings here but Object
         * in ActPlatformBean. Copying those values from that type into this one needs a type check
         * before the cast.
         */
        private String isCloudDesign;
        private int isDistribute;
        private String isIncrement;
        private int isMis;
        private Object memberId;
        private String openBank;
        private Object orgFunction;
        private String organizationCode;
        private int organizationId;
        private String organizationName;
        private String organizationShortName;
        private int organizationType;
        private String pOrganizationCode;
        private String payChannel;
        private String province;
        private Object provinceName;
        private Object salerList;
        private String salerUidMis;
        private Object telephone;
        private String uid;
        private String updateTime;
        private String updateUid;
        private Object userName;
        private Double weixinRate;
        private Integer useFlag;
        private String isDataStatic;

        public String getCoupletNumber() {
            return coupletNumber;
        }

        public void setCoupletNumber(String coupletNumber) {
            this.coupletNumber = coupletNumber;
        }

        public String getIsDataStatic() {
            return isDataStatic;
        }

        public void setIsDataStatic(String isDataStatic) {
            this.isDataStatic = isDataStatic;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getOpenBank() {
            return openBank;
        }

        public void setOpenBank(String openBank) {
            this.openBank = openBank;
        }

        /**
         * Unboxes debitRate just as ActPlatformBean.getDebitRate does. getAlipayRate,
         * getCreditRate and getWeixinRate in this type share that null behavior.
         */
        public double getDebitRate() {
            return debitRate;
        }

        public void setDebitRate(Double debitRate) {
            this.debitRate = debitRate;
        }

        public String getIsIncrement() {
            return isIncrement;
        }

        public void setIsIncrement(String isIncrement) {
            this.isIncrement = isIncrement;
        }

        public Object getOrgFunction() {
            return orgFunction;
        }

        public void setOrgFunction(Object orgFunction) {
            this.orgFunction = orgFunction;
        }

        /**
         * int in both nested records, so an unset value reads as 0 with no way to tell it from a
         * stored zero.
         */
        public int getIsDistribute() {
            return isDistribute;
        }

        public void setIsDistribute(int isDistribute) {
            this.isDistribute = isDistribute;
        }

        public int getOrganizationId() {
            return organizationId;
        }

        public void setOrganizationId(int organizationId) {
            this.organizationId = organizationId;
        }

        public String getAccountBank() {
            return accountBank;
        }

        public void setAccountBank(String accountBank) {
            this.accountBank = accountBank;
        }

        public String getOrganizationShortName() {
            return organizationShortName;
        }

        public void setOrganizationShortName(String organizationShortName) {
            this.organizationShortName = organizationShortName;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public Object getCityName() {
            return cityName;
        }

        public void setCityName(Object cityName) {
            this.cityName = cityName;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public Object getAreaName() {
            return areaName;
        }

        public void setAreaName(Object areaName) {
            this.areaName = areaName;
        }

        public String getUpdateUid() {
            return updateUid;
        }

        public void setUpdateUid(String updateUid) {
            this.updateUid = updateUid;
        }

        public double getAlipayRate() {
            return alipayRate;
        }

        public void setAlipayRate(Double alipayRate) {
            this.alipayRate = alipayRate;
        }

        public String getPOrganizationCode() {
            return pOrganizationCode;
        }

        public void setPOrganizationCode(String pOrganizationCode) {
            this.pOrganizationCode = pOrganizationCode;
        }

        public String getSalerUidMis() {
            return salerUidMis;
        }

        public void setSalerUidMis(String salerUidMis) {
            this.salerUidMis = salerUidMis;
        }

        public String getCreateUid() {
            return createUid;
        }

        public void setCreateUid(String createUid) {
            this.createUid = createUid;
        }

        public Object getMemberId() {
            return memberId;
        }

        public void setMemberId(Object memberId) {
            this.memberId = memberId;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getBankCode() {
            return bankCode;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public Object getDesignerUid() {
            return designerUid;
        }

        public void setDesignerUid(Object designerUid) {
            this.designerUid = designerUid;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        public String getAccountAddress() {
            return accountAddress;
        }

        public void setAccountAddress(String accountAddress) {
            this.accountAddress = accountAddress;
        }

        public double getCreditRate() {
            return creditRate;
        }

        public void setCreditRate(Double creditRate) {
            this.creditRate = creditRate;
        }

        public String getCompanyCodeMis() {
            return companyCodeMis;
        }

        public void setCompanyCodeMis(String companyCodeMis) {
            this.companyCodeMis = companyCodeMis;
        }

        public Object getAccountType() {
            return accountType;
        }

        public void setAccountType(Object accountType) {
            this.accountType = accountType;
        }

        public Object getTelephone() {
            return telephone;
        }

        public void setTelephone(Object telephone) {
            this.telephone = telephone;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public Object getChildOrganization() {
            return childOrganization;
        }

        public void setChildOrganization(Object childOrganization) {
            this.childOrganization = childOrganization;
        }

        public double getWeixinRate() {
            return weixinRate;
        }

        public void setWeixinRate(Double weixinRate) {
            this.weixinRate = weixinRate;
        }

        public int getIsMis() {
            return isMis;
        }

        public void setIsMis(int isMis) {
            this.isMis = isMis;
        }

        public int getOrganizationType() {
            return organizationType;
        }

        public void setOrganizationType(int organizationType) {
            this.organizationType = organizationType;
        }

        /**
         * Returns the String as stored; unlike LoginBean.getDeleted there is no unboxing, so a
         * null field comes back as null.
         */
        public String getDeleted() {
            return deleted;
        }

        public void setDeleted(String deleted) {
            this.deleted = deleted;
        }

        /**
         * Unboxes useFlag, throwing NullPointerException when it is null and otherwise returning
         * its int value, for example 1 after setUseFlag(1). In ActPlatformBean the same name is an
         * Object with an Object getter, so no unboxing happens there.
         */
        public int getUseFlag() {
            return useFlag;
        }

        /**
         * Accepts null because the parameter is a wrapper; only the getter's unboxing fails on
         * that value.
         */
        public void setUseFlag(Integer useFlag) {
            this.useFlag = useFlag;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getOrganizationCode() {
            return organizationCode;
        }

        public void setOrganizationCode(String organizationCode) {
            this.organizationCode = organizationCode;
        }

        public String getPayChannel() {
            return payChannel;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }

        public Object getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(Object provinceName) {
            this.provinceName = provinceName;
        }

        public String getIsCloudDesign() {
            return isCloudDesign;
        }

        public void setIsCloudDesign(String isCloudDesign) {
            this.isCloudDesign = isCloudDesign;
        }

        /**
         * Returns whatever was stored, including null, with no type check. Like every Object field
         * here, the value decides whether serializing the enclosing bean can succeed.
         */
        public Object getSalerList() {
            return salerList;
        }

        public void setSalerList(Object salerList) {
            this.salerList = salerList;
        }
    }
}
