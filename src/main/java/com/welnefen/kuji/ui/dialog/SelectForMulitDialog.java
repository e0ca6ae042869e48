/*
 * Shows a full-screen dialog that the back key cannot close, in which the user picks several
 * options from an ApplySelectResponse.DataList shown under an image header. Each tap flips the
 * isSelected flag on the Option itself, then rebuilds selectOptionList from arrayList, so the
 * result follows list order, not tap order. setData uses the adapter created in onCreate, so the
 * dialog must be shown first. Confirm with nothing selected shows a toast and keeps the dialog
 * open.
 */
package com.welnefen.kuji.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.bean.respone.ApplySelectResponse;
import com.welnefen.kuji.ui.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectForMulitDialog extends Dialog {

    private LayoutInflater inflater;
    private Context context;
    /**
     * setData swaps in the response's own list, so selection flags are written to the caller's
     * Option objects and stay there after the dialog closes.
     */
    private ArrayList<ApplySelectResponse.DataList.Option> arrayList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private SelectForMulitDialog.DialogListAdapter dialogListAdapter;
    /**
     * Derived from the isSelected flags in arrayList and rebuilt after every toggle; not edited
     * anywhere else.
     */
    private List<ApplySelectResponse.DataList.Option> selectOptionList = new ArrayList<>();


    public SelectForMulitDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
        this.inflater = LayoutInflater.from(context);
        this.context = context;

        // The window is sized to the full display here in the constructor. setCancelable(false)
        // means only confirm, with a listener and at least one selection, closes the dialog.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        lp.width = d.widthPixels;
        lp.height = d.heightPixels;
        window.setAttributes(lp);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }

    private void initView() {
        View view = inflater.inflate(R.layout.dialog_apply_selcet_mulit, null);
        setContentView(view);

        RecyclerView rcvApplySelect = (RecyclerView) findViewById(R.id.rcv_apply_select_new);
        Button btnApplyConfirm = (Button) findViewById(R.id.btn_apply_new_confirm);
        dialogListAdapter = new DialogListAdapter();
        rcvApplySelect.setLayoutManager(new LinearLayoutManager(context));
        rcvApplySelect.setAdapter(dialogListAdapter);

        btnApplyConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // With no listener set, confirm does nothing at all, not even the toast.
                    if (selectOptionList.size() < 1) {
                        ToastUtils.showShort("请先选择！");
                        return;
                    }
                    mOnItemClickListener.clickItem(selectOptionList);
                    dismiss();
                }
            }
        });

        dialogListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The position is used directly as an index into arrayList.
                ApplySelectResponse.DataList.Option option = arrayList.get(position);
                option.setSelected(!option.isSelected());
                // Example: with arrayList [A, B, C], tapping C and then A gives selectOptionList
                // [A, C].
                selectOptionList.clear();
                for (int i = 0; i < arrayList.size(); i++) {
                    ApplySelectResponse.DataList.Option option1 = arrayList.get(i);
                    if (option1.isSelected()) {
                        selectOptionList.add(option1);
                    }
                }

                // Rebinds every row so each color and check icon matches its option's current
                // flag.
                dialogListAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * The header ImageView is created, set on the adapter and loaded each time this is called.
     */
    public void setData(ApplySelectResponse.DataList dataBean) {
        arrayList = dataBean.getOptionList();
        dialogListAdapter.addDatas(arrayList);
        ImageView headview = new ImageView(context);
        dialogListAdapter.setHeaderView(headview);
        Glide.with(context).load(dataBean.getImage_url()).into(headview);
    }

    private class DialogListAdapter extends BaseRecyclerAdapter<ApplySelectResponse.DataList.Option> {
        @Override
        public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_apply_new, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBind(RecyclerView.ViewHolder holder, int position, ApplySelectResponse.DataList.Option data) {
            if (holder instanceof MyViewHolder) {
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                myViewHolder.tvContent.setText(data.getName());
                // Selected rows use blue_title text and the checked drawable; the rest use
                // gray_5555 and the normal drawable.
                myViewHolder.tvContent.setTextColor(ContextCompat.getColor(context, data.isSelected() ? R.color.blue_title : R.color.gray_5555));
                myViewHolder.checkBox.setImageDrawable(ContextCompat.getDrawable(context, data.isSelected() ? R.drawable.bg_apply_checked : R.drawable.bg_apply_normal));
            }
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tvContent;
            private ImageView checkBox;

            MyViewHolder(@NonNull View itemView) {
                super(itemView);
                tvContent = (TextView) itemView.findViewById(R.id.tv_apply_new);
                checkBox = (ImageView) itemView.findViewById(R.id.cb_apply_new);
            }
        }
    }


    public void setOnItemClickListener(SelectForMulitDialog.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    /**
     * Receives the dialog's own selectOptionList instance rather than a copy made here, and the
     * dialog is dismissed right after.
     */
    public interface OnItemClickListener {
        void clickItem(List<ApplySelectResponse.DataList.Option> selectOptionList);

    }
}
