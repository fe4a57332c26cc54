/*
 * Distinct integer codes 1 to 3 marking gallery pick, camera capture and crop.
 */
package com.zenvanor.zenvanor.android.interfance;

public interface ReqeustCode {
    int FROM_GALLERY=1;//从相册选择
    int FROM_CAPTURE=2;//从照相选择
    int FROM_CROP=3;//裁剪
}
