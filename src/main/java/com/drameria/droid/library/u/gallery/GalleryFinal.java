/*
 * Declares the callback through which a photo pick reports either a list of chosen photos or an
 * error message, each tagged with a request code.
 */
package com.drameria.droid.library.u.gallery;

import com.drameria.droid.library.u.gallery.model.PhotoInfo;

import java.util.ArrayList;

/**
 * 选图结果的回调
 */
public class GalleryFinal {

    /**
     * Exactly one of the two methods is called per pick; success delivers the saved file paths
     * wrapped as PhotoInfo.
     */
    public interface OnHanlderResultCallback {
        /**
         * 处理成功
         */
        void onHanlderSuccess(int reqeustCode, ArrayList<PhotoInfo> resultList);

        /**
         * 处理失败或取消
         */
        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
