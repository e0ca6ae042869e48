/*
 * Hosts a web page inside a fragment and wires it to native screens, payments, caching and
 * permissions. onCreateView inflates a title bar, a content frame and an error panel once, then
 * lets subclasses fill the frame and supply the WebView through initSetWBView or setWebCache.
 * MyWebChromeClient and MyWebClient switch between a loading dialog, the content frame and the
 * error panel as pages load or fail. JSCallAndroid exposes methods that page script calls; work
 * that touches views is posted to mHandler. token and loginState are refreshed in onResume and
 * read by those script methods. onDestroy tears the WebView down, pruning its cache first when the
 * cache is older than CACHE_TIME.
 */
package com.welnefen.kuji.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.easefun.polyvsdk.activity.PolyvPlayerActivity;
import com.google.gson.Gson;
import com.rhkj.rhkt_lib.jpay.JPay;
import com.rhkj.rhkt_lib.utils.LogUtils;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.bugly.crashreport.crash.h5.H5JavaScriptInterface;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.welnefen.kuji.MyApp;
import com.welnefen.kuji.R;
import com.welnefen.kuji.activity.BankInfoActivity;
import com.welnefen.kuji.activity.HomeTopicActivity;
import com.welnefen.kuji.activity.LoginActivity;
import com.welnefen.kuji.activity.MainActivity;
import com.welnefen.kuji.activity.OrderActivity;
import com.welnefen.kuji.activity.RealNameActivity;
import com.welnefen.kuji.activity.SuggestActivity;
import com.welnefen.kuji.activity.WebviewActivity;
import com.welnefen.kuji.bean.AddressInfoOne;
import com.welnefen.kuji.bean.AddressInfoTwo;
import com.welnefen.kuji.bean.PayInfo1;
import com.welnefen.kuji.common.NetConfig;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.constant.UserConstant;
import com.welnefen.kuji.pay.PayPop;
import com.welnefen.kuji.pay.WeixBean;
import com.welnefen.kuji.utils.AppUtil;
import com.welnefen.kuji.utils.EventBusUtils;
import com.welnefen.kuji.utils.FileUtil;
import com.welnefen.kuji.utils.NetStateUtil;
import com.welnefen.kuji.utils.RegexValidateUtil;
import com.welnefen.kuji.utils.SPUtils;
import com.welnefen.kuji.utils.UiUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class WBFragment0 extends Fragment implements EasyPermissions.PermissionCallbacks {
	private static final String TAG = "WBFragment0";

	/**
	 * Inflated only on the first onCreateView; later calls return this same view, so setup and
	 * initData run once per fragment instance.
	 */
	private View rootView; // 缓存Fragement的View
	protected ViewGroup titleContainer; // titlelayout的布局

	protected ImageView rightIv;
	private LinearLayout ll_back, ll_close;
	private PopupWindow checkEmailPpw;
	private View checkEmailView;
	/**
	 * Snapshot of isLoginState taken in onResume; JSCallAndroid.isLogin reads it instead of
	 * re-reading storage.
	 */
	protected boolean loginState;

	/**
	 * Only dismissed by mHandler on message 1; it is a different dialog from the one showLoading
	 * and cancelLoading manage.
	 */
	protected LoadingDialog progressDialog;
	/**
	 * Loading dialog shared by showLoading and cancelLoading; set back to null once dismissed, so
	 * the next showLoading builds a new one.
	 */
	private Dialog dialog = null;
	/**
	 * Empty until setWebCache sets it; isExistsWBCache and cleanH5Cache do nothing while it is
	 * empty.
	 */
	public String appCaceDir = "";
	/**
	 * Two hours in milliseconds: 60 * 60 * 2 * 1000 = 7,200,000.
	 */
	private static final long CACHE_TIME = 60*60* 2*1000;

	/**
	 * Hides the WebView on error-like titles and ties the loading dialog to page progress.
	 */
	public class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// These titles, including about:blank, mark a page with nothing useful, so the view is
			// hidden rather than shown blank.
			if(TextUtils.equals(title,"网页无法打开")||TextUtils.equals(title,"找不到网页")
					||TextUtils.equals(title,"about:blank")){
				mWebView.setVisibility(View.GONE);
			}else{
				mWebView.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * 配置H5缓存
		 * * @param requiredStorage  为需要扩充后的缓存大小，也就是 Total usage + 需要缓存的大小
		 */
		@Override
		public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants four times the requested size, e.g. a request for 5 MB raises the quota to 20
			// MB, so the callback fires less often.
			quotaUpdater.updateQuota(requiredStorage * 4);
		}

		/**
		 * Re-registers the crash reporter's script monitor on every progress tick, then shows
		 * loading until progress reaches specialProgress (100 by default). At that point it drops
		 * the hardware layer that setWebView set.
		 */
		@Override
		public void onProgressChanged(final WebView view, int newProgress) {
			/**
			 * 页面加载完毕，取消loading动态旋转
			 */
			CrashReport.setJavascriptMonitor(new CrashReport.WebViewInterface() {
				@Override
				public String getUrl() {
					return view.getUrl();
				}

				@Override
				public void setJavaScriptEnabled(boolean b) {
					view.getSettings().setJavaScriptEnabled(b);
				}

				@Override
				public void loadUrl(String s) {
					view.loadUrl(s);
				}

				@Override
				public void addJavascriptInterface(H5JavaScriptInterface h5JavaScriptInterface, String s) {
					view.addJavascriptInterface(h5JavaScriptInterface, s);
				}

				@Override
				public CharSequence getContentDescription() {
					return view.getContentDescription();
				}

			}, true);
			super.onProgressChanged(view, newProgress);
			// With specialProgress at 100, progress 80 keeps the dialog up and 100 dismisses it;
			// subclasses may lower the threshold to hide it earlier.
			if (newProgress >= specialProgress) {
				cancelLoading();
				showContentView();
				if (mWebView != null)
					mWebView.setLayerType(View.LAYER_TYPE_NONE, null);
			} else {
				showLoading(mContext);
			}
		}
	}


	/**
	 * WebViewClient的子类
	 */
	public class MyWebClient extends WebViewClient {
		/**
		 * Set true when an error has been received; onPageFinished then skips showContentView so
		 * the error panel stays visible.
		 */
		boolean issuccess = false;

		/**
		 * Each new page clears the error flag, so an earlier failure does not hide a later
		 * successful page.
		 */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			issuccess = false;
			showLoading(getActivity());
		}

		/**
		 * Stops and hides the failed page, then shows the error panel whose retry button reloads.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			cancelLoading();
			ToastUtils.showLong("Code:" + errorCode + ", " + description);
			issuccess = true;
			try {
				view.stopLoading();
				view.clearView();
				mWebView.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Waits 100 ms on a worker thread, then switches to the error panel through mHandler,
			// the thread that created the fragment.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(100);
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								showErrorView();
							}
						});
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();


		}

		/**
		 * Hides loading and, unless an error was flagged, shows the content. It then updates the
		 * close button and runs page-specific script.
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			cancelLoading();
			if (!issuccess)
				showContentView();
			if (mWebView != null) {
				// The else binds to the inner if: close is shown when the WebView has history to
				// go back to and hidden otherwise.
				if (ll_close != null) if (mWebView.canGoBack()) ll_close.setVisibility(View.VISIBLE);
				else ll_close.setVisibility(View.GONE);
				// Course pages get the stored area and locality passed to the page's fillArea
				// function, only when both values are non-empty.
				if (url.contains(NetConstant.COURSE_URL)) {
					String area = SPUtils.getString(mContext, "admin_area");
					String locality = SPUtils.getString(mContext, "locality");
					if (area != null && !TextUtils.isEmpty(area) && locality != null && !TextUtils.isEmpty(locality)) {
						// evaluateJavascript is used above API 18; older versions run the same
						// script through a javascript: URL.
						if (Build.VERSION.SDK_INT > 18)
							mWebView.evaluateJavascript("javascript:fillArea('" + area + "','" + locality + "')", new ValueCallback<String>() {
								@Override
								public void onReceiveValue(String s) {

								}
							});

						else mWebView.loadUrl("javascript:fillArea('" + area + "','" + locality + "')");
					}
				} else if (url.equals(NetConstant.HOME_URL)) {
					// Only an exact match on the home URL triggers showNetsignAlert with the
					// stored username.
					String username = SPUtils.getString(MyApp.context, "username");
					mWebView.loadUrl("javascript:showNetsignAlert('" + username + "','1')");

				}
			}
		}


		// 拨号链接交给系统处理，其余链接在当前WebView中加载，所以这里返回true
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Dial links open the system dialer; every other link is loaded in this same WebView.
			if (url.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri
						.parse(url));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} else {
				view.loadUrl(url);
			}
			// Returning true marks the URL as handled here, since the branch above has already
			// loaded or dispatched it.
			return true;
		}

		/**
		 * Watches request URLs to adjust the title bar and cookies; it never replaces a response
		 * and always returns the default result.
		 */
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
			String url = request.getUrl().toString();

			// This callback can arrive off the UI thread, so the right icon is changed through
			// mHandler.
			if (url.contains(NetConstant.COURSE_URL)) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						rightIv.setVisibility(View.INVISIBLE);
					}
				});
			} else if (NetConstant.MY_PROTOCOL.equals(url)) {
				// Before the protocol page loads, the stored login cookie is written for the home
				// URL.
				synCookies(getActivity(), NetConstant.HOME_URL);
			} else if (url.contains(NetConstant.MY_VIRTUALCOIN_SHARE)) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						rightIv.setVisibility(View.GONE);
					}
				});
			} else if (url.contains(NetConstant.MY_VIRTUAL_COIN)) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						rightIv.setVisibility(View.GONE);
					}
				});
			}
			// Deferring to the default means the request itself loads unchanged.
			return super.shouldInterceptRequest(view, request);
		}

		/**
		 * Hides loading and cancels the request, so a page with a certificate error is not shown.
		 */
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			super.onReceivedSslError(view, handler, error);
			cancelLoading();
			handler.cancel();// 证书无效时拒绝加载
		}
	}


	/**
	 * Host activity, set in onAttach and cleared in onDetach; the script methods and payment flows
	 * start screens through it.
	 */
	protected Activity mContext;

	/** 加载条的特殊进度点，默认100进度条才消失 */
	protected static int specialProgress = 100;
	private TextView centerTv;
	private FrameLayout fl_container;
	private LinearLayout layout_error;

	/**
	 * Keeps the context only when it is an Activity, so mContext stays null for other context
	 * types.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof Activity) {
			this.mContext = (Activity) context;
		}
	}

	/**
	 * Only the first call builds the views. Title comes before content, and initView runs before
	 * initData, so subclasses can rely on their views existing in initData.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_wb0, container, false);
			titleContainer = rootView.findViewById(R.id.frag_wb_base_title_container);
			fl_container = (FrameLayout) rootView.findViewById(R.id.fl_container);
			initTitle(titleContainer);
			layout_error = (LinearLayout) rootView.findViewById(R.id.layout_error);
			layout_error.findViewById(R.id.retry_connect_net_btn).setOnClickListener(reInitDataOcl);
			// Passing fl_container as root attaches the subclass layout directly into the frame;
			// contentView is that frame.
			View contentView = View.inflate(getContext(), getContentLayoutRes(), fl_container);
			initView(contentView);
			// The back key goes back in WebView history when possible and otherwise finishes the
			// host activity.
			rootView.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					if (keyCode != KeyEvent.KEYCODE_BACK) return false;
					// ACTION_DOWN is consumed without acting, so a single press acts once, on
					// ACTION_UP.
					if (event.getAction() != KeyEvent.ACTION_UP) return true;
					if (mWebView != null && mWebView.canGoBack()) {
						mWebView.goBack();
					} else {
						getActivity().finish();
					}
					return true;
				}
			});
			initData();
		}
		return rootView;
	}

	/**
	 * With no connection the error panel is shown at once, before any page load reports a failure.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (!NetStateUtil.isConnected(mContext)) {
			showErrorView();
			ToastUtils.showLong("当前无网络连接，请检查网络！");
		}
	}

	/**
	 * showErrorView and showContentView toggle the two panels in opposite directions; exactly one
	 * of them is visible after either call.
	 */
	public void showErrorView() {
		layout_error.setVisibility(View.VISIBLE);
		fl_container.setVisibility(View.GONE);
	}

	public void showContentView() {
		layout_error.setVisibility(View.GONE);
		fl_container.setVisibility(View.VISIBLE);

	}

	/**
	 * 返回Fragement所布局的layout
	 *
	 * @return
	 */
	protected abstract int getContentLayoutRes();

	/**
	 * 初始化控件
	 *
	 * @param contentView
	 *            传入的布局控件
	 */
	protected abstract void initView(View contentView);

	/**
	 * Called once, from the first onCreateView, after initView.
	 */
	protected abstract void initData();

	/**
	 * Registration happens only when a subclass overrides useEventBus to return true; onDestroy
	 * unregisters under the same check.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (useEventBus()) {
			EventBusUtils.register(this);
		}
	}

	/**
	 * Re-reads the token on every resume, so a login done on another screen takes effect on
	 * return.
	 */
	@Override
	public void onResume() {
		super.onResume();
		token = SPUtils.getString(getContext(), "token");
		loginState = isLoginState();
		if (mWebView != null) {
			mWebView.onResume();
		}
	}

	/**
	 * Retry button on the error panel; it reloads the current page, and the load callbacks then
	 * switch panels again.
	 */
	protected View.OnClickListener reInitDataOcl = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mWebView != null)
				mWebView.reload();
		}
	};


	@Override
	public void onPause() {
		super.onPause();
		if (mWebView != null) {
			mWebView.onPause();
		}
	}

	/**
	 * Teardown order matters. Loading and dialogs are closed first. The cache is pruned while
	 * mWebView still exists. The view is detached from its parent before destroy. Pending handler
	 * work is dropped last.
	 */
	@Override
	public void onDestroy() {
		if (useEventBus()) {
			EventBusUtils.unregister(this);
		}
		// The delayed dismiss finds dialog already null by the time it runs, so only the direct
		// dismiss below closes a visible dialog.
		cancelLoading();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
		if (mWebView != null) {
			// cleanH5Cache clears history, cookies and cache through mWebView, so it must run
			// before the reference is nulled.
			cleanH5Cache();
			ViewParent parent = mWebView.getParent();
			if (parent != null) {
				((ViewGroup) parent).removeView(mWebView);
			}
			mWebView.stopLoading();
			mWebView.setWebChromeClient(null);
			mWebView.setWebViewClient(null);
			mWebView.getSettings().setJavaScriptEnabled(false);
			mWebView.getSettings().setBuiltInZoomControls(false);
			mWebView.setVisibility(View.GONE);
			mWebView.clearView();
			mWebView.removeAllViews();
			try {
				mWebView.destroy();
			} catch (Throwable e) {
			}
			mWebView = null;
		}
		super.onDestroy();
		// Drops posted runnables, such as the delayed error panel or script calls, that would
		// otherwise touch the destroyed WebView.
		mHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mContext = null;
	}

	/**
	 * 是否使用了EventBus,默认不使用
	 *
	 * @return
	 */
	public boolean useEventBus() {
		return false;
	}

	/** 是否要显示title部分 */
	protected boolean needTitle() {
		return true;
	}

	/**
	 * 初始化WebView
	 */
	public void initSetWBView(WebView mWebView) {
		// Applies settings, attaches both clients and hands the view to the host for back
		// handling. The host activity must be a BaseActivity or the cast fails.
		this.mWebView = mWebView;
		this.setWebView(mWebView);
		mWebView.setWebChromeClient(new MyWebChromeClient());
		mWebView.setWebViewClient(new MyWebClient());
		((BaseActivity) getActivity()).setWebViewBackPressed(mWebView);
	}

	/**
	 * Finds the title views and wires back, close and right-icon clicks; the whole bar is hidden
	 * when needTitle returns false.
	 */
	private void initTitle(ViewGroup titleLayout) {
		ll_back = (LinearLayout) titleLayout.findViewById(R.id.ll_back);
		try {
			ll_close = (LinearLayout) titleLayout.findViewById(R.id.ll_close);
		} catch (Exception e) {

		}
		centerTv = (TextView) titleLayout.findViewById(R.id.base_head1_center_title_tv);
		rightIv = (ImageView) titleLayout.findViewById(R.id.base_head1_right_iv);
		tv_right = (TextView) titleLayout.findViewById(R.id.tv_right);
		tv_right.setVisibility(View.GONE);

		ll_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onClickLeftIv(view);
			}
		});
		// On an exam page the close button acts like back, going back in history if possible.
		// Elsewhere it finishes the host activity.
		ll_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mWebView != null) {
					String url = mWebView.getUrl();
					if (url.contains("apppractise/exam_show"))
						onClickLeftIv(ll_close);
					else getActivity().finish();
				} else
					getActivity().finish();
			}
		});
		rightIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickRightIv(v);
			}
		});
		// Subclasses override needTitle to hide the bar; this runs during onCreateView, so the
		// override must not depend on later state.
		titleLayout.setVisibility(needTitle() ? View.VISIBLE : View.GONE);
	}

	protected TextView tv_right;

	/**
	 * 留作处理点击事件使用
	 *
	 * @param v
	 */
	public void onClickLeftIv(View v) {
		// Same rule as the back key: WebView history first, then finish.
		if (mWebView != null && mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			getActivity().finish();
		}
	}

	/**
	 * 留作处理点击事件使用
	 *
	 * @param v
	 */
	public void onClickRightIv(View v) {
	}

	public void setTitle(String title) {
		if (centerTv != null)
			centerTv.setText(title);
	}

	/**
	 * Turns on JavaScript and DOM storage, disables zoom and fits pages to width. It also allows
	 * mixed content on API 21 and above.
	 */
	protected void setWebView(WebView mWebView2) {
		mWebView = mWebView2;
		WebSettings settings = mWebView.getSettings();
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		settings.setJavaScriptEnabled(true);// 开启JavaScript支持
		settings.setSupportZoom(false);// 不支持缩放
		settings.setBuiltInZoomControls(false);// 不显示缩放控件
		settings.setDisplayZoomControls(false);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);

		settings.setSaveFormData(true);
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");// 设置编码格式
		settings.setJavaScriptCanOpenWindowsAutomatically(true);// 允许JS弹窗
		settings.setDomStorageEnabled(true);
		settings.setBlockNetworkImage(false);
		mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		// Compatibility mode lets pages load some http content inside https pages.
		if (Build.VERSION.SDK_INT >= 21) {
			settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		// The hardware layer lasts only until loading finishes; onProgressChanged resets it to
		// none at full progress.
		if (Build.VERSION.SDK_INT >= 19) {
			// chromium, enable hardware acceleration
			mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		} else {
			// older android version, disable hardware acceleration
			mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		mWebView.requestFocus();
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

	}

	/**
	 * Methods callable from page script. They run on a thread owned by the WebView, not the UI
	 * thread, which is why most view work here goes through mHandler.
	 */
	public class JSCallAndroid {
		@JavascriptInterface
		public void callUserIdInfo() {
			startActivity(new Intent(getContext(), RealNameActivity.class));
		}

		@JavascriptInterface
		public void backUserCenter() {
			startActivity(new Intent(getContext(), MainActivity.class));
		}
		@JavascriptInterface
		public void closeCurrentPage() {
			getActivity().finish();
		}

		@JavascriptInterface
		public void setCardInfo() {
			startActivity(new Intent(getContext(), BankInfoActivity.class));
		}
		@JavascriptInterface
		public void JS_OnNetsignDisagree() {
			// Opens the suggestion screen with suggest_type 1.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					startActivity(new Intent(mContext, SuggestActivity.class).putExtra("suggest_type", 1));
				}
			});
		}
		@JavascriptInterface
		public void JS_OnNetsignAgree() {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					goStudyWebView(NetConstant.MY_PROTOCOL + "?token="+token);
				}
			});
		}
		/**
		 * 获取版本号
		 * 
		 * @return
		 */
		@JavascriptInterface
		public String getVersion() {

			return AppUtil.getVersionName(mContext);
		}

		/**
		 * 设置标题
		 */
		@JavascriptInterface
		public void getTitle(String title) {
			// Strips HTML from the page-supplied title before showing it; e.g. "<b> Course </b>"
			// becomes "Course".
			final String mTitle = Html.fromHtml(title).toString().trim();
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					setTitle(mTitle);
				}
			});

		}

		/**
		 * 根据链接跳转页面
		 * 
		 * @param url
		 */
		@JavascriptInterface
		public void goUrl(final String url) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (TextUtils.isEmpty(url)) {
						ToastUtils.showShort("请稍后重试");
						return;
					}
					Bundle bundle = new Bundle();
					Intent intentAddr = new Intent(getActivity(), WebviewActivity.class);
					bundle.putString("h5_url", url);
					intentAddr.putExtras(bundle);
					mContext.startActivity(intentAddr);
				}
			});
		}
		/*
		 * 跳入登录页面
		 */
		@JavascriptInterface
		public void login() {
			Intent intent = new Intent(mContext, LoginActivity.class);
			mContext.startActivity(intent);
		}

		/**
		 * 验证登录状态，未登录时跳转登录页面
		 *  xz 显示邮箱填写弹窗
		 *  st 直接加载该url
		 *  sp 跳转播放器界面
		 * @param type
		 * @param url
		 * @return
		 */
		@JavascriptInterface
		public boolean isLogin(String type, String url) {
			// Returns false and opens login when not logged in. Type xz shows the email popup and
			// also returns false. Type st reloads this view with the formatted URL. Type sp opens
			// the player. Any other type, or none, just returns true.
			if (!loginState) {
				mContext.startActivity(new Intent(getActivity(), LoginActivity.class));
				return false;
			}
			if (!TextUtils.isEmpty(type)) {
				if (type.equals("xz")) {
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showCheckEmailPPw();
						}
					});
					return false;
				} else if (type.equals("st")) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							mWebView.loadUrl(NetConstant.formatUrl(url));
						}
					});
				}else if (type.equals("sp")) {
					goPolyvPlayerView(url);
				}
			}
			return true;

		}

		/**
		 * Returns a JSON object with email, username and nickName from stored preferences; key
		 * order follows HashMap and is not fixed.
		 */
		@JavascriptInterface
		public String getUserInfo(){

			HashMap<String, String> userInfoMap = new HashMap<>();
			userInfoMap.put("email", SPUtils.getString(getContext(), "email"));
			userInfoMap.put("username", SPUtils.getString(getContext(), "username"));
			userInfoMap.put("nickName", SPUtils.getString(getContext(), "nickName"));

			return new Gson().toJson(userInfoMap);
		}
		/**
		 * 吐司显示
		 * 
		 * @param msg
		 */
		@JavascriptInterface
		public void showHint(final String msg) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					ToastUtils.showShort(msg);
				}
			});
		}

		/**
		 * 打开QQ
		 * 
		 * @param uid
		 */
		@JavascriptInterface
		public void advice(String uid) {
			// Builds a chat URI from the given id; the intent opens only when
			// AppUtil.isQQAvailable says the app is present, else a toast is shown.
			final String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + uid;
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (!TextUtils.isEmpty(url) && !url.equals("")) {
						if (AppUtil.isQQAvailable(mContext)) {
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.setAction("android.intent.action.VIEW");
							mContext.startActivity(intent);
						} else {
							ToastUtils.showShort("您的手机暂未安装QQ客户端");
						}
					}
				}
			});
		}

		@JavascriptInterface
		public void wechatShare(String title, String desc, String link, String imgUrl) {
		}

		/**
		 * 设置h5顶部是否透明
		 */
		@JavascriptInterface
		public void isTop(boolean isTop) {
		}

