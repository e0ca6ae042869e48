package com.welnefen.kuji.fragment1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.welnefen.kuji.R;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.utils.SPUtils;

/**
 * The sign-in QR tab of MineQRcodeActivity1: the user's sign-in code image made by the server.
 */
public class SignInCodeFragment extends Fragment {

    public static SignInCodeFragment newInstance(String param1, String param2) {
        return new SignInCodeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_in_code, container, false);
        Glide.with(this).load(NetConstant.MY_TWO_CODE_URL + "?token=" + SPUtils.getString(getContext(), "token"))
                .into((ImageView) view.findViewById(R.id.iv_sign_in_code));
        return view;
    }
}
