/*
 * Wires RealCardFragment to its layout. The constructor looks up each bound view in the source
 * view, casts it into the fragment's field, and gives the four tappable views a debounced listener
 * that calls onViewClicked. References to those four views are kept so that unbind can remove
 * their listeners and null every field it assigned. A required view that is missing or of the
 * wrong type makes the ButterKnife lookup throw while the constructor runs.
 */
package com.welnefen.kuji.fragment1;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class RealCardFragment_ViewBinding implements Unbinder {
    private RealCardFragment target;

    /**
     * Kept only so that unbind can detach the click listeners set here.
     */
    private View ivView;
    private View ivCardOneView;
    private View ivCardTwoView;
    private View btnNextView;

    public RealCardFragment_ViewBinding(final RealCardFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onViewClicked'");
        target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
        ivView = view;
        // DebouncingOnClickListener drops a click that arrives right after one it has just
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", AutoRelativeLayout.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_card_one, "field 'ivCardOne' and method 'onViewClicked'");
        target.ivCardOne = Utils.castView(view, R.id.iv_card_one, "field 'ivCardOne'", ImageView.class);
        ivCardOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_card_two, "field 'ivCardTwo' and method 'onViewClicked'");
        target.ivCardTwo = Utils.castView(view, R.id.iv_card_two, "field 'ivCardTwo'", ImageView.class);
        ivCardTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RealCardFragment target = this.target;
        // A second unbind finds target null and throws, so the bindings can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv = null;
        target.ll = null;
        target.rl = null;
        target.tv = null;
        target.ivCardOne = null;
        target.ivCardTwo = null;
        target.btnNext = null;

        // Listeners are removed through the stored views, not the fragment fields, because those
        // fields were set to null just above.
        ivView.setOnClickListener(null);
        ivView = null;
        ivCardOneView.setOnClickListener(null);
        ivCardOneView = null;
        ivCardTwoView.setOnClickListener(null);
        ivCardTwoView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
