/*
 * Runs real-name verification in two steps, both held in one container: the ID photo step and the
 * name-and-number step. Both fragments are added once, and the name step starts hidden. After
 * that, String events switch which step is visible by showing one fragment and hiding the other.
 */
package com.welnefen.kuji.activity;

import androidx.fragment.app.Fragment;

import com.welnefen.kuji.R;
import com.welnefen.kuji.base.BaseActivity;
import com.welnefen.kuji.fragment1.RealCardFragment;
import com.welnefen.kuji.fragment1.RealNameFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Real-name verification: the photo step (RealCardFragment), then the name and ID number step
 * (RealNameFragment); the steps switch on the "1" / "0" events they post.
 */
public class RealNameActivity extends BaseActivity {
    /**
     * These fresh instances are replaced in initComp by the fragments the manager already holds
     * after the activity is recreated.
     */
    private Fragment cardFragment = new RealCardFragment();
    private Fragment nameFragment = new RealNameFragment();

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initComp() {
        // After a configuration change or process restore, the fragment manager already contains
        // both steps. Adding new instances would stack duplicates in fl_real_name, so the restored
        // ones are reused and nothing is added.
        boolean restored = false;
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof RealCardFragment) {
                cardFragment = f;
                restored = true;
            } else if (f instanceof RealNameFragment) {
                nameFragment = f;
                restored = true;
            }
        }
        if (restored) {
            return;
        }
        // Both steps are added together and the name step is hidden, so the photo step shows first
        // and neither fragment is rebuilt when the user switches.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_real_name, cardFragment)
                .add(R.id.fl_real_name, nameFragment)
                .hide(nameFragment)
                .commit();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepEvent(String step) {
        // Only "1" shows the name step; any other String event, including "0", shows the photo
        // step.
        boolean toName = "1".equals(step);
        getSupportFragmentManager().beginTransaction()
                .show(toName ? nameFragment : cardFragment)
                .hide(toName ? cardFragment : nameFragment)
                .commit();
    }
}
