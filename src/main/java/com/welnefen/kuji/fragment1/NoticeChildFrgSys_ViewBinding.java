/*
 * Binds the three view fields of NoticeChildFrgSys to their layout ids. It fails fast if a
 * required view is missing or of the wrong type. unbind clears the fields and rejects a second
 * call.
 */
package com.welnefen.kuji.fragment1;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welnefen.kuji.R;

public class NoticeChildFrgSys_ViewBinding implements Unbinder {
  private NoticeChildFrgSys target;

  public NoticeChildFrgSys_ViewBinding(NoticeChildFrgSys target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view's class differs; the quoted
    // field name appears in that error.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.notice_msg_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rcvNoticeChild = Utils.findRequiredViewAsType(source, R.id.rcv_notice_child, "field 'rcvNoticeChild'", RecyclerView.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llEmptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NoticeChildFrgSys target = this.target;
    // A null target means unbind already ran, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rcvNoticeChild = null;
    target.llEmptyView = null;
  }
}
