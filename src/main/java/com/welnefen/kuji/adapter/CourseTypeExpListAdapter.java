/*
 * Builds a three-level tree from two nested expandable lists: each course type is a group, and its
 * single child is a whole inner list of that type's course levels. getChildView fills that child
 * with a CustomExpandableListView backed by a new CourseLevelExpListApdater. A click on a course
 * inside it reaches the registered listener as the outer type position plus the inner level and
 * course positions. The inner list measures itself with an almost unlimited AT_MOST height, so it
 * shows every row inside the outer list.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.welnefen.kuji.R;
import com.welnefen.kuji.bean.CourseType;

import java.util.List;

/**
 * 二级目录总的Adapter
 * 实际包含了CourseLevelExpListApdater
 */
public class CourseTypeExpListAdapter extends BaseExpandableListAdapter {


    /**
     * Optional; while unset, course clicks inside inner lists are not forwarded.
     */
    private OnChildTreeViewClickListener mTreeViewClickListener;
    public void setOnChildTreeViewClickListener(OnChildTreeViewClickListener treeViewClickListener)
    {
        this.mTreeViewClickListener = treeViewClickListener;
    }

    /**
     * 一级目录对象
     */
    private List<CourseType> mCourseTypes;

    public CourseTypeExpListAdapter(List<CourseType> courseTypes,Context context) {
        mCourseTypes = courseTypes;
        this.mContext = context;
    }

    @Override
    public int getGroupCount() {
        return mCourseTypes !=null?mCourseTypes.size():0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child per type, because that child is the entire inner list of levels.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mCourseTypes.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // With childPosition 0, the only value the list asks for, this returns the type's first
        // level rather than the inner list.
        return mCourseTypes.get(groupPosition).courseLevelList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (null == convertView) {
            // The header shows only the type's typeName.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.ppw_study_course_exp_list_group, null);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.text_group);
        textView.setText(mCourseTypes.get(groupPosition).typeName);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CustomExpandableListView child = null;
        if (null == convertView) {
            // The indicator and divider are removed only when the view is created; reused views
            // keep those settings.
            child = new CustomExpandableListView(mContext);
            child.setGroupIndicator(null);
            child.setDivider(null);

        } else {
            child = (CustomExpandableListView) convertView;
        }
        //在这个方法里塞一个子expandListView

        CourseLevelExpListApdater courseLevelExpListApdater = new CourseLevelExpListApdater(mCourseTypes.get(groupPosition).courseLevelList, mContext);
        // A new adapter is attached on every call, even for a reused view, so the inner list
        // always shows this group's levels.
        child.setAdapter(courseLevelExpListApdater);

        child.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition0,
                                        int childPosition0, long id) {
                // Tapping the third course of the second level under the first type reports (0, 1,
                // 2). Returning false leaves the click to the list's default handling.
                if (mTreeViewClickListener != null && mContext != null){
                    mTreeViewClickListener.onClickPosition(groupPosition,groupPosition0,childPosition0);
                }
                return false;
            }
        });

        return child;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The outer child is never selectable; course clicks are handled by the inner list's own
        // listener.
        return false;
    }


    public interface OnChildTreeViewClickListener {

        /**
         * groupPosions is the type index in the outer list; groupPosition0 and childPosition0 are
         * the level and course indices inside it.
         */
        void onClickPosition(int groupPosions, int groupPosition0, int childPosition0);

    }

    // 自定义扩展列表
    public class CustomExpandableListView extends ExpandableListView {


        public CustomExpandableListView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Integer.MAX_VALUE >> 2 is 536870911, the largest size that fits the size bits of a
            // MeasureSpec. With AT_MOST, the list is measured tall enough for all its rows instead
            // of being cut to one row's height.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        }
    }

    /**
     * Used to inflate group rows and to build each inner list and its adapter; click forwarding
     * also requires it to be non-null.
     */
    private Context mContext;

}
