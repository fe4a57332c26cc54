/*
 * Binds the BaseApiResponse type argument to a list of AddressListBean records.
 */
package com.zenvanor.zenvanor.android.http.model;

import com.zenvanor.zenvanor.android.model.AddressListBean;

import java.util.List;

public class AddressListResponse extends BaseApiResponse<List<AddressListBean>> {
}
