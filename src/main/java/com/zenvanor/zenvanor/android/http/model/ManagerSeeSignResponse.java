/*
 * Binds the BaseApiResponse type argument to a single ManagerSeeSignBean object.
 */
package com.zenvanor.zenvanor.android.http.model;

import com.zenvanor.zenvanor.android.model.ManagerSeeSignBean;

public class ManagerSeeSignResponse extends BaseApiResponse<ManagerSeeSignBean> {

}
