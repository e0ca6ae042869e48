/*
 * Models a three-level file tree: a parent with an id, a name and a list of ChildFileBean entries,
 * where each child has its own id, name and list of ChildSubFileBean files. Alongside the mapped
 * data it keeps an isSelected flag that the list adapter reads for each parent. Fields are private
 * and reached through getters and setters that neither copy nor check their arguments.
 */
package com.welnefen.kuji.bean;

import java.util.List;

public class FileCenterBean {

    /**
     * parentFileId : FO_ae4034aa89bc2b6f2b4fa6bc81900b54
     * childDataList : [{"childFileId":"FS_2fbec7c94f8abb101c72506a8f075abf","childSubFileList":[{"childSubFileId":"FV_38c10108282923b53c7cbbdff2f8067b","childSubFileName":"KM_2fbec7c94f8abb101c72506a8f075abf.docx"}],"childFileName":"2017-05-11"}]
     * parentFileName : KM_ae4034aa89bc2b6f2b4fa6bc81900b54
     */

    private String parentFileId;
    private String parentFileName;
    /**
     * getChildDataList returns the stored list itself, so adding or removing entries through it
     * changes this bean directly.
     */
    private List<ChildFileBean> childDataList;
    /**
     * A new instance starts unselected (false) until setSelected(true) is called on it.
     */
    private boolean isSelected;//自定义字段，是否选择，用于适配器判断subRv是否显示

    /**
     * The accessor pair isSelected/setSelected gives a bean property named selected, not
     * isSelected, for any tool that follows JavaBeans naming.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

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

    public List<ChildFileBean> getChildDataList() {
        return childDataList;
    }

    public void setChildDataList(List<ChildFileBean> childDataList) {
        this.childDataList = childDataList;
    }

    public static class ChildFileBean {
        /**
         * childFileId : FS_2fbec7c94f8abb101c72506a8f075abf
         * childSubFileList : [{"childSubFileId":"FV_38c10108282923b53c7cbbdff2f8067b","childSubFileName":"KM_2fbec7c94f8abb101c72506a8f075abf.docx"}]
         * childFileName : 2017-05-11
         */

        private String childFileId;
        private String childFileName;
        /**
         * Each child holds its own file list, so walking the full tree goes parent to children to
         * files, and a null list at either level must be checked before iterating.
         */
        private List<ChildSubFileBean> childSubFileList;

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

        public List<ChildSubFileBean> getChildSubFileList() {
            return childSubFileList;
        }

        public void setChildSubFileList(List<ChildSubFileBean> childSubFileList) {
            this.childSubFileList = childSubFileList;
        }

        /**
         * The leaf level of the tree holds only an id and a file name, extension included; it has
         * no list below it.
         */
        public static class ChildSubFileBean {
            /**
             * childSubFileId : FV_38c10108282923b53c7cbbdff2f8067b
             * childSubFileName : KM_2fbec7c94f8abb101c72506a8f075abf.docx
             */

            private String childSubFileId;
            private String childSubFileName;

            public String getChildSubFileName() {
                return childSubFileName;
            }

            public void setChildSubFileName(String childSubFileName) {
                this.childSubFileName = childSubFileName;
            }

            public String getChildSubFileId() {
                return childSubFileId;
            }

            public void setChildSubFileId(String childSubFileId) {
                this.childSubFileId = childSubFileId;
            }
        }
    }
}
