/*
 * Drives the me tab and the screens it opens under Robolectric, checking what each screen shows,
 * which page it starts and what it writes to the server data reached through the account and list
 * helpers. Tests log in with loginAs where needed, tap views, follow the intents each screen
 * starts, and wait for asynchronous loads and toasts before asserting. The fields record the test
 * phone's account and the sizes of the refunds, retrain_requests and orders lists when JUnit
 * builds each test instance. restoreServer puts those back after every test, because the tests
 * edit and append to these shared objects. Gallery supplies the one picture the avatar test picks,
 * and the private helpers read texts, dialogs and started pages.
 */
package com.welnefen.kuji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.easefun.polyvsdk.bean.PolyvDownloadInfo1;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.tools.DoubleUtils;
import com.welnefen.kuji.activity.CardListActivity;
import com.welnefen.kuji.activity.ChooseSexActivity;
import com.welnefen.kuji.activity.CostListActivity;
import com.welnefen.kuji.activity.LoginActivity;
import com.welnefen.kuji.activity.MainActivity;
import com.welnefen.kuji.activity.OrderListActivity;
import com.welnefen.kuji.activity.PersonInfoActivity;
import com.welnefen.kuji.activity.RefundApplyActivity;
import com.welnefen.kuji.activity.SettingActivity;
import com.welnefen.kuji.activity.StudentDataActivity;
import com.welnefen.kuji.activity.WebviewActivity;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.dao.VideoPlayHistoryBean;
import com.welnefen.kuji.test.H5Activity;
import com.welnefen.kuji.ui.PhotoDialogForOne;
import com.welnefen.kuji.utils.SPUtils;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.UCropView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/** The me tab, profile, cards, H5 records, fees, orders, refunds and re-training. */
public class MeJobsTest extends AppTest {

    /**
     * The phone loginAs logs in with; it also appears in expected URLs, in the stored refund and
     * in the seeded play-history row.
     */
    private static final String PHONE = "13800000001";
    /**
     * account is the live object the app's requests read and change; accountBefore is a deep copy
     * taken at construction, so later edits to account leave it untouched.
     */
    private final JsonObject account = account(PHONE), accountBefore = account.deepCopy();
    /**
     * Sizes taken at construction: restoreServer truncates back to them, and the refund and
     * retraining tests find or count their new entries from them.
     */
    private final int refundsBefore = list("refunds").size(), retrainsBefore = list("retrain_requests").size();
    /**
     * orders grows only in refundGatesStopSpentAndExpiredOrders, whose two appended copies this
     * size lets restoreServer drop.
     */
    private final int ordersBefore = list("orders").size();

    @Before
    public void firstRunDone() {
        pastFirstRun();
    }

    /** Leaves the shared backend stand-in as the test found it. */
    @After
    public void restoreServer() {
        // Writes each original property back over the live account, undoing edits such as the
        // profile save or the cleared birth date.
        accountBefore.entrySet().forEach(e -> account.add(e.getKey(), e.getValue()));
        // Drops entries appended during the test and keeps the ones that were present at
        // construction.
        truncate(list("refunds"), refundsBefore);
        truncate(list("retrain_requests"), retrainsBefore);
        truncate(list("orders"), ordersBefore);
    }

