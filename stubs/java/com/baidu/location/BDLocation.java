/* Stand-in for Baidu location's BDLocation (com.baidu.location), not served by any registry reachable
 * here: written from the app's calls. The address parts of one location result (null when unknown). */
package com.baidu.location;

public class BDLocation {
    private final String addrStr;
    private final String country;
    private final String province;
    private final String city;
    private final String district;
    private final String street;

    public BDLocation(String addrStr, String country, String province, String city, String district, String street) {
        this.addrStr = addrStr;
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }
}
