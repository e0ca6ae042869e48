/*
 * Groups CourseLevel entries under a type name; courseLevelList stays null until it is assigned.
 */
package com.welnefen.kuji.bean;

import java.util.List;

public class CourseType {

    public String typeName;
    public List<CourseLevel> courseLevelList;
}
