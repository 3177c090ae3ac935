/*
 * Setters for the labels, drawable and typeface a pull-to-refresh loading indicator shows in its
 * pull, release and refreshing states, plus a last-updated label.
 */
package com.drameria.droid.library.v.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {

    public void setPullLabel(CharSequence pullLabel);

    public void setRefreshingLabel(CharSequence refreshingLabel);

    public void setReleaseLabel(CharSequence releaseLabel);

    public void setLoadingDrawable(Drawable drawable);

    public void setTextTypeface(Typeface tf);

    public void setLastUpdatedLabel(CharSequence label);
}