/**
 * 拉起支付宝支付
 * @param parms
 */
		@JavascriptInterface
		public void aliPay(String parms){
			// Parses the page JSON into PayInfo1 and hands it to the PayPop singleton with the
			// host activity as both arguments.
			if (AppUtil.checkAliPayInstalled(mContext)) {
				PayInfo1 payInfo1 = new Gson().fromJson(parms, PayInfo1.class);
				PayPop.getInstance().goPayPop(mContext, mContext, payInfo1);
			} else {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						ToastUtils.showShort("亲，您未安装支付宝，不能支付哦");
					}
				});
			}
		}


		/**
		 * 拉取招行一网通支付
		 * @param parms
		 */
		@JavascriptInterface
		public void cmbPay(String parms){

			/* 1 安装状态，跳转商户APP */
            try {
                // When the app is installed, the page-supplied string is opened as a URI and the
                // host activity finishes. Otherwise the page is told through cmbPayWeb('200'). Any
                // exception is dropped.
                if (AppUtil.isCMBAppInstalled(mContext)) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(parms));
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent);
					mContext.finish();
                } else
				{
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							mWebView.loadUrl("javascript:cmbPayWeb('200')");

						}
					});


				}
            } catch (Exception e) {
            }

		}

		/**
		 * 支付入口
		 * @param parms
		 */
		@JavascriptInterface
		public void weixPay(String parms){
			// Empty input returns at once; parse or payment-start errors are printed and the page
			// gets no reply.
			if(TextUtils.isEmpty(parms))return;
			try {
				WeixBean payInfo = new Gson().fromJson(parms, WeixBean.class);
				// The timestamp is passed to JPay as a string; the other payment fields go through
				// unchanged from the parsed WeixBean.
				JPay.getIntance(mContext).toWxPay(payInfo.getAppid(), payInfo.getPartnerid(), payInfo.getPrepayid(),payInfo.getNoncestr(), String.valueOf( payInfo.getTimestamp()), payInfo.getSign(), new JPay.JPayListener() {
					@Override
					public void onPaySuccess() {
						ToastUtils.showShort("支付成功");
						Intent intent = new Intent();
						ComponentName cn = new ComponentName("com.welnefen.kuji", "com.welnefen.kuji.activity.PaySuccessActivity");
						intent.setComponent(cn);
						Bundle bundle = new Bundle();
						bundle.putString("pay_success_key", NetConstant.PAY_SUCCESS_URL);
						// Flags that the mine data should be requested again after a successful
						// payment.
						UserConstant.isRequestMine = true;
						// The success screen gets a form-style string, e.g. order 88, crm id 7 and
						// goods 3 give "order_id=88&crm_stu_id=7&goods_id=3".
						String crmId = SPUtils.getString(mContext, "crm_stu_id");
						// 把用户ID传给下一个页面
						bundle.putString("pay_success_post_params_key",
						 "order_id=" + payInfo.getOrderNumber() + "&" +
						 "crm_stu_id=" + crmId+ "&" +
								 "goods_id="+payInfo.getGoods_id()) ;
						intent.putExtras(bundle);
						startActivity(intent);
						mContext.finish();
					}

					@Override
					public void onPayError(int errorCode, String errorInfo) {
						ToastUtils.showShort("支付失败" + ">" + errorCode + " " + errorInfo);
					}

					@Override
					public void onPayCancel() {
						ToastUtils.showShort("取消了支付");
					}

					@Override
					public void onUUPay(String code, String reason, String result) {
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@JavascriptInterface
		public void toLogin(){
        	Intent intent = new Intent(mContext, LoginActivity.class);
			mContext.startActivity(intent);
		}
		/**
		 *
		 *  address one
		 *
		 *
		 * @param json
		 * @param urlAddr
		 * @param num
		 */
		@JavascriptInterface
		public void getAddress(String json, final String urlAddr, int num) {
			// num selects the JSON shape: 2 uses AddressInfoTwo, 1 uses AddressInfoOne, and any
			// other value does nothing.
			final String user_id = SPUtils.getString(getContext(), "userid");
			final String crm_id = SPUtils.getString(getContext(), "crm_stu_id");
			switch (num) {

			case 2:
				final AddressInfoTwo
						 bean2 = new Gson().fromJson(json, AddressInfoTwo.class);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Joins the bean fields with the stored user and CRM ids into one body and
						// opens OrderActivity to post it to urlAddr.
						String postParams = "standard_id=" + bean2.standard_id + "&" + "stand_price=" + bean2.stand_price + "&"
									 + "teacher_id=" + bean2.teacher_id + "&" + "product_type_id=" + bean2.product_type_id + "&"
									 + "school_id=" + bean2.school_id + "&" + "user_id=" + user_id + "&" + "crm_stu_id=" + crm_id + "&" + "use_points=" + bean2.use_points +
								"&re_type=" + bean2.getRe_type() + "&re_tid=" + bean2.getRe_tid() + "&re_cid=" + bean2.getRe_cid();
						goWebViewPost(urlAddr, postParams);
					}
				});
				break;
			case 1:
				AddressInfoOne
						 bean = new Gson().fromJson(json, AddressInfoOne.class);
				 // E.g. oid 5, dist 2, teac 9 and user 12 give
				 // "oid=5&dist=2&teac=9&userid=12&re_type=…", followed by the re_ fields.
				 final String postParams = "oid=" + bean.oid + "&" + "dist=" + bean.dist + "&" + "teac=" + bean.teac + "&" + "userid="  + user_id+
						 "&re_type=" + bean.getRe_type() + "&re_tid=" + bean.getRe_tid() + "&re_cid=" + bean.getRe_cid();
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						goWebViewPost(urlAddr, postParams);
					}
				});
				break;
			}

		}


	}

	/**
	 * OrderActivity receives the target under "postUrl" and the body under "postParms".
	 */
	protected void goWebViewPost(String postUrl, String postData) {
		Bundle bundle = new Bundle();
		bundle.putString("postUrl", postUrl);
		bundle.putString("postParms", postData);

		Intent intent = new Intent(getActivity(), OrderActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 判断是否达到登录的标准
	 * 
	 * @return 是否已登录
	 */
	public boolean isLoginState() {
		// Logged in means only that the stored token is non-empty; the token is not checked
		// against the server.
		if (TextUtils.isEmpty(token)) {
			return false;
		}
		return true;
	}

	/**
	 * Opens WebviewActivity, while goWebView opens HomeTopicActivity; both pass the URL under
	 * "h5_url".
	 */
	private void goStudyWebView(String url) {
		Bundle bundle = new Bundle();
		Intent intentAddr = new Intent(getActivity(), WebviewActivity.class);
		bundle.putString("h5_url", url);
		intentAddr.putExtras(bundle);
		getContext().startActivity(intentAddr);
	}

	/**
	 *
	 * @param url
	 */
	public void goWebView(String url) {
		Bundle bundle = new Bundle();
		Intent intentAddr = new Intent(getActivity(), HomeTopicActivity.class);
		bundle.putString("h5_url", url);
		intentAddr.putExtras(bundle);
		mContext.startActivity(intentAddr);
	}

	/**
	 * 显示邮箱检查弹窗
	 * 
	 * @return 输入框中的邮箱
	 */
	private String showCheckEmailPPw() {
		// Builds a new popup on every call, replacing the fields from any earlier one.
		checkEmailView = LayoutInflater.from(getContext()).inflate(R.layout.ppw_check_email, null);
		checkEmailPpw = new PopupWindow(checkEmailView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

		checkEmailPpw.setContentView(checkEmailView);

		TextView titleTv = (TextView) checkEmailView.findViewById(R.id.tv_title);
		final EditText email = (EditText) checkEmailView.findViewById(R.id.et_email_input);
		final Button btn_sendEmail = (Button) checkEmailView.findViewById(R.id.btn_send_email);
		// The field was just inflated, so this branch depends only on any text the layout gives
		// it.
		if (TextUtils.isEmpty(email.getText().toString())) {
			titleTv.setText("请填下邮箱");
			email.setHint("请填写邮箱");
		} else {
			titleTv.setText("请检查邮箱的有效性");
		}
		ColorDrawable cd = new ColorDrawable(0xb0000000);
		checkEmailPpw.setBackgroundDrawable(new BitmapDrawable());// 将PopupWindow的背景设置为透明
		checkEmailPpw.setFocusable(true); // 设置PopupWindow可获得焦点
		checkEmailPpw.setOutsideTouchable(true); // 设置PopupWindow外部可触摸
		checkEmailPpw.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
		checkEmailPpw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Anchored to the fragment root at the bottom of the screen; rootView must exist, so this
		// can only run after onCreateView.
		checkEmailPpw.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
		// 点击弹窗内容上方区域时关闭弹窗
		checkEmailView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// An ACTION_UP above the top of the inner root view counts as a tap outside the
				// card and dismisses the popup. All touches are consumed.
				View view1 = checkEmailView.findViewById(R.id.ppw_check_email_root);

				int height = view1.getTop();
				float y = motionEvent.getY();
				if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						checkEmailPpw.dismiss();
					}
				}
				return true;
			}
		});
		// 发送email
		btn_sendEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String emailInput = UiUtil.getText(email);
				// Invalid input shows a toast and keeps the popup open; valid input is saved as
				// "email" before the page is asked to send.
				if (TextUtils.isEmpty(emailInput) || !RegexValidateUtil.isEmail(emailInput)) {
					ToastUtils.showShort("输入邮箱格式错误，请重新输入正确的邮箱");
				} else {
					if (!TextUtils.isEmpty(emailInput) && RegexValidateUtil.isEmail(emailInput)) {
					}
					SPUtils.save(getActivity(), "email", emailInput);
					final ProgressDialog progressDialog = new ProgressDialog(getContext());
					progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressDialog.setCancelable(false);
					progressDialog.setIndeterminate(false);
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.setTitle("提示");
					progressDialog.setMessage("邮件发送中");
					progressDialog.show();
					progressDialog.setOnDismissListener(new Dialog.OnDismissListener() {

						@Override
						public void onDismiss(DialogInterface dialog) {
							if (checkEmailPpw.isShowing()) {
								checkEmailPpw.dismiss();
							}
						}
					});
					// Calls the page's sendEmail, then closes the progress dialog after 3000 ms;
					// its dismiss listener also closes the popup.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							mWebView.loadUrl("javascript:sendEmail()");
							mHandler.postDelayed(new Runnable() {

								@Override
								public void run() {
									if (progressDialog.isShowing()) {
										progressDialog.dismiss();
									}
								}
							}, 3000);
						}
					});

				}

			}
		});
		// Returns the field text at the moment the popup is shown, not what the user types later.
		return email.getText().toString();

	}

	/**
	 * 断网时加载缓存页面
	 * @return
	 */
	public boolean isExistsWBCache(){
		// True only when setWebCache has set appCaceDir and that path exists with a non-zero
		// length as File.length reports it.
		boolean isExists=false;
		if(!TextUtils.isEmpty(appCaceDir)){
			File file=new File(appCaceDir);
			if(file.exists() && file.length()>0){
				isExists=true;
			}
		}
		return isExists;
	}

	/**
	 *配置缓存
	 * @param wbView
	 * @param isCacheWB 是否开启缓存
	 * @param dnName  data name
	 */
	public void setWebCache(WebView wbView , boolean isCacheWB,String dnName) {
		// Also sets mWebView, so cleanH5Cache in onDestroy acts on this view.
		this.mWebView=wbView;
		WebSettings ws = wbView.getSettings();
		if(isCacheWB){
			// 有网络时使用默认缓存模式，无网络时优先使用缓存
			if(NetStateUtil.isConnected(mContext)){
				// The mode is chosen once, from connectivity at call time: default when online,
				// cache first when offline.
				ws.setCacheMode(WebSettings.LOAD_DEFAULT);
			}else{
				ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			}
			ws.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
			ws.setAllowFileAccess(true);// 设置可以访问文件
			ws.setLoadsImagesAutomatically(true);// 支持自动加载图片
			// 1024 * 800 = 819,200 bytes.
			ws.setAppCacheMaxSize(1024*800);//设置浏览器资源的缓存大小
			ws.setDomStorageEnabled(true);
			ws.setDatabaseEnabled(true);


			// Both are private app directories: dnName plus "_db" for the database and dnName for
			// the app cache, e.g. "course_db" and "course".
			String dbPath =getContext().getApplicationContext().getDir(dnName+"_db", Context.MODE_PRIVATE).getPath();
			appCaceDir =getContext().getApplicationContext().getDir(dnName, Context.MODE_PRIVATE).getPath();
			File fileDir=new File(appCaceDir);
			if(!fileDir.exists()){
				fileDir.mkdir();
			}


			LogUtils.i(TAG,"cachePath=="+appCaceDir);
			ws.setDatabasePath(dbPath);// 设置数据库缓存路径。
			ws.setAppCachePath(appCaceDir);
			//设置支持离线缓存
			ws.setAppCacheEnabled(true);
		}else{
			ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
		}

	}


	/**
	 * 清除h5缓存
	 */
	public void cleanH5Cache(){

		// Clears only when the cache directory was last modified more than two hours ago. E.g.
		// three hours gives 10,800,000 ms, which is over 7,200,000, so files, history, form data,
		// cache and every cookie go.
		LogUtils.i(TAG, "cachePath==" + appCaceDir);


		if(!TextUtils.isEmpty(appCaceDir)){
			 File file =new File(appCaceDir);
			if(file.exists()&& (System.currentTimeMillis() - file.lastModified()) > CACHE_TIME){
				FileUtil.clearWebViewCache(mContext,appCaceDir);
				if(mWebView!=null){
					mWebView.clearHistory();  //清除历史记录
					mWebView.clearFormData(); // 清除自动完成填充的表单数据，需要注意的是webview在初始化时会初始化一个默认密码，导致该默认密码不受clearFormData影响。一旦webview创建，该密码就会存储直到webview被销毁，因此解决该问题只能手动调用WebViewDatabase.clearUsernamePassword方法。
					mWebView.clearCache(true);
					mWebView.clearCache(true);
					CookieSyncManager.createInstance( getActivity());
					CookieManager.getInstance().removeAllCookie();  //清除所有Cookie
				}
			}
		}
	}


	/**
	 * 跳转播放器界面
	 *
	 * @param videoUrl
	 */
	private void goPolyvPlayerView(String videoUrl) {

		// Splits at the question marks and uses the first two parts; "abc?x=1" opens video "abc"
		// with parameters "x=1". Without a question mark nothing opens.
		if (videoUrl.contains("?")) {
			String[] splitVid_pram = videoUrl.split("[?]");
			String vid = splitVid_pram[0];
			String param = splitVid_pram[1];
			PolyvPlayerActivity.intentTo(mContext, PolyvPlayerActivity.PlayMode.landScape, vid, false, param);
		}


	}

	/**
	 *
	 * 给h5 加上版本号参数
	 * @param url
	 * @return
	 */
	protected String appendGetParams2WebUrl(String url) {
		// Only course and home URLs get the parameter, whose value comes from AppUtil.getAppName;
		// other URLs are returned unchanged.
		if (url.contains(NetConstant.COURSE_URL) || url.contains(NetConstant.HOME_URL)) {
			url += "?" + "version=" + AppUtil.getAppName(mContext);
		}
		return url;
	}

	/**
	 * 显示加载对话框
	 * 
	 * @param context
	 */
	public void showLoading(Context context) {
		// The context is used only when a new dialog is built; an existing one is reused and never
		// shown twice.
		if (dialog == null)
			dialog = new LoadingDialog(context);
		if (!dialog.isShowing())
			dialog.show();
	}

	/*
	 * 关闭加载对话框
	 */
	public void cancelLoading() {
		// Dismisses 500 ms later on the calling thread's looper, and only while the host activity
		// is still alive. Nulling the dialog makes the next showLoading build a fresh one.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (dialog != null && getActivity() != null && !getActivity().isFinishing()) {
					if (dialog.isShowing()) {
						dialog.dismiss();
						dialog = null;
					}
				}
			}
		}, 500);

	}

	/**
	 * Set by initSetWBView, setWebView or setWebCache; null before that and after onDestroy, which
	 * is why callbacks check it.
	 */
	private WebView mWebView;

	/**
	 * Read from preferences in onResume; isLoginState and JS_OnNetsignAgree use it.
	 */
	private String token;

	/**
	 * Created with the thread that builds the fragment. Posted runnables run there, and message 1
	 * dismisses progressDialog; other message codes are ignored.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 1:
				if (progressDialog != null && progressDialog.isShowing()) {
					try {
						progressDialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			}
		}
	};

	/**
	 * Writes a fixed app-version cookie for the base URL and the stored login cookie for url, then
	 * syncs. Both are in place before the page's own request goes out.
	 */
	public void synCookies(Context context, String url) {
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		String cookieString = SPUtils.getString(MyApp.context, "login_cookie");
		// This value is fixed here and not read from the installed app.
		cookieManager.setCookie(NetConfig.O2O_BASE_URL, "o2o_app_version=1.5.95_android");
		cookieManager.setCookie(url, cookieString);
		CookieSyncManager.getInstance().sync();
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {

	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		// Builds a label per known permission, each followed by a separator, e.g. storage and
		// camera give two labels and a trailing separator. Unknown permissions add nothing.
		if (!perms.isEmpty()) {
			StringBuilder sb = new StringBuilder();
			for (String perm : perms) {

				if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(perm)) {
					sb.append("\"存储\"、");
				}
				if ("android.permission.CAMERA".equals(perm)) {
					sb.append("\"相机\"、");
				}
				if ("android.permission.ACCESS_FINE_LOCATION".equals(perm)) {
					sb.append("\"定位\"、");
				}
				if ("android.permission.RECORD_AUDIO".equals(perm)) {
					sb.append("\"录音\"、");
				}

			}
			String string = sb.toString();
			// Cuts off the trailing separator; with no known permissions end is -1 and the empty
			// string is used as is.
			int end = string.lastIndexOf("、");
			String tips = String.format("请您在设置界面，打开 %s 权限!", end >= 0 ? string.substring(0, end) : string);

			// 用户勾选了不再提示，弹出提示用户到设置中授权
			if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
				// The settings dialog appears only when a permission was permanently denied;
				// otherwise the tips text is built but not shown.
				new AppSettingsDialog.Builder(this).setTitle("提示").setRationale(tips).setPositiveButton("确定").setNegativeButton("取消").build().show();
			}
		}
	}

	/**
	 * Forwards results to EasyPermissions, which calls back onPermissionsGranted or
	 * onPermissionsDenied on this fragment.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

}
