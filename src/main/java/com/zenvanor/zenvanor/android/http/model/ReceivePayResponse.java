/*
 * Binds the BaseApiResponse type argument to a single ReceivePayBean object.
 */
package com.zenvanor.zenvanor.android.http.model;

import com.zenvanor.zenvanor.android.model.ReceivePayBean;

public class ReceivePayResponse extends BaseApiResponse<ReceivePayBean> {
}
