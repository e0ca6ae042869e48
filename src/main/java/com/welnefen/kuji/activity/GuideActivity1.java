/*
 * Shows a swipeable intro of four full-screen images and leaves it from the last one. initComp
 * attaches IntroPager to the ViewPager, and the pager builds one page per image. A tap on the
 * final image saves isFirstEnter as true, opens MainActivity and closes this screen.
 */
package com.welnefen.kuji.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.welnefen.kuji.R;
import com.welnefen.kuji.base.BaseActivity;
import com.welnefen.kuji.utils.SPUtils;

public class GuideActivity1 extends BaseActivity {

    private ViewPager mViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide1;
    }

    @Override
    public void initComp() {
        mViewPager = findViewById(R.id.viewpager);
        getGuide();
    }

    private void getGuide() {
        IntroPager introPager = new IntroPager();
        mViewPager.setAdapter(introPager);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }


    /**
     * Pages are plain views. instantiateItem adds each view to the container and returns it as the
     * page key, isViewFromObject matches the two by identity, and destroyItem removes the view.
     */
    private class IntroPager extends PagerAdapter {
        private int[] imageArr = new int[]{
                R.drawable.guide_01,
                R.drawable.guide_02,
                R.drawable.guide_03,
                R.drawable.guide_04
        };

        @Override
        public int getCount() {
            return imageArr.length;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Inflated with attachToRoot false and then added by hand below, so the view that is
            // returned is the one the pager holds.
            View inflate = getLayoutInflater().inflate(R.layout.item_guide1, container, false);
            ImageView iv_img = inflate.findViewById(R.id.iv_img);
            // Only the last page, index 3 of the four images, gets a click listener; the earlier
            // pages are only swiped past.
            if (position == getCount() - 1) {
                iv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is saved before leaving, and finish keeps the back key from
                        // returning to the guide.
                        SPUtils.save(GuideActivity1.this,"isFirstEnter",true);
                        startActivity(new Intent(GuideActivity1.this,MainActivity.class));
                        finish();
                    }
                });
            }
            // Glide loads the drawable resource for this position into the page's image.
            Glide.with(GuideActivity1.this).load(imageArr[position]).into(iv_img);
            container.addView(inflate);
            return inflate;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
