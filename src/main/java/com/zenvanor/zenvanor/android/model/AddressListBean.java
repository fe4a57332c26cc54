/*
 * Holds one address as flat String fields. The fields run from province, city and area down to
 * community, ridgepole, unit and room, followed by room data and the owning customer's id.
 * CustomerDetailBean.DataBean.AddressListBean extends this class, so each field added here also
 * appears on every address of a customer detail. Getters and setters only pass values through,
 * with no parsing or checks.
 */
package com.zenvanor.zenvanor.android.model;

/**
 * One customer address. Also posted as the EventMessage of code 1001 when an address is picked.
 */
public class AddressListBean {

    /**
     * Held as a separate String next to the province to room parts; nothing here builds it from
     * those parts or keeps it in step with them.
     */
    private String address;
    /**
     * The only key-like field of the address; CustomListModel's defaultAddressCode uses the same
     * word.
     */
    private String addressCode;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String communityName;
    private String ridgepole;
    private String unit;
    private String room;
    /**
     * A String, not a number, so any size text from the reply is kept as is and must be parsed by
     * whoever does arithmetic on it.
     */
    private String roomSize;
    /**
     * Kept beside roomTypeName as a pair; nothing here checks that the two agree.
     */
    private String roomType;
    private String roomTypeName;
    private String houseLooking;
    /**
     * Same field name as on CustomListModel, so an address and a customer row can be matched on
     * this value.
     */
    private String customerdataUid;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getRidgepole() {
        return ridgepole;
    }

    public void setRidgepole(String ridgepole) {
        this.ridgepole = ridgepole;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getRoomSize() {
        return roomSize;
    }

    public void setRoomSize(String roomSize) {
        this.roomSize = roomSize;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public String getHouseLooking() {
        return houseLooking;
    }

    public void setHouseLooking(String houseLooking) {
        this.houseLooking = houseLooking;
    }

    public String getCustomerdataUid() {
        return customerdataUid;
    }

    public void setCustomerdataUid(String customerdataUid) {
        this.customerdataUid = customerdataUid;
    }
}
