/*
 * Binds the BaseApiResponse type argument to a list of LeavePageBean records.
 */
package com.zenvanor.zenvanor.android.http.model;

import com.zenvanor.zenvanor.android.model.LeavePageBean;

import java.util.List;

public class LeaveMessagePageResponse extends BaseApiResponse<List<LeavePageBean>> {
}
