/*
 * Models a parent file fetched by id: the parent's id and name, a download count, and a flat list
 * of ChildDataListBean entries, each with an id, a name and a detail URL. Unlike FileCenterBean,
 * it has only two levels and no selection flag. Fields are private and set and read through plain
 * accessors.
 */
package com.welnefen.kuji.bean;

import java.util.List;

public class FileCenterBeanForId {

    /**
     * parentFileId : FO_ae4034aa89bc2b6f2b4fa6bc81900b54
     * downloadNum : 31
     * childDataList : [{"childFileId":"FV_38c10108282923b53c7cbbdff2f8067b","detailUrl":"...","childFileName":"KM_2fbec7c94f8abb101c72506a8f075abf"}]
     * parentFileName : KM_ae4034aa89bc2b6f2b4fa6bc81900b54
     */

    private String parentFileId;
    /**
     * downloadNum is a String, so it can be shown without conversion, but comparing or
     * incrementing it requires parsing first.
     */
    private String downloadNum;
    private String parentFileName;
    private List<ChildDataListBean> childDataList;

    public String getParentFileName() {
        return parentFileName;
    }

    public void setParentFileName(String parentFileName) {
        this.parentFileName = parentFileName;
    }

    public String getParentFileId() {
        return parentFileId;
    }

    public void setParentFileId(String parentFileId) {
        this.parentFileId = parentFileId;
    }

    public String getDownloadNum() {
        return downloadNum;
    }

    public void setDownloadNum(String downloadNum) {
        this.downloadNum = downloadNum;
    }

    public List<ChildDataListBean> getChildDataList() {
        return childDataList;
    }

    public void setChildDataList(List<ChildDataListBean> childDataList) {
        this.childDataList = childDataList;
    }

    public static class ChildDataListBean {
        /**
         * childFileId : FV_38c10108282923b53c7cbbdff2f8067b
         * detailUrl : 视频播放地址
         * childFileName : KM_2fbec7c94f8abb101c72506a8f075abf
         */

        private String childFileId;
        /**
         * detailUrl is the only address a child carries, and nothing here checks that it is
         * non-null or well formed before a caller uses it.
         */
        private String detailUrl;
        private String childFileName;

        public String getChildFileName() {
            return childFileName;
        }

        public void setChildFileName(String childFileName) {
            this.childFileName = childFileName;
        }

        public String getChildFileId() {
            return childFileId;
        }

        public void setChildFileId(String childFileId) {
            this.childFileId = childFileId;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }
    }
}
