/*
 * Binds a list of plain strings into rows of item_dialog_refund_list, writing each string into the
 * tv_reason text view, while BaseQuickAdapter handles holders and item storage.
 */
package com.welnefen.kuji.ui.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welnefen.kuji.R;

public class RefundTypeListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RefundTypeListAdapter() {
        super(R.layout.item_dialog_refund_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_reason, item);
    }

}
