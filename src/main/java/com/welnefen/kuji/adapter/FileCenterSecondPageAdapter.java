/*
 * A two-level text list of one folder's files. Groups are FileCenterBeanForId entries titled by
 * their parent file name, and each child row shows a file name from that group's child data list.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;

import com.welnefen.kuji.bean.FileCenterBeanForId;

import java.util.List;

/**
 * The files of one folder, grouped; a child row is one downloadable file.
 */
public class FileCenterSecondPageAdapter extends TextTreeAdapter<FileCenterBeanForId, FileCenterBeanForId.ChildDataListBean> {

    public FileCenterSecondPageAdapter(Context context) {
        super(context);
    }

    @Override
    List<FileCenterBeanForId.ChildDataListBean> children(FileCenterBeanForId group) {
        // A null list here gives the group no children.
        return group.getChildDataList();
    }

    @Override
    String groupText(FileCenterBeanForId group) {
        return group.getParentFileName();
    }

    @Override
    String childText(FileCenterBeanForId.ChildDataListBean child) {
        return child.getChildFileName();
    }
}
