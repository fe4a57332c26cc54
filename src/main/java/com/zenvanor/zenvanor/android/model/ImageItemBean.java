/*
 * One image's id, file path, thumbnail path and selection flag, all public, mutable fields.
 */
package com.zenvanor.zenvanor.android.model;

import java.io.Serializable;

/**
 * 图片实体类
 */
public class ImageItemBean implements Serializable {
    /** 是否被选中 */
    public boolean isSelected = false;
    public String imageId;
    public String imagePath;

    public String thumbnailPath;
}
