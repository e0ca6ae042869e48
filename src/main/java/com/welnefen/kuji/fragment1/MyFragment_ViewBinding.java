/*
 * Attaches MyFragment's views to its layout. The constructor looks up each view by id and stores
 * most of them in the fragment's fields. Sixteen of those views, plus five that get no field,
 * receive a debounced click listener that forwards to target.onViewClicked. Every view given a
 * listener is also kept in a view7f field here. unbind first nulls the fragment's fields and its
 * own target, then uses these fields to detach the listeners.
 */
package com.welnefen.kuji.fragment1;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  private MyFragment target;

  /**
   * Each view7f field holds one view that received a click listener and is kept only so unbind can
   * remove that listener; for several of these views the fragment has no field at all.
   */
  private View view7f08026e;

  private View view7f08022f;

  private View view7f0800a1;

  private View view7f080094;

  private View view7f080097;

  private View view7f0800a3;

  private View view7f0800a0;

  private View view7f080098;

  private View view7f080099;

  private View view7f080091;

  private View view7f08009e;

  private View view7f080093;

  private View view7f080092;

  private View view7f08008c;

  private View view7f08009f;

  private View view7f08008f;

  private View view7f080096;

  private View view7f080296;

  private View view7f08008d;

  private View view7f08008e;

  private View view7f080095;

  /**
   * target is final because every anonymous listener below captures it and calls its
   * onViewClicked.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup; its value is copied into a view7f field before the next
    // lookup overwrites it.
    View view;
    // findRequiredView throws when the id is absent from source, and the description names both
    // the field and the handler in that error.
    view = Utils.findRequiredView(source, R.id.iv_two_card, "field 'ivTwoCard' and method 'onViewClicked'");
    // castView reports a view of the wrong class with the field name in its error.
    target.ivTwoCard = Utils.castView(view, R.id.iv_two_card, "field 'ivTwoCard'", ImageView.class);
    view7f08026e = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a fast
    // double tap reaches onViewClicked once; the flag is shared by all the listeners here, not
    // kept per view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so the single onViewClicked handler can tell which
        // clickable view fired.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view7f08022f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // al_to_login and al_login are separate views with separate fields and listeners, both routed
    // to the same handler.
    view = Utils.findRequiredView(source, R.id.al_to_login, "field 'alToLogin' and method 'onViewClicked'");
    target.alToLogin = Utils.castView(view, R.id.al_to_login, "field 'alToLogin'", AutoLinearLayout.class);
    view7f0800a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views the fragment only reads or updates are looked up with findRequiredViewAsType and get
    // no listener, so unbind only nulls their fields.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.alEdit = Utils.findRequiredViewAsType(source, R.id.al_edit, "field 'alEdit'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.al_login, "field 'alLogin' and method 'onViewClicked'");
    target.alLogin = Utils.castView(view, R.id.al_login, "field 'alLogin'", AutoLinearLayout.class);
    view7f080094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.al_one, "field 'alOne' and method 'onViewClicked'");
    target.alOne = Utils.castView(view, R.id.al_one, "field 'alOne'", AutoLinearLayout.class);
    view7f080097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.al_two, "field 'alTwo' and method 'onViewClicked'");
    target.alTwo = Utils.castView(view, R.id.al_two, "field 'alTwo'", AutoLinearLayout.class);
    view7f0800a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.al_three, "field 'alThree' and method 'onViewClicked'");
    target.alThree = Utils.castView(view, R.id.al_three, "field 'alThree'", AutoLinearLayout.class);
    view7f0800a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.al_open, "field 'alOpen' and method 'onViewClicked'");
    target.alOpen = Utils.castView(view, R.id.al_open, "field 'alOpen'", AutoLinearLayout.class);
    view7f080098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The cost and need-pay views from here down to whiteBg get fields only.
    target.costedTv1 = Utils.findRequiredViewAsType(source, R.id.costed_tv1, "field 'costedTv1'", TextView.class);
    target.costedTv2 = Utils.findRequiredViewAsType(source, R.id.costed_tv2, "field 'costedTv2'", TextView.class);
    target.mineCostTv = Utils.findRequiredViewAsType(source, R.id.mine_cost_tv, "field 'mineCostTv'", TextView.class);
    target.costedLly = Utils.findRequiredViewAsType(source, R.id.costed_lly, "field 'costedLly'", LinearLayout.class);
    target.tvNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_need_pay, "field 'tvNeedPay'", TextView.class);
    target.tvNeedPay1 = Utils.findRequiredViewAsType(source, R.id.tv_need_pay1, "field 'tvNeedPay1'", TextView.class);
    target.tvNeedPayContent = Utils.findRequiredViewAsType(source, R.id.tv_need_pay_content, "field 'tvNeedPayContent'", TextView.class);
    target.needPayLly = Utils.findRequiredViewAsType(source, R.id.need_pay_lly, "field 'needPayLly'", LinearLayout.class);
    target.costed = Utils.findRequiredViewAsType(source, R.id.costed, "field 'costed'", LinearLayout.class);
    // subjectLayout is bound as a TagFlowLayout from the flowlayout library, unlike the plain
    // Android and autolayout containers around it.
    target.subjectLayout = Utils.findRequiredViewAsType(source, R.id.subject_layout, "field 'subjectLayout'", TagFlowLayout.class);
    target.whiteBg = Utils.findRequiredViewAsType(source, R.id.white_bg, "field 'whiteBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.al_order, "field 'alOrder' and method 'onViewClicked'");
    target.alOrder = Utils.castView(view, R.id.al_order, "field 'alOrder'", AutoLinearLayout.class);
    view7f080099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.al_fee_bill, "field 'alFeeBill' and method 'onViewClicked'");
    target.alFeeBill = Utils.castView(view, R.id.al_fee_bill, "field 'alFeeBill'", AutoLinearLayout.class);
    view7f080091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.al_records, "field 'alRecords' and method 'onViewClicked'");
    target.alRecords = Utils.castView(view, R.id.al_records, "field 'alRecords'", AutoLinearLayout.class);
    view7f08009e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // alParentOrder, like alParentLearning and alParentGeneral further down, is bound without a
    // listener, while the rows around it are clickable.
    target.alParentOrder = Utils.findRequiredViewAsType(source, R.id.al_parent_order, "field 'alParentOrder'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.al_learning, "field 'alLearning' and method 'onViewClicked'");
    target.alLearning = Utils.castView(view, R.id.al_learning, "field 'alLearning'", AutoLinearLayout.class);
    view7f080093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.al_jobs, "field 'alJobs' and method 'onViewClicked'");
    target.alJobs = Utils.castView(view, R.id.al_jobs, "field 'alJobs'", AutoLinearLayout.class);
    view7f080092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.al_agreement, "field 'alAgreement' and method 'onViewClicked'");
    target.alAgreement = Utils.castView(view, R.id.al_agreement, "field 'alAgreement'", AutoLinearLayout.class);
    view7f08008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.alParentLearning = Utils.findRequiredViewAsType(source, R.id.al_parent_learning, "field 'alParentLearning'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.al_set, "field 'alSet' and method 'onViewClicked'");
    target.alSet = Utils.castView(view, R.id.al_set, "field 'alSet'", AutoLinearLayout.class);
    view7f08009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.alParentGeneral = Utils.findRequiredViewAsType(source, R.id.al_parent_general, "field 'alParentGeneral'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.al_close, "field 'alClose' and method 'onViewClicked'");
    // alClose is cast to AutoRelativeLayout, not AutoLinearLayout like the other al fields, so
    // changing its layout type requires changing the field type too.
    target.alClose = Utils.castView(view, R.id.al_close, "field 'alClose'", AutoRelativeLayout.class);
    view7f08008f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The scroll view, the red indicator image and the content text are field-only lookups.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.ivRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'ivRed'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // From here on the views get a listener but no fragment field; the description names only the
    // method, and the view7f field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.al_notice, "method 'onViewClicked'");
    view7f080096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card_container, "method 'onViewClicked'");
    view7f080296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.al_agreement_not_class, "method 'onViewClicked'");
    view7f08008d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.al_attendance_record, "method 'onViewClicked'");
    view7f08008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last listener-only view; any new clickable view needs its own view7f field and a matching
    // detach line in unbind.
    view = Utils.findRequiredView(source, R.id.al_my_course, "method 'onViewClicked'");
    view7f080095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Undoes the constructor: it first nulls every fragment field, then removes each listener and
   * drops the kept view.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields assigned in the constructor are cleared; the five listener-only views have no
    // fragment field to clear.
    target.ivTwoCard = null;
    target.ivHead = null;
    target.alToLogin = null;
    target.tvName = null;
    target.alEdit = null;
    target.alLogin = null;
    target.tvOne = null;
    target.alOne = null;
    target.tvTwo = null;
    target.alTwo = null;
    target.tvThree = null;
    target.alThree = null;
    target.alOpen = null;
    target.costedTv1 = null;
    target.costedTv2 = null;
    target.mineCostTv = null;
    target.costedLly = null;
    target.tvNeedPay = null;
    target.tvNeedPay1 = null;
    target.tvNeedPayContent = null;
    target.needPayLly = null;
    target.costed = null;
    target.subjectLayout = null;
    target.whiteBg = null;
    target.alOrder = null;
    target.alFeeBill = null;
    target.alRecords = null;
    target.alParentOrder = null;
    target.alLearning = null;
    target.alJobs = null;
    target.alAgreement = null;
    target.alParentLearning = null;
    target.alSet = null;
    target.alParentGeneral = null;
    target.alClose = null;
    target.sv = null;
    target.ivRed = null;
    target.tvContent = null;

    // Setting the listener to null stops the view from calling back into a fragment whose view has
    // been torn down; each view7f field is non-null here, because a binding exists only if the
    // constructor assigned them all.
    view7f08026e.setOnClickListener(null);
    view7f08026e = null;
    view7f08022f.setOnClickListener(null);
    view7f08022f = null;
    view7f0800a1.setOnClickListener(null);
    view7f0800a1 = null;
    view7f080094.setOnClickListener(null);
    view7f080094 = null;
    view7f080097.setOnClickListener(null);
    view7f080097 = null;
    view7f0800a3.setOnClickListener(null);
    view7f0800a3 = null;
    view7f0800a0.setOnClickListener(null);
    view7f0800a0 = null;
    view7f080098.setOnClickListener(null);
    view7f080098 = null;
    view7f080099.setOnClickListener(null);
    view7f080099 = null;
    view7f080091.setOnClickListener(null);
    view7f080091 = null;
    view7f08009e.setOnClickListener(null);
    view7f08009e = null;
    view7f080093.setOnClickListener(null);
    view7f080093 = null;
    view7f080092.setOnClickListener(null);
    view7f080092 = null;
    view7f08008c.setOnClickListener(null);
    view7f08008c = null;
    view7f08009f.setOnClickListener(null);
    view7f08009f = null;
    view7f08008f.setOnClickListener(null);
    view7f08008f = null;
    view7f080096.setOnClickListener(null);
    view7f080096 = null;
    view7f080296.setOnClickListener(null);
    view7f080296 = null;
    view7f08008d.setOnClickListener(null);
    view7f08008d = null;
    view7f08008e.setOnClickListener(null);
    view7f08008e = null;
    // Matches the last lookup in the constructor, so every view7f field is released before unbind
    // returns.
    view7f080095.setOnClickListener(null);
    view7f080095 = null;
  }
}
