/*
 * Binds the BaseApiResponse type argument to one DingdanBean object, not a List.
 */
package com.zenvanor.zenvanor.android.http.model;

import com.zenvanor.zenvanor.android.model.DingdanBean;

public class DingdanListResponse extends BaseApiResponse<DingdanBean> {

}
