/*
 * Binds the BaseApiResponse type argument to a single LeaveMessageBean object.
 */
package com.zenvanor.zenvanor.android.http.model;

import com.zenvanor.zenvanor.android.model.LeaveMessageBean;

public class LeaveMessageResponse extends BaseApiResponse<LeaveMessageBean> {

}
