/*
 * Carries a list of EverySubjectSelectedBean items, null until setBeanList stores the given list
 * reference.
 */
package com.welnefen.kuji.event;

import com.welnefen.kuji.bean.EverySubjectSelectedBean;

import java.util.ArrayList;

public class SelectedSubjectEvent {
    private ArrayList<EverySubjectSelectedBean> beanList;

    public ArrayList<EverySubjectSelectedBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(ArrayList<EverySubjectSelectedBean> beanList) {
        this.beanList = beanList;
    }
}
