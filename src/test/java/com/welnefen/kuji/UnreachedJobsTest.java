/*
 * Starts activities straight from their declared classes, as the system starts any declared
 * activity, and checks their lists and forms against the test server. One test walks the info
 * list's paging and refresh and the audio, video and interest lists. One stores daily-test subject
 * choices. One validates, saves and edits a shipping address. One shows the error panel when no
 * login was made. textView finds a view by its text, and message reads and closes the latest alert
 * dialog.
 */
package com.welnefen.kuji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.easefun.polyvsdk.activity.Mp3PlayActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnefen.kuji.activity.AddressActivity;
import com.welnefen.kuji.activity.AllAudioActivity;
import com.welnefen.kuji.activity.AllVideosActivity;
import com.welnefen.kuji.activity.AudioListActivity;
import com.welnefen.kuji.activity.EveryDayTestActivity;
import com.welnefen.kuji.activity.EveryDayTestListActivity;
import com.welnefen.kuji.activity.HomeInfoListActivity;
import com.welnefen.kuji.activity.InterestActivity;
import com.welnefen.kuji.activity.WebviewActivity;
import com.welnefen.kuji.event.FollowMeDataEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Screens no present code starts, run as Android starts a declared activity. */
public class UnreachedJobsTest extends AppTest {

    @Test
    public void homeInfoListPagesAndTheHomeSubScreensListTheirItems() throws Exception {
        HomeInfoListActivity info = start(HomeInfoListActivity.class, intent(HomeInfoListActivity.class));
        RecyclerView articles = info.findViewById(R.id.xrv_info_list);
        // The first page holds 10 articles; reporting an idle scroll state at the end loads the
        // next page for 12, and refresh returns to the first 10.
        waitFor(() -> articles.getAdapter().getItemCount() == 10);
        // The result is unused; the call reaches the last row before the idle scroll state is
        // reported.
        row(articles, 9);
        articles.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> articles.getAdapter().getItemCount() == 12);
        // Row 11, the last of 12, must show the twelfth article's title and date as its first two
        // texts.
        assertEquals(Arrays.asList("资讯12：考前注意事项", "2020-01-12"), texts(row(articles, 11)).subList(0, 2));
        ((XRecyclerView) articles).refresh();
        waitFor(() -> articles.getAdapter().getItemCount() == 10);
        // After refresh row 0 is the first article again, whose link ends in id=1.
        row(articles, 0).performClick();
        assertTrue(next(info).getStringExtra("h5_url").endsWith("article.html?id=1"));

        AllAudioActivity albums = start(AllAudioActivity.class, intent(AllAudioActivity.class));
        RecyclerView albumList = albums.findViewById(R.id.rcv_list);
        waitFor(() -> albumList.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("会计基础音频", "王老师", "通勤路上听"), texts(row(albumList, 0)));
        // The first album opens AudioListActivity. Its second item's try-listen button starts
        // Mp3PlayActivity with that item's title. The sticky FollowMeDataEvent records playing
        // position 1, the zero-based index of the tapped row.
        row(albumList, 0).performClick();
        AudioListActivity audios = follow(albums, AudioListActivity.class);
        RecyclerView audioList = audios.findViewById(R.id.rcv_list);
        waitFor(() -> audioList.getAdapter().getItemCount() == 2);
        row(audioList, 1).findViewById(R.id.tv_try_listen).performClick();
        Intent play = next(audios);
        assertEquals(Mp3PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("第2讲 会计要素", play.getStringExtra("title"));
        assertEquals(1, EventBus.getDefault().getStickyEvent(FollowMeDataEvent.class).getPlayingPosition());

        AllVideosActivity videos = start(AllVideosActivity.class, intent(AllVideosActivity.class));
        RecyclerView videoList = videos.findViewById(R.id.rcv_list);
        waitFor(() -> videoList.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(videoList, 0)).contains("1.5万次播放"));
        // Each video row has its own play button; the second row's opens the video with id 2.
        row(videoList, 1).findViewById(R.id.six_btn_play_one).performClick();
        assertTrue(next(videos).getStringExtra("h5_url").endsWith("video.html?id=2"));

