/*
 * Wraps a list of teacher entries, each tying a teacher id, name and phone to a class id and a
 * class manager name. Each entry also carries two separate selection markers, a boolean isChecked
 * and an int isSelected. This code never keeps the two in step, so callers must decide which one
 * they read and update.
 */
package com.welnefen.kuji.model;

import java.util.List;

public class YourTeachers {

    /**
     * The field name starts with a capital letter. setTeacherList stores the given list by
     * reference without copying, and the value stays null until it is set.
     */
    private List<TeacherListEntity> TeacherList;

    public void setTeacherList(List<TeacherListEntity> TeacherList) {
        this.TeacherList = TeacherList;
    }

    public List<TeacherListEntity> getTeacherList() {
        return TeacherList;
    }

    @Override
    public String toString() {
        return "YourTeachers{" +
                "TeacherList=" + TeacherList +
                '}';
    }

    public static class TeacherListEntity {

        private String CLASS_ID;
        private String TEACHER_ID;
        private String CLASS_MANAGE_NAME;
        private String TEACHER_NAME;
        /**
         * Primitive boolean, so a new entry starts unchecked. Its accessors are isChecked and
         * setChecked, not the usual get and set pair.
         */
        private boolean isChecked;
        private String TEACHER_PHONE;
        /**
         * Primitive int, so a new entry starts at 0. Nothing here limits it to particular values
         * or ties it to isChecked.
         */
        private int isSelected;

        public int getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }
        public String getTEACHER_PHONE() {
            return TEACHER_PHONE;
        }

        public void setTEACHER_PHONE(String TEACHER_PHONE) {
            this.TEACHER_PHONE = TEACHER_PHONE;
        }

        public void setCLASS_ID(String CLASS_ID) {
            this.CLASS_ID = CLASS_ID;
        }

        public void setTEACHER_ID(String TEACHER_ID) {
            this.TEACHER_ID = TEACHER_ID;
        }

        public void setCLASS_MANAGE_NAME(String CLASS_MANAGE_NAME) {
            this.CLASS_MANAGE_NAME = CLASS_MANAGE_NAME;
        }

        public void setTEACHER_NAME(String TEACHER_NAME) {
            this.TEACHER_NAME = TEACHER_NAME;
        }

        public String getCLASS_ID() {
            return CLASS_ID;
        }

        public String getTEACHER_ID() {
            return TEACHER_ID;
        }

        public String getCLASS_MANAGE_NAME() {
            return CLASS_MANAGE_NAME;
        }

        public String getTEACHER_NAME() {
            return TEACHER_NAME;
        }
        public boolean isChecked() {
            return isChecked;
        }
        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        /**
         * Prints both selection markers side by side, which helps when checking whether isChecked
         * and isSelected disagree.
         */
        @Override
        public String toString() {
            return "TeacherListEntity{" +
                    "CLASS_ID='" + CLASS_ID + '\'' +
                    ", TEACHER_ID='" + TEACHER_ID + '\'' +
                    ", CLASS_MANAGE_NAME='" + CLASS_MANAGE_NAME + '\'' +
                    ", TEACHER_NAME='" + TEACHER_NAME + '\'' +
                    ", isChecked=" + isChecked +
                    ", isSelected=" + isSelected +
                    ", TEACHER_PHONE='" + TEACHER_PHONE + '\'' +
                    '}';
        }

    }

}
