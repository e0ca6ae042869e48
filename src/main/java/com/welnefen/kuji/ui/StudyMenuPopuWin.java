/*
 * Shows a full-screen popup, sliding in from the right, with an expandable three-level course tree
 * built from JSON stored through SPUtils under "subject_string", and reports the chosen course
 * name and its level's icon URL. A static instance is built again whenever getInstance gets a
 * different context and is cleared when the popup is dismissed. Construction first parses the data
 * into courseTypeList, then inflates the list and builds its adapter over that list. showFromTop
 * displays the popup and sets the dismiss handling; a child click in the adapter arrives in
 * onClickPosition as group, level and course indices into courseTypeList.
 */
package com.welnefen.kuji.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.welnefen.kuji.R;
import com.welnefen.kuji.adapter.CourseTypeExpListAdapter;
import com.welnefen.kuji.bean.CourseLevel;
import com.welnefen.kuji.bean.CourseType;
import com.welnefen.kuji.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学习课程分类菜单
 */
public class StudyMenuPopuWin implements CourseTypeExpListAdapter.OnChildTreeViewClickListener {

    /**
     * Built once per context and dropped when the menu is dismissed. The course tree is parsed and
     * the views inflated using the context of the getInstance() call that built it; a call with
     * another context builds it again.
     */
    private static StudyMenuPopuWin instance = null;

    /**
     * Application context, used only to read the stored course JSON.
     */
    private Context mContext;
    private OnDismissListener mOnDismissListener;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Inflated with the caller's context; getInstance also checks its context to decide whether to
     * rebuild.
     */
    private View localView;
    private PopupWindow mPopupWindow;
    //分类
    private ExpandableListView expLv;
    private List<CourseType> courseTypeList;

    /**
     * initExpLvData must run before initExpView, because the adapter is built over courseTypeList
     * and the group count comes from it.
     */
    private StudyMenuPopuWin(Context context) {

        this.mContext = context.getApplicationContext();
        // The popup itself uses the caller's context, not the application context stored above.
        this.mPopupWindow = new PopupWindow(context);
        //初始化ppw
        this.initPopupWindow();
        //组装数据源
        initExpLvData();
        initExpView(context);

        this.mPopupWindow.setContentView(localView);
    }

    public static StudyMenuPopuWin getInstance(Context context) {
        synchronized (StudyMenuPopuWin.class) {
            // The check uses localView's context because mContext is always the application
            // context and would never match an activity passed in.
            if (instance == null || instance.localView.getContext() != context) {
                instance = new StudyMenuPopuWin(context);
            }
        }
        return instance;
    }

