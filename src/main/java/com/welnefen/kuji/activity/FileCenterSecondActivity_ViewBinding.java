/*
 * Fills FileCenterSecondActivity's five bound fields (the file list, progress bar, progress panel,
 * percent text and title bar) from views found by id, and nulls them in unbind. The activity uses
 * these fields in its list setup, download callbacks and back-key handling. If a view is missing
 * or has the wrong type, the lookup throws while the binding is being built, instead of failing
 * later.
 */
package com.welnefen.kuji.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;
import com.welnefen.kuji.ui.view.TitleLayout;

public class FileCenterSecondActivity_ViewBinding implements Unbinder {
  private FileCenterSecondActivity target;

  public FileCenterSecondActivity_ViewBinding(FileCenterSecondActivity target) {
    // Uses the window's decor view as the root to search, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FileCenterSecondActivity_ViewBinding(FileCenterSecondActivity target, View source) {
    this.target = target;

    target.elvFileSecond = Utils.findRequiredViewAsType(source, R.id.elv_file_second, "field 'elvFileSecond'", ExpandableListView.class);
    target.pbFileCenter = Utils.findRequiredViewAsType(source, R.id.pb_file_center_second, "field 'pbFileCenter'", ProgressBar.class);
    target.llProgressContainer = Utils.findRequiredViewAsType(source, R.id.ll_file_down_progress_container, "field 'llProgressContainer'", LinearLayout.class);
    target.tvProgressNum = Utils.findRequiredViewAsType(source, R.id.tv_progress_num, "field 'tvProgressNum'", TextView.class);
    target.tlFileCenterSecond = Utils.findRequiredViewAsType(source, R.id.title_file_center_second, "field 'tlFileCenterSecond'", TitleLayout.class);
  }

  @Override
  public void unbind() {
    FileCenterSecondActivity target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elvFileSecond = null;
    target.pbFileCenter = null;
    target.llProgressContainer = null;
    target.tvProgressNum = null;
    target.tlFileCenterSecond = null;
  }
}
