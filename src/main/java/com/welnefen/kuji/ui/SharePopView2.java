/*
 * Shows the same bottom-sheet share dialog, but for an image. The caller passes a file path, and
 * the Weibo, WeChat and QQ buttons each send that image through ShareSDK. show keeps one dialog at
 * a time, cancelling any that is still showing and clearing the reference when the current one
 * closes. ShareSDK outcomes reach paListener, which posts a numeric code to shareHandler for a
 * toast. Here, a WeChat completion with an invalid client gets the install-client message.
 */
package com.welnefen.kuji.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import java.util.HashMap;

public class SharePopView2 implements View.OnClickListener {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static SharePopView2 pop;
    private Dialog dialog;
    private Context mContext;
    String mImagePath;
    String appName;

    private SharePopView2() {
        super();
    }

    public static SharePopView2 getInstance() {
        if (pop == null) {
            pop = new SharePopView2();
        }
        return pop;
    }

    /**
     * imagePath is stored and passed unchanged to all three platforms. Taps beyond the panel are
     * handled by the dialog's own outside-touch cancelling, with no touch listener.
     */
    public void show(Context context,String imagePath) {
        ShareSDK.initSDK(context);
        mContext = context.getApplicationContext();
        mImagePath=imagePath;
        appName = context.getString(R.string.app_name);

        View view = LayoutInflater.from(context).inflate(R.layout.ppw_share, null);
        view.findViewById(R.id.ppw_share_weibo_lly).setOnClickListener(this);
        view.findViewById(R.id.ppw_share_weixin_lly).setOnClickListener(this);
        view.findViewById(R.id.ppw_share_qq_lly).setOnClickListener(this);

        view.findViewById(R.id.ppw_share_cancel_btn).setOnClickListener(this);

        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        dialog = new Dialog(context, R.style.umeng_socialize_popup_dialog);
        // Clears the field only when the closing dialog is the current one, so a cancelled older
        // dialog cannot null a newer one.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dialog == d) {
                    dialog = null;
                }
            }
        });
        dialog.setContentView(view);
        // Touches outside the dialog window close it; the window is bottom-aligned, full width and
        // as tall as its content.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        dialog.show();

    }

    @Override
    public void onClick(View view) {
        // Closes the dialog before sharing; the cancel button reaches the default case and only
        // closes it.
        if(dialog!=null){
            dialog.dismiss();
        }
        switch (view.getId()) {
            case R.id.ppw_share_weibo_lly:
                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setImagePath(mImagePath);
                Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                platform.setPlatformActionListener(paListener);
                platform.share(shareParams);
                break;
            case R.id.ppw_share_weixin_lly:
                Platform.ShareParams shareParams2 = new Platform.ShareParams();
                // WeChat is given the image share type explicitly, while Weibo and QQ get only the
                // path.
                shareParams2.setShareType(Platform.SHARE_IMAGE);
                shareParams2.setImagePath(mImagePath);
                Platform platform2 = ShareSDK.getPlatform(Wechat.NAME);
                platform2.setPlatformActionListener(paListener);
                platform2.share(shareParams2);

                break;
            case R.id.ppw_share_qq_lly:
                Platform.ShareParams shareParams3 = new Platform.ShareParams();
                shareParams3.setImagePath(mImagePath);
                Platform platform3 = ShareSDK.getPlatform(QQ.NAME);
                platform3.setPlatformActionListener(paListener);
                platform3.share(shareParams3);
                break;
            default:
                break;
        }
    }

    /**
     * Codes: 1, 2 and 3 are success for Weibo, WeChat and QQ; 4 is an error, 5 a cancel, and 6 a
     * WeChat completion with an invalid client.
     */
    private PlatformActionListener paListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
            if(platform.getName().equals(SinaWeibo.NAME)){
                shareHandler.sendEmptyMessage(1);
            }else if(platform.getName().equals(Wechat.NAME)){
                if(!platform.isClientValid()){
                    shareHandler.sendEmptyMessage(6);
                }else {
                    shareHandler.sendEmptyMessage(2);
                }
            }else if(platform.getName().equals(QQ.NAME)){
                shareHandler.sendEmptyMessage(3);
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
     * Bound to the looper of the thread that created the instance; turns each code into a toast
     * and ignores unknown codes.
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
                    ToastUtils.showShort("亲，请安装微信客户端进行分享");
                    break;
                default:
                    break;
            }
        }
    };
}
