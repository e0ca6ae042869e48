/*
 * The base for the package's two-level text lists. Subclasses supply three things: how to get a
 * group's children, a group's label and a child's label. This class handles counting, lookup and
 * row views, using one simple text layout with bold group rows. bindChild can be overridden to add
 * to a child row, as EverydayTestAllSubjectAdapter does with its tick. setData swaps the group
 * list and refreshes.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.welnefen.kuji.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared base of the two-level text lists: bold group rows and plain child rows.
 */
abstract class TextTreeAdapter<G, C> extends BaseExpandableListAdapter {
    protected final Context context;
    /**
     * The list starts empty, and a null passed to setData counts as zero groups.
     */
    private List<G> data = new ArrayList<>();

    TextTreeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<G> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    abstract List<C> children(G group);

    abstract String groupText(G group);

    abstract String childText(C child);

    void bindChild(TextView tv, C child) {
        tv.setText(childText(child));
    }

    @Override
    public int getGroupCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // children() is asked again on each call, so the bean's current list is always used, and
        // null counts as zero.
        List<C> list = children(data.get(groupPosition));
        return list == null ? 0 : list.size();
    }

    @Override
    public G getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public C getChild(int groupPosition, int childPosition) {
        // There is no null check here, because the list only asks for positions below
        // getChildrenCount.
        return children(data.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions and are unique only within one group. hasStableIds returning false
        // tells the list not to rely on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    private TextView row(View convertView, ViewGroup parent) {
        // This reuses the recycled row or inflates item_simple_text, whose root must be a TextView
        // for this cast.
        return (TextView) (convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_simple_text, parent, false));
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView tv = row(convertView, parent);
        // Every group row is made bold, whether it was just inflated or recycled.
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setText(groupText(getGroup(groupPosition)));
        return tv;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView tv = row(convertView, parent);
        bindChild(tv, getChild(groupPosition, childPosition));
        return tv;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
