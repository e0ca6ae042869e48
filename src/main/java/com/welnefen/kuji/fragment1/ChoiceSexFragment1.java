/*
 * Lets the user pick a sex inside ChooseSexActivity. initView reads the current value from the
 * host's intent extra stud_sex_result and shows the check mark for it. Tapping the male or female
 * row moves the check mark, returns the choice as extra chooseSex with RESULT_OK and finishes the
 * host. The chooseSex field carries the value between these steps.
 */
package com.welnefen.kuji.fragment1;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnefen.kuji.R;
import com.welnefen.kuji.activity.ChooseSexActivity;
import com.welnefen.kuji.base.BaseFragment1;

public class ChoiceSexFragment1 extends BaseFragment1 implements View.OnClickListener {
    private RelativeLayout manRly;
    private RelativeLayout womanRly;
    private TextView manTv;
    private TextView womanTv;
    private ImageView manIv;
    private ImageView womanIv;
    private ListView listView;
    private RelativeLayout manRlly;
    private RelativeLayout womanRlly;
    private ImageView manIv1;
    private ImageView womanIv1;

    /**
     * Holds 男 or 女 once chosen; becomes null when the intent has no stud_sex_result extra.
     */
    String chooseSex = "";

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cho_sex_man_rlly) {//男
            manIv.setVisibility(View.VISIBLE);
            womanIv.setVisibility(View.INVISIBLE);
            chooseSex = "男";
        } else if (id == R.id.cho_sex_woman_rlly) {//女
            manIv.setVisibility(View.INVISIBLE);
            womanIv.setVisibility(View.VISIBLE);
            chooseSex = "女";
        }

        // Guards against returning an empty or null choice; since only the two rows get this
        // listener, a click always sets a value first.
        if (TextUtils.isEmpty(chooseSex)) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("chooseSex", chooseSex);
        // mContext is the host activity here; the result is set before finish so the caller
        // receives it.
        mContext.setResult(Activity.RESULT_OK, intent);
        mContext.finish();
    }

    @Override
    protected void initView(View view) {
        setTitle("性别");
        setRightIvVisible(false);
        // The cast assumes the host is ChooseSexActivity; any other host throws
        // ClassCastException.
        Intent intent = ((ChooseSexActivity) mContext).getIntent();
        // The views must be looked up before the icons below are toggled.
        findById(view);
        if (null != intent) {
            chooseSex = intent.getStringExtra("stud_sex_result");
            if (!TextUtils.isEmpty(chooseSex)) {
                // Any other non-empty value leaves both icons at their layout defaults.
                if (chooseSex.equals("女")) {
                    manIv.setVisibility(View.INVISIBLE);
                    womanIv.setVisibility(View.VISIBLE);
                } else if (chooseSex.equals("男")) {
                    manIv.setVisibility(View.VISIBLE);
                    womanIv.setVisibility(View.INVISIBLE);
                }
            } else {
                manIv.setVisibility(View.INVISIBLE);
                womanIv.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void findById(View view) {
        manRlly = view.findViewById(R.id.cho_sex_man_rlly);
        womanRlly = view.findViewById(R.id.cho_sex_woman_rlly);
        manTv = view.findViewById(R.id.cho_sex_man_tv);
        womanTv = view.findViewById(R.id.cho_sex_woman_tv);
        manIv = view.findViewById(R.id.cho_sex_man_iv);
        womanIv = view.findViewById(R.id.cho_sex_woman_iv);
        // Only the two rows receive clicks; the text and icon views are just looked up.
        manRlly.setOnClickListener(this);
        womanRlly.setOnClickListener(this);
    }
    @Override
    protected void initData() {

    }


    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_choice_sex;
    }
}
