/*
 * Robolectric tests that drive the learning tab of MainActivity and the course pages its tiles
 * open, then check the screens, toasts, saved preferences and the fake server's recorded state.
 * Each test resets the prefetched subject list, usually logs in, and gets the tab through
 * learningTab, which waits until the tile grid and the subject list have both loaded and drains
 * the intents started so far. The tile helper taps a grid item by its tag and returns the intent
 * that tap started. The test then launches that intent by hand to go one page deeper, using the
 * web-view and rating helpers at the end of the class.
 */
package com.welnefen.kuji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.welnefen.kuji.activity.ChoiceSubjectsActivity;
import com.welnefen.kuji.activity.CourseAppraiseActivity;
import com.welnefen.kuji.activity.CourseCommentsActivity;
import com.welnefen.kuji.activity.FileCenterActivity;
import com.welnefen.kuji.activity.FileCenterFirstActivity;
import com.welnefen.kuji.activity.FileCenterSecondActivity;
import com.welnefen.kuji.activity.HomeTopicActivity;
import com.welnefen.kuji.activity.LearnConfirmActivity;
import com.welnefen.kuji.activity.LoginActivity;
import com.welnefen.kuji.activity.MainActivity;
import com.welnefen.kuji.activity.MoningNightClassesActivity;
import com.welnefen.kuji.activity.MorningNightActivity;
import com.welnefen.kuji.activity.MorningNightWebViewActivity;
import com.welnefen.kuji.activity.OrderActivity;
import com.welnefen.kuji.activity.PaySuccessActivity;
import com.welnefen.kuji.activity.QuestionForPlanActivity;
import com.welnefen.kuji.activity.WebviewActivity;
import com.welnefen.kuji.base.WBFragment0;
import com.welnefen.kuji.bean.LearnCenterAppBean;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.constant.NormalConstant;
import com.welnefen.kuji.fragment1.FragmentFactory;
import com.welnefen.kuji.fragment1.LearningFragment;
import com.welnefen.kuji.fragment1.WebViewFragment1;
import com.welnefen.kuji.test.H5Activity;
import com.welnefen.kuji.ui.AppraiseDialog2;
import com.welnefen.kuji.utils.SPUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The learning centre (tab1) and the course pages it opens. */
public class LearningJobsTest extends AppTest {
    /**
     * Account each logged-in test signs in as; the tab and pages read their data for this user
     * from the fake server.
     */
    private static final String OWNER = "13800000001";

    /** A fresh process has no prefetched subjects. */
    @Before
    public void noSubjectsYet() {
        // The static list outlives a single test, so clearing it makes the non-null wait in
        // learningTab prove that this test's own load has finished rather than an earlier test's.
        NormalConstant.courseDataList = null;
        pastFirstRun();
    }

