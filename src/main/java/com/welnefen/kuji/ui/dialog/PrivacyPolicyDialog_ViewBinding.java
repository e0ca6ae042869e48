/*
 * Connects a PrivacyPolicyDialog to its views. It stores the tv_content view in the dialog's
 * tvContent field and attaches click handlers on tv_not_agree and tv_agree that call
 * onViewClicked; unbind undoes this. The findRequired lookups throw when an id is missing, using
 * the given description to name the field or method.
 */
package com.welnefen.kuji.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class PrivacyPolicyDialog_ViewBinding implements Unbinder {
    private PrivacyPolicyDialog target;

    private View tvNotAgreeView;
    private View tvAgreeView;

    public PrivacyPolicyDialog_ViewBinding(PrivacyPolicyDialog target) {
        // Searches the window's decor view, so the dialog's content must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public PrivacyPolicyDialog_ViewBinding(final PrivacyPolicyDialog target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_not_agree, "method 'onViewClicked'");
        tvNotAgreeView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before forwarding the tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
        tvAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PrivacyPolicyDialog target = this.target;
        // Clearing target first makes a second unbind throw instead of clearing the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;

        tvNotAgreeView.setOnClickListener(null);
        tvNotAgreeView = null;
        tvAgreeView.setOnClickListener(null);
        tvAgreeView = null;
    }
}