        InterestActivity interest = start(InterestActivity.class, intent(InterestActivity.class));
        RecyclerView interestList = interest.findViewById(R.id.rcv_list);
        waitFor(() -> interestList.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(interestList, 0)).contains("2.5万+播放"));
        // The first interest row opens id 11, so interest items carry ids apart from the video
        // list's 1 and 2.
        row(interestList, 0).performClick();
        assertTrue(next(interest).getStringExtra("h5_url").endsWith("video.html?id=11"));
    }

    @Test
    public void chosenDailyTestSubjectsAreStoredAndShown() throws Exception {
        // The choices are stored under the user id, so a login is needed; the server keys this
        // account's row as userid 1001.
        loginAs("13800000001");
        EveryDayTestActivity daily = start(EveryDayTestActivity.class, intent(EveryDayTestActivity.class));
        // A user with no stored choices shows the empty layout, whose button opens the chooser.
        waitFor(() -> daily.findViewById(R.id.ll_empty_layout).isShown());
        daily.findViewById(R.id.btn_select_subject).performClick();
        EveryDayTestListActivity choose = follow(daily, EveryDayTestListActivity.class);
        View all = choose.findViewById(R.id.elv_all_list);
        waitFor(() -> texts(all).contains("中级会计实务"));
        // The first subject in the array is clicked twice, toggling it off, so two subjects
        // remain. The server stores them as ids 7 and 9, and row 0 of the later list opens id 7.
        for (String subject : new String[]{"初级会计实务", "中级会计实务", "初级会计实务", "经济法基础"}) {
            textView(all, subject).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The right title button confirms the choice and finishes the chooser.
        choose.findViewById(R.id.tv_sub_title_right).performClick();
        waitFor(choose::isFinishing);
        assertEquals("[\"7\",\"9\"]", row("daily_choices", "userid", "1001").get("ids").toString());
        assertEquals(Arrays.asList("经济法基础", "中级会计实务"), texts(daily.findViewById(R.id.rcv_selected_subject)));

        // A fresh activity loads the stored choices from the server rather than from the chooser.
        EveryDayTestActivity again = start(EveryDayTestActivity.class, intent(EveryDayTestActivity.class));
        RecyclerView shown = again.findViewById(R.id.rcv_selected_subject);
        waitFor(() -> shown.getAdapter().getItemCount() == 2);
        row(shown, 0).performClick();
        Intent test = next(again);
        assertEquals(WebviewActivity.class.getName(), test.getComponent().getClassName());
        assertTrue(test.getStringExtra("h5_url").endsWith("daily_test.html?id=7"));
    }

    @Test
    public void shippingAddressChecksSavesAndShowsAtTheNextLoad() throws Exception {
        loginAs("13800000001");
        AddressActivity page = start(AddressActivity.class, intent(AddressActivity.class));
        TextView save = page.findViewById(R.id.btn_save), area = page.findViewById(R.id.tv_select_area);
        Field areas = AddressActivity.class.getDeclaredField("addressData");
        areas.setAccessible(true);
        // The area dialog below picks from addressData, so the wait needs that list filled as well
        // as the save button showing its edit label.
        waitFor(() -> "修改".contentEquals(save.getText()) && !((List<?>) areas.get(page)).isEmpty());
        // Each save click raises one dialog for the first missing field, in the order receiver,
        // phone, area, detail; message() closes it before the next click.
        save.performClick();
        assertEquals("请填写收件人!", message());
        ((EditText) page.findViewById(R.id.cet_receiver)).setText("李四");
        save.performClick();
        assertEquals("请填写收件人电话!", message());
        ((EditText) page.findViewById(R.id.cet_contact_phone)).setText("13900000009");
        save.performClick();
        assertEquals("请选择收件地区!", message());
        area.performClick();
        // Accepting the area dialog's default choice sets the area text, which joins province,
        // city and county without spaces.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("湖北武汉武昌区", area.getText().toString());
        save.performClick();
        assertEquals("请填写详细地址!", message());
        ((EditText) page.findViewById(R.id.cet_address_detail)).setText("中山路1号");
        save.performClick();
        waitFor(() -> page.findViewById(R.id.lv_address).isShown());
        assertEquals("湖北", row("addresses", "owner", "13800000001").get("PRO_NAME").getAsString());

        AddressActivity next = start(AddressActivity.class, intent(AddressActivity.class));
        View list = next.findViewById(R.id.lv_address);
        waitFor(() -> texts(list).contains("李四"));
        // On reload the list shows the area with spaces between its parts, followed by the detail.
        assertTrue(texts(list).containsAll(Arrays.asList("李四", "13900000009", "湖北 武汉 武昌区中山路1号")));
        // btn_modfiy fills the form from the saved entry; saving a changed detail updates ADDRESS
        // while COUNTY keeps its value.
        next.findViewById(R.id.btn_modfiy).performClick();
        assertEquals("湖北 武汉 武昌区", ((TextView) next.findViewById(R.id.tv_select_area)).getText().toString());
        assertEquals("中山路1号", ((TextView) next.findViewById(R.id.cet_address_detail)).getText().toString());
        ((EditText) next.findViewById(R.id.cet_address_detail)).setText("中山路2号");
        next.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "中山路2号".equals(row("addresses", "owner", "13800000001").get("ADDRESS").getAsString()));
        assertEquals("武昌区", row("addresses", "owner", "13800000001").get("COUNTY").getAsString());
    }

    @Test
    public void addressOfAnUnknownPhoneShowsTheErrorPanel() throws Exception {
        // No login is made here, so the load fails and only layout_error is shown.
        AddressActivity page = start(AddressActivity.class, intent(AddressActivity.class));
        waitFor(() -> page.findViewById(R.id.layout_error).isShown());
        assertTrue(!page.findViewById(R.id.lly_content_detail).isShown() && !page.findViewById(R.id.lv_address).isShown());
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case, and
     * the first match is taken; no match throws IndexOutOfBoundsException.
     */
    private static TextView textView(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return (TextView) found.get(0);
    }

    /** The message of the latest dialog, which is then closed. */
    private static String message() {
        // Dismissing the dialog keeps dialogs from piling up between the save clicks that each
        // raise one.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        String text = shadowOf(d).getMessage().toString();
        d.dismiss();
        return text;
    }
}
