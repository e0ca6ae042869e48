/*
 * Shows a privacy consent prompt with agree and disagree buttons. The body text contains two
 * tappable ranges that open the service terms and the privacy page in WebviewActivity.
 * ButterKnife.bind in initView fills tvContent and routes the two button taps to onViewClicked,
 * which reports the choice through OnClickListener. The choice is reported, and the dialog
 * dismissed, only when a listener has been set.
 */
package com.welnefen.kuji.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnefen.kuji.R;
import com.welnefen.kuji.activity.WebviewActivity;
import com.welnefen.kuji.constant.NetConstant;

/**
 * 隐私政策弹窗
 */
public class PrivacyPolicyDialog extends Dialog {
    /**
     * Created in the constructor from the given context and used once, in initView.
     */
    private LayoutInflater inflater;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private OnClickListener mOnClickListener;
    private Context context;

    public PrivacyPolicyDialog(Context context) {
        super(context, R.style.custom_dialog);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        View view = inflater.inflate(R.layout.dialog_privacy_policy, null);
        setContentView(view);
        // Must come after setContentView so the ids can be found inside the inflated view.
        ButterKnife.bind(this, view);
        String s = "感谢您信任并使用示例学习平台！\n\n我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请您认真阅读《服务条款》和《隐私声明》的全部内容。点按“同意”，即表示您接受全部条款。\n\n若选择不同意，将无法使用我们的产品和服务，并会退出应用。";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s);
        // The offsets are char indices into s, with the start included and the end excluded. Any
        // edit to the text shifts the characters they cover, so they must be recounted.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
        spannableStringBuilder.setSpan(new TextViewSpan1(), 66, 72, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new TextViewSpan2(), 73, 79, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableStringBuilder);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());//默认 textView 是无法点击 超链接的，需要添加这个方法
    }


    @OnClick({R.id.tv_not_agree, R.id.tv_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_not_agree:
                clickFileType(false);
                break;
            case R.id.tv_agree:
                clickFileType(true);
                break;
        }
    }

    /**
     * With no listener set, both buttons do nothing and the dialog stays open.
     */
    private void clickFileType(boolean isAgree) {
        if (mOnClickListener != null) {
            mOnClickListener.confirm(isAgree);
            dismiss();
        }
    }

    public void setOnConfirmClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void confirm(boolean isAgree);
    }

    private class TextViewSpan2 extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Colors the linked text title_blue and removes the default link underline.
            // TextViewSpan1 does the same.
            ds.setColor(context.getResources().getColor(R.color.title_blue));//设置文字颜色
            ds.setUnderlineText(false);//是否有下划线
        }

        /**
         * Opens the privacy policy page; TextViewSpan1 opens the service protocol page the same
         * way. The URL goes through NetConstant.formatUrl and is passed under the extra key
         * "h5_url".
         */
        @Override
        public void onClick(@NonNull View widget) {
            //隐私
            String url = NetConstant.PRIVACY_POLICY;
            Bundle bundle = new Bundle();
            Intent intent = new Intent(context, WebviewActivity.class);
            bundle.putString("h5_url", NetConstant.formatUrl(url));
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    private class TextViewSpan1 extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(context.getResources().getColor(R.color.title_blue));//设置文字颜色
            ds.setUnderlineText(false);//是否有下划线
        }

        @Override
        public void onClick(@NonNull View widget) {
            //服务
            String url = NetConstant.SERVICE_PROTOCOL;
            Bundle bundle = new Bundle();
            Intent intent = new Intent(context, WebviewActivity.class);
            bundle.putString("h5_url", NetConstant.formatUrl(url));
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
