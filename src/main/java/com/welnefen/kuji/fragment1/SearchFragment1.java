/*
 * Shows a search screen with a text field, a search icon, a cancel button and a flow layout of
 * suggested keywords fetched from the server. initData starts the keyword request, focuses the
 * field and opens the keyboard. getNetRequestFlowData hands back a list that its HTTP callback
 * fills later and then renders as tags. Enter, the search icon and a tag tap all end in
 * goNextUiRunable, which opens HomeTopicActivity with the keyword and a search URL. Searches from
 * the field go through searchResult, which proceeds only once the keyword list holds at least one
 * entry.
 */
package com.welnefen.kuji.fragment1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.activity.HomeTopicActivity;
import com.welnefen.kuji.activity.MainActivity;
import com.welnefen.kuji.base.BaseFragment1;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.utils.UiUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchFragment1 extends BaseFragment1 implements View.OnClickListener {

    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;

    /**
     * Same list object that getNetRequestFlowData returns. It starts empty and is filled by the
     * HTTP callback, so searchResult treats an empty list as suggestions not loaded yet.
     */
    private List<String> mKeyWords;
    /**
     * Handler from UiUtil.getMainHandler(), used to delay both the keyboard popup and the search
     * navigation.
     */
    private Handler mHandler = UiUtil.getMainHandler();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initData() {
        // Returns at once with an empty list; the entries and the tag layout arrive only when the
        // response comes in.
        mKeyWords = getNetRequestFlowData();
        //自动聚焦
        searchEt.requestFocus();
        searchEt.setFocusable(true);
        //自动弹出软键盘
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) searchEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchEt, 0);
            }
        }, 600);
        // 软键盘的搜索事件
        searchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                String str;
                // 这里adb shell input keyevent 66
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    searchResult();
                }
                // 这里adb shell input keyevent 67
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    String def = searchEt.getText().toString();
                    if (def.length() > 0) {
                        str = def.substring(0, def.length() - 1);
                        searchEt.setText(str);
                        searchEt.setSelection(str.length());
                    }
                }
                // Only Enter and Delete are consumed; other keys reach the field and Back.
                return keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DEL;
            }
        });
    }

    /**
     * Back starts MainActivity and finishes the host activity. Every key, Back or not, is reported
     * as handled by returning true.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(getActivity(), MainActivity.class));
            getActivity().finish();
        }
        return true;
    }

    @Override
    protected void initView(View view) {
        // Binding must run first, because the listener calls below dereference the view fields it
        // fills.
        ButterKnife.bind(this, view);
        searchIv.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_iv:
                ToastUtils.showShort("搜索");
                searchResult();
                break;
            case R.id.cancel_btn:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * The text is read now and the navigation runs 100 ms later on the handler. If the keyword
     * list is still null or empty, the search is dropped without notice; the field text is passed
     * as is, an empty string included.
     */
    private void searchResult() {
        final String searchInput = UiUtil.getText(searchEt);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mKeyWords != null && !mKeyWords.isEmpty()) {
                    goNextUiRunable(searchInput);
                }
            }
        }, 100);
    }

    /**
     * Builds the result URL by appending "&sea=" and the keyword as is to SEARCH_RESULT_URL, so
     * keyword "math" gives SEARCH_RESULT_URL + "&sea=math". The keyword and the URL go to
     * HomeTopicActivity as the extras "keyword" and "h5_url".
     */
    private void goNextUiRunable(String keyword) {
        String url = NetConstant.SEARCH_RESULT_URL + "&sea=" + keyword;
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), HomeTopicActivity.class);
        bundle.putString("keyword", keyword);
        bundle.putString("h5_url", url);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Installs an adapter over the given list and a click listener that searches the tapped tag's
     * text. The click position indexes the same list, so the list must not change between display
     * and click.
     */
    private void setFlowLayout(final List<String> mKeyWords) {
        // 流式布局初始化
        mFlowLayout.setAdapter(new TagAdapter<String>(mKeyWords) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with attachToRoot false so that the flow layout adds each tag view
                // itself.
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.flow_tv_item, mFlowLayout, false);
                tv.setText(s);
                return tv;
            }

        });
        // 标签的点击事件
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            // position为该标签所对应的位置，parent即为TagFlowLayout
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                goNextUiRunable(mKeyWords.get(position));
                return true;
            }
        });
    }

    /**
     * Creates the list, starts an asynchronous GET and returns the still-empty list; callers see
     * entries only after onResponse appends them. Request errors are ignored, which leaves the
     * list empty and no tags shown.
     */
    public List<String> getNetRequestFlowData() {
        final List<String> keywords = new ArrayList<>();

        OkHttpUtils.get().url(NetConstant.SEARCH_KEYWORDS_URL).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // "data" is read with getString and parsed again, which accepts both a
                            // JSON array and a string holding array text. Each element must be an
                            // object with a "keyword" field.
                            JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject data = jsonArray.getJSONObject(i);
                                String s = data.getString("keyword");
                                keywords.add(s);
                            }
                            // Tags appear only after the whole array parsed. A JSONException
                            // partway leaves the earlier keywords in the list but puts no tags on
                            // screen.
                            setFlowLayout(keywords);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        return keywords;
    }
}
