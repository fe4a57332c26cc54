/*
 * Binds the BaseApiResponse type argument to a single CaculMonthBean object.
 */
package com.zenvanor.zenvanor.android.http.model;

import com.zenvanor.zenvanor.android.model.CaculMonthBean;

public class CaculMothResponse extends BaseApiResponse<CaculMonthBean> {
}
