/*
 * Search screen where the user types a keyword or taps a suggested tag; either way
 * HomeTopicActivity opens with the keyword and a search URL built from it. Suggested keywords are
 * fetched from SEARCH_KEYWORDS_URL in initComp and shown in the flow layout once parsed. The
 * keyboard opens 600 ms after initComp, and is hidden by the cancel button or the first back
 * press.
 */
package com.welnefen.kuji.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.base.BaseActivity;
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

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Main-thread handler used to delay searches and the keyboard, and to post the tag layout
     * after the network reply.
     */
    private Handler mHandler = UiUtil.getMainHandler();
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    /**
     * Assigned only when the delayed keyboard runnable runs, so it is null before then; cancel and
     * back both check for that.
     */
    private InputMethodManager imm;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;
    private List<String> mKeyWords;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Fetches the input service from the EditText's context and asks it to show the keyboard for
     * that field.
     */
    private Runnable getSoftKeysWordRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                imm = (InputMethodManager) searchEt.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchEt, 0);
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                if (imm != null) {
                    imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
                }
                finish();
                break;
            case R.id.search_iv:
                searchResult();
                break;
        }
    }

    /**
     * 搜索结果
     */
    private void searchResult() {
        // The text is read now, and navigation runs 100 ms later on the main handler.
        final String ksInput = UiUtil.getText(searchEt);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goNextUiRunable(ksInput);
            }
        }, 100);
    }

    /**
     * 搜索结果跳转H5页面
     * @param ksInput
     */
    private void goNextUiRunable(String ksInput) {
        // Empty input shows a toast instead of navigating; tag taps and the enter key also come
        // through here.
        if(TextUtils.isEmpty(ksInput)){
            ToastUtils.showShort("非搜索关键字");
            return;
        }
        // The keyword is URL-encoded into the "sea" parameter, e.g. "java web" becomes
        // "java%20web".
        String url = NetConstant.SEARCH_RESULT_URL +
                "&sea=" + Uri.encode(ksInput);
        Bundle bundle = new Bundle();
        Intent intent = new Intent(SearchActivity.this, HomeTopicActivity.class);

        bundle.putString("keyword", ksInput);
        bundle.putString("h5_url", url);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Inflates one TextView per keyword. A tap searches with that keyword directly, without the
     * 100 ms delay.
     */
    private void setFlowLayout(final List<String> mKeyWords) {
        mFlowLayout.setAdapter(new TagAdapter<String>(mKeyWords) {
            @Override
            public View getView(FlowLayout parent, int position, String keywrod) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout
                                .flow_tv_item, mFlowLayout,
                        false);
                tv.setText(keywrod);
                return tv;
            }
        });

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                goNextUiRunable(mKeyWords.get(position));
                return true;
            }
        });
    }

    /**
     * Returns the list at once while it is still empty; the same list object fills when the reply
     * arrives, so mKeyWords sees the entries later. A network error is ignored, and a parse error
     * prints its trace and never sets the layout.
     */
    public List<String> getNetRequestFlowData() {
        final List<String> keyWords = new ArrayList<>();
        OkHttpUtils.getInstance().get().url(NetConstant.SEARCH_KEYWORDS_URL)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String json, int id) {
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    // Expects "data" to hold an array of objects, each with a "keyword" string,
                    // which is read as text and parsed again.
                    JSONArray jsonArr = new JSONArray(jsonObj.getString("data"));
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject itemObj = jsonArr.getJSONObject(i);
                        String keyword = itemObj.getString("keyword");
                        keyWords.add(keyword);
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setFlowLayout(keyWords);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        return keyWords;
    }

    private long exitTime = 0L;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // exitTime starts at 0, so the first back press passes the 2000 ms check; with a keyboard
        // service it hides the keyboard and consumes the press. Another press within 2 s, or any
        // press while imm is null, closes the screen.
        if (event.getKeyCode() == event.KEYCODE_BACK && event.getAction() ==
                event.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000 && imm != null) {
                imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
                exitTime = System.currentTimeMillis();
                return true;
            } else {
                finish();
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void initComp() {
        searchIv.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        mKeyWords = getNetRequestFlowData();

        searchEt.requestFocus();
        searchEt.setFocusable(true);
        // The keyboard is requested 600 ms later.
        mHandler.postDelayed(getSoftKeysWordRunnable(), 600);

        searchEt.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter starts a search on key down when the text is non-empty. Both down and up
                // are consumed, so the default enter handling never runs.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        String input = UiUtil.getText(searchEt);
                        if (!TextUtils.isEmpty(input)) {
                            searchResult();
                        }
                    }
                    return true;
                }
                // Delete is handled by hand: it removes the selection, or one character before the
                // cursor when nothing is selected. For example, with the cursor at 3 in "abc",
                // index 2 is deleted.
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        int start = Math.min(searchEt.getSelectionStart(), searchEt.getSelectionEnd());
                        int end = Math.max(searchEt.getSelectionStart(), searchEt.getSelectionEnd());
                        if (start == end && start > 0) {
                            start--;
                        }
                        if (start >= 0 && start < end) {
                            searchEt.getText().delete(start, end);
                        }
                    }
                    return true;
                }
                return false;
            }
        });

    }
}
