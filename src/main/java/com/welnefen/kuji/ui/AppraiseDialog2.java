/*
 * Collects a star rating from one to five plus a text comment and passes both to a listener on
 * commit. Each of the five star images uses its selected state. Tapping star n selects that star
 * and every lower one, clears the higher ones, and stores n in selectedStar. Commit sends the
 * stored count and the trimmed text but does not dismiss, so closing the dialog is left to the
 * caller.
 */
package com.welnefen.kuji.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.welnefen.kuji.R;

public class AppraiseDialog2 extends Dialog implements View.OnClickListener {
    LayoutInflater inflater;
    private Context context;
    private AppraiseDialog2.OnClickListener mOnClickListener;
    private ImageView ivStarOne;
    private ImageView ivStarTwo;
    private ImageView ivStarThree;
    private ImageView ivStarFour;
    private ImageView ivStarFive;
    private EditText etAppraise;

    /**
     * Starts at 5, which matches all five stars being selected in initView. The two must change
     * together.
     */
    private int selectedStar = 5;

    public AppraiseDialog2(Context context) {
        super(context, R.style.custom_dialog);
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // With a null parent the root layout's own size is not applied to the inflated view.
        View view = inflater.inflate(R.layout.dialog_appraise, null);

        ivStarOne = view.findViewById(R.id.iv_star_one);
        ivStarTwo = view.findViewById(R.id.iv_star_two);
        ivStarThree = view.findViewById(R.id.iv_star_three);
        ivStarFour = view.findViewById(R.id.iv_star_four);
        ivStarFive = view.findViewById(R.id.iv_star_five);
        etAppraise = view.findViewById(R.id.et_appraise_content);

        view.findViewById(R.id.btn_commit).setOnClickListener(this);

        ivStarOne.setOnClickListener(this);
        ivStarTwo.setOnClickListener(this);
        ivStarThree.setOnClickListener(this);
        ivStarFour.setOnClickListener(this);
        ivStarFive.setOnClickListener(this);
        setContentView(view);

        // Every star starts selected, so the shown rating matches the default selectedStar of 5.
        ivStarOne.setSelected(true);
        ivStarTwo.setSelected(true);
        ivStarThree.setSelected(true);
        ivStarFour.setSelected(true);
        ivStarFive.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_commit:
                // Trimmed, so input made only of spaces arrives as an empty string.
                String content = etAppraise.getText().toString().trim();
                // With no listener set, commit does nothing.
                if (mOnClickListener != null) {
                    mOnClickListener.confirm(selectedStar, content);
                }
                break;
            // Each star case selects its own star and every lower one and clears the higher ones.
            // Tapping star three, for example, gives true, true, true, false, false and sets
            // selectedStar to 3.
            case R.id.iv_star_five:
                selectedStar = 5;
                ivStarOne.setSelected(true);
                ivStarTwo.setSelected(true);
                ivStarThree.setSelected(true);
                ivStarFour.setSelected(true);
                ivStarFive.setSelected(true);
                break;

            case R.id.iv_star_four:
                selectedStar = 4;
                ivStarOne.setSelected(true);
                ivStarTwo.setSelected(true);
                ivStarThree.setSelected(true);
                ivStarFour.setSelected(true);
                ivStarFive.setSelected(false);
                break;
            case R.id.iv_star_three:
                selectedStar = 3;
                ivStarOne.setSelected(true);
                ivStarTwo.setSelected(true);
                ivStarThree.setSelected(true);
                ivStarFour.setSelected(false);
                ivStarFive.setSelected(false);
                break;
            case R.id.iv_star_two:
                selectedStar = 2;
                ivStarOne.setSelected(true);
                ivStarTwo.setSelected(true);
                ivStarThree.setSelected(false);
                ivStarFour.setSelected(false);
                ivStarFive.setSelected(false);
                break;
            case R.id.iv_star_one:
                selectedStar = 1;
                ivStarOne.setSelected(true);
                ivStarTwo.setSelected(false);
                ivStarThree.setSelected(false);
                ivStarFour.setSelected(false);
                ivStarFive.setSelected(false);
                break;
            default:
                break;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Callback that receives the star count and the comment text.
     */
    public interface OnClickListener {
        //提交评价
        void confirm(int star, String content);
    }
}
