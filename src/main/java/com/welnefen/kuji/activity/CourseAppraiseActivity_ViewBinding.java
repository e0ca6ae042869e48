/*
 * Binds CourseAppraiseActivity's text views, both rating bars, the input field and the commit
 * button, and sends commit clicks to onViewClicked. unbind clears every bound field and removes
 * the click listener, so a released activity no longer holds the views.
 */
package com.welnefen.kuji.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.welnefen.kuji.R;

public class CourseAppraiseActivity_ViewBinding implements Unbinder {
  private CourseAppraiseActivity target;

  private View view7f0800ef;

  public CourseAppraiseActivity_ViewBinding(CourseAppraiseActivity target) {
    // Without a given root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CourseAppraiseActivity_ViewBinding(final CourseAppraiseActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopCourseName = Utils.findRequiredViewAsType(source, R.id.tv_top_course_name, "field 'tvTopCourseName'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvTeacherLevel = Utils.findRequiredViewAsType(source, R.id.tv_teacher_level, "field 'tvTeacherLevel'", TextView.class);
    target.starSpecialty = Utils.findRequiredViewAsType(source, R.id.star_specialty, "field 'starSpecialty'", SimpleRatingBar.class);
    target.tvServiceLevel = Utils.findRequiredViewAsType(source, R.id.tv_service_level, "field 'tvServiceLevel'", TextView.class);
    target.starService = Utils.findRequiredViewAsType(source, R.id.star_service, "field 'starService'", SimpleRatingBar.class);
    target.etInputContent = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'etInputContent'", EditText.class);
    target.tvLeftInputNum = Utils.findRequiredViewAsType(source, R.id.tv_left_input_num, "field 'tvLeftInputNum'", TextView.class);
    // The commit button is looked up once and used both for the btnCommit field (cast to Button)
    // and for the click listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view7f0800ef = view;
    // The debouncing listener drops clicks that arrive too close together, which keeps a double
    // tap from opening two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CourseAppraiseActivity target = this.target;
    // A repeated unbind throws, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopCourseName = null;
    target.tvTeacherName = null;
    target.tvTeacherLevel = null;
    target.starSpecialty = null;
    target.tvServiceLevel = null;
    target.starService = null;
    target.etInputContent = null;
    target.tvLeftInputNum = null;
    target.btnCommit = null;

    view7f0800ef.setOnClickListener(null);
    view7f0800ef = null;
  }
}
