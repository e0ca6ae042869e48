/*
 * Offers a bottom-sheet dialog for sharing a titled link to Weibo, WeChat or QQ through ShareSDK,
 * kept as one process-wide instance. show stores the title, text and URL, inflates a fresh panel,
 * replaces any dialog still showing, and wires the three platform buttons and the cancel button to
 * onClick. onClick closes the dialog and hands platform-specific parameters to ShareSDK. Each
 * platform reports back to paListener, which turns the outcome into a numeric message that
 * shareHandler shows as a toast. Weibo and QQ receive the app logo as a file written to storage
 * first, while WeChat receives the logo bitmap directly.
 */
package com.welnefen.kuji.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.constant.KeyIdConstant;
import com.welnefen.kuji.utils.FileUtil;

import java.io.IOException;
import java.util.HashMap;

public class SharePopView1 implements View.OnClickListener{

    /**
     * The single instance returned by getInstance, created on the first call and kept in a static
     * field from then on.
     */
    private static SharePopView1 pop;
    private Dialog dialog;
    private Context mContext;
    private View popView;
    String appName;
    private String mTitle;
    private String mContent;
    private String mUrl;
    private String mImagePath;

    private SharePopView1() {
        super();
    }

    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized SharePopView1 getInstance() {
        if (pop == null) {
            pop = new SharePopView1();
        }
        return pop;
    }

    /**
     * May be called while a dialog is open: the old dialog is cancelled, and a new panel and
     * dialog replace it. Title, text and URL stay in fields until the next call, because onClick
     * reads them after the dialog has closed.
     */
    public void show(Context context, String title, String content, String url) {
        // Initialises ShareSDK with the caller's context on every show, before onClick requests
        // any platform.
        ShareSDK.initSDK(context);
        // Only the application context is kept in the singleton; the Dialog below still uses the
        // caller's context, since a dialog window needs an activity context.
        mContext = context.getApplicationContext();
        mTitle =title;
        mContent=content;
        mUrl=url;

        appName = context.getString(R.string.app_name);

        popView = LayoutInflater.from(context).inflate(R.layout.ppw_share, null);
        popView.findViewById(R.id.ppw_share_weibo_lly).setOnClickListener(this);
        popView.findViewById(R.id.ppw_share_weixin_lly).setOnClickListener(this);
        popView.findViewById(R.id.ppw_share_qq_lly).setOnClickListener(this);

        popView.findViewById(R.id.ppw_share_cancel_btn).setOnClickListener(this);

        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        dialog = new Dialog(context, R.style.umeng_socialize_popup_dialog);
        // The identity check stops a late dismiss from a replaced dialog from clearing fields that
        // already point to the new one.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dialog == d) {
                    dialog = null;
                    popView = null;
                }
            }
        });
        dialog.setContentView(popView);
        Window dialogWindow = dialog.getWindow();
        // Bottom gravity, zero decor padding and full width make the panel span the bottom edge of
        // the screen; its height wraps its content.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The changed attributes take effect only once they are written back here.
        dialogWindow.setAttributes(lp);
        // Needs popView, so it runs after inflation.
        setOutsideEvent();
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Every button, cancel included, closes the dialog first; cancel then reaches the default
        // case and does nothing more.
        if(dialog!=null){
            dialog.dismiss();
        }

        switch (view.getId()) {
            case R.id.ppw_share_weibo_lly:
                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setText(mContent);
                // Weibo gets only the text and a logo file path, not the title or URL.
                shareParams.setImagePath(getLogoBitmapInSD());
                Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                platform.setPlatformActionListener(paListener);
                platform.share(shareParams);
                break;
            case R.id.ppw_share_weixin_lly:
                Platform.ShareParams shareParams2 = new Platform.ShareParams();
                // A webpage share: WeChat gets the title, the text, the in-memory logo bitmap and
                // mUrl as the link.
                shareParams2.setShareType(Platform.SHARE_WEBPAGE);
                shareParams2.setTitle(mTitle);
                shareParams2.setText(mContent);
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo);
                shareParams2.setImageData(bitmap);
                shareParams2.setTitleUrl(mUrl);
                shareParams2.setUrl(mUrl);
                Platform platform2 = ShareSDK.getPlatform(Wechat.NAME);
                platform2.setPlatformActionListener(paListener);
                platform2.share(shareParams2);
                break;
            case R.id.ppw_share_qq_lly:
                Platform.ShareParams shareParams3 = new Platform.ShareParams();
                shareParams3.setTitle(mTitle);
                shareParams3.setText(mContent);
                shareParams3.setTitleUrl(mUrl);
                // QQ gets the link, the app name as the site, and the logo file path.
                shareParams3.setSite(appName);
                shareParams3.setImagePath(getLogoBitmapInSD());
                Platform platform3 = ShareSDK.getPlatform(QQ.NAME);
                platform3.setPlatformActionListener(paListener);
                platform3.share(shareParams3);
                break;
            default:
                break;
        }
    }

    /**
     * Maps each platform result to a message code: 1, 2 and 3 are success for Weibo, WeChat and
     * QQ; 4 is an error, 5 a cancel, and 6 a QQ completion with an invalid client. Every result
     * goes through shareHandler so the toasts are shown on that handler's thread.
     */
    private PlatformActionListener paListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
            if(platform.getName().equals(SinaWeibo.NAME)){
                shareHandler.sendEmptyMessage(1);
            }else if(platform.getName().equals(Wechat.NAME)){
                shareHandler.sendEmptyMessage(2);
            }else if(platform.getName().equals(QQ.NAME)){
                // On QQ completion, an invalid client yields message 6 in place of the success
                // message.
                if(!platform.isClientValid()){
                    shareHandler.sendEmptyMessage(6);
                }else {
                    shareHandler.sendEmptyMessage(3);
                }
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Message msg = new Message();
            msg.what = 4;
            msg.obj = throwable.getMessage();
            shareHandler.sendMessage(msg);
        }

        @Override
        public void onCancel(Platform platform, int i) {
            shareHandler.sendEmptyMessage(5);
        }
    };

    /**
     * Created with the no-argument constructor when the instance is built, so it is bound to the
     * looper of the thread that first called getInstance.
     */
    private Handler shareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ToastUtils.showShort("微博分享成功");
                    break;
                case 2:
                    ToastUtils.showShort("微信分享成功");
                    break;
                case 3:
                    ToastUtils.showShort("QQ分享成功");
                    break;
                case 4:
                    ToastUtils.showShort("分享失败");
                    break;
                case 5:
                    ToastUtils.showShort("取消分享");
                    break;
                case 6:
                    ToastUtils.showShort("亲，请安装QQ客户端进行分享");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Rewrites the logo file on every call and returns its path. If saving fails, the error is
     * only printed and the path is still returned.
     */
    public String getLogoBitmapInSD(){
        saveLogoInSD();
        return KeyIdConstant.DIR_NAME+"/logo_in_sd.png";
    }

    public void saveLogoInSD(){
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo);
        try {
            FileUtil.saveToSD(bitmap, KeyIdConstant.DIR_NAME,"logo_in_sd.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Dismisses the dialog when a touch is released above the share panel
    private void setOutsideEvent() {
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Read on each event, so the boundary is the panel's current top. Example: with
                // the panel top at 600 px, a release at y=300 closes the dialog and a release at
                // y=700 does not. Every touch is consumed by returning true.
                int height=popView.findViewById(R.id.ppw_share_layout)
                        .getTop();
                float y = event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        if(dialog!=null){
                            dialog.dismiss();
                        }
                    }
                }
                return true;
            }
        });
    }
}
