/*
 * Collects a name filter and a date range for a punch list and posts them as a StaffMessageEvent
 * with code 20003 on the default EventBus. Each submit builds a fresh PunchListRequest carrying
 * the punchType from the fragment arguments. Empty inputs leave their request fields unset. Reset
 * clears both inputs and then submits as well, so it publishes a request with only punchType set.
 */
package com.jalnedor.staff_module.code.view.timeclock;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.baselibrary.view.widget.JsmInputView;
import com.jalnedor.baselibrary.view.widget.JsmSelectTimeView;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.timeclock.PunchListRequest;

import staff.event.StaffMessageEvent;

import org.greenrobot.eventbus.EventBus;

public class TimeClockFilterFragment extends BaseFragment implements View.OnClickListener {

    public Context context;
    public Activity hostActivity;

    /**
     * Read from the arguments in onCreate and copied into every request this fragment posts.
     */
    public String punchType;
    public JsmInputView nameInput;
    public JsmSelectTimeView timeSelector;
    public Button confirmButton;
    public Button resetButton;
    /**
     * Replaced on every submit; it holds the request that was posted last.
     */
    public PunchListRequest request;

    public static TimeClockFilterFragment newInstance(String punchType) {
        TimeClockFilterFragment fragment = new TimeClockFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("punchType", punchType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        hostActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            punchType = getArguments().getString("punchType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_time_clock_filter, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    private void bindViews(View view) {
        nameInput = view.findViewById(R.id.input_view);
        timeSelector = view.findViewById(R.id.input_select_time);
        // Gives the time selector this fragment's child FragmentManager to use.
        timeSelector.setFragmentManager(getChildFragmentManager());
        resetButton = view.findViewById(R.id.btn_reset);
        confirmButton = view.findViewById(R.id.btn_confirm);
        bindClicks();
    }

    private void bindClicks() {
        confirmButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_reset) {
            // Clearing before submitting means the posted request carries no name or dates.
            resetFilters();
            submitFilter();
        } else if (id == R.id.btn_confirm) {
            submitFilter();
        }
    }

    private void resetFilters() {
        nameInput.clearInput();
        timeSelector.clearTimes();
    }

    private void submitFilter() {
        request = new PunchListRequest();
        request.punchType = punchType;
        String name = nameInput.getInputValue();
        if (!TextUtils.isEmpty(name)) {
            request.punchName = name;
        }
        String startTime = timeSelector.getStartTime();
        String endTime = timeSelector.getEndTime();
        // Each date string from the selector is widened to whole-day bounds. A start date becomes
        // that date followed by " 00:00:00", and an end date gets " 23:59:59", so the range
        // includes the whole end day.
        if (!TextUtils.isEmpty(startTime)) {
            request.startTime = startTime + " 00:00:00";
        }
        if (!TextUtils.isEmpty(endTime)) {
            request.endTime = endTime + " 23:59:59";
        }
        // The request object itself is the event payload, so any subscriber to this code receives
        // it directly.
        StaffMessageEvent msg = new StaffMessageEvent(20003, request);
        EventBus.getDefault().post(msg);
    }

}
