/*
 * Shows one banner image. newInstance stores the image URL and the banner's position in the
 * arguments Bundle. onCreateView reads them back, loads the URL into a rounded image view with
 * Glide and shows the position in a toast on tap. The fragment must be created through
 * newInstance, because onCreateView reads getArguments without a null check.
 */
package com.welnefen.kuji.fragment1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.welnefen.kuji.R;
import com.welnefen.kuji.ui.BannerRoundImageView;

public class BannerFragmentRound extends Fragment {
    /**
     * Keys for the arguments Bundle; keeping the values there rather than in fields lets them
     * survive fragment recreation.
     */
    private static final String RES_ID = "url";
    private static final String POSITION = "position";

    public static BannerFragmentRound newInstance(String url, int position) {
        BannerFragmentRound fragment = new BannerFragmentRound();
        Bundle args = new Bundle();
        args.putString(RES_ID, url);
        args.putInt(POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_banner1, container, false);
        BannerRoundImageView roundImageView = view.findViewById(R.id.iv);
        String url = getArguments().getString(RES_ID);
        final int position = getArguments().getInt(POSITION);

        Glide.with(getContext())
                .load(url)
                .into(roundImageView);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), "click:position=" + position, Toast.LENGTH_SHORT).show();
            }
        });

        return view;
    }
}
