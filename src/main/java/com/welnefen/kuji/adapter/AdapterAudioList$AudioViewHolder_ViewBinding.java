/*
 * Connects the six text views of an audio list row to the holder's fields, and releases them. The
 * constructor resolves each id in the row view and fails if one is missing or is not a TextView.
 * unbind nulls the same six fields. Because it also clears its own target, a second call throws.
 */
package com.welnefen.kuji.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class AdapterAudioList$AudioViewHolder_ViewBinding implements Unbinder {
  private AdapterAudioList.AudioViewHolder target;

  public AdapterAudioList$AudioViewHolder_ViewBinding(AdapterAudioList.AudioViewHolder target,
      View source) {
    this.target = target;

    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'tvPlayNum'", TextView.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    target.tvTryListen = Utils.findRequiredViewAsType(source, R.id.tv_try_listen, "field 'tvTryListen'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taking a local copy lets the binding's own field be cleared before the holder's views are
    // released.
    AdapterAudioList.AudioViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPosition = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvPlayNum = null;
    target.tvLength = null;
    target.tvTryListen = null;
  }
}
