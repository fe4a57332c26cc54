/*
 * Groups one folder's images in public fields; count is set independently of imageList.
 */
package com.zenvanor.zenvanor.android.model;

import java.util.List;

public class ImageBucketBean {

    /** 文件夹的相对路径 */
    public String bucketName;
    /** 包含的资源个数 */
    public int count = 0;
    /** 包含的资源列表 */
    public List<ImageItemBean> imageList;
}
