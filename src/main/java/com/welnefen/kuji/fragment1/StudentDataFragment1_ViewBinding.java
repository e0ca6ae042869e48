/*
 * Binds the fragment's annotated view fields to views in the inflated layout and clears them
 * again. The constructor looks up each id in source and casts it to the field's type;
 * findRequiredViewAsType throws if a view is absent or of the wrong type. unbind nulls every field
 * and drops the target, so a second call throws IllegalStateException.
 */
package com.welnefen.kuji.fragment1;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class StudentDataFragment1_ViewBinding implements Unbinder {
  private StudentDataFragment1 target;

  public StudentDataFragment1_ViewBinding(StudentDataFragment1 target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised for a missing or mistyped view.
    target.nicknameEt = Utils.findRequiredViewAsType(source, R.id.person_data_nick_et, "field 'nicknameEt'", EditText.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.person_data_name_et, "field 'nameEt'", EditText.class);
    target.choseBornTv = Utils.findRequiredViewAsType(source, R.id.chos_born_tv, "field 'choseBornTv'", TextView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.person_data_phone_et, "field 'phoneEt'", EditText.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.person_data_emaill_et, "field 'emailEt'", EditText.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.person_data_sumbit_btn, "field 'confirmBtn'", Button.class);
    target.sexRly = Utils.findRequiredViewAsType(source, R.id.person_data_sex_rly, "field 'sexRly'", RelativeLayout.class);
    target.chooseSexTv = Utils.findRequiredViewAsType(source, R.id.sex_result_tv, "field 'chooseSexTv'", TextView.class);
    target.nameRly = Utils.findRequiredViewAsType(source, R.id.person_data_name_rly, "field 'nameRly'", RelativeLayout.class);
    target.phoneRly = Utils.findRequiredViewAsType(source, R.id.person_data_phone_rly, "field 'phoneRly'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StudentDataFragment1 target = this.target;
    // The target is nulled just below, so a repeated unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nicknameEt = null;
    target.nameEt = null;
    target.choseBornTv = null;
    target.phoneEt = null;
    target.emailEt = null;
    target.confirmBtn = null;
    target.sexRly = null;
    target.chooseSexTv = null;
    target.nameRly = null;
    target.phoneRly = null;
  }
}
