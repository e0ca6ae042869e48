/*
 * Holds an int status and a list of DataEntity entries, each with five String fields; with no
 * toString, printed entries show only the class name and a hash.
 */
package com.welnefen.kuji.bean.respone;

import java.util.List;

public class StudyPPwJsonInfo {

    public int status;
    public List<DataEntity> data;

    public static class DataEntity {

        public String id;
        public String name;
        public String subicon;
        public String subicon1;
        public String parent_id;
    }
}
