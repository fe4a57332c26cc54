/*
 * Binds the BaseApiResponse type argument to one ManagerDingDanBean object, not a List.
 */
package com.zenvanor.zenvanor.android.http.model;

import com.zenvanor.zenvanor.android.model.ManagerDingDanBean;

public class ManagerDingDanListResponse extends BaseApiResponse<ManagerDingDanBean> {

}
