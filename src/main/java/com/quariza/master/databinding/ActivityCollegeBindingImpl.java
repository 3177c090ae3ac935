/*
 * Binds the college layout to its view fields: the title view and the RecyclerView are located by
 * id into a three-slot array, handed to the base class, and a single dirty flag tracks rebinding.
 * The layout declares no variables or observable fields, so setVariable, onFieldChange and
 * executeBindings just report or clear state.
 */
package com.quariza.master.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.quariza.master.R;

public class ActivityCollegeBindingImpl extends ActivityCollegeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Assigns array slots to view ids; slot 0 is the root LinearLayout, giving three slots in
        // total.
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.rv, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityCollegeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings traverses the root view and fills the 3-element array with the root, the
        // title view and the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityCollegeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root so the binding can be retrieved from the view later; invalidateAll then
        // schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices because only the root is bound; requestRebind then queues
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as set even though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        // Clears the flag under the lock shared with invalidateAll and hasPendingBindings; no view
        // reads a variable, so nothing else happens.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Begins with all bits set so hasPendingBindings is true before the first bind; invalidateAll
     * in the constructor reduces it to bit 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
