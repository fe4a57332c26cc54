/*
 * Binds the BaseApiResponse type argument to a list of StringImgBean records.
 */
package com.zenvanor.zenvanor.android.http.model;

import com.zenvanor.zenvanor.android.model.StringImgBean;

import java.util.List;

public class StringImgResponse extends BaseApiResponse<List<StringImgBean>> {
}
