package com.quariza.master.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quariza.master.R;

/**
 * Generated binding for activity_college: a title view and a RecyclerView.
 */
public abstract class ActivityCollegeBinding extends ViewDataBinding {
  @NonNull
  public final View layoutTitle;

  @NonNull
  public final RecyclerView rv;

  /**
   * Field order follows the layout; the Impl passes bindings[1] then [2].
   */
  protected ActivityCollegeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View layoutTitle, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.rv = rv;
  }

  /**
   * Uses the default binding component; root and attach flags behave as with
   * LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityCollegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>inflate</code> is for compatibility with older
   * versions of the Data Binding Library.
   * <p>
   * Generally, this version should not be used unless the generated
   * Binding class is overriding <code>inflate</code> to deal with
   * the old DataBindingComponent class. Code using the library should
   * use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ActivityCollegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCollegeBinding>inflateInternal(inflater, R.layout.activity_college, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityCollegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>inflate</code> is for compatibility with older
   * versions of the Data Binding Library.
   * <p>
   * Generally, this version should not be used unless the generated
   * Binding class is overriding <code>inflate</code> to deal with
   * the old DataBindingComponent class. Code using the library should
   * use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ActivityCollegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCollegeBinding>inflateInternal(inflater, R.layout.activity_college, null, false, component);
  }

  /**
   * The view must be the root of an activity_college layout; binding a different layout fails.
   */
  public static ActivityCollegeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>bind</code> is for compatibility with older
   * versions of the Data Binding Library.
   * <p>
   * Generally, this version should not be used unless the generated
   * Binding class is overriding <code>bind</code> to deal with
   * the old DataBindingComponent class. Code using the library should
   * use {@link #bind(View)}.
   */
  @Deprecated
  public static ActivityCollegeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCollegeBinding)bind(component, view, R.layout.activity_college);
  }
}
