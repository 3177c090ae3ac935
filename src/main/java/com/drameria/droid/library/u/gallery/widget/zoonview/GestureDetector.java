/*
 * Contract for a touch detector that reports gestures to one listener and exposes scaling/dragging
 * state.
 */
package com.drameria.droid.library.u.gallery.widget.zoonview;

import android.view.MotionEvent;

public interface GestureDetector {

    public boolean onTouchEvent(MotionEvent ev);

    public boolean isScaling();

    public boolean isDragging();

    public void setOnGestureListener(OnGestureListener listener);
}
