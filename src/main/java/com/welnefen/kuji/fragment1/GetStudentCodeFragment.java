/*
 * Shows a QR code built from a fixed base link plus the stored student id, and opens two web pages
 * keyed by that same id. onCreateView reads the id from SPUtils and passes the link to
 * createQRcode. createQRcode encodes the bitmap on a worker thread and posts it to MyHandler,
 * which sets the image on the main thread or writes a failure text. The two buttons build their
 * links the same way and hand them to goWebview.
 */
package com.welnefen.kuji.fragment1;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.welnefen.kuji.R;
import com.welnefen.kuji.activity.HomeTopicActivity;
import com.welnefen.kuji.activity.MineQRcodeActivity1;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.utils.SPUtils;

import java.lang.ref.WeakReference;

public class GetStudentCodeFragment extends Fragment {
    private TextView isSuccess;//判断生成是否成功
    private ImageView qrcodeIv;

    public static GetStudentCodeFragment newInstance(String param1, String param2) {
        GetStudentCodeFragment fragment = new GetStudentCodeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_getstudent, container, false);
        qrcodeIv = view.findViewById(R.id.stu_qrcode_iv);
        isSuccess = view.findViewById(R.id.is_success);
        // This one stored id is appended as tk_tracer_id to the QR link and to both button links,
        // so all three pages refer to the same student.
        String stuId = SPUtils.getString(getContext(), "crm_stu_id");
        createQRcode(NetConstant.TUOKE_QRCODE+"&tk_tracer_id="+stuId);
        view.findViewById(R.id.bt_stu_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = NetConstant.TUOKE_INFO_LIST+"&tk_tracer_id="+stuId;
                goWebview(url);
            }
        });
        view.findViewById(R.id.bt_reward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = NetConstant.TUOKE_REWARD_LIST+"&tk_tracer_id="+stuId;
                goWebview(url);
            }
        });
        return view;
    }
    private void createQRcode(String imgUrl) {
        // The handler is created on the calling thread, so it uses that thread's Looper; its
        // messages run there even though the bitmap is produced on another thread.
        final MyHandler handler = new MyHandler((MineQRcodeActivity1) getActivity(), qrcodeIv, isSuccess);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Encoding runs off the main thread and yields a 500-pixel code with the logo
                // bitmap passed in; a null bitmap is reported as a failure by the handler.
                Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(imgUrl, 500, Color.BLACK,
                        BitmapFactory.decodeResource(getResources(), R.drawable.logo));
                Message message = new Message();
                // What 1 is the only code MyHandler acts on; any other value is ignored.
                message.what = 1;
                message.obj = bitmap;
                handler.sendMessage(message);
            }
        }).start();
    }
    private static class MyHandler extends Handler {

        /**
         * Holds the activity weakly, so a pending message does not keep a closed screen alive; a
         * cleared reference is treated like a failed encode.
         */
        private WeakReference<MineQRcodeActivity1> mActivity;
        private TextView isSuccess;//判断生成是否成功
        private ImageView qrCodeIv;

        public MyHandler(MineQRcodeActivity1 code_iv, ImageView qrcodeIv, TextView isSuccess) {
            mActivity = new WeakReference<MineQRcodeActivity1>(code_iv);
            this.isSuccess = isSuccess;
            this.qrCodeIv = qrcodeIv;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    // Both a collected activity and a null bitmap lead to the failure text instead
                    // of the image.
                    if (mActivity.get() != null && bitmap != null) {
                        qrCodeIv.setImageBitmap(bitmap);
                    } else {
                        isSuccess.setText("二维码生成失败，请重新进入这个页面");
                    }
                    break;
            }
        }
    }
    public void goWebview(String h5_url){
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), HomeTopicActivity.class);
        bundle.putString("h5_url", h5_url);
        intent.putExtras(bundle);
        // Starts the page through the fragment's context, so the fragment must still be attached
        // when a button is tapped.
        getContext().startActivity(intent);
    }
}
