/*
 * Binds the BaseApiResponse type argument to a single CrmReportRecPayBean object.
 */
package com.zenvanor.zenvanor.android.http.model;

import com.zenvanor.zenvanor.android.model.CrmReportRecPayBean;

public class CrmReportRecPayResponse extends BaseApiResponse<CrmReportRecPayBean> {
}
