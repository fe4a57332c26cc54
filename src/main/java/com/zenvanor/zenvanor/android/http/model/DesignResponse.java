/*
 * Binds the BaseApiResponse type argument to a list of DesignBean; DesignOneResponse wraps one.
 */
package com.zenvanor.zenvanor.android.http.model;

import com.zenvanor.zenvanor.android.model.DesignBean;

import java.util.List;

public class DesignResponse extends BaseApiResponse<List<DesignBean>>{

}
