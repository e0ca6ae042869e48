/*
 * Looks up CourseCommentsActivity's list, empty-state view and course-count label from the root
 * view and assigns them to its fields. unbind clears them again; there are no click bindings.
 */
package com.welnefen.kuji.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class CourseCommentsActivity_ViewBinding implements Unbinder {
  private CourseCommentsActivity target;

  public CourseCommentsActivity_ViewBinding(CourseCommentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseCommentsActivity_ViewBinding(CourseCommentsActivity target, View source) {
    this.target = target;

    target.rcvCourseEnd = Utils.findRequiredViewAsType(source, R.id.rcv_course_end, "field 'rcvCourseEnd'", RecyclerView.class);
    target.tvNoDataView = Utils.findRequiredViewAsType(source, R.id.tv_no_data_view, "field 'tvNoDataView'", TextView.class);
    target.tvFinishedCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_finished_course_num, "field 'tvFinishedCourseNum'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseCommentsActivity target = this.target;
    // A second unbind throws, because target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCourseEnd = null;
    target.tvNoDataView = null;
    target.tvFinishedCourseNum = null;
  }
}
