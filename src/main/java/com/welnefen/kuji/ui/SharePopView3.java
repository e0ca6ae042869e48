/*
 * Shows a bottom-anchored dialog offering web-page sharing to WeChat friends or WeChat Moments
 * through ShareSDK, and reports each result both to a caller-supplied listener and as a toast. One
 * shared instance keeps the title, content and URL from the latest show() call, and each share
 * button builds ShareParams from those fields for the chosen platform. ShareSDK callbacks arrive
 * in paListener, which forwards them to the registered listener and posts a code to shareHandler,
 * which turns codes 1 to 5 into toast text. setShareOverListener must be called before a share
 * button is clicked, because the clicks and callbacks use the listener without a null check.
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
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.constant.KeyIdConstant;
import com.welnefen.kuji.utils.FileUtil;

import java.io.IOException;
import java.util.HashMap;

/**
 * @Description Dialog实现的微信分享面板封装
 */
public class SharePopView3 implements View.OnClickListener {

	/**
	 * Created lazily by getInstance and never cleared, so every field below carries over from one
	 * show() call to the next.
	 */
	private static SharePopView3 pop;
	private Dialog dialog;
	private View popView;
	/**
	 * The context of the latest show(); once that show's dialog is dismissed it is replaced by the
	 * application context, so later callbacks still have a context without the static instance
	 * keeping the activity alive.
	 */
	private Context mContext;
	private String mTitle;
	private String mContent;
	private String mUrl;
	private String mImagePath;
	private shareOverListener lintener;
	Bitmap logoBp;
	String appName;

	private SharePopView3() {
	}

	/**
	 * 单例
	 */
	public synchronized static SharePopView3 getInstance() {
		if (pop == null) {
			pop = new SharePopView3();
		}
		return pop;
	}

