/*
 * A three-level subject tree: top groups, each holding courses, each holding subjects. Only the
 * bottom level has an id, subject_id, next to its name. The levels above carry names only.
 */
package com.welnefen.kuji.bean;

import java.util.List;

/**
 * The subject tree (subject group, course, subject) the user chooses from.
 */
public class CourseDataBean {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String name;
        public List<ChildrenBeanX> children;

        public String getName() {
            return name;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public static class ChildrenBeanX {
            public String name;
            public List<ChildrenBean> children;

            public String getName() {
                return name;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public static class ChildrenBean {
                public String name;
                /**
                 * This is the one identifier in the tree, so it is what tells two subjects with
                 * the same name apart.
                 */
                public String subject_id;

                public String getName() {
                    return name;
                }

                public String getSubject_id() {
                    return subject_id;
                }
            }
        }
    }
}
