/*
 * Gson fills courseList from the JSON key course_list as a list of GlobalCourseListBean entries;
 * the getter returns null when that key is absent.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

public class CourseListBean extends BaseBean {


    @SerializedName("course_list")
    private List<GlobalCourseListBean> courseList;

    public List<GlobalCourseListBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<GlobalCourseListBean> courseList) {
        this.courseList = courseList;
    }
}
