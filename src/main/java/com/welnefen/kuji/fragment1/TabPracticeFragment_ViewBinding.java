/*
 * Wires three views of the practice tab to the fragment's onViewClicked and undoes that wiring in
 * unbind. The constructor keeps each view so unbind can clear its listener, and target also serves
 * as the flag showing that the bindings are still live.
 */
package com.welnefen.kuji.fragment1;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class TabPracticeFragment_ViewBinding implements Unbinder{
    private TabPracticeFragment target;
    private View practiceHomeView;
    private View practiceLearnView;
    private View practiceMineView;

    public TabPracticeFragment_ViewBinding(TabPracticeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the text names the
        // method in that error; DebouncingOnClickListener drops further taps that arrive before
        // the current one has been handled.
        view = Utils.findRequiredView(source, R.id.ll_practice_home, "method 'onViewClicked'");
        practiceHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_practice_learn, "method 'onViewClicked'");
        practiceLearnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_practice_mine, "method 'onViewClicked'");
        practiceMineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners matters because each anonymous listener holds the fragment it was
        // built with, which setting target to null does not release.
        practiceHomeView.setOnClickListener(null);
        practiceHomeView = null;
        practiceLearnView.setOnClickListener(null);
        practiceLearnView = null;
        practiceMineView.setOnClickListener(null);
        practiceMineView = null;
    }
}
