/*
 * Carries the choices for a select dialog as DataList objects, each holding one image URL plus its
 * options. Option.selected is false unless the reply sets it, and setSelected changes it in place,
 * so the same objects hold both the offered choices and the user's picks.
 */
package com.welnefen.kuji.bean.respone;

import java.util.ArrayList;

/**
 * Choices offered by the select dialogs: a picture and its options (selected is UI state).
 */
public class ApplySelectResponse {

    public static class DataList {
        public String image_url;
        public ArrayList<Option> optionList;

        public String getImage_url() {
            return image_url;
        }

        public ArrayList<Option> getOptionList() {
            return optionList;
        }

        public static class Option {
            public String name;
            public boolean selected;

            public String getName() {
                return name;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
