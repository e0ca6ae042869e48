/*
 * Binds the title bar, list and empty-state views of MorningNightActivity's layout into its
 * fields, and sends back-row clicks to onViewClicked() through a debouncing listener. Both reading
 * screens inflate activity_moning_night, so this binding looks up the same ids as the classes
 * screen's binding. A missing id makes the constructor throw. unbind() clears the fields and the
 * listener, and a second call throws.
 */
package com.welnefen.kuji.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class MorningNightActivity_ViewBinding implements Unbinder {
  private MorningNightActivity target;

  /**
   * The back row is the only view with a listener, so it is the only one kept for unbind().
   */
  private View llBackClickView;

  public MorningNightActivity_ViewBinding(MorningNightActivity target) {
    // The decor-view lookup requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public MorningNightActivity_ViewBinding(final MorningNightActivity target, View source) {
    this.target = target;

    View view;
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    // The one lookup fills the llBack field and attaches the click that finishes the activity.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlyBaseTitleBar = Utils.findRequiredViewAsType(source, R.id.rly_base_title_bar, "field 'rlyBaseTitleBar'", RelativeLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.llNone = Utils.findRequiredViewAsType(source, R.id.ll_none, "field 'llNone'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MorningNightActivity target = this.target;
    // target is cleared first, so a repeated unbind() throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tvClose = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlyBaseTitleBar = null;
    target.lv = null;
    target.llNone = null;

    // Clearing the listener releases the activity that the anonymous listener captured.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
  }
}
