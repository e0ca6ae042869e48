/*
 * Wires SettingFragment1 to its layout: the constructor finds twelve views by id and sends each
 * one's click to target.onClick through a debouncing listener. It also fills three fragment
 * fields: setting_update_rly, tvVersionName and logOrOffBtn. It keeps each clickable view so
 * unbind can detach the listeners later. Construct it only after the layout is inflated, and call
 * unbind exactly once, because a second call throws.
 */
package com.welnefen.kuji.fragment1;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class SettingFragment1_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and uses that to detect a repeated call.
   */
  private SettingFragment1 target;
  /**
   * Held only so that unbind can clear the listener on the same view instances.
   */
  private View settingAboutAppRlyView;
  private View settingPersonDataRlyView;
  private View settingModfiyPwdRlyView;
  private View settingCleanCacheRlyView;
  private View settingUpdateRlyView;
  private View settingShareRlyView;
  private View settingSuggestRlyView;
  private View tvServiceProtocolView;
  private View privacyPolicyView;
  private View settingVedioCleanCacheRlyView;
  private View settingLogOutOnBtnView;
  private View tvClickTestView;

  public SettingFragment1_ViewBinding(final SettingFragment1 target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the id and the quoted member if the layout has no such view, so
    // every listed id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.setting_about_app_rly, "method 'onClick'");
    settingAboutAppRlyView = view;
    // A debouncing listener drops further clicks on any debounced view until its re-enable, posted
    // to the main thread, has run. As a result, a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call the same method with the clicked view, so onClick must tell
        // the views apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_person_data_rly, "method 'onClick'");
    settingPersonDataRlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_modfiy_pwd_rly, "method 'onClick'");
    settingModfiyPwdRlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clean_cache_rly, "method 'onClick'");
    settingCleanCacheRlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id is bound twice, as a field and as a click target, so the error text names both.
    view = Utils.findRequiredView(source, R.id.setting_update_rly, "field 'setting_update_rly' and method 'onClick'");
    // castView throws if the view with this id is not a LinearLayout.
    target.setting_update_rly = Utils.castView(view, R.id.setting_update_rly, "field 'setting_update_rly'", LinearLayout.class);
    settingUpdateRlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field only: the version label gets no click listener and no stored View, so unbind just
    // nulls the field.
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_share_rly, "method 'onClick'");
    settingShareRlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_suggest_rly, "method 'onClick'");
    settingSuggestRlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_protocol, "method 'onClick'");
    tvServiceProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onClick'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_vedio_clean_cache_rly, "method 'onClick'");
    settingVedioCleanCacheRlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_log_out_on_btn, "field 'logOrOffBtn' and method 'onClick'");
    // Must be a Button; the same view also gets a click listener below.
    target.logOrOffBtn = Utils.castView(view, R.id.setting_log_out_on_btn, "field 'logOrOffBtn'", Button.class);
    settingLogOutOnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last of the twelve clickable views. Adding another clickable id means a new view field,
    // a listener here and matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.tv_click_test, "method 'onClick'");
    tvClickTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment1 target = this.target;
    // A second unbind finds target null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so the fragment holds no views after unbinding.
    target.setting_update_rly = null;
    target.tvVersionName = null;
    target.logOrOffBtn = null;

    // Removing each listener drops the view's reference to its anonymous listener, which captures
    // target.
    settingAboutAppRlyView.setOnClickListener(null);
    settingAboutAppRlyView = null;
    settingPersonDataRlyView.setOnClickListener(null);
    settingPersonDataRlyView = null;
    settingModfiyPwdRlyView.setOnClickListener(null);
    settingModfiyPwdRlyView = null;
    settingCleanCacheRlyView.setOnClickListener(null);
    settingCleanCacheRlyView = null;
    settingUpdateRlyView.setOnClickListener(null);
    settingUpdateRlyView = null;
    settingShareRlyView.setOnClickListener(null);
    settingShareRlyView = null;
    settingSuggestRlyView.setOnClickListener(null);
    settingSuggestRlyView = null;
    tvServiceProtocolView.setOnClickListener(null);
    tvServiceProtocolView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    settingVedioCleanCacheRlyView.setOnClickListener(null);
    settingVedioCleanCacheRlyView = null;
    settingLogOutOnBtnView.setOnClickListener(null);
    settingLogOutOnBtnView = null;
    tvClickTestView.setOnClickListener(null);
    tvClickTestView = null;
  }
}
