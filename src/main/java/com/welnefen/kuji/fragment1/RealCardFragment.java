/*
 * Lets the user upload a head photo and the front and back of an ID card, and shows each image
 * once the server returns its URL. A tap on one of the three image views sets space and asks for
 * camera and storage permission through EasyPermissions. It then opens a dialog whose camera or
 * gallery choice goes to TakePhoto, with a crop shape picked by space. TakePhoto reports back
 * through takeSuccess, and showImg compresses the file and hands it to uploadFile on a new thread.
 * The three public static URL fields are shared state: initData fills them from the user's saved
 * record, each successful upload overwrites one, and RealNameFragment reads them before it
 * submits.
 */
package com.welnefen.kuji.fragment1;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.compress.CompressImage;
import com.jph.takephoto.compress.CompressImageImpl;
import com.jph.takephoto.model.CropOptions;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.MyApp;
import com.welnefen.kuji.R;
import com.welnefen.kuji.base.BaseFragment1;
import com.welnefen.kuji.bean.UsersBean;
import com.welnefen.kuji.bean.respone.HeadViewRespone;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.ui.PhotoDialog;
import com.welnefen.kuji.utils.EventBusUtils;
import com.welnefen.kuji.utils.SPUtils;
import com.welnefen.kuji.utils.UiUtil;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements TakeResultListener so that the TakePhotoImpl built in getTakePhoto can call
 * takeSuccess, takeFail and takeCancel on this fragment.
 */
