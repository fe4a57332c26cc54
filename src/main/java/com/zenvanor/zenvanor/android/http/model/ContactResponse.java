/*
 * Binds the BaseApiResponse type argument to ContactBean, imported from an activity subpackage.
 */
package com.zenvanor.zenvanor.android.http.model;

import com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget.ContactBean;

public class ContactResponse extends BaseApiResponse<ContactBean> {

}
