/*
 * Fills the thirteen view fields of an ended-course row holder from its item layout, and empties
 * them on request. The constructor resolves each id inside the source view and casts it to
 * TextView, LinearLayout or Button as declared; unbind reverses this by nulling every field. The
 * target reference is dropped before the fields are cleared, so the holder's views exist only
 * between construction and the single unbind call allowed.
 */
package com.welnefen.kuji.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class CourseEndAdapter$CourseEedHolder_ViewBinding implements Unbinder {
  private CourseEndAdapter.CourseEedHolder target;

  public CourseEndAdapter$CourseEedHolder_ViewBinding(CourseEndAdapter.CourseEedHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds another view type there. The
    // adapter's item_course_end layout must therefore carry all thirteen ids, including the exam
    // and praise views the adapter later shows or hides.
    target.tvTopCourseName = Utils.findRequiredViewAsType(source, R.id.tv_top_course_name, "field 'tvTopCourseName'", TextView.class);
    target.tvCourseEndClass = Utils.findRequiredViewAsType(source, R.id.tv_course_end_class, "field 'tvCourseEndClass'", TextView.class);
    target.tvCourseEndDate = Utils.findRequiredViewAsType(source, R.id.tv_course_end_date, "field 'tvCourseEndDate'", TextView.class);
    target.tvExamDate = Utils.findRequiredViewAsType(source, R.id.tv_exam_date, "field 'tvExamDate'", TextView.class);
    target.tvExamLengthTime = Utils.findRequiredViewAsType(source, R.id.tv_exam_length_time, "field 'tvExamLengthTime'", TextView.class);
    target.tvExamName = Utils.findRequiredViewAsType(source, R.id.tv_exam_name, "field 'tvExamName'", TextView.class);
    target.tvScoreNum = Utils.findRequiredViewAsType(source, R.id.tv_score_num, "field 'tvScoreNum'", TextView.class);
    target.tvScoreText = Utils.findRequiredViewAsType(source, R.id.tv_score_text, "field 'tvScoreText'", TextView.class);
    target.llExamContainer = Utils.findRequiredViewAsType(source, R.id.ll_exam_container, "field 'llExamContainer'", LinearLayout.class);
    target.llExamTimeContainer = Utils.findRequiredViewAsType(source, R.id.ll_exam_time_container, "field 'llExamTimeContainer'", LinearLayout.class);
    target.tvNoExamView = Utils.findRequiredViewAsType(source, R.id.tv_no_exam_view, "field 'tvNoExamView'", TextView.class);
    target.btnCheckDetail = Utils.findRequiredViewAsType(source, R.id.btn_check_detail, "field 'btnCheckDetail'", Button.class);
    target.btnToPraise = Utils.findRequiredViewAsType(source, R.id.btn_to_praise, "field 'btnToPraise'", Button.class);
  }

  @Override
  public void unbind() {
    CourseEndAdapter.CourseEedHolder target = this.target;
    // A second unbind finds target already null and throws, since the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopCourseName = null;
    target.tvCourseEndClass = null;
    target.tvCourseEndDate = null;
    target.tvExamDate = null;
    target.tvExamLengthTime = null;
    target.tvExamName = null;
    target.tvScoreNum = null;
    target.tvScoreText = null;
    target.llExamContainer = null;
    target.llExamTimeContainer = null;
    target.tvNoExamView = null;
    target.btnCheckDetail = null;
    target.btnToPraise = null;
  }
}
