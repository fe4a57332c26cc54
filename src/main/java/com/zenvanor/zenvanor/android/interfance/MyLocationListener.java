/*
 * Copies the province and city from each Baidu location callback into public static fields shared
 * across the whole process. Each callback overwrites the previous values, and both fields stay
 * null until the first callback runs.
 */
package com.zenvanor.zenvanor.android.interfance;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

public class MyLocationListener extends BDAbstractLocationListener {
    public static String province;
    public static String city;

    @Override
    public void onReceiveLocation(BDLocation location) {
        //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
        String addr = location.getAddrStr(); //获取详细地址信息
        String country = location.getCountry(); //获取国家
        province = location.getProvince();//获取省份
        city = location.getCity();  //获取城市
        String district = location.getDistrict(); //获取区县
        String street = location.getStreet();  //获取街道信息
    }
}
