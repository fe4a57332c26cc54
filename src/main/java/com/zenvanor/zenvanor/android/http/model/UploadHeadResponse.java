/*
 * Binds the BaseApiResponse type argument to a single UploadHeadBean object.
 */
package com.zenvanor.zenvanor.android.http.model;

import com.zenvanor.zenvanor.android.model.UploadHeadBean;

public class UploadHeadResponse extends BaseApiResponse<UploadHeadBean> {
}
