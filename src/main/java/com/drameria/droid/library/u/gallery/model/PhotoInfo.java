/*
 * Immutable holder for the file path of one picked photo; toString returns the path itself.
 */
package com.drameria.droid.library.u.gallery.model;

/**
 * 选到的图片
 */
public class PhotoInfo {
    private final String photoPath;

    public PhotoInfo(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    @Override
    public String toString() {
        return photoPath;
    }
}
