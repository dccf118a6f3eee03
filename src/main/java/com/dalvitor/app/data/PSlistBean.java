/*
 * Holds a course list, each course a name and an id, both strings; with no setters, only
 * reflection fills them.
 */
package com.dalvitor.app.data;

import java.util.List;

public class PSlistBean {
    private List<CourseListBean> courseList;

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public static class CourseListBean {
        private String coursename;
        private String courseid;

        public String getCoursename() {
            return coursename;
        }

        public String getCourseid() {
            return courseid;
        }
    }
}
