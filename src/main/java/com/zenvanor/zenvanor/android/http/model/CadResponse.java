/*
 * Binds the BaseApiResponse type argument to a list of CadBean records.
 */
package com.zenvanor.zenvanor.android.http.model;

import com.zenvanor.zenvanor.android.model.CadBean;

import java.util.List;

public class CadResponse extends BaseApiResponse<List<CadBean>> {

}
