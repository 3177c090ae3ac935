/*
 * Maps Android layout resource ids and root-view tags to the matching ViewDataBinding classes for
 * 75 layouts, so the data binding runtime can build a binding object for an inflated view. A
 * static SparseIntArray first turns a resource id into a dense local number from 1 to 75, and
 * getDataBinder switches on that number, checks the root view's tag string and constructs the
 * binding. getLayoutId works in the other direction, from tag string to resource id, through a
 * lazily loaded HashMap, and convertBrIdToString resolves the single known variable id. All tables
 * are static, filled once, and must list the same layouts for both directions to agree.
 */
package com.quariza.master;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.quariza.master.databinding.ActivityAboutUsBindingImpl;
import com.quariza.master.databinding.ActivityCelieBindingImpl;
import com.quariza.master.databinding.ActivityCollegeBindingImpl;
import com.quariza.master.databinding.ActivityEmployeeRankBindingImpl;
import com.quariza.master.databinding.ActivityFragmentBindingImpl;
import com.quariza.master.databinding.ActivityMainBindingImpl;
import com.quariza.master.databinding.ActivitySettingBindingImpl;
import com.quariza.master.databinding.ActivityShopBindingImpl;
import com.quariza.master.databinding.ActivitySpaylibBindingImpl;
import com.quariza.master.databinding.DialogAppointmentBindingImpl;
import com.quariza.master.databinding.DialogEditBindingImpl;
import com.quariza.master.databinding.DialogOrderQuoteBindingImpl;
import com.quariza.master.databinding.DialogServiceBindingImpl;
import com.quariza.master.databinding.DialogWalletCreateBindingImpl;
import com.quariza.master.databinding.FragmentAuthBindingImpl;
import com.quariza.master.databinding.FragmentAuthModifyBindingImpl;
import com.quariza.master.databinding.FragmentBankCardAddBindingImpl;
import com.quariza.master.databinding.FragmentCashOutBindingImpl;
import com.quariza.master.databinding.FragmentCashOutRecordBindingImpl;
import com.quariza.master.databinding.FragmentCommentBindingImpl;
import com.quariza.master.databinding.FragmentCommentDetailBindingImpl;
import com.quariza.master.databinding.FragmentDepositAgreementBindingImpl;
import com.quariza.master.databinding.FragmentDepositBindingImpl;
import com.quariza.master.databinding.FragmentDepositRechargeBindingImpl;
import com.quariza.master.databinding.FragmentDepositRechargeOfflineBindingImpl;
import com.quariza.master.databinding.FragmentDepositRecordBindingImpl;
import com.quariza.master.databinding.FragmentDepositRefundBindingImpl;
import com.quariza.master.databinding.FragmentForgetPasswordBindingImpl;
import com.quariza.master.databinding.FragmentForgetWalletPasswordBindingImpl;
import com.quariza.master.databinding.FragmentHomeBindingImpl;
import com.quariza.master.databinding.FragmentLoginBindingImpl;
import com.quariza.master.databinding.FragmentMatchOrderBindingImpl;
import com.quariza.master.databinding.FragmentOrderBindingImpl;
import com.quariza.master.databinding.FragmentOrderConfirmBindingImpl;
import com.quariza.master.databinding.FragmentOrderConfirmHelpBindingImpl;
import com.quariza.master.databinding.FragmentOrderDetailBindingImpl;
import com.quariza.master.databinding.FragmentPersonInfoBindingImpl;
import com.quariza.master.databinding.FragmentQuoteOrderRecordBindingImpl;
import com.quariza.master.databinding.FragmentRefundBindingImpl;
import com.quariza.master.databinding.FragmentRefundDetailBindingImpl;
import com.quariza.master.databinding.FragmentRefundExplainBindingImpl;
import com.quariza.master.databinding.FragmentRegisterBindingImpl;
import com.quariza.master.databinding.FragmentTermsMatchOrderBindingImpl;
import com.quariza.master.databinding.FragmentTermsOrderBindingImpl;
import com.quariza.master.databinding.FragmentTermsOrderDetailBindingImpl;
import com.quariza.master.databinding.FragmentTermsRefundBindingImpl;
import com.quariza.master.databinding.FragmentTermsRefundDetailBindingImpl;
import com.quariza.master.databinding.FragmentUpdatePasswordBindingImpl;
import com.quariza.master.databinding.FragmentUpdatePhoneBindingImpl;
import com.quariza.master.databinding.FragmentUpdateServiceBindingImpl;
import com.quariza.master.databinding.FragmentUpdateWalletPasswordBindingImpl;
import com.quariza.master.databinding.FragmentUserBindingImpl;
import com.quariza.master.databinding.FragmentUserDetailBindingImpl;
import com.quariza.master.databinding.FragmentWalletBindingImpl;
import com.quariza.master.databinding.ItemBankCardBindingImpl;
import com.quariza.master.databinding.ItemBankTypeBindingImpl;
import com.quariza.master.databinding.ItemBtnOrangeBindingImpl;
import com.quariza.master.databinding.ItemCashOutRecordBindingImpl;
import com.quariza.master.databinding.ItemCollegeBindingImpl;
import com.quariza.master.databinding.ItemCollegeChildBindingImpl;
import com.quariza.master.databinding.ItemCommentBindingImpl;
import com.quariza.master.databinding.ItemDepositRecordBindingImpl;
import com.quariza.master.databinding.ItemEmployeeRankBindingImpl;
import com.quariza.master.databinding.ItemGoodsBindingImpl;
import com.quariza.master.databinding.ItemGoodsTermsBindingImpl;
import com.quariza.master.databinding.ItemMatchOrderBindingImpl;
import com.quariza.master.databinding.ItemOrderBindingImpl;
import com.quariza.master.databinding.ItemPageOrderBindingImpl;
import com.quariza.master.databinding.ItemQuoteOrderRecordBindingImpl;
import com.quariza.master.databinding.ItemRefundBindingImpl;
import com.quariza.master.databinding.ItemTermsMatchOrderBindingImpl;
import com.quariza.master.databinding.ItemTermsOrderBindingImpl;
import com.quariza.master.databinding.ItemTermsRefundBindingImpl;
import com.quariza.master.databinding.ItemWalletRecordBindingImpl;
import com.quariza.master.databinding.LayoutWalletTopBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stateless apart from its static tables, so any number of instances behave the same. Adding or
 * removing a layout means touching four places in step: a LAYOUT_ constant, its put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a switch case in getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. If one is missed, the directions disagree. For example, getLayoutId could
 * return an id that getDataBinder then answers with null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids are numbered densely from 1. Zero stays free because SparseIntArray.get returns 0
   * for a key it does not hold, and getDataBinder reads 0 as "not one of this mapper's layouts".
   * Giving any layout the value 0 would make it unreachable.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  /**
   * Each constant only has to be unique and to match its lookup entry and switch case. The value
   * itself has no meaning outside this class.
   */
  private static final int LAYOUT_ACTIVITYCELIE = 2;

  private static final int LAYOUT_ACTIVITYCOLLEGE = 3;

  private static final int LAYOUT_ACTIVITYEMPLOYEERANK = 4;

  /**
   * The nine activity_ layouts take ids 1 to 9, in alphabetical order of layout name, as the whole
   * list does.
   */
  private static final int LAYOUT_ACTIVITYFRAGMENT = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYSETTING = 7;

  private static final int LAYOUT_ACTIVITYSHOP = 8;

  private static final int LAYOUT_ACTIVITYSPAYLIB = 9;

  /**
   * Ids 10 to 14 cover the five dialog_ layouts.
   */
  private static final int LAYOUT_DIALOGAPPOINTMENT = 10;

  private static final int LAYOUT_DIALOGEDIT = 11;

  private static final int LAYOUT_DIALOGORDERQUOTE = 12;

  private static final int LAYOUT_DIALOGSERVICE = 13;

  private static final int LAYOUT_DIALOGWALLETCREATE = 14;

  /**
   * Ids 15 to 54 cover the forty fragment_ layouts, the largest group in the table.
   */
  private static final int LAYOUT_FRAGMENTAUTH = 15;

  private static final int LAYOUT_FRAGMENTAUTHMODIFY = 16;

  private static final int LAYOUT_FRAGMENTBANKCARDADD = 17;

  private static final int LAYOUT_FRAGMENTCASHOUT = 18;

  private static final int LAYOUT_FRAGMENTCASHOUTRECORD = 19;

  private static final int LAYOUT_FRAGMENTCOMMENT = 20;

  private static final int LAYOUT_FRAGMENTCOMMENTDETAIL = 21;

  private static final int LAYOUT_FRAGMENTDEPOSIT = 22;

  private static final int LAYOUT_FRAGMENTDEPOSITAGREEMENT = 23;

  private static final int LAYOUT_FRAGMENTDEPOSITRECHARGE = 24;

  private static final int LAYOUT_FRAGMENTDEPOSITRECHARGEOFFLINE = 25;

  private static final int LAYOUT_FRAGMENTDEPOSITRECORD = 26;

  private static final int LAYOUT_FRAGMENTDEPOSITREFUND = 27;

  private static final int LAYOUT_FRAGMENTFORGETPASSWORD = 28;

  private static final int LAYOUT_FRAGMENTFORGETWALLETPASSWORD = 29;

  /**
   * For example, fragment_home sits at local id 30. A call to getDataBinder with
   * R.layout.fragment_home resolves to this value and then to the FragmentHomeBindingImpl case.
   */
  private static final int LAYOUT_FRAGMENTHOME = 30;

  private static final int LAYOUT_FRAGMENTLOGIN = 31;

  private static final int LAYOUT_FRAGMENTMATCHORDER = 32;

  private static final int LAYOUT_FRAGMENTORDER = 33;

  private static final int LAYOUT_FRAGMENTORDERCONFIRM = 34;

  private static final int LAYOUT_FRAGMENTORDERCONFIRMHELP = 35;

  private static final int LAYOUT_FRAGMENTORDERDETAIL = 36;

  private static final int LAYOUT_FRAGMENTPERSONINFO = 37;

  private static final int LAYOUT_FRAGMENTQUOTEORDERRECORD = 38;

  private static final int LAYOUT_FRAGMENTREFUND = 39;

  private static final int LAYOUT_FRAGMENTREFUNDDETAIL = 40;

  private static final int LAYOUT_FRAGMENTREFUNDEXPLAIN = 41;

  private static final int LAYOUT_FRAGMENTREGISTER = 42;

  /**
   * The fragment_terms_ layouts (43 to 47) are separate entries from their plain counterparts such
   * as fragment_order (33). Each has its own tag and binding class.
   */
  private static final int LAYOUT_FRAGMENTTERMSMATCHORDER = 43;

  private static final int LAYOUT_FRAGMENTTERMSORDER = 44;

  private static final int LAYOUT_FRAGMENTTERMSORDERDETAIL = 45;

  private static final int LAYOUT_FRAGMENTTERMSREFUND = 46;

  private static final int LAYOUT_FRAGMENTTERMSREFUNDDETAIL = 47;

  private static final int LAYOUT_FRAGMENTUPDATEPASSWORD = 48;

  private static final int LAYOUT_FRAGMENTUPDATEPHONE = 49;

  private static final int LAYOUT_FRAGMENTUPDATESERVICE = 50;

  private static final int LAYOUT_FRAGMENTUPDATEWALLETPASSWORD = 51;

  private static final int LAYOUT_FRAGMENTUSER = 52;

  private static final int LAYOUT_FRAGMENTUSERDETAIL = 53;

  private static final int LAYOUT_FRAGMENTWALLET = 54;

  /**
   * Ids 55 to 74 cover the twenty item_ layouts.
   */
  private static final int LAYOUT_ITEMBANKCARD = 55;

  private static final int LAYOUT_ITEMBANKTYPE = 56;

  private static final int LAYOUT_ITEMBTNORANGE = 57;

  private static final int LAYOUT_ITEMCASHOUTRECORD = 58;

  private static final int LAYOUT_ITEMCOLLEGE = 59;

  private static final int LAYOUT_ITEMCOLLEGECHILD = 60;

  private static final int LAYOUT_ITEMCOMMENT = 61;

  private static final int LAYOUT_ITEMDEPOSITRECORD = 62;

  private static final int LAYOUT_ITEMEMPLOYEERANK = 63;

  private static final int LAYOUT_ITEMGOODS = 64;

  private static final int LAYOUT_ITEMGOODSTERMS = 65;

  private static final int LAYOUT_ITEMMATCHORDER = 66;

  private static final int LAYOUT_ITEMORDER = 67;

  private static final int LAYOUT_ITEMPAGEORDER = 68;

  private static final int LAYOUT_ITEMQUOTEORDERRECORD = 69;

  private static final int LAYOUT_ITEMREFUND = 70;

  private static final int LAYOUT_ITEMTERMSMATCHORDER = 71;

  private static final int LAYOUT_ITEMTERMSORDER = 72;

  private static final int LAYOUT_ITEMTERMSREFUND = 73;

  private static final int LAYOUT_ITEMWALLETRECORD = 74;

  /**
   * Id 75 is the highest local id. It equals the initial capacity given to both lookup tables, so
   * those tables hold exactly as many entries as there are constants.
   */
  private static final int LAYOUT_LAYOUTWALLETTOP = 75;

  /**
   * Translates the app's R.layout resource ids, which are large and scattered, into the dense
   * local ids above. This lets getDataBinder switch on a small integer instead of on resource ids.
   * A key that was never put reads back as 0, which is the "unknown layout" signal.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(75);

  static {
    // Filled once when the class initialises, before any getDataBinder call can read it.
    // SparseIntArray keeps its keys sorted and uses binary search, so the order of these puts does
    // not affect lookups. A repeated key would silently replace the earlier mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_celie, LAYOUT_ACTIVITYCELIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_college, LAYOUT_ACTIVITYCOLLEGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_employee_rank, LAYOUT_ACTIVITYEMPLOYEERANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fragment, LAYOUT_ACTIVITYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop, LAYOUT_ACTIVITYSHOP);
    // After this line, R.layout.activity_spaylib resolves to 9. Every layout name used here
    // reappears as a tag prefix in the switch below and in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_spaylib, LAYOUT_ACTIVITYSPAYLIB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_appointment, LAYOUT_DIALOGAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit, LAYOUT_DIALOGEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_order_quote, LAYOUT_DIALOGORDERQUOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_service, LAYOUT_DIALOGSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wallet_create, LAYOUT_DIALOGWALLETCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth, LAYOUT_FRAGMENTAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_modify, LAYOUT_FRAGMENTAUTHMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bank_card_add, LAYOUT_FRAGMENTBANKCARDADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cash_out, LAYOUT_FRAGMENTCASHOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cash_out_record, LAYOUT_FRAGMENTCASHOUTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment, LAYOUT_FRAGMENTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment_detail, LAYOUT_FRAGMENTCOMMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_deposit, LAYOUT_FRAGMENTDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_deposit_agreement, LAYOUT_FRAGMENTDEPOSITAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_deposit_recharge, LAYOUT_FRAGMENTDEPOSITRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_deposit_recharge_offline, LAYOUT_FRAGMENTDEPOSITRECHARGEOFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_deposit_record, LAYOUT_FRAGMENTDEPOSITRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_deposit_refund, LAYOUT_FRAGMENTDEPOSITREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forget_password, LAYOUT_FRAGMENTFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forget_wallet_password, LAYOUT_FRAGMENTFORGETWALLETPASSWORD);
    // For example, after this put INTERNAL_LAYOUT_ID_LOOKUP.get(R.layout.fragment_home) returns
    // 30, and a resource id not put anywhere in this block returns 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_match_order, LAYOUT_FRAGMENTMATCHORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order, LAYOUT_FRAGMENTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_confirm, LAYOUT_FRAGMENTORDERCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_confirm_help, LAYOUT_FRAGMENTORDERCONFIRMHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_detail, LAYOUT_FRAGMENTORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_info, LAYOUT_FRAGMENTPERSONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quote_order_record, LAYOUT_FRAGMENTQUOTEORDERRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_refund, LAYOUT_FRAGMENTREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_refund_detail, LAYOUT_FRAGMENTREFUNDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_refund_explain, LAYOUT_FRAGMENTREFUNDEXPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_match_order, LAYOUT_FRAGMENTTERMSMATCHORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_order, LAYOUT_FRAGMENTTERMSORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_order_detail, LAYOUT_FRAGMENTTERMSORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_refund, LAYOUT_FRAGMENTTERMSREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_refund_detail, LAYOUT_FRAGMENTTERMSREFUNDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_password, LAYOUT_FRAGMENTUPDATEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_phone, LAYOUT_FRAGMENTUPDATEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_service, LAYOUT_FRAGMENTUPDATESERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_wallet_password, LAYOUT_FRAGMENTUPDATEWALLETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_detail, LAYOUT_FRAGMENTUSERDETAIL);
    // This is the last fragment_ entry (local id 54). The item_ mappings that follow continue at
    // 55.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet, LAYOUT_FRAGMENTWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bank_card, LAYOUT_ITEMBANKCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bank_type, LAYOUT_ITEMBANKTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_btn_orange, LAYOUT_ITEMBTNORANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cash_out_record, LAYOUT_ITEMCASHOUTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_college, LAYOUT_ITEMCOLLEGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_college_child, LAYOUT_ITEMCOLLEGECHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment, LAYOUT_ITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_deposit_record, LAYOUT_ITEMDEPOSITRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_employee_rank, LAYOUT_ITEMEMPLOYEERANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods, LAYOUT_ITEMGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_terms, LAYOUT_ITEMGOODSTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_match_order, LAYOUT_ITEMMATCHORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order, LAYOUT_ITEMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_page_order, LAYOUT_ITEMPAGEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quote_order_record, LAYOUT_ITEMQUOTEORDERRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_refund, LAYOUT_ITEMREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_terms_match_order, LAYOUT_ITEMTERMSMATCHORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_terms_order, LAYOUT_ITEMTERMSORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_terms_refund, LAYOUT_ITEMTERMSREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wallet_record, LAYOUT_ITEMWALLETRECORD);
    // This is the 75th put, so the table ends with exactly as many entries as its initial
    // capacity, and no local id from 1 to 75 is left without a resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_wallet_top, LAYOUT_LAYOUTWALLETTOP);
  }

  /**
   * Builds the binding for a single root view in three steps. It resolves the resource id to a
   * local id, requires the view to carry a tag, and then requires that tag to equal the one string
   * accepted for that layout. It returns null only when the layout is not listed here. For a
   * listed layout it either returns a fresh binding or throws, and it never returns null in that
   * case. A new binding object is constructed on every call, and nothing is cached.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, with layoutId equal to R.layout.item_goods this yields 64. With a resource id
    // from another module it yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the layout is not mapped here, so the method skips all tag checks. A
    // view from such a layout may lack a tag without causing an exception.
    if(localizedLayoutId > 0) {
      // The tag is read from the view passed in, which is taken as the layout's root. A tag on any
      // child view plays no part in this check.
      final Object tag = view.getTag();
      // A listed layout whose root has no tag is treated as a hard error rather than as "not
      // mine". Otherwise a missing tag would be indistinguishable from an unmapped layout, and the
      // caller would get null with no explanation.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch covers exactly the local ids 1 to 75. Each case block either returns or throws,
      // so control never falls through from one case into the next. Each block is braced, which
      // keeps its scope separate.
      switch(localizedLayoutId) {
        // Case 1: only the exact string "layout/activity_about_us_0" is accepted. A tag like
        // "layout/activity_about_us_1" reaches the throw below.
        case  LAYOUT_ACTIVITYABOUTUS: {
          // The string literal is the receiver of equals. A tag of any type, for example an
          // Integer set by other code, is compared without a cast and simply fails the match, so
          // it produces the IllegalArgumentException below rather than a ClassCastException.
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          // The message concatenates the received tag through its toString. The resulting error
          // shows both the expected layout name and what the view actually carried.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCELIE: {
          if ("layout/activity_celie_0".equals(tag)) {
            return new ActivityCelieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_celie is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLEGE: {
          if ("layout/activity_college_0".equals(tag)) {
            return new ActivityCollegeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_college is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMPLOYEERANK: {
          if ("layout/activity_employee_rank_0".equals(tag)) {
            return new ActivityEmployeeRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_employee_rank is invalid. Received: " + tag);
        }
        // Case 5: a view inflated from activity_fragment must carry the tag
        // "layout/activity_fragment_0" for ActivityFragmentBindingImpl to be built.
        case  LAYOUT_ACTIVITYFRAGMENT: {
          if ("layout/activity_fragment_0".equals(tag)) {
            return new ActivityFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOP: {
          if ("layout/activity_shop_0".equals(tag)) {
            return new ActivityShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPAYLIB: {
          if ("layout/activity_spaylib_0".equals(tag)) {
            return new ActivitySpaylibBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_spaylib is invalid. Received: " + tag);
        }
        // Case 10 begins the dialog_ block. The rule is the same: the tag must equal the layout
        // path with the _0 suffix, or the call throws.
        case  LAYOUT_DIALOGAPPOINTMENT: {
          if ("layout/dialog_appointment_0".equals(tag)) {
            return new DialogAppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_appointment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDIT: {
          if ("layout/dialog_edit_0".equals(tag)) {
            return new DialogEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGORDERQUOTE: {
          if ("layout/dialog_order_quote_0".equals(tag)) {
            return new DialogOrderQuoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_order_quote is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSERVICE: {
          if ("layout/dialog_service_0".equals(tag)) {
            return new DialogServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_service is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWALLETCREATE: {
          if ("layout/dialog_wallet_create_0".equals(tag)) {
            return new DialogWalletCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wallet_create is invalid. Received: " + tag);
        }
        // Case 15 is the first fragment_ layout. Here R.layout.fragment_auth gives 15, and the tag
        // "layout/fragment_auth_0" gives a new FragmentAuthBindingImpl.
        case  LAYOUT_FRAGMENTAUTH: {
          if ("layout/fragment_auth_0".equals(tag)) {
            return new FragmentAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth is invalid. Received: " + tag);
        }
        // fragment_auth_modify is a distinct layout from fragment_auth. Its tag
        // "layout/fragment_auth_modify_0" would fail the equals test in case 15, because the match
        // is exact and not a prefix match.
        case  LAYOUT_FRAGMENTAUTHMODIFY: {
          if ("layout/fragment_auth_modify_0".equals(tag)) {
            return new FragmentAuthModifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_modify is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBANKCARDADD: {
          if ("layout/fragment_bank_card_add_0".equals(tag)) {
            return new FragmentBankCardAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bank_card_add is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCASHOUT: {
          if ("layout/fragment_cash_out_0".equals(tag)) {
            return new FragmentCashOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cash_out is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCASHOUTRECORD: {
          if ("layout/fragment_cash_out_record_0".equals(tag)) {
            return new FragmentCashOutRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cash_out_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENT: {
          if ("layout/fragment_comment_0".equals(tag)) {
            return new FragmentCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENTDETAIL: {
          if ("layout/fragment_comment_detail_0".equals(tag)) {
            return new FragmentCommentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEPOSIT: {
          if ("layout/fragment_deposit_0".equals(tag)) {
            return new FragmentDepositBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deposit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEPOSITAGREEMENT: {
          if ("layout/fragment_deposit_agreement_0".equals(tag)) {
            return new FragmentDepositAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deposit_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEPOSITRECHARGE: {
          if ("layout/fragment_deposit_recharge_0".equals(tag)) {
            return new FragmentDepositRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deposit_recharge is invalid. Received: " + tag);
        }
        // Case 25 has the longest fragment_deposit_ name. The tag must match in full, including
        // the _offline part, so a view tagged "layout/fragment_deposit_recharge_0" arriving under
        // this resource id throws here.
        case  LAYOUT_FRAGMENTDEPOSITRECHARGEOFFLINE: {
          if ("layout/fragment_deposit_recharge_offline_0".equals(tag)) {
            return new FragmentDepositRechargeOfflineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deposit_recharge_offline is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEPOSITRECORD: {
          if ("layout/fragment_deposit_record_0".equals(tag)) {
            return new FragmentDepositRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deposit_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEPOSITREFUND: {
          if ("layout/fragment_deposit_refund_0".equals(tag)) {
            return new FragmentDepositRefundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deposit_refund is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGETPASSWORD: {
          if ("layout/fragment_forget_password_0".equals(tag)) {
            return new FragmentForgetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forget_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGETWALLETPASSWORD: {
          if ("layout/fragment_forget_wallet_password_0".equals(tag)) {
            return new FragmentForgetWalletPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forget_wallet_password is invalid. Received: " + tag);
        }
        // Traced example: a root view from fragment_home with the tag "layout/fragment_home_0"
        // returns a new FragmentHomeBindingImpl. The same view with any other tag throws, and the
        // message names fragment_home.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMATCHORDER: {
          if ("layout/fragment_match_order_0".equals(tag)) {
            return new FragmentMatchOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_match_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDER: {
          if ("layout/fragment_order_0".equals(tag)) {
            return new FragmentOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERCONFIRM: {
          if ("layout/fragment_order_confirm_0".equals(tag)) {
            return new FragmentOrderConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERCONFIRMHELP: {
          if ("layout/fragment_order_confirm_help_0".equals(tag)) {
            return new FragmentOrderConfirmHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_confirm_help is invalid. Received: " + tag);
        }
        // Case 36 is reached only through R.layout.fragment_order_detail. A view tagged
        // "layout/fragment_terms_order_detail_0" but passed with this resource id fails here
        // instead of being redirected to case 45.
        case  LAYOUT_FRAGMENTORDERDETAIL: {
          if ("layout/fragment_order_detail_0".equals(tag)) {
            return new FragmentOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONINFO: {
          if ("layout/fragment_person_info_0".equals(tag)) {
            return new FragmentPersonInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_person_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUOTEORDERRECORD: {
          if ("layout/fragment_quote_order_record_0".equals(tag)) {
            return new FragmentQuoteOrderRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quote_order_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFUND: {
          if ("layout/fragment_refund_0".equals(tag)) {
            return new FragmentRefundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_refund is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFUNDDETAIL: {
          if ("layout/fragment_refund_detail_0".equals(tag)) {
            return new FragmentRefundDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_refund_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFUNDEXPLAIN: {
          if ("layout/fragment_refund_explain_0".equals(tag)) {
            return new FragmentRefundExplainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_refund_explain is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTER: {
          if ("layout/fragment_register_0".equals(tag)) {
            return new FragmentRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        // The fragment_terms_ cases (43 to 47) each construct their own binding class. Nothing is
        // shared with the fragment_order or fragment_refund cases.
        case  LAYOUT_FRAGMENTTERMSMATCHORDER: {
          if ("layout/fragment_terms_match_order_0".equals(tag)) {
            return new FragmentTermsMatchOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_match_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMSORDER: {
          if ("layout/fragment_terms_order_0".equals(tag)) {
            return new FragmentTermsOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMSORDERDETAIL: {
          if ("layout/fragment_terms_order_detail_0".equals(tag)) {
            return new FragmentTermsOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMSREFUND: {
          if ("layout/fragment_terms_refund_0".equals(tag)) {
            return new FragmentTermsRefundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_refund is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMSREFUNDDETAIL: {
          if ("layout/fragment_terms_refund_detail_0".equals(tag)) {
            return new FragmentTermsRefundDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_refund_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATEPASSWORD: {
          if ("layout/fragment_update_password_0".equals(tag)) {
            return new FragmentUpdatePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATEPHONE: {
          if ("layout/fragment_update_phone_0".equals(tag)) {
            return new FragmentUpdatePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATESERVICE: {
          if ("layout/fragment_update_service_0".equals(tag)) {
            return new FragmentUpdateServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_service is invalid. Received: " + tag);
        }
        // Case 51 handles fragment_update_wallet_password. This is a separate entry from case 48,
        // fragment_update_password, with its own tag and binding class.
        case  LAYOUT_FRAGMENTUPDATEWALLETPASSWORD: {
          if ("layout/fragment_update_wallet_password_0".equals(tag)) {
            return new FragmentUpdateWalletPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_wallet_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSER: {
          if ("layout/fragment_user_0".equals(tag)) {
            return new FragmentUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERDETAIL: {
          if ("layout/fragment_user_detail_0".equals(tag)) {
            return new FragmentUserDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLET: {
          if ("layout/fragment_wallet_0".equals(tag)) {
            return new FragmentWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
        }
        // Case 55 begins the item_ layouts. Such a root is checked by the same exact-tag rule as
        // screens and dialogs, once for each getDataBinder call.
        case  LAYOUT_ITEMBANKCARD: {
          if ("layout/item_bank_card_0".equals(tag)) {
            return new ItemBankCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bank_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANKTYPE: {
          if ("layout/item_bank_type_0".equals(tag)) {
            return new ItemBankTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bank_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBTNORANGE: {
          if ("layout/item_btn_orange_0".equals(tag)) {
            return new ItemBtnOrangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_btn_orange is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCASHOUTRECORD: {
          if ("layout/item_cash_out_record_0".equals(tag)) {
            return new ItemCashOutRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cash_out_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLLEGE: {
          if ("layout/item_college_0".equals(tag)) {
            return new ItemCollegeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_college is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLLEGECHILD: {
          if ("layout/item_college_child_0".equals(tag)) {
            return new ItemCollegeChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_college_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENT: {
          if ("layout/item_comment_0".equals(tag)) {
            return new ItemCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEPOSITRECORD: {
          if ("layout/item_deposit_record_0".equals(tag)) {
            return new ItemDepositRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_deposit_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPLOYEERANK: {
          if ("layout/item_employee_rank_0".equals(tag)) {
            return new ItemEmployeeRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_employee_rank is invalid. Received: " + tag);
        }
        // Case 64: the call for R.layout.item_goods expects "layout/item_goods_0". A view carrying
        // "layout/item_goods_terms_0" belongs to case 65 and is rejected here.
        case  LAYOUT_ITEMGOODS: {
          if ("layout/item_goods_0".equals(tag)) {
            return new ItemGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSTERMS: {
          if ("layout/item_goods_terms_0".equals(tag)) {
            return new ItemGoodsTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHORDER: {
          if ("layout/item_match_order_0".equals(tag)) {
            return new ItemMatchOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_match_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDER: {
          if ("layout/item_order_0".equals(tag)) {
            return new ItemOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAGEORDER: {
          if ("layout/item_page_order_0".equals(tag)) {
            return new ItemPageOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_page_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUOTEORDERRECORD: {
          if ("layout/item_quote_order_record_0".equals(tag)) {
            return new ItemQuoteOrderRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quote_order_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREFUND: {
          if ("layout/item_refund_0".equals(tag)) {
            return new ItemRefundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_refund is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTERMSMATCHORDER: {
          if ("layout/item_terms_match_order_0".equals(tag)) {
            return new ItemTermsMatchOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_terms_match_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTERMSORDER: {
          if ("layout/item_terms_order_0".equals(tag)) {
            return new ItemTermsOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_terms_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTERMSREFUND: {
          if ("layout/item_terms_refund_0".equals(tag)) {
            return new ItemTermsRefundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_terms_refund is invalid. Received: " + tag);
        }
        // Case 74 is the last item_ case. Its tag and binding class follow the same naming pattern
        // as every earlier case.
        case  LAYOUT_ITEMWALLETRECORD: {
          if ("layout/item_wallet_record_0".equals(tag)) {
            return new ItemWalletRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wallet_record is invalid. Received: " + tag);
        }
        // Case 75, layout_wallet_top, is the only layout outside the activity_, dialog_, fragment_
        // and item_ groups. It is also the highest local id in the switch.
        case  LAYOUT_LAYOUTWALLETTOP: {
          if ("layout/layout_wallet_top_0".equals(tag)) {
            return new LayoutWalletTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_wallet_top is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the local id is 0, meaning the layout is not mapped here. Every
    // listed layout either returned or threw inside the switch. Returning null rather than
    // throwing lets a caller holding several mappers try another one.
    return null;
  }

  /**
   * Overload for layouts whose inflated content spans several root views. It applies the same
   * resource-id lookup and tag-presence rule as the single-view form, but reads the tag from the
   * first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty or null array returns null before the lookup. The views[0] read below therefore
    // always has an element to read.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload. An unmapped resource id gives 0 and goes
    // straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. Tags on views[1] and later are never read.
      final Object tag = views[0].getTag();
      // As in the single-view form, a mapped layout whose first root has no tag throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No local id has a case here. A mapped layout whose first view has a tag leaves the switch
      // without a match and reaches the return below.
      switch(localizedLayoutId) {
      }
    }
    // Reached for an unmapped layout, and also for any mapped layout that passed the tag-presence
    // check above, since the switch matches nothing.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to the R.layout resource id. It returns 0 for a null tag
   * or for a tag not listed in InnerLayoutIdLookup. For example, "layout/item_refund_0" returns
   * R.layout.item_refund, and "layout/item_refund_1" returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The map is never consulted with a null key, so a view with no tag yields 0 here instead of a
    // HashMap lookup.
    if (tag == null) {
      return 0;
    }
    // The first call to this line loads InnerLayoutIdLookup and runs its static block, so the 75
    // string entries are built only if a tag lookup ever happens.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields null, which maps to 0. This keeps the int return type from
    // auto-unboxing a null, which would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a local binding-variable id into its name. InnerBrLookup holds only id 0 mapped to
   * "_all", so 0 returns "_all". Any other id returns null, which is SparseArray.get's result for
   * a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Accessing sKeys here is what triggers InnerBrLookup's static initialisation on first use.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers this one relies on. Here that is the base adapters mapper from the
   * data binding library. A new list and a new mapper instance are created on every call, so
   * callers may modify the returned list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The mapper is referenced by its fully qualified name because its simple name,
    // DataBinderMapperImpl, is the same as this class's name.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the variable-id names. As a nested static class, its table is built when sKeys is
   * first accessed, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only variable id known to this mapper, and its name is "_all".
      // convertBrIdToString returns null for every other id.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-resource-id map used only by getLayoutId. Because this is a nested
   * static class, its 75 entries are built on the first getLayoutId call with a non-null tag, not
   * when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A requested capacity of 75 gives a HashMap table of 128 buckets with a resize threshold of
     * 96 at the default 0.75 load factor. All 75 puts therefore fit without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(75);

    static {
      // Each key is the exact tag string that getDataBinder's matching case accepts, and each
      // value is the resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to the same local id.
      // Chaining getLayoutId and then getDataBinder on a correctly tagged view therefore reaches
      // the right binding class.
      sKeys.put("layout/activity_about_us_0", com.quariza.master.R.layout.activity_about_us);
      sKeys.put("layout/activity_celie_0", com.quariza.master.R.layout.activity_celie);
      sKeys.put("layout/activity_college_0", com.quariza.master.R.layout.activity_college);
      sKeys.put("layout/activity_employee_rank_0", com.quariza.master.R.layout.activity_employee_rank);
      sKeys.put("layout/activity_fragment_0", com.quariza.master.R.layout.activity_fragment);
      sKeys.put("layout/activity_main_0", com.quariza.master.R.layout.activity_main);
      sKeys.put("layout/activity_setting_0", com.quariza.master.R.layout.activity_setting);
      sKeys.put("layout/activity_shop_0", com.quariza.master.R.layout.activity_shop);
      sKeys.put("layout/activity_spaylib_0", com.quariza.master.R.layout.activity_spaylib);
      sKeys.put("layout/dialog_appointment_0", com.quariza.master.R.layout.dialog_appointment);
      sKeys.put("layout/dialog_edit_0", com.quariza.master.R.layout.dialog_edit);
      sKeys.put("layout/dialog_order_quote_0", com.quariza.master.R.layout.dialog_order_quote);
      sKeys.put("layout/dialog_service_0", com.quariza.master.R.layout.dialog_service);
      sKeys.put("layout/dialog_wallet_create_0", com.quariza.master.R.layout.dialog_wallet_create);
      sKeys.put("layout/fragment_auth_0", com.quariza.master.R.layout.fragment_auth);
      sKeys.put("layout/fragment_auth_modify_0", com.quariza.master.R.layout.fragment_auth_modify);
      sKeys.put("layout/fragment_bank_card_add_0", com.quariza.master.R.layout.fragment_bank_card_add);
      sKeys.put("layout/fragment_cash_out_0", com.quariza.master.R.layout.fragment_cash_out);
      sKeys.put("layout/fragment_cash_out_record_0", com.quariza.master.R.layout.fragment_cash_out_record);
      sKeys.put("layout/fragment_comment_0", com.quariza.master.R.layout.fragment_comment);
      sKeys.put("layout/fragment_comment_detail_0", com.quariza.master.R.layout.fragment_comment_detail);
      sKeys.put("layout/fragment_deposit_0", com.quariza.master.R.layout.fragment_deposit);
      sKeys.put("layout/fragment_deposit_agreement_0", com.quariza.master.R.layout.fragment_deposit_agreement);
      sKeys.put("layout/fragment_deposit_recharge_0", com.quariza.master.R.layout.fragment_deposit_recharge);
      sKeys.put("layout/fragment_deposit_recharge_offline_0", com.quariza.master.R.layout.fragment_deposit_recharge_offline);
      sKeys.put("layout/fragment_deposit_record_0", com.quariza.master.R.layout.fragment_deposit_record);
      sKeys.put("layout/fragment_deposit_refund_0", com.quariza.master.R.layout.fragment_deposit_refund);
      sKeys.put("layout/fragment_forget_password_0", com.quariza.master.R.layout.fragment_forget_password);
      sKeys.put("layout/fragment_forget_wallet_password_0", com.quariza.master.R.layout.fragment_forget_wallet_password);
      // For example, getLayoutId("layout/fragment_home_0") returns R.layout.fragment_home, and
      // feeding that value to getDataBinder selects case 30.
      sKeys.put("layout/fragment_home_0", com.quariza.master.R.layout.fragment_home);
      sKeys.put("layout/fragment_login_0", com.quariza.master.R.layout.fragment_login);
      sKeys.put("layout/fragment_match_order_0", com.quariza.master.R.layout.fragment_match_order);
      sKeys.put("layout/fragment_order_0", com.quariza.master.R.layout.fragment_order);
      sKeys.put("layout/fragment_order_confirm_0", com.quariza.master.R.layout.fragment_order_confirm);
      sKeys.put("layout/fragment_order_confirm_help_0", com.quariza.master.R.layout.fragment_order_confirm_help);
      sKeys.put("layout/fragment_order_detail_0", com.quariza.master.R.layout.fragment_order_detail);
      sKeys.put("layout/fragment_person_info_0", com.quariza.master.R.layout.fragment_person_info);
      sKeys.put("layout/fragment_quote_order_record_0", com.quariza.master.R.layout.fragment_quote_order_record);
      sKeys.put("layout/fragment_refund_0", com.quariza.master.R.layout.fragment_refund);
      sKeys.put("layout/fragment_refund_detail_0", com.quariza.master.R.layout.fragment_refund_detail);
      sKeys.put("layout/fragment_refund_explain_0", com.quariza.master.R.layout.fragment_refund_explain);
      sKeys.put("layout/fragment_register_0", com.quariza.master.R.layout.fragment_register);
      sKeys.put("layout/fragment_terms_match_order_0", com.quariza.master.R.layout.fragment_terms_match_order);
      sKeys.put("layout/fragment_terms_order_0", com.quariza.master.R.layout.fragment_terms_order);
      sKeys.put("layout/fragment_terms_order_detail_0", com.quariza.master.R.layout.fragment_terms_order_detail);
      sKeys.put("layout/fragment_terms_refund_0", com.quariza.master.R.layout.fragment_terms_refund);
      sKeys.put("layout/fragment_terms_refund_detail_0", com.quariza.master.R.layout.fragment_terms_refund_detail);
      sKeys.put("layout/fragment_update_password_0", com.quariza.master.R.layout.fragment_update_password);
      sKeys.put("layout/fragment_update_phone_0", com.quariza.master.R.layout.fragment_update_phone);
      sKeys.put("layout/fragment_update_service_0", com.quariza.master.R.layout.fragment_update_service);
      sKeys.put("layout/fragment_update_wallet_password_0", com.quariza.master.R.layout.fragment_update_wallet_password);
      sKeys.put("layout/fragment_user_0", com.quariza.master.R.layout.fragment_user);
      sKeys.put("layout/fragment_user_detail_0", com.quariza.master.R.layout.fragment_user_detail);
      sKeys.put("layout/fragment_wallet_0", com.quariza.master.R.layout.fragment_wallet);
      // The item_ entries follow the same rule. Each key is the tag that getDataBinder checks and
      // each value is the resource id. A repeated key here would silently overwrite the earlier
      // value.
      sKeys.put("layout/item_bank_card_0", com.quariza.master.R.layout.item_bank_card);
      sKeys.put("layout/item_bank_type_0", com.quariza.master.R.layout.item_bank_type);
      sKeys.put("layout/item_btn_orange_0", com.quariza.master.R.layout.item_btn_orange);
      sKeys.put("layout/item_cash_out_record_0", com.quariza.master.R.layout.item_cash_out_record);
      sKeys.put("layout/item_college_0", com.quariza.master.R.layout.item_college);
      sKeys.put("layout/item_college_child_0", com.quariza.master.R.layout.item_college_child);
      sKeys.put("layout/item_comment_0", com.quariza.master.R.layout.item_comment);
      sKeys.put("layout/item_deposit_record_0", com.quariza.master.R.layout.item_deposit_record);
      sKeys.put("layout/item_employee_rank_0", com.quariza.master.R.layout.item_employee_rank);
      sKeys.put("layout/item_goods_0", com.quariza.master.R.layout.item_goods);
      sKeys.put("layout/item_goods_terms_0", com.quariza.master.R.layout.item_goods_terms);
      sKeys.put("layout/item_match_order_0", com.quariza.master.R.layout.item_match_order);
      sKeys.put("layout/item_order_0", com.quariza.master.R.layout.item_order);
      sKeys.put("layout/item_page_order_0", com.quariza.master.R.layout.item_page_order);
      sKeys.put("layout/item_quote_order_record_0", com.quariza.master.R.layout.item_quote_order_record);
      sKeys.put("layout/item_refund_0", com.quariza.master.R.layout.item_refund);
      sKeys.put("layout/item_terms_match_order_0", com.quariza.master.R.layout.item_terms_match_order);
      sKeys.put("layout/item_terms_order_0", com.quariza.master.R.layout.item_terms_order);
      sKeys.put("layout/item_terms_refund_0", com.quariza.master.R.layout.item_terms_refund);
      sKeys.put("layout/item_wallet_record_0", com.quariza.master.R.layout.item_wallet_record);
      // This is the 75th entry, the same count as the constants, the puts into
      // INTERNAL_LAYOUT_ID_LOOKUP and the switch cases. Every listed layout can therefore be
      // resolved in both directions.
      sKeys.put("layout/layout_wallet_top_0", com.quariza.master.R.layout.layout_wallet_top);
    }
  }
}
