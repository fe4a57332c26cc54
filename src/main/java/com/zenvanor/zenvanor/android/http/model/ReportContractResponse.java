/*
 * Binds the BaseApiResponse type argument to a list of ReposeContractBean records.
 */
package com.zenvanor.zenvanor.android.http.model;

import com.zenvanor.zenvanor.android.model.ReposeContractBean;

import java.util.List;

public class ReportContractResponse extends BaseApiResponse<List<ReposeContractBean>> {
}
