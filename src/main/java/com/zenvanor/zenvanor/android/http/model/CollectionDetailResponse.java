/*
 * Binds the BaseApiResponse type argument to a list of CollectionDetailBean records.
 */
package com.zenvanor.zenvanor.android.http.model;

import com.zenvanor.zenvanor.android.model.CollectionDetailBean;

import java.util.List;

public class CollectionDetailResponse extends BaseApiResponse<List<CollectionDetailBean>> {
}
