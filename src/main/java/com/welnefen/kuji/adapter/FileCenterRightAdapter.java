/*
 * A two-level text list for the chosen file-centre category. Each group row is a child folder's
 * name and its children are that folder's sub-files, all drawn by TextTreeAdapter.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;

import com.welnefen.kuji.bean.FileCenterBean;

import java.util.List;

/**
 * The folders of the chosen category, each with its sub-files as children.
 */
public class FileCenterRightAdapter extends TextTreeAdapter<FileCenterBean.ChildFileBean, FileCenterBean.ChildFileBean.ChildSubFileBean> {

    public FileCenterRightAdapter(Context context) {
        super(context);
    }

    @Override
    List<FileCenterBean.ChildFileBean.ChildSubFileBean> children(FileCenterBean.ChildFileBean group) {
        // A null sub-file list counts as zero children in TextTreeAdapter.getChildrenCount.
        return group.getChildSubFileList();
    }

    @Override
    String groupText(FileCenterBean.ChildFileBean group) {
        return group.getChildFileName();
    }

    @Override
    String childText(FileCenterBean.ChildFileBean.ChildSubFileBean child) {
        return child.getChildSubFileName();
    }
}