	/**
	 * Each call builds a new panel and Dialog from the given context rather than reusing the old
	 * ones, so the panel always belongs to the current screen.
	 */
	public void show(Context context, String title, String content, String url) {
		ShareSDK.initSDK(context);
		this.mContext = context;
		this.mTitle = title;
		this.mContent = content;
		this.mUrl = url;
		appName = mContext.getString(R.string.app_name);
		popView = LayoutInflater.from(mContext).inflate(
				R.layout.ppw_share3, null);
		popView.findViewById(R.id.ppw_share_weixin)
				.setOnClickListener(this);
		popView.findViewById(R.id.ppw_share_weixin_moment)
				.setOnClickListener(this);
		popView.findViewById(R.id.ppw_share_cancel_btn).setOnClickListener(
				this);

		// An older dialog still on screen is cancelled before the new one replaces it in the
		// field.
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
		}
		dialog = new Dialog(mContext, R.style.umeng_socialize_popup_dialog);
		dialog.setContentView(popView);
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
		Window window = dialog.getWindow();
		// Zero decor padding plus MATCH_PARENT width makes the panel span the full screen width at
		// the bottom.
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		final Dialog shown = dialog;
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				// The listener compares against the dialog it was attached to, so a late dismiss
				// of a replaced dialog does not wipe the state of the newer one.
				if (dialog == shown) {
					dialog = null;
					popView = null;
					mContext = mContext.getApplicationContext();
				}
			}
		});
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		// Any click closes the panel first; the share itself goes on through ShareSDK afterwards.
		if (dialog != null) {
			dialog.dismiss();
		}

		switch (v.getId()) {
			case R.id.ppw_share_weixin:// 微信分享网页
				// onstart runs before the request is built, so the caller learns of the attempt
				// even if sharing fails right away.
				lintener.onstart();
				Platform.ShareParams params1 = new Platform.ShareParams();
				params1.setShareType(Platform.SHARE_WEBPAGE);
				params1.setTitle(mTitle);
				params1.setText(mContent);
				// The logo is decoded again on every click and kept in logoBp.
				logoBp = BitmapFactory.decodeResource(mContext.getResources(),
						R.drawable.logo);
				params1.setImageData(logoBp);
				// The friend share sets both titleUrl and url; the Moments branch below sets url
				// plus the app name as the site instead.
				params1.setTitleUrl(mUrl);
				params1.setUrl(mUrl);
				Platform platform = ShareSDK.getPlatform(mContext,
						Wechat.NAME);
				platform.setPlatformActionListener(paListener);
				platform.share(params1);
				break;
			case R.id.ppw_share_weixin_moment:// 微信分享网页到朋友圈
				lintener.onstart();
				Platform.ShareParams params2 = new Platform.ShareParams();
				params2.setShareType(Platform.SHARE_WEBPAGE);
				params2.setTitle(mTitle);
				params2.setText(mContent);
				logoBp = BitmapFactory.decodeResource(mContext.getResources(),
						R.drawable.logo);
				params2.setImageData(logoBp);
				params2.setUrl(mUrl);
				params2.setSite(appName);
				Platform pp = ShareSDK.getPlatform(mContext,
						WechatMoments.NAME);
				pp.setPlatformActionListener(paListener);
				pp.share(params2);
				break;
			case R.id.ppw_share_cancel_btn:
				dialog.dismiss();
				break;
			default:
				break;
		}

	}

	/**
	 * The path is returned even when saving failed, because saveLogoInSD only logs the
	 * IOException.
	 */
	public String getLogoBitmapInSD(){
		saveLogoInSD();
		return KeyIdConstant.DIR_NAME +"/logo_in_sd.png";
	}

	public void saveLogoInSD() {
		Bitmap logoBitmap = BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.logo);
		try {
			FileUtil.saveToSD(logoBitmap, KeyIdConstant.DIR_NAME
					, "logo_in_sd.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 点击分享面板上方的区域时关闭对话框，popView消费所有触摸事件
	 */
	private void setOutsideEvent() {
		popView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int fromTop = popView.findViewById(R.id.ppw_share_layout)
						.getTop();
				float y = event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < fromTop && dialog != null) {
						SharePopView3.this.dialog.dismiss();
					}
				}
				return true;
			}
		});
	}

	/**
	 * Each callback calls the caller's listener first, then posts a code to shareHandler so the
	 * toast is shown on the thread that handler is bound to.
	 */
	private PlatformActionListener paListener = new PlatformActionListener() {

		@Override
		public void onComplete(Platform platform, int i,
				HashMap<String, Object> hashMap) {
			lintener.onComplete(platform, i, hashMap);
			// The caller's onComplete has already run before this check, so it is told of
			// completion even when the WeChat client is not valid and the user only sees the
			// install prompt.
			if (!platform.isClientValid()) {
				shareHandler.sendEmptyMessage(3);
				return;
			}
			if (platform.getName().equals(Wechat.NAME)) {
				shareHandler.sendEmptyMessage(1);
			} else if (platform.getName().equals(WechatMoments.NAME)) {
				shareHandler.sendEmptyMessage(2);
			}
		}

		@Override
		public void onError(Platform platform, int i, Throwable throwable) {
			lintener.onError(platform, i, throwable);
			Message message = new Message();
			message.what = 4;
			message.obj = throwable.getMessage();
			shareHandler.sendMessage(message);
		}

		@Override
		public void onCancel(Platform platform, int i) {
			lintener.onCancle(platform, i);
			Message message = new Message();
			message.what = 5;
			message.obj = platform.toString();
			shareHandler.sendMessage(message);
		}
	};

	/**
	 * Bound to the looper of the thread that first called getInstance; codes 1 and 2 are friend
	 * and Moments success, 3 the missing client, 4 failure and 5 cancel, and any other code is
	 * ignored.
	 */
	private Handler shareHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ToastUtils.showShort( "微信分享成功");
				break;
			case 2:
				ToastUtils.showShort( "微信朋友圈成功");
				break;
			case 3:
				ToastUtils.showShort( "亲，请安装微信客户端进行分享");
				break;
			case 4:
				ToastUtils.showShort( "分享失败");
				break;
			case 5:
				ToastUtils.showShort( "取消分享");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * onstart is called just before a share request; the other three mirror the ShareSDK callbacks
	 * with the same arguments.
	 */
	public interface shareOverListener {
		public void onComplete(Platform platform, int i,
				HashMap<String, Object> hashMap);

		public void onError(Platform platform, int i, Throwable throwable);

		public void onCancle(Platform platform, int i);
		
		public void onstart();
	}

	public void setShareOverListener(shareOverListener lintener) {
		this.lintener = lintener;
	}
}
