/*
 * Connects the three views of a GvAdapter grid cell to the fields of GvAdapter.ViewHolder and
 * clears them again on unbind. ButterKnife.bind in that holder finds this class by its name. Each
 * lookup finds a view by id and casts it, and the quoted field name labels the error raised when
 * that view is missing.
 */
package com.welnefen.kuji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class GvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GvAdapter.ViewHolder target;

  public GvAdapter$ViewHolder_ViewBinding(GvAdapter.ViewHolder target, View source) {
    this.target = target;

    target.homeGvIv = Utils.findRequiredViewAsType(source, R.id.home_gv_iv, "field 'homeGvIv'", ImageView.class);
    target.homeGvTv1 = Utils.findRequiredViewAsType(source, R.id.home_gv_tv1, "field 'homeGvTv1'", TextView.class);
    target.homeGvTv2 = Utils.findRequiredViewAsType(source, R.id.home_gv_tv2, "field 'homeGvTv2'", TextView.class);
  }

  @Override
  public void unbind() {
    GvAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeGvIv = null;
    target.homeGvTv1 = null;
    target.homeGvTv2 = null;
  }
}
