/*
 * Binds the BaseApiResponse type argument to a single YunShejiModel object.
 */
package com.zenvanor.zenvanor.android.http.model;

import com.zenvanor.zenvanor.android.model.YunShejiModel;

public class ShouyeYunShejiResponse extends BaseApiResponse<YunShejiModel>{
}
