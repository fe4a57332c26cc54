/*
 * Binds the BaseApiResponse type argument to a single XiaoshouBean object.
 */
package com.zenvanor.zenvanor.android.http.model;

import com.zenvanor.zenvanor.android.model.XiaoshouBean;

public class Shaixuan_xiaoshouResponse extends BaseApiResponse<XiaoshouBean>{
}
