/*
 * Binds the BaseApiResponse type argument to ReceivePayDetailBean, which resolves from this
 * package without an import.
 */
package com.zenvanor.zenvanor.android.http.model;

public class ReceivePayDetailResponse extends BaseApiResponse<ReceivePayDetailBean> {
}
