package com.welnefen.kuji.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.welnefen.kuji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerAdapterTest {

    @Test
    public void pagesTheGivenViewsWithTheAppsResources() {
        Context context = RuntimeEnvironment.getApplication();
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            TextView page = new TextView(context);
            page.setText(R.string.app_name);
            pages.add(page);
        }
        ViewPager pager = new ViewPager(context);
        ViewPagerAdapter adapter = new ViewPagerAdapter(pages);

        assertEquals(2, adapter.getCount());
        Object page = adapter.instantiateItem(pager, 1);
        assertEquals(pager, pages.get(1).getParent());
        adapter.destroyItem(pager, 1, page);
        assertEquals(null, pages.get(1).getParent());
        assertEquals("Kuji", ((TextView) pages.get(1)).getText().toString());
    }
}
