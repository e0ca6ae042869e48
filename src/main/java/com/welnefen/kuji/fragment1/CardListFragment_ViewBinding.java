/*
 * Connects CardListFragment to its views: the constructor looks up the list and the empty view by
 * id and stores them in the fragment's fields, and unbind clears them again.
 */
package com.welnefen.kuji.fragment1;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class CardListFragment_ViewBinding implements Unbinder {
  private CardListFragment target;

  public CardListFragment_ViewBinding(CardListFragment target, View source) {
    this.target = target;

    target.rcvCardBody = Utils.findRequiredViewAsType(source, R.id.rcv_card_body, "field 'rcvCardBody'", RecyclerView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'errorView'", TextView.class);
  }

  @Override
  public void unbind() {
    CardListFragment target = this.target;
    // A second unbind call throws, because the first one set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCardBody = null;
    target.errorView = null;
  }
}
