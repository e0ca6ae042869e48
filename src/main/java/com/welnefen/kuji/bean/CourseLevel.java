/*
 * One course level: a name, an icon URL string, a subject id and a list of course strings, all
 * held in public fields.
 */
package com.welnefen.kuji.bean;

import java.util.List;

//课程分类及层级
public class CourseLevel {

    public String levelName;
    public String iconUrl;
    public String subjectId;
    public List<String> courses;

}