    /** MainActivity at tab1, once its tiles and the subject list have loaded. */
    private LearningFragment learningTab() throws Exception {
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        ((LinearLayout) main.findViewById(R.id.main_bottom_controls)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast throws ClassCastException if FragmentFactory holds a different fragment at
        // position 1.
        LearningFragment tab = (LearningFragment) FragmentFactory.getFragmentByPos(1);
        GridView grid = tab.getView().findViewById(R.id.mgv);
        // Both conditions are needed because tile taps read NormalConstant.courseDataList, so
        // tapping before it is set would test the wrong branch.
        waitFor(() -> grid.getAdapter().getCount() > 0 && NormalConstant.courseDataList != null);
        // Drains every intent queued so far, so the later next calls return only what the test's
        // own taps start.
        while (next(main) != null) {
            // drops the start-up permission request
        }
        return tab;
    }

    /** Taps the tile with this tag and answers the activity it started (null if none). */
    private static Intent tile(LearningFragment tab, String tag) {
        GridView grid = tab.getView().findViewById(R.id.mgv);
        // Every item whose tag matches is tapped; if none matches, nothing is tapped and the
        // result is whatever next returns, normally null.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (tag.equals(((LearnCenterAppBean) grid.getAdapter().getItem(i)).getTag())) {
                // getView builds a new, detached item view, so only a click listener the adapter
                // sets inside getView fires; the GridView's own item-click listener is not
                // involved.
                tap(grid.getAdapter().getView(i, null, grid));
            }
        }
        // Null when the tile answers with a toast instead of a page, as tag 114 and the no-subject
        // case do.
        return next(tab.getActivity());
    }

    /**
     * Fails with NullPointerException rather than an assertion if the intent is null or has no
     * component.
     */
    private static void assertOpens(Intent intent, Class<?> type, String url) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("h5_url"));
    }

    @Test
    public void chosenSubjectIsSavedAndShownOnTheLearningTab() throws Exception {
        // Flow: the title opens the subject chooser; picking the second tag of the first group
        // saves the subject, toasts its name and closes the chooser.
        loginAs(OWNER);
        LearningFragment tab = learningTab();
        tap(tab.getView().findViewById(R.id.tv_title));
        ChoiceSubjectsActivity choice = follow(tab.getActivity(), ChoiceSubjectsActivity.class);
        tap(subjectTags(choice).getChildAt(1));
        waitForToast("经济法基础");
        // The chosen subject's id and name are kept under these two SPUtils keys, which the tab
        // reads back after returning.
        assertEquals("25", SPUtils.getString(app(), "24"));
        assertEquals("经济法基础", SPUtils.getString(app(), ""));
        assertTrue(choice.isFinishing());
        returnTo(tab.getActivity());
        assertEquals("正在学习 — 经济法基础", ((TextView) tab.getView().findViewById(R.id.tv_study_subjects)).getText().toString());

        // Reopening from ll_right must show the same tag selected; subjectTags builds a fresh row,
        // so the selection comes from the saved preference, not from the earlier tap.
        tap(tab.getView().findViewById(R.id.ll_right));
        assertTrue(subjectTags(follow(tab.getActivity(), ChoiceSubjectsActivity.class)).getChildAt(1).isSelected());
    }

    @Test
    public void eachTileOpensItsPage() throws Exception {
        loginAs(OWNER);
        // Saving id 24 as the chosen subject is what puts "24" into every URL below, e.g. tag 103
        // with token t gives CENTER_BASE_URL + "index/" + t + "/24.html#home".
        SPUtils.save(app(), "24", "24");
        LearningFragment tab = learningTab();
        // The banner widget's first child is its ViewPager; the two pages come from the server,
        // and the cached banner key must name the second picture.
        ViewPager banner = (ViewPager) ((ViewGroup) tab.getView().findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        assertTrue(SPUtils.getString(app(), "banner_pic_key").contains("banner2.png"));
        // Each tile's URL is built from the login token, so the expected values are assembled from
        // the same token.
        String t = SPUtils.getString(app(), "token"), center = NetConstant.CENTER_BASE_URL, o2o = NetConstant.NJ_O2O_BASE_URL;
        assertOpens(tile(tab, "101"), H5Activity.class, NetConstant.MY_TIMETABLE_URL + t);
        assertOpens(tile(tab, "102"), WebviewActivity.class, center + "simulation/subject_id/24/" + t + ".html");
        assertOpens(tile(tab, "103"), WebviewActivity.class, center + "index/" + t + "/24.html#home");
        assertOpens(tile(tab, "104"), WebviewActivity.class, center + "index/" + t + "/24.html#online");
        assertOpens(tile(tab, "105"), WebviewActivity.class, center + "index/" + t + "/24.html#ability");
        Intent faq = tile(tab, "108");
        assertOpens(faq, WebviewActivity.class, center + "index/" + t + "/24.html#myfaq");
        // The FAQ tile differs from its siblings only by the fragment and this extra flag.
        assertTrue(faq.getBooleanExtra("is_h5_question", false));
        assertOpens(tile(tab, "111"), WebviewActivity.class, o2o + "api/study_plan/index/" + t + ".html");
        assertOpens(tile(tab, "113"), WebviewActivity.class, o2o + "api/bind_record/index/" + t + ".html");
        tap(tab.getView().findViewById(R.id.card_two));
        assertOpens(next(tab.getActivity()), WebviewActivity.class, center + "my_mistake/" + t + "/24");
        tap(tab.getView().findViewById(R.id.card_three));
        assertOpens(next(tab.getActivity()), H5Activity.class, NetConstant.MY_TIMETABLE_URL + t);
        // Tag 114 starts nothing and only shows the upgrade toast.
        assertNull(tile(tab, "114"));
        waitForToast("暂未开放,请升级版本后重试！");
    }

    @Test
    public void tilesNeedTheTokenThenASubject() throws Exception {
        // Without login, learningTab still waits for a non-null list, which here is empty, and any
        // tile redirects to LoginActivity.
        LearningFragment tab = learningTab();
        assertTrue(NormalConstant.courseDataList.isEmpty());
        assertEquals(LoginActivity.class.getName(), tile(tab, "102").getComponent().getClassName());
        loginAs(OWNER);
        // Logged in but with the list still empty, the tile only toasts; switching to tab 0 and
        // back reloads the subjects for the new user.
        assertNull(tile(tab, "102"));
        waitForToast("暂无科目可选，请先联系校区报班！");
        LinearLayout bar = tab.getActivity().findViewById(R.id.main_bottom_controls);
        tap(bar.getChildAt(0));
        tap(bar.getChildAt(1));
        waitFor(() -> !NormalConstant.courseDataList.isEmpty());
        // With subjects loaded but none saved, tile 102 sends the user to the chooser first.
        assertEquals(ChoiceSubjectsActivity.class.getName(), tile(tab, "102").getComponent().getClassName());
    }

    @Test
    public void courseTilePostsTheOrderAndPaymentStaysUnpaid() throws Exception {
        loginAs(OWNER);
        SPUtils.save(app(), "24", "24");
        // Location permissions are granted before any activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent course = tile(learningTab(), "106");
        // startsWith because the course URL may carry more after the token and subject id.
        assertTrue(course.getStringExtra("h5_url").startsWith(NetConstant.CHOOSE_COURSE_URL + SPUtils.getString(app(), "token") + "/24"));
        HomeTopicActivity page = start(HomeTopicActivity.class, course);
        WBFragment0.JSCallAndroid js = js(page);
        // getAddress takes the page's JSON fields, the post URL and a flag, and starts
        // OrderActivity with both.
        js.getAddress("{\"oid\":\"5\",\"dist\":\"武昌\",\"teac\":\"王老师\",\"re_type\":\"1\",\"re_tid\":\"2\",\"re_cid\":\"3\"}",
                NetConstant.COURSE_URL + "ol/order/confirm", 1);
        Intent order = awaitNext(page);
        assertEquals(NetConstant.COURSE_URL + "ol/order/confirm", order.getStringExtra("postUrl"));
        // The post parameters keep the JSON order but insert userid=1001 after teac; that id is
        // not in the JSON, so it comes from the logged-in account.
        assertEquals("oid=5&dist=武昌&teac=王老师&userid=1001&re_type=1&re_tid=2&re_cid=3", order.getStringExtra("postParms"));
        OrderActivity ordered = start(OrderActivity.class, order);

        js = js(ordered);
        // No Alipay or WeChat app exists under Robolectric, so each payment ends in its failure
        // toast.
        js.aliPay("{\"orderNumber\":\"O9\",\"cpPrice\":\"5800\",\"cpPayName\":\"全程班\",\"url\":\"http://127.0.0.1/pay\"}");
        waitForToast("亲，您未安装支付宝，不能支付哦");
        js.weixPay("{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"pp\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\",\"orderNumber\":\"O9\"}");
        waitForToast("支付失败>1 未安装微信或微信支付不可用");
        // cmbPay reports back to the page by loading a JavaScript URL instead of starting an
        // activity, which the null next confirms.
        js.cmbPay("cmbmobilebank://pay?order=O9");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:cmbPayWeb('200')", shadowOf(webView(ordered)).getLastLoadedUrl());
        assertNull(next(ordered));

        // PaySuccessActivity is started by an explicit component with only its own keys; the test
        // never sets postUrl, so the value read back was written onto the intent during start-up.
        Intent paid = new Intent().setComponent(new ComponentName("com.welnefen.kuji", "com.welnefen.kuji.activity.PaySuccessActivity"))
                .putExtra("pay_success_key", NetConstant.PAY_SUCCESS_URL).putExtra("pay_success_post_params_key", "order_id=O9&crm_stu_id=C1001&goods_id=7");
        assertEquals(NetConstant.PAY_SUCCESS_URL, start(PaySuccessActivity.class, paid).getIntent().getStringExtra("postUrl"));
    }

    @Test
    public void tutoringAsksToConfirmTeacherMessagesFirst() throws Exception {
        loginAs(OWNER);
        SPUtils.save(app(), "24", "24");
        LearningFragment tab = learningTab();
        // The first tap finds one teacher message waiting, so the confirm page opens instead of
        // the tutoring page.
        tap(tab.getView().findViewById(R.id.all_tutoring));
        LearnConfirmActivity confirm = start(LearnConfirmActivity.class, awaitNext(tab.getActivity()));
        assertTrue(texts(confirm.getWindow().getDecorView()).containsAll(Arrays.asList("课后辅导确认", "您有1条消息待确认")));
        tap(confirm.findViewById(R.id.btn_confirm));
        waitForToast("确认成功");
        assertTrue(confirm.isFinishing());
        // After confirming, nothing is pending and the same button goes straight to the #offline
        // section.
        tap(tab.getView().findViewById(R.id.all_tutoring));
        String t = SPUtils.getString(app(), "token");
        assertOpens(awaitNext(tab.getActivity()), WebviewActivity.class, NetConstant.CENTER_BASE_URL + "index/" + t + "/24.html#offline");
    }

    @Test
    public void readingIsRecordedAndThenOffersToReadAgain() throws Exception {
        loginAs(OWNER);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MoningNightClassesActivity classes = start(MoningNightClassesActivity.class, tile(learningTab(), "107"));
        // Opening this tile sets a preference flag as a side effect.
        assertTrue(SPUtils.getBoolean(app(), "isClickMorningNinght"));
        ListView list = classes.findViewById(R.id.lv);
        waitFor(() -> list.getAdapter().getCount() == 2);
        shadowOf(list).performItemClick(0);
        MorningNightActivity reading = follow(classes, MorningNightActivity.class);
        ListView items = reading.findViewById(R.id.lv);
        waitFor(() -> items.getAdapter().getCount() == 2);
        // A fresh item view reflects the adapter's current data, which is why the same call later
        // shows the changed label.
        TextView go = items.getAdapter().getView(0, null, items).findViewById(R.id.tv_go);
        assertEquals("开始阅读", go.getText().toString());
        tap(go);
        Intent page = awaitNext(reading);
        assertEquals(MorningNightWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("第1课 会计要素", page.getStringExtra("title"));
        // Tapping records a reading on the server before the page opens, and the intent carries
        // that record's id.
        JsonObject record = last("readings");
        assertEquals(record.get("id").getAsString(), page.getStringExtra("id"));
        assertEquals("55", record.get("item").getAsString());
        String read = shadowOf(webView(start(MorningNightWebViewActivity.class, page))).getLastLoadedUrl();
        assertTrue(read.endsWith("o2o/api/recite/read.html?id=55"));
        returnTo(reading);
        // After returning, the list reloads and the first lesson's label changes, so this polls
        // instead of checking once.
        waitFor(() -> "再次阅读".equals(((TextView) items.getAdapter().getView(0, null, items).findViewById(R.id.tv_go)).getText().toString()));
    }

    @Test
    public void homeworkCountsAndMyQuestionsWithReplies() throws Exception {
        loginAs(OWNER);
        QuestionForPlanActivity qa = start(QuestionForPlanActivity.class, tile(learningTab(), "109"));
        RecyclerView homework = qa.findViewById(R.id.rcv_home_work), asked = qa.findViewById(R.id.rcv_feedback);
        // The extra texts(asked) check waits until the rows are bound with content, not merely
        // counted.
        waitFor(() -> homework.getAdapter().getItemCount() == 2 && asked.getAdapter().getItemCount() == 3 && texts(asked).size() > 5);
        // Homework rows read title then count, so four texts come from two rows.
        assertEquals(Arrays.asList("第一章 会计概述 课后作业", "2", "第二章 会计要素 课后作业", "1"), texts(homework));
        // A question without a reply shows a placeholder text in the reply's place.
        assertEquals(Arrays.asList("2020-03-03 20:15", "会计主体和法律主体有什么区别？", "回复：法律主体一定是会计主体，会计主体不一定是法律主体。",
                "2020-03-04 21:02", "权责发生制怎么理解？", "暂无老师回复"), texts(asked).subList(0, 6));
    }

    @Test
    public void aFileIsDownloadedIntoTmpdir1AndOpened() throws Exception {
        loginAs(OWNER);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FileCenterFirstActivity first = start(FileCenterFirstActivity.class, tile(learningTab(), "110"));
        tap(first.findViewById(R.id.btn_select_type));
        FileCenterActivity center = follow(first, FileCenterActivity.class);
        ExpandableListView groups = center.findViewById(R.id.elv_file_right);
        waitFor(() -> groups.getExpandableListAdapter().getGroupCount() == 2);
        groups.performItemClick(null, 0, 0);
        FileCenterSecondActivity files = follow(center, FileCenterSecondActivity.class);
        ExpandableListView list = files.findViewById(R.id.elv_file_second);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1 && list.isGroupExpanded(0));
        // Gives the default save root a StatFs entry of 1000 total, free and available blocks, so
        // space queries on that path see nonzero space.
        ShadowStatFs.registerStats(FileDownloadUtils.getDefaultSaveRootPath(), 1000, 1000, 1000);
        // The system's part: FileDownloader's service (its own process on a device) answers the app's bind.
        FileDownloadService.SeparateProcessService downloads = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), FileDownloadService.SeparateProcessService.class), downloads.onBind(new Intent()));
        // Flat position 1 is the first child of expanded group 0, since position 0 is that group's
        // header.
        list.performItemClick(null, 1, 0);
        Intent[] open = new Intent[1];
        waitFor(() -> {
            // Each poll moves the main looper clock on by 20 ms so delayed download callbacks run;
            // the array holds the intent because a lambda cannot assign a local.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return (open[0] = next(files)) != null;
        });
        // The file lands in tmpdir1 under the item's title, and its 300 lines must match the
        // served content.
        List<String> saved = Files.readAllLines(new File(FileDownloadUtils.getDefaultSaveRootPath() + "/tmpdir1/初级会计实务讲义.pdf").toPath());
        assertEquals(300, saved.size());
        assertEquals("初级会计实务讲义 第一章 会计概述", saved.get(299));
        assertEquals(Intent.ACTION_VIEW, open[0].getAction());
        assertEquals("application/pdf", open[0].getType());
        assertTrue(((TextView) files.findViewById(R.id.tv_progress_num)).getText().toString().matches("进度：\\d+%"));
        // After the download the progress text keeps its last percentage while its container is
        // hidden.
        assertEquals(View.GONE, files.findViewById(R.id.ll_file_down_progress_container).getVisibility());
    }

    @Test
    public void finishedCourseIsEvaluatedOnceThenReadsAsEvaluated() throws Exception {
        loginAs(OWNER);
        CourseCommentsActivity list = start(CourseCommentsActivity.class, tile(learningTab(), "112"));
        RecyclerView courses = list.findViewById(R.id.rcv_course_end);
        // Waits for the finished-course count, then idles so the RecyclerView lays out and child 1
        // exists.
        waitFor(() -> "2".equals(((TextView) list.findViewById(R.id.tv_finished_course_num)).getText().toString()));
        shadowOf(Looper.getMainLooper()).idle();
        tap(courses.getChildAt(1).findViewById(R.id.btn_to_praise));
        Intent toAppraise = next(list);
        // The second finished course's button carries grade id 78.
        assertEquals("78", toAppraise.getStringExtra("gradeId"));
        CourseAppraiseActivity appraise = start(CourseAppraiseActivity.class, toAppraise);
        Button commit = appraise.findViewById(R.id.btn_commit);
        // Commit shows only once the page learns the course has no evaluation yet.
        waitFor(() -> commit.getVisibility() == View.VISIBLE);
        rate(appraise.findViewById(R.id.star_specialty), 4);
        rate(appraise.findViewById(R.id.star_service), 5);
        ((EditText) appraise.findViewById(R.id.et_input_content)).setText("讲得很清楚");
        tap(commit);
        // Commit first asks for confirmation, and only the positive button submits.
        tap(dialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("提交成功");
        assertTrue(appraise.isFinishing());
        JsonObject stored = last("evaluations");
        // Joined so one assertion checks grade id, teacher mobile, text and both ratings in order.
        assertEquals("78|13900000002|讲得很清楚|4|5", String.join("|", stored.get("grade_id").getAsString(), stored.get("tea_mobile").getAsString(),
                stored.get("stu_evaluate").getAsString(), stored.get("zycd").getAsString(), stored.get("fwtd").getAsString()));

        CourseAppraiseActivity again = start(CourseAppraiseActivity.class, toAppraise);
        EditText text = again.findViewById(R.id.et_input_content);
        // Reopening the same grade prefills the stored text and hides commit, so a course is
        // evaluated once.
        waitFor(() -> "讲得很清楚".equals(text.getText().toString()));
        assertEquals(View.GONE, again.findViewById(R.id.btn_commit).getVisibility());
    }

    @Test
    public void appraisalNeedsBothRatingsAndAText() throws Exception {
        loginAs(OWNER);
        CourseAppraiseActivity appraise = start(CourseAppraiseActivity.class, intent(CourseAppraiseActivity.class).putExtra("gradeId", "77"));
        Button commit = appraise.findViewById(R.id.btn_commit);
        waitFor(() -> commit.getVisibility() == View.VISIBLE);
        String[] toasts = {"请评价专业程度", "请评价服务态度", "请输入评价内容"};
        // Each round adds one missing input: round one has no ratings, so the specialty toast;
        // then specialty is rated; round two asks for service; round three, text never entered,
        // asks for text.
        for (String toast : toasts) {
            tap(commit);
            tap(dialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE));
            waitForToast(toast);
            // On the third round this re-rates service, which changes nothing checked.
            rate(appraise.findViewById(toast.equals(toasts[0]) ? R.id.star_specialty : R.id.star_service), 3);
        }
        // The three refused submissions must leave no evaluation for grade 77 on the server.
        assertFalse(server.state().getAsJsonArray("evaluations").toString().contains("\"grade_id\":\"77\""));
    }

    @Test
    public void teacherAnswerRatingIsStored() throws Exception {
        loginAs(OWNER);
        SPUtils.save(app(), "24", "24");
        WebviewActivity faq = start(WebviewActivity.class, tile(learningTab(), "108"));
        ((WebViewFragment1.WBVJSCallAndroid) js(faq)).openAppraiseDialog("r7");
        AppraiseDialog2 rating = dialog(AppraiseDialog2.class);
        tap(rating.findViewById(R.id.iv_star_four));
        ((EditText) rating.findViewById(R.id.et_appraise_content)).setText("解答很及时");
        tap(rating.findViewById(R.id.btn_commit));
        waitForToast("评价成功！");
        // A successful rating closes the dialog, stores the reply id, the star count from the
        // fourth star and the text, and reloads the page once.
        assertFalse(rating.isShowing());
        JsonObject stored = last("appraisals");
        assertEquals("r7|4|解答很及时", String.join("|", stored.get("replyid").getAsString(), stored.get("stars").getAsString(),
                stored.get("content").getAsString()));
        assertEquals(1, shadowOf(webView(faq)).getReloadInvocations());
    }

    private static TagFlowLayout subjectTags(ChoiceSubjectsActivity choice) {
        // Builds a new view for row 0 of the chooser's group list, so its tag states come from the
        // adapter's data, not from views on screen.
        ListView groups = choice.findViewById(R.id.lv_two);
        return groups.getAdapter().getView(0, null, groups).findViewById(R.id.tfl);
    }

    private static JsonObject last(String list) {
        // Throws if the list is missing or empty, since index size minus one is then -1.
        JsonArray rows = server.state().getAsJsonArray(list);
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    private static Intent awaitNext(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        // Polls until the activity starts something; the one-element array carries the intent out
        // of the lambda.
        waitFor(() -> (started[0] = next(from)) != null);
        return started[0];
    }

    /** The system web view inside the page's X5 web view. */
    private static android.webkit.WebView webView(Activity page) {
        // The cast throws ClassCastException unless the X5 view's getView returns a system
        // WebView.
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.wb)).getView();
    }

    /** The page's JavaScript bridge "renhe", as its scripts call it. */
    private static WBFragment0.JSCallAndroid js(Activity page) {
        // Cast to the bridge type; the FAQ test narrows it further to
        // WebViewFragment1.WBVJSCallAndroid.
        return (WBFragment0.JSCallAndroid) shadowOf(webView(page)).getJavascriptInterface("renhe");
    }

    /** Touches the star of a rating bar, as a finger does. */
    private static void rate(View bar, int stars) {
        // Aims at the middle of the chosen star of five equal ones, e.g. width 500 and 4 stars
        // gives 500 * 3.5 / 5 = 350; the bar must be laid out first.
        float x = bar.getWidth() * (stars - 0.5f) / 5;
        // A down then up at the same x, with y 1 and zero times, stands for a single tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
    }
}
