/*
 * Shows one tab of the notice list, chosen by the tab-type argument, with pull-to-refresh and
 * paging. initView sets up the list, the click routing and the refresh listeners. getData posts
 * the page request and fills the adapter. The shared pageNum field is the only paging state:
 * refresh resets it to 1, load-more raises it before the request, and a failed later page lowers
 * it again.
 */
package com.welnefen.kuji.fragment1;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.welnefen.kuji.R;
import com.welnefen.kuji.activity.NoticeContentActivity;
import com.welnefen.kuji.activity.WebviewActivity;
import com.welnefen.kuji.adapter.NoticeListAdapter;
import com.welnefen.kuji.base.BaseFragment1;
import com.welnefen.kuji.bean.MsgListEntity;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.okgo.RxResultCallback;
import com.welnefen.kuji.okgo.remoteInvoke.RemoteInvokeForJson;
import com.welnefen.kuji.pay.utils.SafeUtil;
import com.welnefen.kuji.utils.SPUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NoticeChildFrgSys extends BaseFragment1 {

    /**
     * Bundle keys shared by newInstance (writer) and onCreate (reader); both must keep the same
     * strings.
     */
    private static final String ARG_TAB_TYPE = "tabType";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Tab type sent as the "type" field of every list request and used to route item clicks.
     */
    private String mTabType;
    private String mParam2;

    @BindView(R.id.notice_msg_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rcv_notice_child)
    RecyclerView rcvNoticeChild;
    @BindView(R.id.lly_empty)
    LinearLayout llEmptyView;

    private NoticeListAdapter noticeListAdapter;
    private String token;
    private String tel;
    /**
     * Page currently requested or last loaded, starting at 1; a value above 1 means results are
     * appended rather than replacing the list.
     */
    private int pageNum = 1;



    public NoticeChildFrgSys() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NoticeChildFrgSys.
     */
    public static NoticeChildFrgSys newInstance(String param1, String param2) {
        NoticeChildFrgSys fragment = new NoticeChildFrgSys();
        Bundle args = new Bundle();
        args.putString(ARG_TAB_TYPE, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTabType = getArguments().getString(ARG_TAB_TYPE);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_notice_child_frg_sys;
    }

    @Override
    protected boolean needTitle() {
        return false;
    }

    @Override
    protected void initView(View rootView) {
        // Credentials are read once here, so later requests keep these values even if the stored
        // ones change while the fragment lives.
        token = SPUtils.getString(getActivity(), "token");
        tel = SPUtils.getString(getActivity(), "username");
        rcvNoticeChild.setLayoutManager(new LinearLayoutManager(getActivity()));
        noticeListAdapter = new NoticeListAdapter(mTabType);
        rcvNoticeChild.setAdapter(noticeListAdapter);
        noticeListAdapter.setOnItemClickListener(new NoticeListAdapter.OnItemClickListener() {
            @Override
            public void clickItem(int position, MsgListEntity.ListBean bean) {
                int type = -1;
                // Maps the five known tab types to 0..4; any other value leaves type at -1, which
                // reaches the default branch and ignores the click.
                switch (mTabType){
                    case "system":
                        type = 0;
                        break;
                    case "newClass":
                        type = 1;
                        break;
                    case "city":
                        type = 2;
                        break;
                    case "xqCourse":
                        type = 3;
                        break;
                    case "xlyCourse":
                        type = 4;
                        break;
                }
                // All five known tabs share one routing rule, chosen by the item's own type rather
                // than the tab.
                switch (type) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        // Item type "3" opens a built page; for subject "math" the URL becomes
                        // CENTER_BASE_URL + "index/math.html#online", passed through
                        // appendGetParams2WebUrl before it goes to WebviewActivity.
                        if(!TextUtils.isEmpty(bean.type) && bean.type.equals("3")){
                            String url = NetConstant.CENTER_BASE_URL + "index/"+bean.subject+".html#online";
                            Bundle bundle = new Bundle();
                            bundle.putString("h5_url", appendGetParams2WebUrl(url));
                            bundle.putString("title",bean.title);
                            Intent intent = new Intent(mContext, WebviewActivity.class);
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }else {
                            // Every other item opens NoticeContentActivity with its title and raw
                            // URL, which that screen reads back under these same keys.
                            Bundle noticeBundle = new Bundle();
                            noticeBundle.putString("noticeTitle",bean.title);
                            noticeBundle.putString("noticeUrl",bean.url);
                            Intent intent = new Intent(getActivity(), NoticeContentActivity.class);
                            intent.putExtras(noticeBundle);
                            mContext.startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        //分页加载与下拉刷新监听
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; onError undoes this for later pages so
                // the next load-more asks for the same page again.
                pageNum++;
                getData();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                // Clears an earlier no-more-data state so that load-more works again after a
                // refresh.
                smartRefreshLayout.resetNoMoreData();
                getData();
            }
        });

    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        JSONObject jbody = new JSONObject();
        jbody.put("mobile",tel);
        jbody.put("type",mTabType);
        jbody.put("page",String.valueOf(pageNum));
        // The token is passed through SafeUtil.encrypt before it is sent; the mobile number is
        // sent as stored.
        jbody.put("token", SafeUtil.encrypt(token));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jbody.toString());
        RemoteInvokeForJson.createRemote(NetConstant.MY_MESSAGE_LIST, body).invoke(getActivity(), new RxResultCallback() {

            @Override
            public void accept() {
                // The loading indicator is used only for the first page; load-more relies on the
                // refresh layout's own footer.
                if(pageNum == 1){
                    showLoading(getActivity());
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Hands the subscription to the base class so it can be disposed with the
                // fragment.
                addMyDisposable(disposable);
            }

            @Override
            public void onNext(Object o) {
                cancelLoading();
                MsgListEntity listEntity = JSON.parseObject(o.toString(),MsgListEntity.class);
                List<MsgListEntity.ListBean> listBeanList = listEntity.list;
                if(listBeanList!=null && listBeanList.size()>0){
                    // Page 1 replaces the adapter contents and later pages append. An empty or
                    // missing list marks the end of the data instead.
                    if(pageNum >1){
                        noticeListAdapter.addData(listBeanList);
                    }else{
                        noticeListAdapter.setNewData(listBeanList);
                    }
                }else{
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                // The empty view shows only when the adapter holds no rows after this response.
                showEmptyView(noticeListAdapter.getListSize()>0?false:true);
            }

            @Override
            public void onError(Object o, String s) {
                // Page 1 only needs its loading indicator closed. For a later page, pageNum is
                // rolled back, e.g. from 3 to 2, so the failed page is requested again.
                if(pageNum == 1){
                    cancelLoading();
                }else{
                    pageNum--;
                }
                // Both refresh and load-more are finished because the same callback serves either
                // gesture.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                showEmptyView(noticeListAdapter.getListSize()>0?false:true);
            }

            @Override
            public void onComplete() {
                if(pageNum == 1){
                    cancelLoading();
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Toggles between the empty placeholder and the list so that exactly one of them is visible.
     */
    private void showEmptyView(boolean isShow){
        if(isShow){
            llEmptyView.setVisibility(View.VISIBLE);
            rcvNoticeChild.setVisibility(View.GONE);
        }else{
            llEmptyView.setVisibility(View.GONE);
            rcvNoticeChild.setVisibility(View.VISIBLE);
        }
    }

}
