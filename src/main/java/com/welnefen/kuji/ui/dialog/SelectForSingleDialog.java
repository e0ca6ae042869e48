/*
 * Shows a full-screen dialog that cannot be cancelled, listing the options of one
 * ApplySelectResponse.DataList as a single-choice list with an image header, and reports the
 * chosen option through OnItemClickListener. The list views and adapter are built in initView
 * during onCreate, so setData has to run after the dialog has been created. Tapping a row marks
 * that option selected and clears every other one in the shared arrayList, then hands the list
 * back to the adapter so the rows redraw. The confirm button passes the remembered option to the
 * listener and dismisses.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.bean.respone.ApplySelectResponse;
import com.welnefen.kuji.ui.BaseRecyclerAdapter;

import java.util.ArrayList;

public class SelectForSingleDialog extends Dialog {
    LayoutInflater inflater;
    private Context context;

    private RecyclerView rcvList;

    private Button btnConfirm;
    private DialogListAdapter dialogListAdapter;
    /**
     * Backing list for the rows; setData replaces it with the response's own option list, so the
     * selection flags are written into those response objects.
     */
    private ArrayList<ApplySelectResponse.DataList.Option> arrayList = new ArrayList<>();
    /**
     * Last option tapped; it stays null until the user picks a row, and while it is null confirm
     * is blocked.
     */
    private ApplySelectResponse.DataList.Option option;
    private OnItemClickListener mOnItemClickListener;


    public SelectForSingleDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
        inflater = LayoutInflater.from(context);
        this.context = context;
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // The window is sized to the full display width and height in pixels, taken from the
        // context's display metrics.
        lp.width = (int) (d.widthPixels);
        lp.height = (int) (d.heightPixels);
        dialogWindow.setAttributes(lp);

        // Back press and outside taps cannot close the dialog; only a confirmed choice dismisses
        // it.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setContentView(inflater.inflate(R.layout.dialog_selcet_for_single, null));
        rcvList = findViewById(R.id.rcv_apply_select_new);
        btnConfirm = findViewById(R.id.btn_apply_new_confirm);

        dialogListAdapter = new DialogListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rcvList.setLayoutManager(layoutManager);
        rcvList.setAdapter(dialogListAdapter);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button does nothing and the dialog stays open.
                if (null != mOnItemClickListener) {
                    if (null == option) {
                        // Nothing has been picked yet, so a toast asks the user to choose first
                        // and the dialog stays open.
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
                option = arrayList.get(position);
                // Keeps exactly one option selected. For example, with three options and position
                // 1, items 0 and 2 are set to false and item 1 to true.
                for (int i = 0; i < arrayList.size(); i++) {
                    ApplySelectResponse.DataList.Option option = arrayList.get(i);
                    if (i != position) {
                        option.setSelected(false);
                    } else {
                        option.setSelected(true);
                    }
                }
                // Handing the same list back makes the adapter rebind, so the text colors and
                // check icons follow the new flags.
                dialogListAdapter.addDatas(arrayList);
            }
        });

    }

    /**
     * Needs initView to have run, because dialogListAdapter is created there. Each call adds a new
     * ImageView as the header and loads the response's image URL into it with Glide.
     */
    public void setData(ApplySelectResponse.DataList type2) {
        arrayList = type2.getOptionList();
        dialogListAdapter.addDatas(arrayList);

        ImageView view = new ImageView(context);
        dialogListAdapter.setHeaderView(view);
        Glide.with(context).load(type2.getImage_url()).into(view);

    }


    private class DialogListAdapter extends BaseRecyclerAdapter<ApplySelectResponse.DataList.Option> {

        @Override
        public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_apply_new, parent,
                    false));
        }

        @Override
        public void onBind(RecyclerView.ViewHolder holder, int position, ApplySelectResponse.DataList.Option o) {
            if (holder instanceof MyViewHolder) {
                MyViewHolder viewHolder = (MyViewHolder) holder;
                viewHolder.tvContent.setText(o.getName());
                // Selected rows get the blue title color and the checked drawable; other rows get
                // the gray color and the normal drawable.
                viewHolder.tvContent.setTextColor(ContextCompat.getColor(context,
                        o.isSelected() ? R.color.blue_title : R.color.gray_5555));
                viewHolder.checkBox.setImageDrawable(ContextCompat.getDrawable(context,
                        o.isSelected() ? R.drawable.bg_apply_checked : R.drawable.bg_apply_normal));
            }
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tvContent;
            private ImageView checkBox;

            MyViewHolder(View view) {
                super(view);
                tvContent = view.findViewById(R.id.tv_apply_new);
                checkBox = view.findViewById(R.id.cb_apply_new);
            }
        }
    }

    public interface OnItemClickListener {
        void clickItem(ApplySelectResponse.DataList.Option option);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

}
