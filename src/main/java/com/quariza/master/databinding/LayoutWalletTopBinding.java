/*
 * Holds the views of the layout_wallet_top layout: the total-amount text and two RelativeLayout
 * buttons, recharge and cash, each with an icon and a label. Static inflate and bind methods build
 * the binding or attach it to that layout. Overloads without a component take DataBindingUtil's
 * default and forward to the deprecated ones, which pass the layout id to ViewDataBinding.
 */
package com.quariza.master.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quariza.master.R;

public abstract class LayoutWalletTopBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout btnCash;

  @NonNull
  public final RelativeLayout btnRecharge;

  @NonNull
  public final ImageView ivCash;

  @NonNull
  public final ImageView ivRecharge;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvMoneyTotal;

  @NonNull
  public final TextView tvRecharge;

  /**
   * The view arguments must come in this order, because LayoutWalletTopBindingImpl casts each one
   * from its own slot of the bound-views array; _localFieldCount sizes the base table of observed
   * fields.
   */
  protected LayoutWalletTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout btnCash, RelativeLayout btnRecharge, ImageView ivCash, ImageView ivRecharge,
      TextView tvCash, TextView tvMoneyTotal, TextView tvRecharge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCash = btnCash;
    this.btnRecharge = btnRecharge;
    this.ivCash = ivCash;
    this.ivRecharge = ivRecharge;
    this.tvCash = tvCash;
    this.tvMoneyTotal = tvMoneyTotal;
    this.tvRecharge = tvRecharge;
  }

  @NonNull
  public static LayoutWalletTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, LayoutInflater still gives the XML root layout
    // params from that parent but leaves the view unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWalletTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (LayoutWalletTopBinding)ViewDataBinding.<LayoutWalletTopBinding>inflateInternal(inflater, R.layout.layout_wallet_top, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutWalletTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWalletTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the view comes back unattached and the layout params on
    // its XML root are ignored.
    return (LayoutWalletTopBinding)ViewDataBinding.<LayoutWalletTopBinding>inflateInternal(inflater, R.layout.layout_wallet_top, null, false, bindingComponent);
  }

  @NonNull
  public static LayoutWalletTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWalletTopBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (LayoutWalletTopBinding)bind(bindingComponent, view, R.layout.layout_wallet_top);
  }
}
