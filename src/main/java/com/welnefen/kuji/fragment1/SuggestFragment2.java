/*
 * Runs a feedback form: at least 10 characters of text plus up to three photos held in a sortable
 * grid, added through a permission-gated picker or edited in a preview screen. On submit the text
 * and the stored login token are checked. Each photo is then compressed and uploaded one at a
 * time, with each next upload started from the previous one's success callback through the shared
 * uploadPosition index. The returned image ids are sent with the text in one final request.
 * Success posts an UploadImgEvent and finishes the hosting activity; failures reset the index to 0
 * and show a toast.
 */
package com.welnefen.kuji.fragment1;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.rhkj.rhkt_lib.utils.LogUtils;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.base.BaseFragment1;
import com.welnefen.kuji.bean.UploadImgBean;
import com.welnefen.kuji.bean.respone.MyBaseResponse;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.event.UploadImgEvent;
import com.welnefen.kuji.okgo.callback.JsonCallback;
import com.welnefen.kuji.utils.SPUtils;
import com.welnefen.kuji.utils.UiUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 意见反馈
 */

public class SuggestFragment2 extends BaseFragment1 implements EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate{

    private static final String TAG = "意见反馈";
    /**
     * Read in initView from the hosting activity's intent extra "suggest_type"; stays 0 when the
     * extra is absent.
     */
    private int mType = 0; //Intent传过来的数据

    private EditText mSuggestEt;
    private Button mSubmitBtn;
    private BGASortableNinePhotoLayout mPhotosSnpl;

    /**
     * This and the permission request code both equal 1, but they arrive through different
     * callbacks (onActivityResult versus the EasyPermissions callbacks), so they do not collide.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;

    /**
     * Paths taken from the grid when submit is pressed; the upload chain indexes into this list
     * with uploadPosition.
     */
    private ArrayList<String> photoData;
    /**
     * Read once in initData; the submit handler validates and sends this cached value.
     */
    private String token;
    private int photoSize;

    private Handler mHandler = new Handler();
    /**
     * Image ids returned by the upload endpoint, in upload order; cleared at the start of each
     * submit.
     */
    private List<String> imageIdList = new ArrayList<>();

    @Override
    protected void initView(View rootView) {
        setTitle("意见反馈");
        setRightIvVisible(false);
        mSuggestEt = (EditText)rootView.findViewById(R.id.suggest_suggest_et);
        mSubmitBtn = (Button)rootView.findViewById(R.id.suggest_submit_btn);
        mPhotosSnpl = (BGASortableNinePhotoLayout)rootView.findViewById(R.id.snpl_moment_add_photos);

        Intent intent = getActivity().getIntent();
        if(intent != null){
            mType = intent.getIntExtra("suggest_type", 0);
        }
    }