    @Test
    public void loggedOutShowsTheLoginRowAndLoggedInTheAccountSumsTagsAndCounters() throws Exception {
        // Logged out, the login row shows, the account row is hidden and all three counters read
        // zero.
        MainActivity out = meTab();
        assertTrue(out.findViewById(R.id.al_to_login).isShown());
        assertFalse(out.findViewById(R.id.al_login).isShown());
        assertEquals(Arrays.asList("0", "0", "0"), Arrays.asList(text(out, R.id.tv_one), text(out, R.id.tv_two), text(out, R.id.tv_three)));
        // While no one is logged in, both the login row and the order row start LoginActivity.
        tap(out.findViewById(R.id.al_to_login));
        assertEquals(LoginActivity.class.getName(), next(out).getComponent().getClassName());
        tap(out.findViewById(R.id.al_order));
        assertEquals(LoginActivity.class.getName(), next(out).getComponent().getClassName());

        // Tears down the logged-out activities and process-wide state, so the logged-in pass
        // builds the tab from scratch.
        destroyActivities();
        freshProcessStatics();
        loginAs(PHONE);
        // One play-history row for this phone and one download row are stored locally before the
        // tab is built; with them in place the counters are expected to read 1, 3 and 1.
        VideoPlayHistoryBean watched = new VideoPlayHistoryBean();
        watched.setVid("a1b2c3d4e5_a");
        watched.setUserName(PHONE);
        MyApp.getInstance().getDaoSession().getVideoPlayHistoryBeanDao().insert(watched);
        PolyvDownloadSQLiteHelper.getInstance(app()).insert(new PolyvDownloadInfo1("f6e5d4c3b2_b", "00:02:30", 8192, 1, "", 1, "c"));
        MainActivity main = meTab();
        // The account row appears only after the summary request answers, so the test waits for it
        // before reading any text.
        waitFor(() -> main.findViewById(R.id.al_login).isShown());
        assertFalse(main.findViewById(R.id.al_to_login).isShown());
        assertEquals("张三", text(main, R.id.tv_name));
        // Amounts are shown with two decimals, as the server's sums for this account.
        assertEquals("4200.00", text(main, R.id.mine_cost_tv));
        assertEquals("2800.00", text(main, R.id.tv_need_pay_content));
        assertEquals("学员，你有一笔学费待缴哦！", text(main, R.id.tv_content));
        assertEquals(Arrays.asList("初级会计职称全程班", "经济法基础冲刺班"), texts(main.findViewById(R.id.subject_layout)));
        assertEquals(Arrays.asList("1", "3", "1"), Arrays.asList(text(main, R.id.tv_one), text(main, R.id.tv_two), text(main, R.id.tv_three)));
    }

