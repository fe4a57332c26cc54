/*
 * Binds the BaseApiResponse type argument to one DesignBean; DesignResponse wraps a list of them.
 */
package com.zenvanor.zenvanor.android.http.model;

import com.zenvanor.zenvanor.android.model.DesignBean;

public class DesignOneResponse extends BaseApiResponse<DesignBean>{
}
