/*
 * Shows a full-screen popup, animated from the right, that holds a two-level course catalog in an
 * ExpandableListView and reports which course was tapped. The constructor fixes the order of work.
 * It creates and configures the PopupWindow, starts a request for the subject list, inflates the
 * content and fills the list from local data, and only then sets that content on the window, so
 * localView exists before showFromTop attaches its touch handler. The list adapter calls back into
 * onClickPosition, which closes the popup. After showFromTop, every close notifies the registered
 * OnDismissListener.
 */
package com.welnefen.kuji.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.adapter.CourseTypeExpListAdapter;
import com.welnefen.kuji.bean.CourseLevel;
import com.welnefen.kuji.bean.CourseType;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.utils.UiUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectCatalogPopuWin implements CourseTypeExpListAdapter.OnChildTreeViewClickListener {
    private OnItemClickListener mOnItemClickListener;
    private OnDismissListener mOnDismissListener;
    private Context mContext;
    private ExpandableListView expLv;
    private PopupWindow mPopupWindow;
    private View localView;
    /**
     * Static, so all instances share the handler returned by UiUtil.getMainHandler(); the network
     * callback posts through it.
     */
    private static Handler mHander = UiUtil.getMainHandler();

    /**
     * Filled by initExpLvData: each CourseType holds levels and each level holds course names.
     * onClickPosition indexes it with the same three positions the adapter reports.
     */
    private List<CourseType> courseTypeList;
    private String[] courseTypeNames = {"会计考证","会计实战"};
    private String[] coureseLevelKjNames = {"会计从业资格证","初级会计职称","中级会计职称","注册会计师"};
    private String[] coureseLevelScNames = {"实操类课程","管理类型课程","全仿真财税实验室","就业指导","会计主管"};
    private int[] courseLevelKjLogos={R.drawable.kuji_basic,R.drawable.primary_kuji,R.drawable.midl_kuji,R.drawable.zhuze_kuji};
    private int[] courseLevelScLogos={R.drawable.pratice,R.drawable.manger,R.drawable.fangzhen_room,R.drawable.job_guide,R.drawable.kuaijizhuguan};

    public SelectCatalogPopuWin(Context context) {
        this.mContext=context;
        mPopupWindow=new PopupWindow(context);

        // Size, focus and background are set once here, before any show, so every later show uses
        // them.
        initPopupWindow();

        // The request is asynchronous, so the list built below does not wait for it.
        sendHomeMenuRequest();

        initExpView(context);

        // Must follow initExpView, which is where localView is inflated; before that call it is
        // null.
        mPopupWindow.setContentView(localView);

    }
    /**
     * Fetches the subject list with a GET to NetConstant.GET_SUBJECT_URL. A network failure only
     * shows a toast. A reply that is not a JSON object, or that has no data field, throws
     * JSONException, which is caught and printed.
     */
    public void sendHomeMenuRequest(){
        OkHttpUtils.get().url(NetConstant.GET_SUBJECT_URL).build().execute(new StringCallback() {
            @Override

            public void onError(Call call, Exception e, int i) {
                ToastUtils.showShort("网络连接错误");
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    JSONObject object = new JSONObject(s);
                    String data = object.getString("data");
                    // Posts through the shared handler so the runnable runs on that handler's
                    // thread.
                    mHander.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                } catch (JSONException e) {

                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Builds the catalog in memory: two types, each with two levels of three courses. For example,
     * courseTypeList.get(0).courseLevelList.get(1).courses.get(2) is "会计电算化2". Exactly two groups
     * are added, matching the two expandGroup calls in initExpView.
     */
    private void initExpLvData(){
        courseTypeList=new ArrayList<>();
        CourseType courseTypeKj=new CourseType();
        courseTypeKj.typeName="会计考证";

        List<CourseLevel> courseLevelstemp=new ArrayList<>();

        CourseLevel courseLevelKuji =new CourseLevel();
        courseLevelKuji.levelName="会计从业资格";

        List<String> courseTemp=new ArrayList<>();
        courseTemp.add("会计基础");
        courseTemp.add("财经法规与会计职业道德");
        courseTemp.add("会计电算化");

        courseLevelKuji.courses=courseTemp;
        courseLevelstemp.add(courseLevelKuji);


        CourseLevel courseLevelPrimary =new CourseLevel();
        courseLevelPrimary.levelName="初级会计职称";

        List<String> coursePrimTemp=new ArrayList<>();
        coursePrimTemp.add("会计基础2");
        coursePrimTemp.add("财经法规与会计职业道德2");
        coursePrimTemp.add("会计电算化2");

        courseLevelPrimary.courses=coursePrimTemp;
        courseLevelstemp.add(courseLevelPrimary);

        courseTypeKj.courseLevelList=courseLevelstemp;

        courseTypeList.add(courseTypeKj);

        CourseType courseTypeSc=new CourseType();
        courseTypeSc.typeName="会计实操";

        List<CourseLevel> courseLevelsTempSc=new ArrayList<>();
        CourseLevel courseLevelSc_1 =new CourseLevel();
        courseLevelSc_1.levelName="实操类课程1";

        List<String> courseScTemp_1=new ArrayList<>();
        courseScTemp_1.add("实操类课程...1");
        courseScTemp_1.add("实操类课程.....2");
        courseScTemp_1.add("实操类课程.....3");

        courseLevelSc_1.courses=courseScTemp_1;
        courseLevelsTempSc.add(courseLevelSc_1);

        CourseLevel courseLevelSc_2 =new CourseLevel();
        courseLevelSc_2.levelName="实操类课程2";

        List<String> courseScTemp_2=new ArrayList<>();
        courseScTemp_2.add("会计基础2");
        courseScTemp_2.add("财经法规与会计职业道德2");
        courseScTemp_2.add("会计电算化2");

        courseLevelSc_2.courses=courseScTemp_2;
        courseLevelsTempSc.add(courseLevelSc_2);

        courseTypeSc.courseLevelList=courseLevelsTempSc;

        courseTypeList.add(courseTypeSc);

    }


    /**
     * Inflates with a null parent, so the layout root's own params are not applied and the popup's
     * MATCH_PARENT size governs. The data is built before the adapter is created because the
     * adapter receives courseTypeList directly.
     */
    private void initExpView(Context context){
        localView = LayoutInflater.from(context).inflate(R.layout.ppw_stduy_course, null);
        expLv =(ExpandableListView) localView.findViewById(R.id.exp_list);
        initExpLvData();

        CourseTypeExpListAdapter adapter=new CourseTypeExpListAdapter(courseTypeList,context);
        // A null indicator hides the default expand arrow on group rows.
        expLv.setGroupIndicator(null);
        expLv.setAdapter(adapter);
        // Opens both groups that initExpLvData created, so every level is visible on first show.
        expLv.expandGroup(0);
        expLv.expandGroup(1);
        // Taps on a course row arrive at onClickPosition through this registration.
        adapter.setOnChildTreeViewClickListener(this);
    }

    /**
     * Closes the popup only if it is on screen, so calling this while it is hidden does nothing.
     */
    public void dismiss(){
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void initPopupWindow() {
        mPopupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A non-null background is what lets outside touches and the Back key close a focusable
        // PopupWindow on older Android versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(R.style.AnimationFromRight);

    }

    /**
     * Anchors the popup to the top right of v's window; with MATCH_PARENT on both sides it covers
     * the whole window. The dismiss listener is set again on every call, replacing the previous
     * one.
     */
    public void showFromTop(View v){
        setOutsideEvent();
        mPopupWindow.showAtLocation(v, Gravity.RIGHT| Gravity.TOP, 0, 0);
        mPopupWindow.update();
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // A null listener is allowed; the close then goes unreported.
                if(mOnDismissListener!=null){
                    mOnDismissListener.exitBackgroundAplah();
                }
            }
        });
    }

    // Dismisses the popup when a touch is released left of the course panel
    private void setOutsideEvent() {

        localView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Here height holds the panel's left edge and y holds the touch's x coordinate.
                // Both are read on every event, so the boundary follows the current layout.
                // Example: with the panel's left edge at 200 px, a release at x=150 closes the
                // popup and a release at x=250 keeps it open.
                int height = localView.findViewById(R.id.study_course_fly)
                        .getLeft();
                float y = event.getX();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        mPopupWindow.dismiss();
                    }
                }
                // Returning true consumes every touch on the root view, including touches that do
                // not close the popup.
                return true;
            }
        });
    }

    /**
     * Called by the adapter with the type, level and course indexes. The popup closes first, then
     * a toast shows the indexes and the course name. For (1, 0, 1) the name is "实操类课程.....2".
     * Indexes outside the lists built in initExpLvData throw IndexOutOfBoundsException.
     */
    @Override
    public void onClickPosition(int parentPosition, int groupPosition, int childPosition) {
        mPopupWindow.dismiss();
        ToastUtils.showShort("点击的下标为："+" parentPosition="+parentPosition+"   groupPosition="+groupPosition+"   childPosition="+childPosition+
        "\n点击的是："+courseTypeList.get(parentPosition).courseLevelList.get(groupPosition).courses.get(childPosition).toString());
    }


    public interface OnItemClickListener {
        void itemClick(String type, String courseName);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    /**
     * Holds one listener: a later call replaces it, and null clears it.
     */
    public void setOnDismissListener(OnDismissListener l) {
        mOnDismissListener = l;
    }

    /**
     * Invoked from the popup's dismiss listener each time the popup closes after showFromTop.
     */
    public interface OnDismissListener{
        void exitBackgroundAplah();
    }
}
