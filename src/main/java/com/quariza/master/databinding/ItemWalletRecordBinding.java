/*
 * Exposes the amount, time and type TextViews of the item_wallet_record layout and offers static
 * factories that either inflate that layout or attach to a view that is already inflated. Each
 * overload without a component fetches the default one from DataBindingUtil and forwards to the
 * deprecated overload. The deprecated overload passes R.layout.item_wallet_record into
 * ViewDataBinding.
 */
package com.quariza.master.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quariza.master.R;

public abstract class ItemWalletRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * _localFieldCount sizes the base class's table of observed fields; ItemWalletRecordBindingImpl
   * passes 0.
   */
  protected ItemWalletRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAmount, TextView tvTime, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAmount = tvAmount;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @NonNull
  public static ItemWalletRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWalletRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemWalletRecordBinding)ViewDataBinding.<ItemWalletRecordBinding>inflateInternal(inflater, R.layout.item_wallet_record, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemWalletRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWalletRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns an unattached view, and LayoutInflater then
    // ignores the layout params declared on the XML root.
    return (ItemWalletRecordBinding)ViewDataBinding.<ItemWalletRecordBinding>inflateInternal(inflater, R.layout.item_wallet_record, null, false, bindingComponent);
  }

  @NonNull
  public static ItemWalletRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWalletRecordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view should be the root of item_wallet_record, because the layout id is what lets the
    // library pick this binding class for it.
    return (ItemWalletRecordBinding)bind(bindingComponent, view, R.layout.item_wallet_record);
  }
}
