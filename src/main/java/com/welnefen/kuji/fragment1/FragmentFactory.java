/*
 * Hands out bottom-tab fragments by position, reusing instances from a static LruCache that holds
 * at most 4 entries. Positions 1, 2 and 3 map to LearningFragment, TabPracticeFragment and
 * MyFragment, and any other value maps to HomeFragment1. A fragment is created only on a cache
 * miss, and the same instance is returned until it is evicted.
 */
package com.welnefen.kuji.fragment1;

import android.util.LruCache;

import androidx.fragment.app.Fragment;

import com.welnefen.kuji.base.BaseFragment1;

public class FragmentFactory {

    /** 保存已有的Fragment

     避免重复创建浪费资源
     */
    private static LruCache<Integer, BaseFragment1> mFragmentLru = new LruCache<>(4);

    /**
     *
     * @param pos 底部按钮的位置
     */
    public static Fragment getFragmentByPos(int pos){
        // Cache keys are the raw pos, so positions 0 and 7 each cache their own HomeFragment1 and
        // both count toward the limit of 4.
        BaseFragment1 fragment = mFragmentLru.get(pos);
        if(fragment==null){
            switch (pos) {
                case 1:
                    fragment = new LearningFragment();
                    break;
                case 2:
                    fragment = new TabPracticeFragment();
                    break;
                case 3:
                    fragment = new MyFragment();
                    break;
                default:
                    fragment = new HomeFragment1();
                    break;
            }
            // 把fragment对象添加到集合中以便复用
            mFragmentLru.put(pos, fragment);
        }

        return fragment;
    }

}
