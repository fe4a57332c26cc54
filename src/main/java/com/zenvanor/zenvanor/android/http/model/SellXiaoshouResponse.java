/*
 * Binds the BaseApiResponse type argument to a list of SellXiaoshouBean records.
 */
package com.zenvanor.zenvanor.android.http.model;

import com.zenvanor.zenvanor.android.model.SellXiaoshouBean;

import java.util.List;

public class SellXiaoshouResponse extends BaseApiResponse<List<SellXiaoshouBean>> {
}
