package com.welnefen.kuji.adapter;

/**
 * 实现多种类型的BaseAdapter
 */
public interface MultiItemTypeSupport<T> {

    /**
     * 获取所有的itemType的数量
     */
    int getViewTypeCount();

    /**
     * 获取某一个位置上的itemType类型
     * @param position
     * @param t
     * @return 返回itemType在所有itemType类型中的排序位置
     */
    int getItemViewType(int position, T t);

    /**
     * 获取某一个位置上的itemType对应的layoutId
     * @param position
     * @param t
     */
    int getLayoutId(int position, T t);

}
