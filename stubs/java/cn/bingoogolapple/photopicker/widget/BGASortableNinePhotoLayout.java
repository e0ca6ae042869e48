// Stand-in for BGAPhotoPicker 2.x (cn.bingoogolapple.photopicker), served only as 1.x on the support library: a
// three-column grid of photo thumbnails with delete marks, a plus cell, and drag to reorder.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class BGASortableNinePhotoLayout extends RecyclerView {
    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout layout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    private ArrayList<String> data = new ArrayList<>();
    private int maxItemCount = 9;
    private boolean editable = true;
    private boolean plusEnable = true;
    private boolean sortable = true;
    private Delegate delegate;

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The span count is fixed at 3, and the library's bga_snpl XML attributes (editable, plus
        // enable, max item count, span count and the like) are not read, so attrs only reach
        // RecyclerView itself.
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(new PhotoAdapter());
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView rv, ViewHolder holder) {
                boolean drag = sortable && editable && holder.getAdapterPosition() < data.size();
                return makeMovementFlags(drag ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0, 0);
            }

            @Override
            public boolean onMove(RecyclerView rv, ViewHolder from, ViewHolder to) {
                int f = from.getAdapterPosition(), t = to.getAdapterPosition();
                if (t >= data.size()) {
                    return false;
                }
                Collections.swap(data, f, t);
                getAdapter().notifyItemMoved(f, t);
                if (delegate != null) {
                    delegate.onNinePhotoItemExchanged(BGASortableNinePhotoLayout.this, f, t, data);
                }
                return true;
            }

            @Override
            public void onSwiped(ViewHolder holder, int direction) {
            }
        }).attachToRecyclerView(this);
    }

    public void setMaxItemCount(int maxItemCount) {
        this.maxItemCount = maxItemCount;
        getAdapter().notifyDataSetChanged();
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        getAdapter().notifyDataSetChanged();
    }

    public void setPlusEnable(boolean plusEnable) {
        this.plusEnable = plusEnable;
        getAdapter().notifyDataSetChanged();
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ArrayList<String> getData() {
        return data;
    }

    public int getItemCount() {
        return data.size();
    }

    public void setData(ArrayList<String> photos) {
        data = photos == null ? new ArrayList<>() : new ArrayList<>(photos);
        getAdapter().notifyDataSetChanged();
    }

    public void addMoreData(ArrayList<String> photos) {
        if (photos != null) {
            data.addAll(photos);
            getAdapter().notifyDataSetChanged();
        }
    }

    public void removeItem(int position) {
        data.remove(position);
        getAdapter().notifyDataSetChanged();
    }

    private class PhotoAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return data.size() + (editable && plusEnable && data.size() < maxItemCount ? 1 : 0);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout cell = new FrameLayout(parent.getContext());
            cell.setPadding(6, 6, 6, 6);
            ImageView image = new ImageView(parent.getContext()) {
                @Override
                protected void onMeasure(int widthSpec, int heightSpec) {
                    super.onMeasure(widthSpec, widthSpec);
                }
            };
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            TextView plus = new TextView(parent.getContext());
            plus.setText("+");
            plus.setTextSize(40);
            plus.setTextColor(Color.GRAY);
            plus.setGravity(Gravity.CENTER);
            TextView delete = new TextView(parent.getContext());
            delete.setText("×");
            delete.setTextSize(18);
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(0x88000000);
            delete.setPadding(12, 0, 12, 0);
            cell.addView(image, new FrameLayout.LayoutParams(-1, -2));
            cell.addView(plus, new FrameLayout.LayoutParams(-1, -1));
            cell.addView(delete, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            ViewHolder holder = new ViewHolder(cell) {
            };
            cell.setOnClickListener(v -> {
                int p = holder.getAdapterPosition();
                if (delegate == null || p < 0) {
                    return;
                }
                if (p < data.size()) {
                    delegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, p, data.get(p), data);
                } else {
                    delegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, p, data);
                }
            });
            delete.setOnClickListener(v -> {
                int p = holder.getAdapterPosition();
                if (delegate != null && p >= 0 && p < data.size()) {
                    delegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, p, data.get(p), data);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            FrameLayout cell = (FrameLayout) holder.itemView;
            ImageView image = (ImageView) cell.getChildAt(0);
            boolean isPlus = position >= data.size();
            cell.getChildAt(1).setVisibility(isPlus ? VISIBLE : GONE);
            cell.getChildAt(2).setVisibility(!isPlus && editable ? VISIBLE : GONE);
            image.setBackgroundColor(isPlus ? 0xFFEEEEEE : Color.TRANSPARENT);
            if (isPlus) {
                Glide.with(image).clear(image);
                image.setImageDrawable(null);
            } else {
                Glide.with(image).load(new File(data.get(position))).into(image);
            }
        }
    }
}
