/*
 * Builds the sign-in QR tab: when the view is created, it reads the stored user id and student id
 * through SPUtils and appends them as query parameters to the sign-in base address. It then
 * encodes that text into a 500-pixel black QR bitmap carrying the logo drawable and shows it in
 * the layout's image view.
 */
package com.welnefen.kuji.fragment1;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.welnefen.kuji.R;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.utils.SPUtils;

/**
 * The sign-in QR tab of MineQRcodeActivity1: a QR code of MY_TWO_CODE_URL with the user's ids, made like
 * GetStudentCodeFragment's.
 */
public class SignInCodeFragment extends Fragment {

    /**
     * Both arguments are ignored, and every call returns a new fragment with no arguments bundle.
     */
    public static SignInCodeFragment newInstance(String param1, String param2) {
        return new SignInCodeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching, as Fragment requires; the container only
        // supplies layout parameters.
        View view = inflater.inflate(R.layout.fragment_sign_in_code, container, false);
        // For example, userid 12 and crm_stu_id 34 give "?uid=12&crm_stu_id=34"; the encoding
        // below then runs on the main thread during view creation.
        String ids = "?uid=" + SPUtils.getString(getContext(), "userid") + "&crm_stu_id=" + SPUtils.getString(getContext(), "crm_stu_id");
        ((ImageView) view.findViewById(R.id.iv_sign_in_code)).setImageBitmap(QRCodeEncoder.syncEncodeQRCode(NetConstant.MY_TWO_CODE_URL + ids,
                500, Color.BLACK, BitmapFactory.decodeResource(getResources(), R.drawable.logo)));
        return view;
    }
}
