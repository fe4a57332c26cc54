/*
 * Binds the BaseApiResponse type argument to a list of CrmReportCusListBean records.
 */
package com.zenvanor.zenvanor.android.http.model;

import com.zenvanor.zenvanor.android.model.CrmReportCusListBean;

import java.util.List;

public class CrmReportCusListResponse extends BaseApiResponse<List<CrmReportCusListBean>> {
}