    @Test
    public void summaryWithAnExpiredTokenClearsItAndShowsTheServerMessage() throws Exception {
        loginAs(PHONE);
        MainActivity main = meTab();
        waitFor(() -> main.findViewById(R.id.al_login).isShown());
        LinearLayout tabs = main.findViewById(R.id.main_bottom_controls);
        // Leaving for the first tab and coming back to the me tab makes it ask for the summary
        // again, this time with a token the server rejects.
        tap(tabs.getChildAt(0));
        SPUtils.save(app(), "token", "no-longer-issued");
        tap(tabs.getChildAt(3));
        // Expects the server's message as a toast, the stored token emptied to "" and the login
        // row shown again.
        waitForToast("登录已失效，请重新登录");
        assertEquals("", SPUtils.getString(main, "token"));
        assertTrue(main.findViewById(R.id.al_to_login).isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarPickedAndCroppedInThePickerIsUploadedAndItsUrlSaved() throws Exception {
        loginAs(PHONE);
        MainActivity main = meTab();
        // Granted up front so no permission prompt interrupts the photo dialog or the picker.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A 300 × 200 JPEG in the app's external files dir becomes the single picture Gallery
        // lists.
        Gallery.picture = jpeg(new File(main.getExternalFilesDir(null), "IMG_0001.jpg"), 300, 200);
        // Registers Gallery under the media authority, so the picker's queries and the crop
        // screen's file opens reach it.
        Robolectric.setupContentProvider(Gallery.class, "media");
        tap(main.findViewById(R.id.iv_head));
        tap(dialog(PhotoDialogForOne.class).findViewById(R.id.tv_photo_camera));
        PictureSelectorActivity picker = follow(main, PictureSelectorActivity.class);
        RecyclerView grid = picker.findViewById(R.id.picture_recycler);
        // The grid fills asynchronously; the test waits for two entries and selects the second.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        tap(row(grid, 1).findViewById(R.id.btnCheck));
        // The picker ignores a crop asked for within 0.8 s (real clock) of its opening; a user takes longer.
        Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.set(null, 0L);
        tap(picker.findViewById(R.id.picture_tv_ok));

        // The picker's started intent carries the crop request; starting UCropActivity with it and
        // handing its result back to the picker replays a round trip Robolectric does not run by
        // itself.
        Intent toCrop = next(picker);
        UCropActivity crop = start(UCropActivity.class, toCrop);
        UCropView cropView = crop.findViewById(R.id.ucrop);
        // The crop menu is clicked only once the crop view has a drawable to cut.
        waitFor(() -> cropView.getCropImageView().getDrawable() != null);
        shadowOf(crop).clickMenuItem(R.id.menu_crop);
        waitFor(crop::isFinishing);
        shadowOf(picker).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        waitForToast("头像上传成功");
        assertTrue(picker.isFinishing());
        String url = SPUtils.getString(main, "headimg");
        // The upload's URL must be both stored locally and written into the account.
        assertEquals(account.get("headimg").getAsString(), url);
        Bitmap avatar;
        // Downloads the uploaded file to check its real pixels, which NATIVE graphics mode
        // decodes.
        try (InputStream in = new URL(url).openStream()) {
            avatar = BitmapFactory.decodeStream(in);
        }
        // at most 100×100, as cropImageWideHigh asks, in the picked picture's own 3:2 frame
        assertEquals(Arrays.asList(100, 67), Arrays.asList(avatar.getWidth(), avatar.getHeight()));
        // Fitting 300 × 200 into 100 × 100 gives 100 × 66.7, shown as 67; the centre pixel must
        // stay near the fill written by jpeg, red about 230 and green about 120 with little blue,
        // within 16 to allow for compression loss.
        int shown = avatar.getPixel(50, 50);
        assertTrue(Math.abs(Color.red(shown) - 230) < 16 && Math.abs(Color.green(shown) - 120) < 16 && Color.blue(shown) < 24);
    }

    @Test
    public void profileEditIsSavedAndShownAtTheNextLoad() throws Exception {
        loginAs(PHONE);
        MainActivity main = meTab();
        // The account row starts PersonInfoActivity; only the started intent is checked, and the
        // edit goes on through settings.
        tap(main.findViewById(R.id.al_login));
        assertEquals(PersonInfoActivity.class.getName(), next(main).getComponent().getClassName());
        tap(main.findViewById(R.id.al_set));
        SettingActivity settings = follow(main, SettingActivity.class);
        tap(settings.findViewById(R.id.setting_person_data_rly));
        StudentDataActivity profile = follow(settings, StudentDataActivity.class);
        EditText nick = profile.findViewById(R.id.person_data_nick_et), email = profile.findViewById(R.id.person_data_emaill_et);
        // The form fills from the server; name and phone stay read-only while nickname and email
        // are editable.
        waitFor(() -> "小张".equals(nick.getText().toString()));
        assertFalse(profile.findViewById(R.id.person_data_name_et).isEnabled());
        assertFalse(profile.findViewById(R.id.person_data_phone_et).isEnabled());
        assertEquals("男", text(profile, R.id.sex_result_tv));

        nick.setText("张三丰");
        email.setText("zsf@example.com");
        // The sex screen receives the current choice as stud_sex_result and returns the new one as
        // its result.
        tap(profile.findViewById(R.id.person_data_sex_rly));
        Intent toSex = next(profile);
        assertEquals("男", toSex.getStringExtra("stud_sex_result"));
        ChooseSexActivity sex = start(ChooseSexActivity.class, toSex);
        tap(sex.findViewById(R.id.cho_sex_woman_rlly));
        assertTrue(sex.isFinishing());
        shadowOf(profile).receiveResult(toSex, shadowOf(sex).getResultCode(), shadowOf(sex).getResultIntent());
        assertEquals("女", text(profile, R.id.sex_result_tv));
        tap(profile.findViewById(R.id.chos_born_tv));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 is May and the row shows 1999-05-06.
        find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(1999, 4, 6);
        tap(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("1999-05-06", text(profile, R.id.chos_born_tv));
        tap(profile.findViewById(R.id.person_data_sumbit_btn));
        waitForToast("保存成功");
        assertTrue(profile.isFinishing());
        // The save lands in the account: nickname, email and gender, where the woman choice is
        // sent as 2.
        assertEquals(Arrays.asList("张三丰", "zsf@example.com", "2"), Arrays.asList(account.get("nickname").getAsString(),
                account.get("email").getAsString(), account.get("gender").getAsString()));

        // A new profile screen reloads from the account, which proves the values were stored and
        // not only shown.
        StudentDataActivity again = start(StudentDataActivity.class, intent(StudentDataActivity.class));
        EditText shown = again.findViewById(R.id.person_data_nick_et);
        waitFor(() -> "张三丰".equals(shown.getText().toString()));
        assertEquals("zsf@example.com", text(again, R.id.person_data_emaill_et));
        assertEquals("女", text(again, R.id.sex_result_tv));
        assertEquals("1999-05-06", text(again, R.id.chos_born_tv));
    }

    @Test
    public void profileChecksStopTheSaveWithTheirToasts() throws Exception {
        loginAs(PHONE);
        // An empty birth date makes the date row show its placeholder instead of a date.
        account.addProperty("birth", "");
        StudentDataActivity profile = start(StudentDataActivity.class, intent(StudentDataActivity.class));
        EditText nick = profile.findViewById(R.id.person_data_nick_et), email = profile.findViewById(R.id.person_data_emaill_et);
        waitFor(() -> "小张".equals(nick.getText().toString()));
        assertEquals("男", text(profile, R.id.sex_result_tv));
        assertEquals("选择出生日期", text(profile, R.id.chos_born_tv));
        // Each case is nickname, email, expected toast: empty nickname, one character, nine
        // characters (outside 2 to 8), empty email, and an email without @.
        String[][] cases = {{"", "a@b.cn", "亲，昵称不能为空"}, {"张", "a@b.cn", "亲，请输2-8位字符的昵称"},
                {"张三丰张三丰张三丰", "a@b.cn", "亲，请输2-8位字符的昵称"}, {"张三丰", "", "亲，邮箱不能为空"}, {"张三丰", "ab.cn", "亲，email无效"}};
        for (String[] c : cases) {
            nick.setText(c[0]);
            email.setText(c[1]);
            tap(profile.findViewById(R.id.person_data_sumbit_btn));
            // The expected toast text doubles as the failure message.
            assertTrue(c[2], toasted(c[2]));
        }
        // No case reached the server, so the nickname is still the original one.
        assertEquals("小张", account.get("nickname").getAsString());
    }

    @Test
    public void cardRowsOpenTheirPagesWithTheUserParameters() throws Exception {
        loginAs(PHONE);
        MainActivity main = meTab();
        tap(main.findViewById(R.id.ll_card_container));
        CardListActivity cards = follow(main, CardListActivity.class);
        RecyclerView list = cards.findViewById(R.id.rcv_card_body);
        // The two rows come from the cards list, and the first text in each row is its title.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("学习卡", "优惠券"), Arrays.asList(texts(row(list, 0)).get(0), texts(row(list, 1)).get(0)));
        JsonArray seed = list("cards");
        tap(row(list, 0));
        // The first card's URL gets the user id and a ticket fragment; the second gets the phone
        // under three names plus the stored token.
        assertPage(next(cards), WebviewActivity.class, url(seed, 0) + "?userId=1001#ticket");
        tap(row(list, 1));
        String token = SPUtils.getString(cards, "token");
        assertPage(next(cards), WebviewActivity.class,
                url(seed, 1) + "?phone=" + PHONE + "&stu_phone=" + PHONE + "&mobile=" + PHONE + "&token=" + token);
    }

    @Test
    public void recordAndAgreementRowsOpenTheirPages() throws Exception {
        loginAs(PHONE);
        // The value saved under key 24 becomes the last path segment of the favourite and learning
        // URLs below.
        SPUtils.save(app(), "24", "25");
        MainActivity main = meTab();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // t is the token stored by loginAs; user is the query suffix shared by the bill and
        // agreement pages.
        String t = SPUtils.getString(main, "token"), user = "?token=" + t + "&uid=1001";
        // Each row holds a view id, the activity it should start and the h5_url it should pass.
        Object[][] rows = {
                {R.id.al_two, WebviewActivity.class, NetConstant.CENTER_BASE_URL + "my_favorite/" + t + "/25"},
                {R.id.al_learning, WebviewActivity.class, NetConstant.CENTER_BASE_URL + "index/" + t + "/25.html#history"},
                {R.id.al_fee_bill, WebviewActivity.class, NetConstant.CENTER_BASE_URL + "my_bill_statement" + user},
                {R.id.al_jobs, WebviewActivity.class, NetConstant.JOB_HUNTING + "?phone=" + PHONE + "&token=" + t},
                {R.id.al_agreement, H5Activity.class, NetConstant.MY_PROTOCOL + user},
                {R.id.al_agreement_not_class, H5Activity.class, NetConstant.MY_PROTOCOL_NOT_CLASS + user},
                {R.id.al_attendance_record, H5Activity.class, NetConstant.MY_ATTENDANCE_RECORD + "?phone=" + PHONE}};
        for (Object[] r : rows) {
            // Rows are tapped in turn on the same tab, and next returns the intent each tap
            // started.
            tap(main.findViewById((Integer) r[0]));
            assertPage(next(main), (Class<?>) r[1], (String) r[2]);
        }
    }

    @Test
    public void feeRecordsAreGroupedByYear() throws Exception {
        loginAs(PHONE);
        MainActivity main = meTab();
        tap(main.findViewById(R.id.al_records));
        CostListActivity costs = follow(main, CostListActivity.class);
        RecyclerView list = costs.findViewById(R.id.xrv_cost_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Five items: the 2020 header, its one record, the 2019 header and its two records.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(Collections.singletonList("2020年"), texts(row(list, 0)));
        assertEquals(Arrays.asList("初级会计职称全程班", "学费", "2020-03-01", "￥3000.00"), texts(row(list, 1)));
        ImageView way = row(list, 1).findViewById(R.id.iv_cost_list_icon);
        // The payment icon is checked by the resource it was created from.
        assertEquals(R.drawable.cost_weixin, shadowOf(way.getDrawable()).getCreatedFromResId());
        assertEquals(Collections.singletonList("2019年"), texts(row(list, 2)));
        assertEquals(Arrays.asList("经济法基础冲刺班", "资料费", "2019-09-02", "￥200.00"), texts(row(list, 4)));
    }

    @Test
    public void orderRowsShowTheSumsAndThePaymentListToggles() throws Exception {
        loginAs(PHONE);
        MainActivity main = meTab();
        tap(main.findViewById(R.id.al_order));
        OrderListActivity orders = follow(main, OrderListActivity.class);
        RecyclerView list = orders.findViewById(R.id.rcv_order_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        assertEquals("初级会计职称全程班", text(first, R.id.tv_title));
        // Total, paid and unpaid: 5800.00 is the 3000.00 paid plus the 2800.00 still due.
        assertEquals(Arrays.asList("￥5800.00", "￥3000.00", "￥2800.00"),
                Arrays.asList(text(first, R.id.tv_total_money), text(first, R.id.tv_have_pay), text(first, R.id.tv_not_pay)));
        assertFalse(first.findViewById(R.id.ll_history_order_container).isShown());
        // The payment history button toggles the container open and shut; the row is looked up
        // again after each tap.
        tap(first.findViewById(R.id.btn_pay_history));
        View open = row(list, 0).findViewById(R.id.ll_history_order_container);
        assertTrue(open.isShown());
        assertEquals(Arrays.asList("2020-03-01", "学费", "3000.00"), texts(open));
        tap(row(list, 0).findViewById(R.id.btn_pay_history));
        assertFalse(row(list, 0).findViewById(R.id.ll_history_order_container).isShown());
        // The second order shows no refund button.
        assertFalse(row(list, 1).findViewById(R.id.btn_refund_apply).isShown());
    }

    @Test
    public void refundIsConfirmedAppliedAndTheRowShowsItSubmitted() throws Exception {
        loginAs(PHONE);
        MainActivity main = meTab();
        tap(main.findViewById(R.id.al_order));
        OrderListActivity orders = follow(main, OrderListActivity.class);
        RecyclerView list = orders.findViewById(R.id.rcv_order_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        tap(row(list, 0).findViewById(R.id.btn_refund_apply));
        // pop finds the confirmation by its body view, which holds a WebView loading the refund
        // tip page.
        Dialog confirm = pop(R.id.ll_body);
        assertEquals(NetConstant.REFUND_TIP_URL, shadowOf(find(confirm.findViewById(R.id.ll_body), WebView.class)).getLastLoadedUrl());
        tap(confirm.findViewById(R.id.btn_confirm));
        RefundApplyActivity apply = follow(orders, RefundApplyActivity.class);
        // The confirmation passes the first order's id to the apply screen.
        assertEquals("O1", apply.getIntent().getStringExtra("orderId"));
        waitFor(() -> "张三".equals(text(apply, R.id.et_apply_name)));
        assertEquals(Arrays.asList(PHONE, "武昌校区", "王老师"),
                Arrays.asList(text(apply, R.id.et_apply_tel), text(apply, R.id.et_apply_school), text(apply, R.id.et_chat_teacher)));

        // Commit checks the refund type first and the reason second; each missing field stops the
        // submit with its own toast.
        tap(apply.findViewById(R.id.btn_commit));
        assertTrue(toasted("请选择退费类型"));
        tap(apply.findViewById(R.id.ll_refund_type_con));
        // The refund types open in a popup, and the second entry is chosen.
        RecyclerView types = pop(R.id.rcv_refund).findViewById(R.id.rcv_refund);
        tap(row(types, 1));
        assertEquals("课程安排冲突", text(apply, R.id.tv_reason_show));
        tap(apply.findViewById(R.id.btn_commit));
        assertTrue(toasted("请输入退费原因"));
        ((EditText) apply.findViewById(R.id.et_apply_reason)).setText("工作调动");
        tap(apply.findViewById(R.id.btn_commit));
        waitForToast("提交成功");
        assertTrue(apply.isFinishing());
        // The new refund is the first entry past the size recorded at construction.
        JsonObject refund = list("refunds").get(refundsBefore).getAsJsonObject();
        assertEquals(Arrays.asList("O1", PHONE, "工作调动", "课程安排冲突"), Arrays.asList(refund.get("ord_num").getAsString(),
                refund.get("mobile").getAsString(), refund.get("reason").getAsString(), refund.get("tflx").getAsString()));
        // After the submit, the order row reads as submitted and its button is disabled.
        waitFor(() -> "已提交退费".equals(text(row(list, 0), R.id.btn_refund_apply)));
        assertFalse(row(list, 0).findViewById(R.id.btn_refund_apply).isEnabled());
    }

    @Test
    public void refundGatesStopSpentAndExpiredOrders() throws Exception {
        // Two copies of the first order: O8 with nothing left (syje 0) and O9 marked timed out;
        // they are added before login, so the list loads four rows with the copies at rows 2 and
        // 3.
        JsonObject spent = list("orders").get(0).getAsJsonObject().deepCopy(), expired = spent.deepCopy();
        spent.addProperty("order_id", "O8");
        spent.addProperty("syje", 0);
        expired.addProperty("order_id", "O9");
        expired.addProperty("is_timeout", true);
        list("orders").add(spent);
        list("orders").add(expired);
        loginAs(PHONE);
        OrderListActivity orders = start(OrderListActivity.class, intent(OrderListActivity.class));
        RecyclerView list = orders.findViewById(R.id.rcv_order_list);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        tap(row(list, 2).findViewById(R.id.btn_refund_apply));
        assertTrue(toasted("您的订单金额已消耗完毕，无法提交退费申请"));
        tap(row(list, 3).findViewById(R.id.btn_refund_apply));
        assertTrue(toasted("您的订单已经过期，无法提交退费申请"));
        // Neither gate opens the confirmation dialog.
        assertNull(pop(R.id.ll_body));

        // For an order id the server does not know, the loading dialog must still be dismissed.
        RefundApplyActivity unknown = start(RefundApplyActivity.class, intent(RefundApplyActivity.class).putExtra("orderId", "O404"));
        waitFor(() -> ReflectionHelpers.getField(unknown, "dialog") != null);
        Dialog loading = ReflectionHelpers.getField(unknown, "dialog");
        waitFor(() -> {
            // Each poll advances the main looper by 300 ms so that delayed dismissals run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return !loading.isShowing();
        });
    }

    @Test
    public void retrainingRowsCheckTheOrderAndShowPopupsOrTheRefusal() throws Exception {
        loginAs(PHONE);
        MainActivity main = meTab();
        tap(main.findViewById(R.id.al_order));
        OrderListActivity orders = follow(main, OrderListActivity.class);
        ((TabLayout) orders.findViewById(R.id.tablayout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView list = retestList(orders);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("初级会计职称精品班", "NO20180301003", "￥4800.00"),
                Arrays.asList(text(row(list, 0), R.id.tv_title), text(row(list, 0), R.id.tv_order_no), text(row(list, 0), R.id.tv_total_money)));
        assertEquals("2021-06-30", text(row(list, 0), R.id.tv_restudy_out_time));

        // Row 2 is refused: its reason text appears and no popup does.
        tap(row(list, 2).findViewById(R.id.btn_restart_apply));
        waitFor(() -> row(list, 2).findViewById(R.id.tv_reason).isShown());
        assertEquals("该订单已超过复训期限", text(row(list, 2), R.id.tv_reason));

        // Row 1 brings up a re-study popup whose confirm opens the protocol page with token and
        // uid.
        tap(row(list, 1).findViewById(R.id.btn_restart_apply));
        waitFor(() -> popWith("重学申请") != null);
        tap(popWith("重学申请").findViewById(R.id.btn_confirm));
        assertPage(next(orders), H5Activity.class, NetConstant.MY_PROTOCOL_NOT_CLASS + "?token=" + SPUtils.getString(orders, "token") + "&uid=1001");

        // Row 0 brings up a retraining popup; confirming marks its button applied and disables it.
        tap(row(list, 0).findViewById(R.id.btn_restart_apply));
        waitFor(() -> popWith("复训申请") != null);
        tap(popWith("复训申请").findViewById(R.id.btn_confirm));
        waitFor(() -> "已申请".equals(text(row(list, 0), R.id.btn_restart_apply)));
        assertFalse(row(list, 0).findViewById(R.id.btn_restart_apply).isEnabled());
        // Across the three taps, the server is expected to hold two new retraining requests.
        assertEquals(2, list("retrain_requests").size() - retrainsBefore);
    }

    /** The device's media store, holding one picture: what the picker lists and the crop screen opens. */
    public static class Gallery extends QueriedProvider {
        /**
         * Set by the avatar test before the provider is registered; every query row and every file
         * open uses it.
         */
        static File picture;

        @Override
        public Cursor query(Uri uri, String[] columns, Bundle args, CancellationSignal signal) {
            // Reads the SQL limit clause the picker sends in its paging bundle; a missing bundle
            // or clause counts as the first page.
            String page = args == null ? "" : args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT, "");
            // An offset starting with 1 to 9 means a later page and gets an empty cursor, so
            // paging stops after the first page; anything else goes to the superclass.
            return page.matches(".*offset [1-9].*") ? new MatrixCursor(columns) : super.query(uri, columns, args, signal);
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Builds one row in the order the caller asked for columns, whatever the selection.
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                switch (columns[i]) {
                    case "_data": row[i] = picture.getPath(); break;
                    case "mime_type": row[i] = "image/jpeg"; break;
                    case "_display_name": case "bucket_display_name": row[i] = picture.getName(); break;
                    case "_size": row[i] = picture.length(); break;
                    // Width and height match the 300 × 200 file the test writes; any other column
                    // gets 1.
                    case "width": row[i] = 300; break;
                    case "height": row[i] = 200; break;
                    default: row[i] = 1;
                }
            }
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the picture read-only, whatever uri is asked for.
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    /** Writes an orange picture of this size. */
    private static File jpeg(File file, int width, int height) throws Exception {
        // The image has no alpha channel, so it can be written as JPEG.
        BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                picture.setRGB(x, y, 0xE67800);
            }
        }
        // Written as JPEG, so the stored colours may drift slightly, which the avatar check allows
        // for.
        ImageIO.write(picture, "jpg", file);
        return file;
    }

    private static RecyclerView retestList(OrderListActivity orders) {
        // Searches the activity's fragments for the retraining one; its view must already exist,
        // so callers select its tab and idle first.
        for (androidx.fragment.app.Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.welnefen.kuji.fragment1.OrderFrgRetest) {
                return f.getView().findViewById(R.id.rcv_order_list);
            }
        }
        throw new AssertionError("no re-training tab");
    }

    /**
     * Pages are opened with their URL in the h5_url extra; a null intent fails with "nothing
     * started".
     */
    private static void assertPage(Intent intent, Class<?> type, String url) {
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("h5_url"));
    }

    private static String url(JsonArray cards, int i) {
        // The card list's menu_url, which the expected page URLs start with.
        return cards.get(i).getAsJsonObject().get("menu_url").getAsString();
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The latest shown dialog (a popup's window included) that holds a view with this id, or null. */
    private static Dialog pop(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks newest first, so a dialog shown over an older one with the same view wins; the
        // isShowing check skips dismissed ones that are still in the shown list.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The shown dialog that shows this text, or null. */
    private static Dialog popWith(String text) {
        // Walks oldest first and matches on any text in the dialog's window.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        return null;
    }
}
