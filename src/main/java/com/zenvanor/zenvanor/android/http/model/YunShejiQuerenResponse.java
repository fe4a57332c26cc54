/*
 * Binds the BaseApiResponse type argument to a list of YunShejiQuerenBean records.
 */
package com.zenvanor.zenvanor.android.http.model;

import com.zenvanor.zenvanor.android.model.YunShejiQuerenBean;

import java.util.List;

public class YunShejiQuerenResponse extends BaseApiResponse<List<YunShejiQuerenBean>> {
}
