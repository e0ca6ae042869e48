/*
 * Multi-select form of the option dialog: tapping a row flips its selected flag, and confirm
 * passes every selected option to the listener. The constructor sizes the window to the screen and
 * turns off cancelling, and onCreate builds the list and adapter. setData needs that adapter, so
 * it must be called after the dialog has been created. After each tap selectOptionList is rebuilt
 * from the flags, and confirm refuses with a toast while that list is empty.
 */
package com.welnefen.kuji.ui;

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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.bean.respone.ApplySelectResponse;

import java.util.ArrayList;
import java.util.List;

public class ApplySelectDialogNewMulit extends Dialog {
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;
    private Context context;

    private DialogListAdapter dialogListAdapter;
    private ArrayList<ApplySelectResponse.DataList.Option> arrayList = new ArrayList<>();
    /**
     * Rebuilt from scratch after every tap, so it follows list order, not tap order: tapping
     * position 2 and then position 0 gives the items at 0 and 2, in that order.
     */
    private List<ApplySelectResponse.DataList.Option> selectOptionList = new ArrayList<>();

    public ApplySelectDialogNewMulit(Context context) {
        super(context, R.style.CustomDialogStyle);
        inflater = LayoutInflater.from(context);
        this.context = context;

        // The window gets the full display width and height before any content is set.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        layoutParams.width = dm.widthPixels;
        layoutParams.height = dm.heightPixels;
        window.setAttributes(layoutParams);

        // Back key and outside touches do not close the dialog, so confirm is the only path shown
        // here that dismisses it.
        setCancelable(false);
    }

    /**
     * 创建dialog
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        View view = inflater.inflate(R.layout.dialog_apply_selcet_mulit, null);
        setContentView(view);
        RecyclerView rcvList = (RecyclerView) findViewById(R.id.rcv_apply_select_new);
        Button btnConfirm = (Button) findViewById(R.id.btn_apply_new_confirm);

        dialogListAdapter = new DialogListAdapter();
        rcvList.setLayoutManager(new LinearLayoutManager(context));
        rcvList.setAdapter(dialogListAdapter);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm does nothing: no toast and no dismiss.
                if (mOnItemClickListener != null) {
                    // An empty selection shows a toast and keeps the dialog open.
                    if (selectOptionList.size() < 1) {
                        ToastUtils.showShort("请先选择！");
                        return;
                    }
                    // The listener receives the field itself, not a copy.
                    mOnItemClickListener.clickItem(selectOptionList);
                    dismiss();
                }
            }
        });


        dialogListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                ApplySelectResponse.DataList.Option option = arrayList.get(position);
                // Flips only the tapped item. Other items keep their flags, so several can be
                // selected at once.
                option.setSelected(!option.isSelected());
                // Clearing and rescanning the whole list keeps selectOptionList in step with the
                // flags, including items that were just deselected.
                selectOptionList.clear();
                for (int i = 0; i < arrayList.size(); i++) {
                    ApplySelectResponse.DataList.Option option1 = arrayList.get(i);
                    if (option1.isSelected()) {
                        selectOptionList.add(option1);
                    }
                }
                // Redraws every row so each check image and text colour follows its new flag.
                dialogListAdapter.notifyDataSetChanged();
            }
        });
    }


    public void setData(ApplySelectResponse.DataList dataList) {

        // The click handler reads this list by position, so it must be the same list that is given
        // to the adapter.
        arrayList = dataList.getOptionList();
        dialogListAdapter.addDatas(arrayList);

        // A plain ImageView becomes the list header and Glide loads the response's image URL into
        // it.
        ImageView imageView = new ImageView(context);
        dialogListAdapter.setHeaderView(imageView);

        Glide.with(context).load(dataList.getImage_url()).into(imageView);
    }

    public void setOnItemClickListener(OnItemClickListener onClickListener) {
        mOnItemClickListener = onClickListener;
    }

    /**
     * Rows show each option's name, and both the text colour and the check image follow
     * isSelected.
     */
    private class DialogListAdapter extends BaseRecyclerAdapter<ApplySelectResponse.DataList.Option> {


        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tvContent;
            private ImageView checkBox;

            MyViewHolder(View view) {
                super(view);

                tvContent = (TextView) view.findViewById(R.id.tv_apply_new);
                checkBox = (ImageView) view.findViewById(R.id.cb_apply_new);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_apply_new, parent, false));
        }

        @Override
        public void onBind(RecyclerView.ViewHolder holder, int position, ApplySelectResponse.DataList.Option o) {
            // Holders of any other type are left untouched.
            if (holder instanceof MyViewHolder) {
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                myViewHolder.tvContent.setText(o.getName());

                // blue_title when selected, gray_5555 otherwise.
                myViewHolder.tvContent.setTextColor(ContextCompat.getColor(context, o.isSelected() ? R.color.blue_title : R.color.gray_5555));

                myViewHolder.checkBox.setImageDrawable(ContextCompat.getDrawable(context, o.isSelected() ? R.drawable.bg_apply_checked : R.drawable.bg_apply_normal));
            }
        }
    }

    public interface OnItemClickListener {
        void clickItem(List<ApplySelectResponse.DataList.Option> optionList);
    }
}
