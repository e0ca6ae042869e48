/*
 * Butter Knife view binding for LearningFragment. The constructor looks up each view by id in
 * source, casts it, and stores it in the target's fields. It also attaches debounced click
 * listeners to six of the views, and all of them call target.onViewClicked. Those six views are
 * also kept in this object's own fields so unbind can detach their listeners. unbind clears
 * everything and can succeed only once.
 */
package com.welnefen.kuji.fragment1;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;
import com.welnefen.kuji.ui.MarqueeText;
import com.welnefen.kuji.ui.MyGridView;
import com.welnefen.kuji.ui.ObservableScrollView;
import com.youth.banner.Banner;
import com.zhy.autolayout.AutoLinearLayout;

public class LearningFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value means the bindings are already cleared.
   */
  private LearningFragment target;

  /**
   * Each of these six fields holds a view with a click listener, kept only so unbind can remove
   * that listener.
   */
  private View viewTvTitle;

  private View viewCardOne;

  private View viewCardTwo;

  private View viewCardThree;

  private View viewAllTutoring;

  private View viewLlRight;

  /**
   * Each lookup throws if the id is missing from source. The error message names the field being
   * bound.
   */
  public LearningFragment_ViewBinding(final LearningFragment target, View source) {
    this.target = target;

    View view;
    target.osv = Utils.findRequiredViewAsType(source, R.id.osv, "field 'osv'", ObservableScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.cdv = Utils.findRequiredViewAsType(source, R.id.cdv, "field 'cdv'", CardView.class);
    // findRequiredView plus castView are used here, rather than findRequiredViewAsType, because
    // the raw view is also needed for the listener field.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", MarqueeText.class);
    viewTvTitle = view;
    // The debouncing listener suppresses rapid repeated clicks, and every bound click goes to the
    // same onViewClicked(View), which can tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mgv = Utils.findRequiredViewAsType(source, R.id.mgv, "field 'mgv'", MyGridView.class);
    // The three cards follow the same pattern as the title: a typed field, a stored view and a
    // shared click handler.
    view = Utils.findRequiredView(source, R.id.card_one, "field 'cardOne' and method 'onViewClicked'");
    target.cardOne = Utils.castView(view, R.id.card_one, "field 'cardOne'", AutoLinearLayout.class);
    viewCardOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_two, "field 'cardTwo' and method 'onViewClicked'");
    target.cardTwo = Utils.castView(view, R.id.card_two, "field 'cardTwo'", AutoLinearLayout.class);
    viewCardTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_three, "field 'cardThree' and method 'onViewClicked'");
    target.cardThree = Utils.castView(view, R.id.card_three, "field 'cardThree'", AutoLinearLayout.class);
    viewCardThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStudySubjects = Utils.findRequiredViewAsType(source, R.id.tv_study_subjects, "field 'tvStudySubjects'", MarqueeText.class);
    view = Utils.findRequiredView(source, R.id.all_tutoring, "field 'allTutoring' and method 'onViewClicked'");
    target.allTutoring = Utils.castView(view, R.id.all_tutoring, "field 'allTutoring'", AutoLinearLayout.class);
    viewAllTutoring = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // alTutoring is bound without a click listener, so unbind only clears its field.
    target.alTutoring = Utils.findRequiredViewAsType(source, R.id.al_tutoring, "field 'alTutoring'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    viewLlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LearningFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer points at the fragment even if
    // a later step throws.
    this.target = null;

    target.osv = null;
    target.banner = null;
    target.cdv = null;
    target.tvTitle = null;
    target.mgv = null;
    target.cardOne = null;
    target.cardTwo = null;
    target.cardThree = null;
    target.tvStudySubjects = null;
    target.allTutoring = null;
    target.alTutoring = null;
    target.llRight = null;

    // Removing the listeners stops the views from holding references to the fragment through the
    // click handlers.
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewCardOne.setOnClickListener(null);
    viewCardOne = null;
    viewCardTwo.setOnClickListener(null);
    viewCardTwo = null;
    viewCardThree.setOnClickListener(null);
    viewCardThree = null;
    viewAllTutoring.setOnClickListener(null);
    viewAllTutoring = null;
    viewLlRight.setOnClickListener(null);
    viewLlRight = null;
  }
}
