/*
 * Binds the BaseApiResponse type argument to a single LoginBean object.
 */
package com.zenvanor.zenvanor.android.http.model;

import com.zenvanor.zenvanor.android.model.LoginBean;

public class LoginResponse extends BaseApiResponse<LoginBean>{

}
