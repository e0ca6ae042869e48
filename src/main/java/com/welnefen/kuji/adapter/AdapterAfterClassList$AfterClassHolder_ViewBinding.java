/*
 * Binds the five text buttons of an after-class list row to the holder's fields, and clears them
 * again. The constructor looks up each view by its id in the inflated row and assigns it to the
 * matching holder field. unbind later sets those same fields to null, and it can run only once per
 * binding object.
 */
package com.welnefen.kuji.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class AdapterAfterClassList$AfterClassHolder_ViewBinding implements Unbinder {
  private AdapterAfterClassList.AfterClassHolder target;

  public AdapterAfterClassList$AfterClassHolder_ViewBinding(AdapterAfterClassList.AfterClassHolder target,
      View source) {
    this.target = target;

    target.tvVideoButton = Utils.findRequiredViewAsType(source, R.id.tv_video_button, "field 'tvVideoButton'", TextView.class);
    target.tvKejianButton = Utils.findRequiredViewAsType(source, R.id.tv_kejian_button, "field 'tvKejianButton'", TextView.class);
    target.tvSuitangButton = Utils.findRequiredViewAsType(source, R.id.tv_suitang_button, "field 'tvSuitangButton'", TextView.class);
    target.tvKehouButton = Utils.findRequiredViewAsType(source, R.id.tv_kehou_button, "field 'tvKehouButton'", TextView.class);
    target.tvHomeworkButton = Utils.findRequiredViewAsType(source, R.id.tv_homework_button, "field 'tvHomeworkButton'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading the target once and nulling the field first means a second unbind call finds null
    // and throws, rather than clearing the fields twice.
    AdapterAfterClassList.AfterClassHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVideoButton = null;
    target.tvKejianButton = null;
    target.tvSuitangButton = null;
    target.tvKehouButton = null;
    target.tvHomeworkButton = null;
  }
}