    @Override
    protected void initData() {
        // Three slots in total; choicePhotoWrapper asks the picker only for the slots still free.
        mPhotosSnpl.setMaxItemCount(3);
        mPhotosSnpl.setEditable(true);
        mPhotosSnpl.setPlusEnable(true);
        mPhotosSnpl.setSortable(true);
        mPhotosSnpl.setDelegate(this);

        token = SPUtils.getString(getContext(), "token");

        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order, so a too-short text is reported before a missing
                // login, and nothing is uploaded unless both pass.
                if (!checkInput()) {
                    return;
                }

                if (!checkToken(token)) {
                    return;
                }

                multiFileUpload(token);

            }
        });

    }

    /**
     * Index of the photo being uploaded, shared between toUpload and the asynchronous callbacks;
     * it grows by one per successful upload and is set back to 0 when a compression, upload or
     * submit step fails.
     */
    int uploadPosition = 0;//要上传图片的位置

    private void multiFileUpload(String token) {
        imageIdList.clear();
        photoData = mPhotosSnpl.getData();
        // With no photos the upload chain is skipped and the text is submitted with an empty id
        // list, which becomes an empty imageurl.
        if (photoData.size() == 0) {
            sendSuggestRequest(token, imageIdList);
            return;
        }
        photoSize = photoData.size();

        // This dialog is closed when the submit request answers or an upload or compression step fails.
        showLoading(mContext,"上传中");
        // Starts from the current field value; after a failure that value has been reset to 0, so
        // a retry begins with the first photo.
        toUpload(uploadPosition);
    }

    private void toUpload(int uploadPosition) {
        // A path that no longer exists on disk stops the chain here with a toast.
        String path = photoData.get(uploadPosition);
        File file = null;
        file = new File(path);
        if (!file.exists()) {
            ToastUtils.showShort("文件不存在，请修改文件路径");
            return;
        }

        // The filter lets only non-empty paths that do not end in .gif be compressed, checked
        // case-insensitively so "x.GIF" is excluded too.
        Luban.with(getActivity())
                .load(file)                                   // 传人要压缩的图片
                .ignoreBy(100)               // 不压缩的阈值，单位为K
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The file from the compressor is posted as the multipart field "userfile"
                        // together with the token; the next photo is not touched until this
                        // response arrives, which keeps imageIdList in photo order.
                        OkGo.<MyBaseResponse<UploadImgBean>>post(NetConstant.SUGGEST_UPLOAD_IMG)
                                .params("token", token)
                                .params("userfile", file)
                                .execute(new JsonCallback<MyBaseResponse<UploadImgBean>>() {
                                    @Override
                                    public void onSuccess(Response<MyBaseResponse<UploadImgBean>> response) {
                                        try {
                                        // 解析返回的Json对象，放入imageIdList中，如果这个过程中异常，则需要先退出去，等待下次用户手动提交！
                                            UploadImgBean responseBean = response.body().data;
                                            // A blank id is skipped rather than stored, so it adds
                                            // no empty segment to the joined imageurl; the chain
                                            // still moves on.
                                            if (!TextUtils.isEmpty(responseBean.getImageId())) {
                                                imageIdList.add(responseBean.getImageId());
                                            }
                                            // Example with three photos: after the uploads at
                                            // indexes 0, 1 and 2 the index reaches 3, which equals
                                            // the list size, so the final submit request is sent
                                            // instead of another upload.
                                            SuggestFragment2.this.uploadPosition++;
                                            if (SuggestFragment2.this.uploadPosition < photoData.size()) {
                                                toUpload(SuggestFragment2.this.uploadPosition);
                                            } else {
                                                sendSuggestRequest(token, imageIdList);
                                            }
                                        } catch (Exception e) {
                                            LogUtils.e(e.toString());
                                            SuggestFragment2.this.uploadPosition = 0;
                                            cancelLoading();
                                            ToastUtils.showShort("请求异常，请重试");
                                        }
                                    }

                                    @Override
                                    public void onError(Response<MyBaseResponse<UploadImgBean>> response) {
                                        super.onError(response);
                                        LogUtils.e(String.valueOf(response.body()));
                                        // Network or parse errors from the upload reset the chain
                                        // the same way as the catch block above.
                                        SuggestFragment2.this.uploadPosition = 0;
                                        cancelLoading();
                                        ToastUtils.showShort("请求异常，请重试");
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure stops the chain, and the index is reset here.
                        SuggestFragment2.this.uploadPosition = 0;
                        cancelLoading();
                        ToastUtils.showShort("请求异常，请重试");
                    }
                }).launch();//启动压缩

    }

    private boolean checkToken(String token) {
        if (token.equals("") || TextUtils.isEmpty(token)) {
            ToastUtils.showShort("请登录");
            return false;
        }

        return true;
    }

    //输入判定
    private boolean checkInput () {
        // The text returned by UiUtil.getText must have at least 10 characters; a 9-character text
        // shows the hint and returns false.
        String contentStr = UiUtil.getText(mSuggestEt);     //获取填写的 内容
        if(TextUtils.isEmpty(contentStr) || contentStr.equals("") || contentStr.length() < 10){
            ToastUtils.showShort("亲，意见不少10字哦！");
            return false;
        }
        return true;
    }

    //网络请求
    private void sendSuggestRequest (String token, List<String> imageIdList) {
        // The content is read straight from the EditText here, not through UiUtil.getText as in
        // checkInput.
        String contentStr = mSuggestEt.getText().toString();     //获取填写的 内容

        // Each id is followed by "@", so ids a1 and b2 become "a1@b2@" with a trailing separator,
        // and an empty list gives "".
        StringBuilder urlBuilder = new StringBuilder();
        for (int i = 0; i < imageIdList.size(); i++) {
            urlBuilder.append(imageIdList.get(i));
            urlBuilder.append("@");
        }

        OkGo.<MyBaseResponse>post(NetConstant.SUGGEST_COMMIT)
                .params("token", token)
                .params("content",contentStr)
                .params("imageurl", urlBuilder.toString())
                .execute(new JsonCallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(Response<MyBaseResponse> response) {
                        cancelLoading();
                        MyBaseResponse bean = response.body();
                        // Only code 200 counts as success; it posts UploadImgEvent(true) on the
                        // default EventBus, and finishing is skipped when the fragment is no
                        // longer attached.
                        if(bean.code == 200){
                            ToastUtils.showShort("谢谢您宝贵的意见，我们会做的更好！");
                            EventBus.getDefault().post(new UploadImgEvent(true));
                            if(getActivity() != null){
                                getActivity().finish();
                            }
                        } else {
                            // A rejected submit resets the index so the next press uploads every
                            // photo again from the first one.
                            uploadPosition = 0;
                            ToastUtils.showShort("提交失败，请重试！");
                        }

                    }

                    @Override
                    public void onError(Response<MyBaseResponse> response) {
                        super.onError(response);
                        cancelLoading();
                        uploadPosition = 0;
                        ToastUtils.showShort("提交失败，请重试！");
                    }
                });
    }

    /**
     * EasyPermissions calls this method again by itself once the permissions for this request code
     * are granted, which is why onPermissionsGranted can stay empty.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            // Photos taken with the camera are stored in this directory under external storage.
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "rhkj_suggest_add_photo");

            // Only the free slots can be chosen: with 3 allowed and 1 already in the grid, the
            // picker allows 2.
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(mContext)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                    .maxChooseCount(mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount())
                    .selectedPhotos(null)
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build(), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            // Shows the rationale and requests both permissions; the answer comes back through
            // onRequestPermissionsResult below.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            ToastUtils.showShort("您拒绝了「图片选择」所需要的相关权限!");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied and the re-run of choicePhotoWrapper.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are appended only on RESULT_OK; a preview result replaces the whole grid
        // with the returned selection, so photos deselected in preview are removed.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            mPhotosSnpl.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        mPhotosSnpl.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the preview at the tapped photo with every grid photo marked selected; the
        // returned selection is applied in onActivityResult.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(mContext)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(mPhotosSnpl.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build(), REQUEST_CODE_PHOTO_PREVIEW);
    }

    /**
     * No action on reorder; uploads follow the order of the list that getData returns when submit
     * is pressed.
     */
    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_suggest;
    }


}
