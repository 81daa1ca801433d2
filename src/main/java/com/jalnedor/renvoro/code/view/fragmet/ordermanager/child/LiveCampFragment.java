/*
 * Shows five text fields of a LiveCamp record, each after a fixed label and replaced by "-" when
 * empty or null. Views are bound in onViewCreated; showCampInfo skips any view not yet bound and
 * keeps no copy of the record, so only a call after view creation shows data.
 */
package com.jalnedor.renvoro.code.view.fragmet.ordermanager.child;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.renvoro.R;
import com.jalnedor.renvoro.code.bean.LiveCamp;


public class LiveCampFragment extends BaseFragment {

    public TextView liveSessionView;

    public TextView courseView;

    public TextView issueView;

    public TextView teacherView;

    public TextView courseTypeView;

    /**
     * Arguments are an empty bundle; nothing is read from it.
     */
    public static LiveCampFragment newInstance() {
        LiveCampFragment fragment = new LiveCampFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void bindViews(View mRoot) {
        liveSessionView = mRoot.findViewById(R.id.tv_live_session);
        courseView = mRoot.findViewById(R.id.tv_course);
        issueView = mRoot.findViewById(R.id.tv_what_issue);
        teacherView = mRoot.findViewById(R.id.tv_teacher);
        courseTypeView = mRoot.findViewById(R.id.tv_course_type);
    }

    /**
     * A null record leaves all texts unchanged. Each field falls back to "-", so a record with
     * courseName "" shows the course label followed by "-".
     */
    public void showCampInfo(LiveCamp liveCamp) {
        if (liveCamp != null) {
            if (liveSessionView != null) {
                String camName = "-";
                if (!TextUtils.isEmpty(liveCamp.liveCampName)) {
                    camName = liveCamp.liveCampName;
                }
                liveSessionView.setText("成交直播场次信息:" + camName);
            }
            if (courseView != null) {
                String cNmae = "-";
                if (!TextUtils.isEmpty(liveCamp.courseName)) {
                    cNmae = liveCamp.courseName;
                }
                courseView.setText("课程：" + cNmae);
            }
            if (issueView != null) {
                String issuse = "-";
                if (!TextUtils.isEmpty(liveCamp.whatIssue)) {
                    issuse = liveCamp.whatIssue;
                }
                issueView.setText("期数：" + issuse);
            }
            if (teacherView != null) {
                String teacherName = "-";
                if (!TextUtils.isEmpty(liveCamp.teacherName)) {
                    teacherName = liveCamp.teacherName;
                }
                teacherView.setText("讲师：" + teacherName);
            }
            if (courseTypeView != null) {
                String courseType = "-";
                if (!TextUtils.isEmpty(liveCamp.courseTypeName)) {
                    courseType = liveCamp.courseTypeName;
                }
                courseTypeView.setText("课程类型：" + courseType);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_live_camp, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }
}
