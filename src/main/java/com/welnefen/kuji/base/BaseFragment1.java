/*
 * Base for fragments with a shared title bar. onCreateView inflates fragment_base_fragment1 once,
 * puts the subclass's getContentLayoutRes() inside its container, binds ButterKnife, wires the
 * title bar and then calls initView and initData. Because rootView is cached, later onCreateView
 * calls return the same view without rerunning those steps. mContext holds the host activity
 * between onAttach and onDetach and is used by the title and login helpers. It also manages a
 * loading dialog, RxJava disposables, optional EventBus registration and EasyPermissions
 * callbacks, showing a settings dialog when a permission is permanently denied.
 */
package com.welnefen.kuji.base;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welnefen.kuji.R;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.utils.AppUtil;
import com.welnefen.kuji.utils.EventBusUtils;
import com.welnefen.kuji.utils.SPUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseFragment1 extends Fragment implements EasyPermissions.PermissionCallbacks {

    private static final String TAG = "BaseFragment1";
    private View rootView;
    protected Activity mContext;
    private CompositeDisposable mCompositeDisposable;
    private Dialog dialog = null;
    private Gson mGson;
    private ViewGroup titleContainer;
    private FrameLayout containerView;

    private LinearLayout ll_back;
    private TextView centerTv;
    private ImageView rightIv;

    public String appendGetParams2WebUrl(String url) {
        // Only URLs containing COURSE_URL or HOME_URL get "?version=" plus AppUtil.getAppName;
        // others are returned unchanged. Reads mContext, so call it only while attached.
        if (url.contains(NetConstant.COURSE_URL) || url.contains(NetConstant.HOME_URL)) {
            url = url + "?version=" + AppUtil.getAppName(mContext);
        }
        return url;
    }

    public void showLoading(Context context) {
        // Shows only when no dialog exists; after cancelLoading clears the field, the next call
        // builds a fresh dialog with its own message.
        if (dialog == null) {
            dialog = new LoadingDialog(context);
            dialog.show();
        }
    }


    public void showLoading(Context context, String msg) {
        if (dialog == null) {
            dialog = new LoadingDialog(context, msg);
            dialog.show();
        }
    }

    /**
     * 取消加载的progress 延时加载 避免请求页面错误是的dialog闪烁
     */
    public void cancelLoading() {
        // Runs 300 ms later on the calling thread's looper; the field is reset to null only if the
        // dialog was showing when dismissed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }
        }, 300);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Opt-in registration, paired with the unregister in onDestroy.
        if (useEventBus()) {
            EventBusUtils.register(this);
        }
    }

    /**
     * Subclasses return true to be registered with EventBus in onStart.
     */
    public boolean useEventBus() {
        return false;
    }

    public Gson getSingleGson() {
        if (mGson == null) {
            mGson = new Gson();
        }
        return mGson;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is set only when the context is an Activity; otherwise it stays null.
        if (context instanceof Activity) {
            mContext = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here, so onClickLeftIv, isLoginState and appendGetParams2WebUrl need the
        // fragment to be attached.
        mContext = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Teardown: clear Rx work, unregister from EventBus, then dismiss a showing dialog.
        unSubscribe();

        if (useEventBus()) {
            EventBusUtils.unregister(this); //  防止内存泄露
        }

        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }


    /**
     * Returning false hides the title container; its listeners are still attached.
     */
    protected boolean needTitle() {
        return true;
    }

    protected void onClickLeftIv(View v) {
        // Default back action finishes the host activity.
        mContext.finish();
    }

    protected void onClickRightIv(View v) {
    }

    /**
     * Layout placed inside the base container.
     */
    protected abstract int getContentLayoutRes();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Content is inflated and init callbacks run only on the first call; later calls return
        // the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_base_fragment1, container, false);
            containerView = rootView.findViewById(R.id.fragment_base_container);
            // Inflated with attachToRoot true, so the content becomes a child of containerView.
            LayoutInflater contentInflater = LayoutInflater.from(mContext);
            contentInflater.inflate(getContentLayoutRes(), containerView, true);
            ButterKnife.bind(this, rootView);
            initTitle();
            // initView receives the content container, not the outer root view.
            initView(containerView);
            initData();
        }
        return rootView;
    }

    private void initTitle() {
        titleContainer = rootView.findViewById(R.id.fragment_base_title_container);
        // needTitle() is read once here, when the view is first built.
        titleContainer.setVisibility(needTitle() ? View.VISIBLE : View.GONE);
        ll_back = titleContainer.findViewById(R.id.ll_back);
        centerTv = titleContainer.findViewById(R.id.base_head1_center_title_tv);
        rightIv = titleContainer.findViewById(R.id.base_head1_right_iv);

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLeftIv(v);
            }
        });
        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRightIv(v);
            }
        });
    }

    public void setTitle(String name) {
        if (centerTv != null) {
            centerTv.setText(name);
        }

    }

    public void setRightIvVisible(boolean isVisible) {
        if (rightIv != null) {
            rightIv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setCenterTvVisible(boolean isVisible) {
        if (centerTv != null) {
            centerTv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setLeftIvVisible(boolean isVisible) {
        if (ll_back != null) {
            ll_back.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setRightIvDrawable(int resId) {
        if (rightIv != null) {
            rightIv.setImageResource(resId);
        }
    }


    protected abstract void initView(View rootView);

    protected abstract void initData();


    public boolean isLoginState() {
        // Returns true when no token is stored (missing or empty), false when one is.
        if (TextUtils.isEmpty(SPUtils.getString(mContext, "token"))) {
            return true;
        } else {
            return false;

        }

    }

    /**
     * Called when the user has previously granted this app the requested
     * {@link Manifest.permission}
     *
     * @param requestCode The request code passed in
     *                    {@link EasyPermissions#requestPermissions(Object, String, int, String...)}
     * @param perms       The requested permission list. Never null.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Called when the user denied this app any requested
     * {@link Manifest.permission}s, including some that may have been granted.
     * <p>
     * This method is fired as soon as any permission is denied. If some
     * permissions were denied and others were granted, both
     * {@link #onPermissionsDenied(int, List)} and
     * {@link #onPermissionsGranted(int, List)} will be fired.
     * <p>
     * * @param requestCode The request code passed in
     * {@link EasyPermissions#requestPermissions(Object, String, int, String...)}
     *
     * @param perms The requested permission list. Never null.
     *              用户拒绝该权限后处理
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Builds display names for the four known permissions, each followed by a separator, then
        // drops the final separator; for example CAMERA and RECORD_AUDIO give "相机"、"录音", while
        // only unknown permissions leave an empty list and nothing to cut.
        if (perms.isEmpty()) return;
        StringBuilder result = new StringBuilder();

        for (String perm : perms) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(perm)) {
                result.append("\"存储\"、");
            }
            if (Manifest.permission.CAMERA.equals(perm)) {
                result.append("\"相机\"、");
            }
            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(perm)) {
                result.append("\"定位\"、");
            }
            if (Manifest.permission.RECORD_AUDIO.equals(perm)) {
                result.append("\"录音\"、");
            }
        }

        String gsPer = result.toString();
        // 去掉末尾的分隔符；没有已知权限时不截取
        int end = gsPer.lastIndexOf("、");
        if (end >= 0) {
            gsPer = gsPer.substring(0, end);
        }

        // The settings dialog appears only when at least one permission is permanently denied;
        // otherwise no message is shown.
        String r = String.format("请您在设置界面，打开 %s 权限!", gsPer);

        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            //用户禁止  且选择不在提示 打丌设置界面
            new AppSettingsDialog.Builder(this)
                    .setTitle("提示")
                    .setRationale(r)
                    .setPositiveButton("确定")
                    .setNegativeButton("取消").build().show();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results so EasyPermissions calls onPermissionsGranted or onPermissionsDenied
        // above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    public void addMyDisposable(Disposable disposable) {
        // The container is created on first use and recreated after unSubscribe has nulled it.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    private void unSubscribe() {
        if (mCompositeDisposable != null) {
            // clear disposes the current items; the field is then nulled, so a later
            // addMyDisposable starts a new container.
            mCompositeDisposable.clear();
        }
        mCompositeDisposable = null;
    }

    /**
     * Empty hooks for subclasses to override.
     */
    public void enterWindBackgroundAlpha() {
    }

    public void exitWindBackgroundAlpha() {
    }

}
