/*
 * Feeds an expandable list whose groups are course levels and whose children are each level's
 * course names as plain strings. A group row shows the level name and an icon loaded with Glide,
 * and disables its back image while expanded; a child row shows one name. Group rows keep their
 * looked-up views in a ViewHolder stored as the view's tag, while child rows look up their text
 * view on every call. Ids are plain positions and not stable.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welnefen.kuji.R;
import com.welnefen.kuji.bean.CourseLevel;
import com.welnefen.kuji.constant.NetConstant;

import java.util.List;

public class CourseLevelExpListApdater extends BaseExpandableListAdapter {

    /**
     * May be null; getGroupCount then reports 0 groups.
     */
    private List<CourseLevel> mCourseLevels;

    private Context mContext;

    public CourseLevelExpListApdater(List<CourseLevel> courseLevels, Context context) {
        this.mCourseLevels = courseLevels;
        this.mContext = context;
    }

    public int getGroupCount() {
        return mCourseLevels != null ? mCourseLevels.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A level whose courses list is null counts as having no children.
        return mCourseLevels.get(groupPosition).courses != null ? mCourseLevels.get(groupPosition).courses.size() : 0;
    }

    @Override
    public CourseLevel getGroup(int groupPosition) {
        // Returns null for a null or empty list; with items present, an out-of-range position
        // still throws from get.
        return mCourseLevels != null && mCourseLevels.size() > 0 ? mCourseLevels.get(groupPosition) : null;
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        // Returns null when the level has no courses, whatever childPosition is.
        return mCourseLevels.get(groupPosition).courses != null && mCourseLevels.get(groupPosition).courses.size() > 0 ? mCourseLevels.get(groupPosition).courses.get(childPosition) : null;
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
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflating with a null root means the layout's own root layout_ attributes are not
        // applied; the list supplies default params instead.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.ppw_study_course_exp_list_child, null);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) convertView
                    .findViewById(R.id.child_title_tv);
            viewHolder.backIv = (ImageView) convertView
                    .findViewById(R.id.child_back_iv);
            viewHolder.logIv = (ImageView) convertView
                    .findViewById(R.id.child_log_iv);

            // The tag lets reused rows skip the three findViewById calls in the else branch.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CourseLevel courseLevel = (CourseLevel) mCourseLevels.get(groupPosition);
        viewHolder.title.setText(courseLevel.levelName);
        String icon_url = courseLevel.iconUrl;
        // The stored iconUrl goes through NetConstant.formatUrl before loading, and
        // DiskCacheStrategy.ALL caches both the fetched and the transformed image on disk.
        if (!TextUtils.isEmpty(icon_url)) {
            // Uses the application context, so the load is not tied to an activity's lifecycle.
            // When iconUrl is null or empty, a null load replaces any earlier request and empties the view.
            Glide.with(mContext.getApplicationContext())
                    .load(NetConstant.formatUrl(icon_url))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.logIv);
        } else {
            Glide.with(mContext.getApplicationContext())
                    .load((String) null)
                    .into(viewHolder.logIv);
        }
        /* 如果组被展开，则让选择按钮不可用，否则设置为可用 */
        if (isExpanded) {
            // Both branches set the state because a reused view may come from a group in the other
            // state: disabled while expanded, enabled while collapsed.
            viewHolder.backIv.setEnabled(false);
        } else {
            viewHolder.backIv.setEnabled(true);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.ppw_study_course_exp_list_child_child, null);
        }
        TextView textView = (TextView) convertView
                .findViewById(R.id.exp_list_child_chid_tv);
        // Reads courses without a null check; getChildrenCount returns 0 for a null list, so no
        // child view is requested for such a level.
        textView.setText(mCourseLevels.get(groupPosition).courses.get(childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class ViewHolder {
        TextView title;
        ImageView backIv;
        ImageView logIv;
    }
}
