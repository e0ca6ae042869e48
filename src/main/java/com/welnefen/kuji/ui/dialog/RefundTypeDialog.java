/*
 * Shows a BasePopupWindow with a list of refund type strings in a RecyclerView. Tapping a row
 * reports that row's string and closes the popup. The content comes from dialog_refund, and the
 * adapter is created only in onViewCreated, so setDat does nothing before that.
 */
package com.welnefen.kuji.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welnefen.kuji.R;
import com.welnefen.kuji.ui.dialog.adapter.RefundTypeListAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RefundTypeDialog extends BasePopupWindow {
    private RefundTypeListAdapter refundAdapter;
    /**
     * Used to find the tapped item by position, independent of what the adapter displays.
     */
    private final List<String> dataList;
    private OnItemClickListener mTypeClickListener;

    public RefundTypeDialog(Context context, List<String> dataList) {
        super(context);
        this.dataList = dataList;
    }
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_refund);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        RecyclerView rcvRefund = contentView.findViewById(R.id.rcv_refund);
        rcvRefund.setLayoutManager(new LinearLayoutManager(getContext()));
        refundAdapter = new RefundTypeListAdapter();
        rcvRefund.setAdapter(refundAdapter);
        // The string is taken from the constructor's dataList by position, so any list given to
        // setDat must match it in order and length. The popup closes even when no listener is set.
        refundAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                if (mTypeClickListener != null) {
                    mTypeClickListener.clickItem(dataList.get(i));
                }
                dismiss();
            }
        });
    }


    /**
     * Replaces the adapter's rows via setNewData, but leaves the dataList that clicks are resolved
     * against unchanged.
     */
    public void setDat(List<String> dataList) {
        if (refundAdapter != null) {
            refundAdapter.setNewData(dataList);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mTypeClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void clickItem(String str);
    }
}
