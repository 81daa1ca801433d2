package com.jalnedor.education_center.code.view.course.online;

import com.jalnedor.baselibrary.base.activity.BaseActivity;

/**
 * An online student course's detail (ED17), opened from the online course tab with the
 * StudentCourseBean as "key_enter_params_bean". So far only the class its caller names; the
 * screen (and its route /education_center/CourseDetailOnlineActivity) is ED17's.
 */
public class CourseDetailOnlineActivity extends BaseActivity {
}