    /**
     * 初始化分类目录
     */
    private void initExpView(Context context) {

        localView = LayoutInflater.from(context).inflate(
                R.layout.ppw_stduy_course, null);
        expLv = (ExpandableListView) localView.findViewById(R.id.exp_list);
        expLv.setDivider(null);
        // After a parse failure courseTypeList is null; the adapter still gets it, but the early
        // return below then skips expanding groups and attaching the click listener.
        CourseTypeExpListAdapter expAdapter = new CourseTypeExpListAdapter(courseTypeList, context);
        expLv.setGroupIndicator(null);
        expLv.setAdapter(expAdapter);
        if (courseTypeList == null) return;
        // Every group is expanded so the levels and courses show at once.
        for (int i = 0; i < courseTypeList.size(); i++) {
            expLv.expandGroup(i);
        }
        expAdapter.setOnChildTreeViewClickListener(this);
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public interface OnItemClickListener {
        void itemClick(String course,String levelIconUrl);
    }

    public interface OnDismissListener {
        public void exitBackgroundAplah();
    }

    public void initPopupWindow() {

        // The window covers the whole screen; the visible menu is the study_course_fly area, and
        // touches to its left close it through setOutsideEvent.
        this.mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.mPopupWindow.setFocusable(true);
        this.mPopupWindow.setOutsideTouchable(true);
        this.mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        this.mPopupWindow.setAnimationStyle(R.style.AnimationFromRight);
    }

    /**
     * 在右上角显示菜单
     */
    public void showFromTop(View v) {
        //点击菜单左侧区域时关闭弹窗
        setOutsideEvent();
        this.mPopupWindow.showAtLocation(v, Gravity.RIGHT | Gravity.TOP, 0, 0);
        this.mPopupWindow.update();
        // Set after each show, replacing any earlier dismiss listener.
        this.mPopupWindow
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Drops the static reference so the activity and its views can be freed.
                        synchronized (StudyMenuPopuWin.class) {
                            // Only the current instance clears the static field, so a newer
                            // instance built for another context is kept.
                            if (instance == StudyMenuPopuWin.this) {
                                instance = null;
                            }
                        }
                        if (mOnDismissListener != null) {
                            mOnDismissListener.exitBackgroundAplah();
                        }
                    }
                });
    }

    /**
     * 点击菜单内容左侧的区域时关闭弹窗，localView消费所有触摸事件
     */
    private void setOutsideEvent() {
        localView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Despite the names, these are horizontal values: the left edge of the menu
                // content and the touch X. An ACTION_UP left of that edge closes the popup, and
                // returning true consumes every touch on localView.
                int fromTop = localView.findViewById(R.id.study_course_fly).getLeft();
                float y = event.getX();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < fromTop) {
                        mPopupWindow.dismiss();
                    }
                }
                return true;
            }
        });
    }

    public void setOnItemClickListener(
            OnItemClickListener paramOnItemClickListener) {
        this.mOnItemClickListener = paramOnItemClickListener;
    }

    public void setOnDismissListener(
            OnDismissListener paramOnDismissListener) {
        this.mOnDismissListener = paramOnDismissListener;
    }


    /**
     * 初始化分类目录数据源
     */
    private void initExpLvData() {
        // Expects an object whose "data" holds a flat array of nodes with id, parent_id and name;
        // parent_id 0 marks a type, its children are levels carrying subicon1, and their children
        // are course names. Example: {id 1, parent 0, "A"}, {id 2, parent 1, "B"}, {id 3, parent
        // 2, "C"} gives type A with level B holding course C.
        String courseStr=SPUtils.getString(mContext,"subject_string");
        try {
            JSONObject jo = new JSONObject(courseStr);
            JSONArray ja=new JSONArray(jo.getString("data"));
            // The list is created only after "data" is read, so malformed JSON leaves it null,
            // while an error partway through leaves the types parsed so far.
            courseTypeList=new ArrayList<>();
            for (int i=0;i<ja.length();i++){
                JSONObject jobj= ja.getJSONObject(i);
                if (jobj.getInt("parent_id")==0){
                    CourseType ct=new CourseType();
                    ct.typeName=jobj.getString("name");
                    List<CourseLevel> courseLevelList=new ArrayList<>();
                    Integer parentId=jobj.getInt("id");
                    // Every level and course search scans the whole array again, so the work grows
                    // with the cube of the node count.
                    for (int j=0;j<ja.length();j++){
                        JSONObject lobj=ja.getJSONObject(j);
                        // parentId is unboxed here, so ids are compared by value.
                        if (lobj.getInt("parent_id")==parentId){
                            CourseLevel cl=new CourseLevel();
                            cl.levelName=lobj.getString("name");
                            cl.iconUrl=lobj.getString("subicon1");
                            Integer sId=lobj.getInt("id");
                            List<String> courseList=new ArrayList<>();
                            for (int k=0;k<ja.length();k++){
                                JSONObject cobj=ja.getJSONObject(k);
                                if (cobj.getInt("parent_id")==sId){
                                    String cName=cobj.getString("name");
                                    courseList.add(cName);
                                }
                            }
                            cl.courses=courseList;
                            courseLevelList.add(cl);
                        }
                    }
                    ct.courseLevelList=courseLevelList;
                    courseTypeList.add(ct);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClickPosition(int i, int j, int k) {
        // Dismissing clears the static instance, but the indices still resolve against this
        // object's own list.
        mPopupWindow.dismiss();
        CourseLevel cl= courseTypeList.get(i).courseLevelList.get(j);
        String course=cl.courses.get(k).toString();
        if (mOnItemClickListener!=null) {
            // The icon URL argument is the level's parsed icon URL.
            mOnItemClickListener.itemClick(course,cl.iconUrl);
        }
    }
}
