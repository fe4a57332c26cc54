/*
 * Binds the BaseApiResponse type argument to a single CompanyJBean object.
 */
package com.zenvanor.zenvanor.android.http.model;

import com.zenvanor.zenvanor.android.model.CompanyJBean;

public class Crm_CompanyResponse extends BaseApiResponse<CompanyJBean>{
}
