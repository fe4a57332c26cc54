/*
 * Binds the BaseApiResponse type argument to a single PersonJBean object.
 */
package com.zenvanor.zenvanor.android.http.model;

import com.zenvanor.zenvanor.android.model.PersonJBean;

public class Crm_PersonResponse extends BaseApiResponse<PersonJBean> {
}
