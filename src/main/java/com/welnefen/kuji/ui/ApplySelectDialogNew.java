/*
 * Lets the user pick exactly one option from a list supplied by an ApplySelectResponse.DataList,
 * shown under an image header, and hands the picked option to a listener on confirm. The
 * constructor sizes the window to the screen and turns off cancelling, and onCreate builds the
 * list and its adapter. setData uses the adapter that initView creates, so it must be called only
 * after the dialog has been created, for example after show. A row tap records that option and
 * marks it as the only selected one. Confirm shows a toast and stays open until a row has been
 * tapped.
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

public class ApplySelectDialogNew extends Dialog {
    LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;
    private Context context;

    private RecyclerView rcvList;

    private Button btnConfirm;

    private DialogListAdapter dialogListAdapter;
    private ArrayList<ApplySelectResponse.DataList.Option> arrayList = new ArrayList<>();
    /**
     * Last tapped option. It stays null until the first row tap, and while it is null confirm does
     * not proceed.
     */
    private ApplySelectResponse.DataList.Option option = null;


    public ApplySelectDialogNew(Context context) {
        super(context, R.style.CustomDialogStyle);
        inflater = LayoutInflater.from(context);
        this.context = context;

        // The window is sized here, before any content is set, to the full display width and
        // height.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        layoutParams.width = dm.widthPixels;
        layoutParams.height = dm.heightPixels;
        window.setAttributes(layoutParams);

        // With cancelling off, the back key and outside touches do not close the dialog, so
        // confirm is the only path shown here that dismisses it.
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
        View view = inflater.inflate(R.layout.dialog_apply_selcet_new, null);
        setContentView(view);
        rcvList = (RecyclerView) findViewById(R.id.rcv_apply_select_new);
        btnConfirm = (Button) findViewById(R.id.btn_apply_new_confirm);

        dialogListAdapter = new DialogListAdapter();
        rcvList.setLayoutManager(new LinearLayoutManager(context));
        rcvList.setAdapter(dialogListAdapter);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm does nothing: no toast and no dismiss.
                if (mOnItemClickListener != null) {
                    if (option == null) {
                        ToastUtils.showShort("请先选择！");
                        return;
                    }
                    mOnItemClickListener.clickItem(option);
                    dismiss();
                }
            }
        });


        dialogListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                // This sets the outer option field. The loop below declares a local with the same
                // name that shadows it and only updates the selection flags.
                option = arrayList.get(position);

                // Exactly one item ends up selected; tapping position 2 of four items leaves the
                // flags false, false, true, false.
                for (int i = 0; i < arrayList.size(); i++) {
                    ApplySelectResponse.DataList.Option option = arrayList.get(i);
                    if (i != position) {
                        option.setSelected(false);
                    } else {
                        option.setSelected(true);
                    }
                }
                // The updated list goes back to the adapter through addDatas, the same call
                // setData uses to load the rows.
                dialogListAdapter.addDatas(arrayList);
            }
        });
    }


    public void setData(ApplySelectResponse.DataList dataList) {

        // The click handler reads this list by position, so it must be the same list that is given
        // to the adapter.
        arrayList = dataList.getOptionList();
        dialogListAdapter.addDatas(arrayList);

        // A plain ImageView becomes the list header and Glide fills it from the response's image
        // URL.
        ImageView imageView = new ImageView(context);
        dialogListAdapter.setHeaderView(imageView);

        Glide.with(context).load(dataList.getImage_url()).into(imageView);
    }

    public void setOnItemClickListener(OnItemClickListener onClickListener) {
        mOnItemClickListener = onClickListener;
    }

    /**
     * Each row shows an option's name and a check image. Both the text colour and the image follow
     * isSelected, so a rebind shows the current selection.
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
        void clickItem(ApplySelectResponse.DataList.Option option);
    }
}
