/*
 * Binds the BaseApiResponse type argument to a list of PriceCalcuBean records.
 */
package com.zenvanor.zenvanor.android.http.model;

import com.zenvanor.zenvanor.android.model.PriceCalcuBean;

import java.util.List;

public class PriceCalcuResponse extends BaseApiResponse<List<PriceCalcuBean>> {
}
