/*
 * An action that, when rendered onto an item's view, installs a click handler passing the view and
 * its item to an optional OnActionClickListener; it can also carry a string tag.
 */
package com.drameria.droid.library.v.recycler;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemChildAction extends Action {

    @Nullable
    private OnActionClickListener mListener;
    
    private String TAG;

    public ItemChildAction(@NonNull Context context) {
        super(context);
    }
    
    public ItemChildAction(@NonNull Context context,String TAG) {
        super(context);
        this.TAG=TAG;
    }

    @Nullable
    public OnActionClickListener getListener() {
        return mListener;
    }

    /**
     * Notifies the base Action of the change and returns this so calls can be chained.
     */
    public ItemChildAction setListener(@Nullable OnActionClickListener listener) {
        mListener = listener;
        notifyActionChanged();
        return this;
    }

    @Override
    protected void onRender(@NonNull final View view, @NonNull final Item item) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the click happens, so a listener set after
                // rendering still receives clicks; with none set, clicks are consumed and ignored.
                if (mListener != null) {
                    mListener.onActionClicked(view, item);
                }
            }
        });
    }

	public String getTAG() {
		return TAG;
	}
    
    
}
