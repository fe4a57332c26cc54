/*
 * Binds the BaseApiResponse type argument to a list of GenjinTixingModel entries.
 */
package com.zenvanor.zenvanor.android.http.model;

import com.zenvanor.zenvanor.android.model.GenjinTixingModel;

import java.util.List;

public class GenjinListResponse extends BaseApiResponse<List<GenjinTixingModel>> {
}