public class RealCardFragment extends BaseFragment1 implements TakePhoto.TakeResultListener {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rl)
    AutoRelativeLayout rl;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.iv_card_one)
    ImageView ivCardOne;
    @BindView(R.id.iv_card_two)
    ImageView ivCardTwo;
    @BindView(R.id.btn_next)
    Button btnNext;
    AutoRelativeLayout rlCard;
    private String TAG = "RealNameActivity";
    private PhotoDialog cameraDialog;
    private TakePhoto takePhoto;
    /**
     * Read from SPUtils in initData and sent as the token form field with every upload; it is null
     * until initData runs.
     */
    private String mToken;
    // 0: head photo, 1: ID card front, 2: ID card back
    private int space = 0;
    private final int REQUEST_CODE_QRCODE_PERMISSIONS = 11;
    /**
     * File names sent to the server with the multipart part; uploadFile picks one by space, and
     * the head name is also its default.
     */
    private final String PHOTO_FILE_NAME = "rhkj_heads.jpg";
    private final String PHOTO_FILE_CARD_POSITIVE = "rhkj_card_positive.jpg";
    private final String PHOTO_FILE_CARD_REVERSE = "rhkj_card_reverse.jpg";

    /**
     * Creates the TakePhotoImpl on first use and reuses it afterwards, so onCreate,
     * onActivityResult and both dialog callbacks all share one instance; this fragment is both its
     * host and its result listener.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passes the saved bundle to TakePhoto before the base fragment's own onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        // Hint that names the accepted formats and size; Html.fromHtml colours the format list and
        // the size limit.
        tv.setText(Html.fromHtml("*仅支持<font color='#60b0ed'>.jpg .png</font>的图片格式，图片大小不超过<font color='#60b0ed'>3M</font>"));
    }

    @Override
    protected void initData() {
        // The token must be read before any upload because uploadFile sends it; getUserData then
        // fills the static URL fields and the image views.
        mToken = SPUtils.getString(getContext(), "token");
        getUserData();
    }


    /**
     * If both permissions are already held, the dialog opens at once. Otherwise EasyPermissions
     * asks for them, and once the user grants them the annotation calls this method again, which
     * then reaches showCameraDialog.
     */
    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestPhotoPermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
            EasyPermissions.requestPermissions(this, "上传头像需要拍照、读取内存权限",
                    REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        } else {
            showCameraDialog();
        }
    }

    private void showCameraDialog() {
        cameraDialog = new PhotoDialog(getContext());
        // Crop output goes to a new file under a temp folder on external storage, named by the
        // current time in milliseconds, so each pick gets its own file; the parent folder is
        // created first so the file can be written into it.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        CropOptions finalCropOptions;
        // The head photo is cropped to a 90:130 portrait shape, while both ID card sides use a
        // 200:126 landscape shape.
        if (space == 0) {
            finalCropOptions = new CropOptions.Builder().setAspectX(90).setAspectY(130).setWithOwnCrop(true).create();
        } else {
            finalCropOptions = new CropOptions.Builder().setAspectX(200).setAspectY(126).setWithOwnCrop(true).create();
        }
        // Camera and gallery share the same output URI and crop options, so whichever the user
        // picks, the cropped image lands in the file above and comes back through takeSuccess.
        cameraDialog.setOnClickListener(new PhotoDialog.OnClickListener() {
            @Override
            public void openCamera() {
                getTakePhoto().onPickFromCaptureWithCrop(imageUri, finalCropOptions);
            }

            @Override
            public void openGallery() {
                getTakePhoto().onPickFromGalleryWithCrop(imageUri, finalCropOptions);
            }
        });
        cameraDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto must see the result first: it reads the camera, gallery or crop result and
        // then calls takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(String imagePath) {
        // imagePath is the cropped file; it is compressed and uploaded into whichever slot space
        // names at this moment.
        showImg(imagePath);
    }

    @Override
    public void takeFail(String msg) {
        ToastUtils.showShort("选择照片失败请重试");
    }

    /**
     * Cancelling leaves the current image and space unchanged.
     */
    @Override
    public void takeCancel() {

    }

    /**
     * Compresses through TakePhoto's CompressImageImpl; on success it starts a new thread to
     * upload the compressed path, and on failure it only shows a toast.
     */
    private void showImg(final String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        CompressConfig compressConfig = null;
        // Both slots cap the longer side at 800 pixels, but ID card sides get the larger size
        // limit, 25200 against 11700 for the head photo.
        if (space == 0) {
            compressConfig = new CompressConfig.Builder().setMaxSize(11700).setMaxPixel(800).create();
        } else {
            compressConfig = new CompressConfig.Builder().setMaxSize(25200).setMaxPixel(800).create();
        }
        new CompressImageImpl(compressConfig).compress(imagePath, new CompressImage.CompressListener() {
            @Override
            public void onCompressSuccess(String compressedPath) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        uploadFile(compressedPath);
                    }
                }).start();
            }

            @Override
            public void onCompressFailed(String imagePath, String msg) {
                ToastUtils.showShort("压缩失败，请重试或更换照片");
            }
        });
    }

    /**
     * Created with the fragment, so its messages are handled on the looper of the thread that
     * built it. uploadFile runs on a worker thread and sends 0 here to show the loading indicator
     * and 1 to hide it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showLoading(getContext());
                    break;
                case 1:
                    cancelLoading();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Posts the file as the multipart part userfile with the token, plus a type field for card
     * sides. For example, space 2 sends to UPDATE_CARD_URL with type 0 and the name
     * rhkj_card_reverse.jpg, while space 0 keeps the head URL and name and sends no type.
     */
    private void uploadFile(String file_name) {
        File file = new File(file_name);
        // A missing file ends the upload here, before the loading indicator is shown, so no hide
        // message is needed.
        if (!file.exists()) {
            ToastUtils.showShort("图片不存在哦");
            return;
        }
        Map<String, String> params = new HashMap();
        params.put("token", mToken);
        String name = PHOTO_FILE_NAME;
        String url = NetConstant.UPDATE_HEAD_URL;
        // Any space other than 1 or 2 falls through to the head URL and file name set above.
        if (space == 0) {
            url = NetConstant.UPDATE_HEAD_URL;
        } else if (space == 1) {
            url = NetConstant.UPDATE_CARD_URL;
            params.put("type", "1");
            name = PHOTO_FILE_CARD_POSITIVE;
        } else if (space == 2) {
            url = NetConstant.UPDATE_CARD_URL;
            params.put("type", "0");
            name = PHOTO_FILE_CARD_REVERSE;
        }
        final int uploadSpace = space;
        // Loading is shown just before the request; both onError and onResponse send 1, so it is
        // hidden whichever way the call ends.
        handler.sendEmptyMessage(0);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().addFile("userfile", name, file);
        postFormBuilder.url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("上传失败，请重试");
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handler.sendEmptyMessage(1);
                        try {
                            final HeadViewRespone entity = getSingleGson().fromJson(response, HeadViewRespone.class);
                            // Status 1 means the server stored the image, and its URL is in
                            // data.imageurl.
                            if (entity.getStatus() == 1) {
                                // The slot is the one captured when the upload started, so tapping
                                // another slot during an upload does not change where the URL is
                                // stored.
                                switch (uploadSpace) {
                                    case 0:
                                        // Only the head URL is also saved in SPUtils, and ll is
                                        // hidden so the loaded photo in iv shows.
                                        headimg = entity.getData().imageurl;
                                        SPUtils.save(MyApp.context, "headimg", headimg);
                                        ll.setVisibility(View.GONE);
                                        Glide.with(getContext()).load(headimg).transform(new RoundedCorners(10)).into(iv);

                                        break;
                                    case 1:
                                        card_one = entity.getData().imageurl;
                                        Glide.with(getContext()).load(card_one).transform(new RoundedCorners(10)).into(ivCardOne);

                                        break;
                                    case 2:
                                        card_two = entity.getData().imageurl;
                                        Glide.with(getContext()).load(card_two).transform(new RoundedCorners(10)).into(ivCardTwo);

                                        break;
                                    default:
                                        break;
                                }
                                ToastUtils.showShort("上传成功");
                            } else {
                                // On a failed status the server message is shown after
                                // UiUtil.decodeUnicode; nothing is shown when the message is
                                // empty.
                                if (!TextUtils.isEmpty(entity.msg)) {
                                    ToastUtils.showShort(UiUtil.decodeUnicode(entity.msg));
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            // A body that is not valid JSON for HeadViewRespone ends here with the
                            // generic failure toast, and the slot's stored URL is left as it was.
                            e.printStackTrace();
                            ToastUtils.showShort("上传失败，请重试");
                        }
                    }
                });
    }


    @Override
    protected boolean needTitle() {
        return false;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_real_pic;
    }

    @OnClick({R.id.iv, R.id.iv_card_one, R.id.iv_card_two, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv:
                // space must be set before requestPhotoPermissions, since the crop shape, the
                // compression limit and the upload target all read it later.
                space = 0;
                requestPhotoPermissions();
                break;
            case R.id.iv_card_one:
                space = 1;
                requestPhotoPermissions();
                break;
            case R.id.iv_card_two:
                space = 2;
                requestPhotoPermissions();
                break;
            case R.id.btn_next:
                // Posts the string 1 through EventBusUtils; RealNameFragment posts 0 the same way
                // when an image is missing.
                EventBusUtils.post("1");
                break;
        }
    }

    /**
     * Static, so the URLs outlive this fragment instance, and RealNameFragment reads them directly
     * to validate and submit; they are null until getUserData or an upload sets them.
     */
    public static String card_one;
    public static String card_two;
    public static String headimg;

    /**
     * Fetches the user's real-name record by user id and copies the three stored image URLs into
     * the static fields. It overwrites earlier values even when the server returns empty ones,
     * then loads each non-empty URL into its view.
     */
    private void getUserData() {
        String user_id = SPUtils.getString(MyApp.context, "userid");
        String url = NetConstant.GET_REAL_NAME + user_id;
        showLoading(getContext());
        OkHttpUtils
                .getInstance()
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Shows the exception message when there is one, otherwise its toString.
                        ToastUtils.showShort(e.getMessage() != null ? e.getMessage() : e.toString());
                        cancelLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, response);
                        cancelLoading();
                        try {
                            Gson gson = new Gson();
                            UsersBean bean = gson.fromJson(response, UsersBean.class);
                            // A null bean, which Gson returns for an empty body, leaves the fields
                            // and views unchanged; any exception in parsing or binding, including
                            // one from a null data object, ends in the generic error toast.
                            if (bean != null) {
                                data = bean.getData();
                                headimg = data.getHeadimg();
                                card_one = data.getId_card_front();
                                card_two = data.getId_card_back();

                                // ll is hidden only when a head URL exists, which matches what a
                                // successful head upload does.
                                if (!TextUtils.isEmpty(headimg)) {
                                    ll.setVisibility(View.GONE);
                                    Glide.with(getContext()).load(headimg).transform(new RoundedCorners(10)).into(iv);
                                }

                                if (!TextUtils.isEmpty(card_one)) {
                                    Glide.with(getContext()).load(card_one).transform(new RoundedCorners(10)).into(ivCardOne);
                                }
                                if (!TextUtils.isEmpty(card_two)) {
                                    Glide.with(getContext()).load(card_two).transform(new RoundedCorners(10)).into(ivCardTwo);
                                }
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("系统出现故障，请稍后重试！");
                        }
                    }
                });
    }

    private UsersBean.DataBean data;
}
