/*
 * Builds a list of course groups, where each row is a title over a flow layout of tags for the
 * group's children. getView turns a group's children into parallel name and id arrays and shows
 * the names as tags, each with a dot icon. A tap shows the name in a toast, saves the id and the
 * name through SPUtils and posts a haveSelectedCourseId event. The selectedGroup and selectedChild
 * given to the constructor preselect one tag, but only while space is true.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.bean.CourseDataBean;
import com.welnefen.kuji.utils.EventBusUtils;
import com.welnefen.kuji.utils.SPUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Random;

public class TwoAdapter extends BaseAdapter {
    private Context context;
    private List<CourseDataBean.DataBean.ChildrenBeanX> two;
    /**
     * Set to the selected row's measured height when that row is bound.
     */
    private int height = 0;
    private int groupIndex;
    private int selectedGroup;
    private int selectedChild;
    /**
     * True from construction; Refresh sets it true only when its groupIndex equals the one given
     * to the constructor, and only then can a tag be preselected.
     */
    private boolean space = true;

    /**
     * A single field shared by all rows and reassigned on each getView; the tag adapter's getView
     * reads it when it inflates tags.
     */
    private TwoAdapter.ViewHolder holder;

    private static class ViewHolder {
        private TextView tv;
        private TagFlowLayout tfl;

        ViewHolder(View view) {
            this.tv = view.findViewById(R.id.tv);
            this.tfl = view.findViewById(R.id.tfl);
        }
    }

    /**
     * Returns the names of group i's children in list order, or an empty array when children is
     * null, which gives a row with no tags.
     */
    private String[] setName(int i) {
        if (two.get(i).getChildren() == null) {
            return new String[0];
        }
        String[] mVals = new String[two.get(i).getChildren().size()];
        for (int j = 0; j < two.get(i).getChildren().size(); j++) {
            mVals[j] = two.get(i).getChildren().get(j).getName();
        }
        return mVals;
    }

    /**
     * Uses the same order as setName, so id j belongs to name j; the tag click depends on this
     * pairing.
     */
    private String[] setId(int i) {
        if (two.get(i).getChildren() == null) {
            return new String[0];
        }
        String[] mVals = new String[two.get(i).getChildren().size()];
        for (int j = 0; j < two.get(i).getChildren().size(); j++) {
            mVals[j] = String.valueOf(two.get(i).getChildren().get(j).getSubject_id());
        }
        return mVals;
    }

    public TwoAdapter(Context context, List<CourseDataBean.DataBean.ChildrenBeanX> two, int selectedGroup, int selectedChild, int groupIndex) {
        this.groupIndex = groupIndex;
        this.selectedGroup = selectedGroup;
        this.selectedChild = selectedChild;
        this.context = context;
        this.two = two;
    }

    /**
     * Example: for an adapter built with groupIndex 2, Refresh(list, 2) keeps preselection on,
     * while Refresh(list, 3) turns it off for every row.
     */
    public void Refresh(List<CourseDataBean.DataBean.ChildrenBeanX> two, int groupIndex) {
        if (this.groupIndex == groupIndex) {
            space = true;
        } else {
            space = false;
        }
        this.two = two;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return two != null ? two.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return two.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.twoa_layout, null);
            holder = new TwoAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TwoAdapter.ViewHolder) convertView.getTag();
        }
        holder.tv.setText(two.get(position).getName());
        // Built on every bind and captured by the click listener below, so a tap reports the
        // values of the group this row showed when it was bound.
        final String[] mVals = setName(position);
        final String[] mIds = setId(position);

        final TagAdapter<String> adapter = new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tv, holder.tfl, false);
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_spot_one);

                // The first five tags get dots one to five in order, and any later tag gets a
                // random dot. In a group of 7, the sixth and seventh tags get dots that may change
                // on every redraw.
                switch (position) {
                    case 0:
                        drawable = context.getResources().getDrawable(R.drawable.icon_spot_one);
                        break;

                    case 1:
                        drawable = context.getResources().getDrawable(R.drawable.icon_spot_two);
                        break;

                    case 2:
                        drawable = context.getResources().getDrawable(R.drawable.icon_spot_three);
                        break;

                    case 3:
                        drawable = context.getResources().getDrawable(R.drawable.icon_spot_four);
                        break;

                    case 4:
                        drawable = context.getResources().getDrawable(R.drawable.icon_spot_five);
                        break;

                    default:
                        drawable = setSpot(new Random().nextInt(5));
                }
                // setCompoundDrawables draws a drawable using its bounds, so the bounds are set to
                // its minimum size first or the dot would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv.setCompoundDrawables(drawable, null, null, null);
                tv.setCompoundDrawablePadding(10);
                tv.setText(s);
                return tv;
            }
        };
        holder.tfl.setAdapter(adapter);
        // At most one tag in a row can be selected at a time.
        holder.tfl.setMaxSelectCount(1);
        holder.tfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
                // Shows the tapped name, stores the id and the name, then posts
                // haveSelectedCourseId; returning true marks the tap as handled.
                ToastUtils.showShort(mVals[i]);
                SPUtils.save(context, "24", mIds[i]);

                SPUtils.save(context, "", mVals[i]);

                EventBusUtils.post("haveSelectedCourseId");
                return true;
            }
        });
        // Preselects selectedChild only in the selectedGroup row and only while space is true;
        // every other row just gets the single-select limit.
        if (space) {
            if (selectedGroup == position) {
                adapter.setSelectedList(selectedChild);
                holder.tfl.setMaxSelectCount(1);

                height = convertView.getMeasuredHeight();
            } else {
                holder.tfl.setMaxSelectCount(-1);
                holder.tfl.setMaxSelectCount(1);
            }

        } else {
            holder.tfl.setMaxSelectCount(-1);
            holder.tfl.setMaxSelectCount(1);
        }

        return convertView;
    }

    private Drawable setSpot(int code) {
        // Maps codes 0 to 4 to dots one to five; any other code gives dot one.
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_spot_two);
        switch (code) {
            case 0:
                drawable = context.getResources().getDrawable(R.drawable.icon_spot_one);
                break;

            case 1:
                drawable = context.getResources().getDrawable(R.drawable.icon_spot_two);
                break;

            case 2:
                drawable = context.getResources().getDrawable(R.drawable.icon_spot_three);
                break;

            case 3:
                drawable = context.getResources().getDrawable(R.drawable.icon_spot_four);
                break;

            case 4:
                drawable = context.getResources().getDrawable(R.drawable.icon_spot_five);
                break;

            default:
                drawable = context.getResources().getDrawable(R.drawable.icon_spot_one);
        }
        return drawable;
    }
}
