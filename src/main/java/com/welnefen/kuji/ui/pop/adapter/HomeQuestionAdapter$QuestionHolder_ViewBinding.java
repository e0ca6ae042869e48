/*
 * Connects a QuestionHolder to its item layout. The constructor finds the title text and the enter
 * and skip buttons in the source view and stores them in the holder's fields, and unbind later
 * sets those fields back to null.
 */
package com.welnefen.kuji.ui.pop.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class HomeQuestionAdapter$QuestionHolder_ViewBinding implements Unbinder {
  private HomeQuestionAdapter.QuestionHolder target;

  public HomeQuestionAdapter$QuestionHolder_ViewBinding(HomeQuestionAdapter.QuestionHolder target,
      View source) {
    this.target = target;

    target.tvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'", TextView.class);
    target.btnEnterQuestion = Utils.findRequiredViewAsType(source, R.id.btn_enter_question, "field 'btnEnterQuestion'", Button.class);
    target.btnSkip = Utils.findRequiredViewAsType(source, R.id.btn_skip, "field 'btnSkip'", Button.class);
  }

  @Override
  public void unbind() {
    HomeQuestionAdapter.QuestionHolder target = this.target;
    // A second call to unbind finds target already null and throws, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionName = null;
    target.btnEnterQuestion = null;
    target.btnSkip = null;
  }
}
