/*
 * Scans a QR code from the camera preview or from a gallery image, then routes the decoded text by
 * its content. Camera hits and decoded images both reach onResultHandler. If no token is stored,
 * it keeps the text in mResult and opens LoginActivity, and a later scan-login ScanResultEvent
 * resumes with that text. Other http(s) URLs first get camera and location permission and a
 * one-shot location fix, then go back to the caller with coordinates through setResult. Other
 * known texts open a landing page or web view, or return a purchase result, and anything else
 * shows an error dialog whose button resumes scanning.
 */
package com.welnefen.kuji.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ToastUtils;
import com.rhkj.rhkt_lib.permission.PermissionSuccessCallBack;
import com.rhkj.rhkt_lib.permission.RhPermissionHelper;
import com.welnefen.kuji.R;
import com.welnefen.kuji.event.ScanResultEvent;
import com.welnefen.kuji.ui.DialogHelper;
import com.welnefen.kuji.utils.GpsUtil;
import com.welnefen.kuji.utils.MyStatusBarUtils;
import com.welnefen.kuji.utils.NetStateUtil;
import com.welnefen.kuji.utils.SPUtils;
import com.yanzhenjie.zbar.camera.CameraPreview;
import com.yanzhenjie.zbar.camera.ScanCallback;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanCodeActivity extends AppCompatActivity implements View.OnClickListener, AMapLocationListener {
    private AMapLocationClient mlocationClient;

    /**
     * Request code that onActivityResult matches to recognize the reply from the gallery picker.
     */
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    private static final String TAG = ScanCodeActivity.class.getSimpleName();
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;

    /**
     * Scan text parked while the user logs in; getLoginInfo hands it to handleResultAfterLogin
     * once a scan-login event arrives.
     */
    private String mResult;
    private Dialog messageDialog;
    /**
     * URL waiting for the location fix; set only in the permission success callback and read by
     * onLocationChanged.
     */
    private String mScanResult;
    /**
     * Built lazily in onWindowFocusChanged, so it stays null until the first focus after the
     * preview is set up; every start or cancel site checks for null.
     */
    private ValueAnimator mScanAnimator;
    private ImageView mScanLine;
    private RelativeLayout mScanCropView;
    private CameraPreview mPreviewView;
    //定位需要的声明
    private AMapLocationClientOption mLocationOption = null;//定位参数
    /**
     * Kept as formatted strings that start at "0"; the caller receives these defaults if the
     * location fix fails or reports an error.
     */
    private String mLatitude = "0";
    private String mLongitude = "0";
    private String locationAddress = "";
    private String phone;
    private ImageButton btLight;
    private ImageView ivLight;
    /**
     * Flipped by openLight, and drives only the selected state of btLight.
     */
    boolean isOpenLighted;
    /**
     * A camera hit vibrates, then stops the preview and animator so no second result arrives while
     * this one is being routed.
     */
    private ScanCallback resultCallback = new ScanCallback() {
        @Override
        public void onScanResult(String result) {
            vibrate();

            stopScan();
            onResultHandler(result);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        MyStatusBarUtils.setStatusBar(ScanCodeActivity.this, ContextCompat.getColor(ScanCodeActivity.this, R.color.gl_title_blue_bg));
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registered for the activity's whole life, until onDestroy, so getLoginInfo still
        // receives the login event posted while LoginActivity is on top.
        EventBus.getDefault().register(this);
        //标题栏
        RelativeLayout rlyTopBar = (RelativeLayout) findViewById(R.id.rly_topbar);
        rlyTopBar.setBackgroundResource(R.drawable.title_blue_bg);
        ImageView headLeftIv = (ImageView) findViewById(R.id.study_head_left_iv);
        headLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow reports RESULT_CANCELED so the caller can tell a dismissal from a
                // scan result.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        TextView headCenterTitleTv = (TextView) findViewById(R.id.study_head_center_title_tv);
        headCenterTitleTv.setText("签到/二维码");

        TextView headRightCourseTv = (TextView) findViewById(R.id.study_head_right_course_tv);
        headRightCourseTv.setText("相册");
        headRightCourseTv.setOnClickListener(this);
        btLight = findViewById(R.id.bt_light);

        // Location and preview are set up only after the network check passes; otherwise
        // mPreviewView and mlocationClient stay null, which the null checks in stopScan and
        // deactivate allow for.
        checkNetWork();
    }

    /**
     * 1.检查网络连接
     */
    private void checkNetWork() {
        // With no connection, a non-cancelable dialog is shown whose only button closes the
        // activity. initLocation may return early when GPS is off, but the preview is still set up
        // after it.
        boolean isNetConnected = NetStateUtil.isConnected(this);
        if (isNetConnected) {
            //初始化定位
            initLocation();
            //初始化扫码视图
            initQrcodeView();
        } else {
            Dialog messageDialog = DialogHelper.createMessageDialog(this, "提示", "检测到无网络，请确认网络连接是否正常", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    finish();
                }
            }, -1);
            messageDialog.show();
            messageDialog.setCancelable(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the camera whenever the activity leaves view; onRestart and onActivityResult start
        // it again.
        stopScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client and clears the field.
        deactivate();//销毁定位功能
        EventBus.getDefault().unregister(this);
    }

    /**
     * 判断token是否为空，为空则跳转登录
     */
    private boolean checkTokenIsNull() {
        String token = SPUtils.getString(this, "token");
        // Returns false when a token exists, so routing goes ahead at once. Otherwise it opens
        // LoginActivity with isFromScan set and returns true, so the caller parks the result.
        if (!TextUtils.isEmpty(token) && !token.equals("")) return false;

        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("isFromScan", true);
        startActivity(intent);
        return true;
    }

    /**
     * 接收登录成功事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginInfo(ScanResultEvent event) {
        // Only scan-login events resume routing, using the text parked by onResultHandler before
        // login.
        if (event.isScanLogin()) {
            handleResultAfterLogin(mResult);
        }
    }

    /**
     * 初始化扫码视图并设置扫码回调
     */
    private void initQrcodeView() {
        mPreviewView = (CameraPreview) findViewById(R.id.capture_preview);
        mScanCropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
        mScanLine = (ImageView) findViewById(R.id.capture_scan_line);

        // From here on, decoded camera text is delivered to resultCallback.
        mPreviewView.setScanCallback(resultCallback);
    }

    /**
     * 震动
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * The first call selects btLight and the second deselects it; the flag keeps the two in step.
     */
    public void openLight(View view) {
        if (!isOpenLighted) {
            btLight.setSelected(true);
        } else {
            btLight.setSelected(false);
        }
        isOpenLighted = !isOpenLighted;
    }

    private void stopScan() {
        // Errors from cancelling the animator or stopping the preview are swallowed, so lifecycle
        // callbacks such as onStop never throw from here.
        try {
            if (mScanAnimator != null) {
                mScanAnimator.cancel();
            }

            if (mPreviewView != null) {
                mPreviewView.stop();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Only the title bar's right text, labelled 相册 in onCreate, is handled, and errors from
        // launching the picker are ignored.
        if (viewId == R.id.study_head_right_course_tv) {
            try {
                gallery();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 从相册
     */
    public void gallery() {
        // The chosen image comes back to onActivityResult under
        // REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY.
        Intent picker = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(picker, REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Restarts the preview after any returning activity, since onStop stopped it. The animator
        // runs only if the preview reports a successful start.
        if (mScanAnimator != null && mScanCropView != null) {
            if (mPreviewView.start()) {
                mScanAnimator.start();
            }
        }

        // Only a successful gallery pick that carries data is decoded; a cancelled pick just
        // leaves the restarted preview running.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY && data != null) {
            Uri uri = data.getData();
            String path = "";
            String[] proj = {MediaStore.Images.Media.DATA};
            // Resolves the content URI to a file path through the DATA column, because the decoder
            // below takes a path.
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            // A null cursor ends handling here, with no error dialog.
            if (cursor == null) {
            } else {
                try {
                    int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // A missing column or an empty cursor leaves path empty, which leads to the
                    // error dialog below.
                    if (column_index >= 0 && cursor.moveToFirst()) {
                        path = cursor.getString(column_index);
                    }
                } finally {
                    cursor.close();
                }
                if (TextUtils.isEmpty(path)) {
                    reStartScan();
                } else {
                    recognitionQrcode(path);
                }
            }
        }
    }

    /**
     * 由图片路径解析二维码
     *
     * @param picturePath
     */
    private void recognitionQrcode(final String picturePath) {
        // Decoding runs off the main thread. On return, an empty result shows the error dialog and
        // any text takes the same route as a camera scan.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return QRCodeDecoder.syncDecodeQRCode(picturePath);
            }

            @Override
            protected void onPostExecute(String result) {
                if (TextUtils.isEmpty(result)) {
                    reStartScan();
                } else {
                    onResultHandler(result);
                }
            }
        }.execute();
    }

    private void onResultHandler(String resultString) {
        //没登录先去登录，登录后再处理分类
        boolean isTokenNull = checkTokenIsNull();
        if (isTokenNull) {
            // Kept for getLoginInfo; nothing is routed until LoginActivity reports a scan login.
            mResult = resultString;
            return;
        }
        handleResultAfterLogin(resultString);
    }

    /**
     * 结果信息为空，显示提示重新扫描二维码
     */
    private void reStartScan() {
        // Skips the dialog while the activity is finishing, for example when image decoding
        // completes after the user has left.
        if (isFinishAct()) {  //如果activity已经销毁则不需要在继续执行后面的方法
            return;
        }

        String message = "二维码错误，请提供正确的二维码扫描";

        // One dialog is reused across failures: it is created once and shown only if not already
        // showing, so repeated bad scans never stack dialogs.
        if (messageDialog == null) {
            messageDialog = DialogHelper.createMessageDialog(this, "提示", message, "确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                            // The OK button restarts the sweep animation and the preview when each
                            // is not already running or activated.
                            if (mScanAnimator != null && !mScanAnimator.isRunning()) {
                                mScanAnimator.start();
                            }
                            if (mPreviewView != null && !mPreviewView.isActivated()) {
                                mPreviewView.start();
                            }
                        }
                    }, -1);
        }
        if (!messageDialog.isShowing()) {
            messageDialog.show();
        }

    }


    /**
     * 二维码扫描后跳转
     *
     * @param resultString
     */
    private void handleResultAfterLogin(final String resultString) {
        if (resultString.startsWith("guid:")) {
            // 课程分享二维码
            Intent intentQrcode = new Intent(this, SweepCodeLandingActivity.class);
            // The full text, prefix included, is passed as the guid extra.
            startActivity(intentQrcode.putExtra("guid", resultString));
            finish();
            overridePendingTransition(R.anim.activity_open, R.anim.anim_no);
            return;
        }

        // The scanned text goes unchanged to WebviewActivity as h5_url, with post_style set to
        // true.
        if (resultString.contains("classwork_qrcode")) { //线下作业成绩
            Bundle bundle = new Bundle();
            Intent intent = new Intent(this, WebviewActivity.class);
            bundle.putString("h5_url", resultString);
            bundle.putBoolean("post_style", true);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
            return;
        }

        if (resultString.startsWith("http://") || resultString.startsWith("https://")) {//http://或者https://开头，就是网址
            // 申请定位
            String[] permissions_d = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_FINE_LOCATION,
            };
            // Building the helper is the whole call here. When its success callback runs, the URL
            // is stored and a single location request starts, whose fix arrives in
            // onLocationChanged.
            RhPermissionHelper rhPermissionHelper = new RhPermissionHelper(this, 2001, new PermissionSuccessCallBack() {
                @Override
                public void success(int requestCode) {
                    mScanResult = resultString;
                    mlocationClient.startLocation();
                }
            }, permissions_d);
            return;
        } else if (resultString.contains("ol/course/detail/all")) {//H5的立即购买跳转
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The caller receives a type label together with the raw scanned text.
            bundle.putString("scanResultType", "购买课程二维码");
            bundle.putString("result", resultString);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }

        // Text that matches no branch is treated as a wrong code.
        reStartScan();
    }

    private boolean isFinishAct() {
        return isFinishing();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The error dialog is closed on pause but kept, so the next failure shows the same
        // instance.
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
    }

    /**
     * 窗口获得焦点时初始化扫描线动画
     *
     * @param hasFocus 窗口是否获得焦点
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Built once, on the first focus after initQrcodeView has found the crop view, when layout
        // has measured it. With a 600-pixel crop view, the line sweeps 575 pixels in 3000 ms, then
        // reverses, forever.
        if (mScanAnimator == null && mScanCropView != null) {
            //通过获取裁剪框的高度，从而设置扫描线一次移动的距离
            int cropHeight = mScanCropView.getMeasuredHeight() - 25;
            mScanAnimator = ObjectAnimator.ofFloat(mScanLine, "translationY", 0, cropHeight).setDuration(3000);

            mScanAnimator.setInterpolator(new LinearInterpolator());
            mScanAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mScanAnimator.setRepeatMode(ValueAnimator.REVERSE);
            // The sweep starts only if the camera preview starts.
            if (mPreviewView.start()) {
                mScanAnimator.start();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //开始动画
        if (mScanAnimator != null && mScanCropView != null) {
            // After returning from stopped, restarts both only when the preview is not in the
            // activated state.
            if (!mPreviewView.isActivated()) {
                mScanAnimator.start();
                mPreviewView.start();
            }
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        boolean gpsOpen = GpsUtil.isGpsOpen(this);
        // With GPS off, a non-cancelable dialog opens location source settings, falling back to
        // general settings if that fails, and closes this screen. The location client is not
        // created in this case.
        if (!gpsOpen) {
            Dialog messageDialog = DialogHelper.createMessageDialog(this, "提示", "请打开GPS和定位权限，并在定位服务界面，选择\"高精度定位\"模式", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                        finish();
                    } catch (Exception exception) {
                        intent.setAction(android.provider.Settings.ACTION_SETTINGS);
                        try {
                            startActivity(intent);
                            finish();
                        } catch (Exception e) {
                        }
                    }
                }
            }, -1);
            messageDialog.show();
            messageDialog.setCancelable(false);
            return;
        }

        // The client is created once, set for high accuracy and a single fix, with this activity
        // as its listener.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置只定位一次
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 formats the fix to six decimals, e.g. 31.2304 becomes "31.230400". Any
        // other outcome keeps the earlier values, which are "0" by default.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                DecimalFormat df = new DecimalFormat("###.000000");
                mLatitude = df.format(amapLocation.getLatitude());
                mLongitude = df.format(amapLocation.getLongitude());
                locationAddress = amapLocation.getAddress();

            }
        }
        // With no pending URL, only a toast appears and the activity stays open.
        if (TextUtils.isEmpty(mScanResult)) {
            ToastUtils.showShort("请重新扫码");
            return;
        }

        if (!mScanResult.contains("?")) {
            mScanResult = mScanResult + "?";
        }


        // Returns URL, coordinates, address and phone to the caller, then closes.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("result", mScanResult);
        bundle.putString("longitude", mLongitude);
        bundle.putString("latitude", mLatitude);
        bundle.putString("locationAddress", locationAddress);
        bundle.putString("phone", phone);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 停止定位
     */
    public void deactivate() {
        // Clears the field after destroying the client, so a second call does nothing.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }

}
