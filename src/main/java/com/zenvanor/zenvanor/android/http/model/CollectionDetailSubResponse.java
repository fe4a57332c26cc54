/*
 * Binds the BaseApiResponse type argument to one CollectionDetailSubBean, not a list.
 */
package com.zenvanor.zenvanor.android.http.model;

import com.zenvanor.zenvanor.android.model.CollectionDetailSubBean;

public class CollectionDetailSubResponse extends BaseApiResponse<CollectionDetailSubBean> {
}
