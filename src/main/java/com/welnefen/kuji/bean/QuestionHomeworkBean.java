package com.welnefen.kuji.bean;

/**
 * A homework item of a study plan and its number of questions.
 */
public class QuestionHomeworkBean {

    public String name;
    public String faq_num;

    public String getName() {
        return name;
    }

    public String getFaq_num() {
        return faq_num;
    }
}
