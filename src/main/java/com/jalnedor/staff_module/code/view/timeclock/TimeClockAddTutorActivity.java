/*
 * Lets the user search people for the punch whose punchId came in the intent, select some, and
 * submit their mobile numbers. searchPersons fills persons, the same list the adapter displays.
 * submitSelected maps the adapter's selected positions to entries in persons, and submitTutors
 * sends those numbers and leaves the screen on success. Every exit path goes through
 * onBackPressed, which sets RESULT_OK for the caller that used start.
 */
package com.jalnedor.staff_module.code.view.timeclock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.timeclock.PunchPerson;
import com.jalnedor.staff_module.code.view.timeclock.adapter.TimeClockAddTutorAdapter;

import app.activity.DataCallback;
import com.jalnedor.baselibrary.callback.SimpleTextWatcher;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.course.api.PunchApiClient;

import java.util.ArrayList;
import java.util.List;

/*
新增助教Activity
*/
public class TimeClockAddTutorActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerView tutorList;
    /**
     * Shared with the adapter, so clearing or filling it changes what is shown after
     * notifyDataSetChanged.
     */
    public List<PunchPerson> persons = new ArrayList<>();
    public TimeClockAddTutorAdapter adapter;

    public ImageView searchIcon;
    public EditText searchInput;
    public JsmCommonTitleBar titleBar;
    public TextView resetButton;
    public TextView confirmButton;

    /**
     * Created lazily by whichever request method runs first.
     */
    public PunchApiClient presenter;
    public String punchId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_clock_add_tutor);
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setLightMode(this);

        bindViews();
        bindListeners();
        initTitleBar();

        // The initial load uses an empty name and the punchId read in parseIntent.
        searchPersons("");
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        punchId = intent.getStringExtra("punchId");
    }

    private void bindViews() {
        titleBar = findViewById(R.id.title_bar);
        searchIcon = findViewById(R.id.iv_search);
        searchInput = findViewById(R.id.et_input_search);
        tutorList = findViewById(R.id.rv_tutor);
        resetButton = findViewById(R.id.tv_reset);
        confirmButton = findViewById(R.id.tv_confirm);
    }

    private void bindListeners() {
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        searchIcon.setOnClickListener(this);

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searches only on the keyboard's search action. Returning false leaves the event
                // unconsumed.
                String name = searchInput.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchPersons(name);
                }
                return false;
            }
        });

        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String name = s.toString();
                // Emptying the box reruns the unfiltered search; typing non-empty text does not
                // search until the search key or the icon is used.
                if (TextUtils.isEmpty(name)) {
                    searchPersons(name);
                }
            }
        });
    }

    private void initTitleBar() {
        titleBar.setTitleText("选择助教");
        titleBar.setDividerVisibility(View.GONE);
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The list is set up here, inside initTitleBar, before onCreate calls searchPersons, so
        // the adapter exists when results arrive.
        initList();
    }

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        tutorList.setLayoutManager(layoutManager);
        adapter = new TimeClockAddTutorAdapter(persons);
        tutorList.setAdapter(adapter);
    }

    private void searchPersons(String name) {
        showLoading();
        if (presenter == null) {
            presenter = new PunchApiClient();
        }
        presenter.getPunchPersons(punchId, name, new DataCallback<BaseJsonBean<List<PunchPerson>>>() {
            @Override
            public void onSuccess(BaseJsonBean<List<PunchPerson>> baseJsonObject) {
                hideLoading();
                // The list is cleared even on an error code, so a failed search shows an empty
                // list. The selection is cleared with it, because old positions would otherwise
                // point to other people or past the end.
                persons.clear();
                adapter.clearSelection();
                // Only code 10000 fills the list; other codes show the server message over an
                // empty list.
                if (baseJsonObject.getCode() == 10000) {
                    List<PunchPerson> data = baseJsonObject.getData();
                    if (data != null && !data.isEmpty()) {
                        persons.addAll(data);
                    }
                } else {
                    ToastUtils.show(context, baseJsonObject.getMsg());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                ToastUtils.show(context, msg);
            }
        });
    }

    private void submitSelected() {
        // Positions index into persons. A new search clears the selection along with persons, so
        // the indices stay in range.
        List<Integer> positions = adapter.getSelectedPositions();
        if (positions == null || positions.isEmpty()) {
            return;
        }
        List<String> phones = new ArrayList<>();
        for (Integer index : positions) {
            // Numbers are collected in the order the adapter reports selections.
            phones.add(persons.get(index).mobile);
        }
        submitTutors(phones);
    }

    private void submitTutors(List<String> phones) {
        showLoading();
        if (presenter == null) {
            presenter = new PunchApiClient();
        }
        presenter.notifyPunchPhones(punchId, phones, new DataCallback<BaseJsonBean<Boolean>>() {
            @Override
            public void onSuccess(BaseJsonBean<Boolean> baseJsonObject) {
                hideLoading();
                if (baseJsonObject.getCode() == 10000) {
                    // A successful submit leaves through onBackPressed, so the caller receives
                    // RESULT_OK.
                    onBackPressed();
                } else {
                    ToastUtils.show(context, baseJsonObject.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                ToastUtils.show(context, msg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set on every exit, including back without submitting.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_reset) {
            // setText("") fires afterTextChanged with empty text, which reloads the full list, so
            // reset also refreshes the data.
            adapter.clearSelection();
            searchInput.setText("");
        } else if (id == R.id.tv_confirm) {
            submitSelected();
        } else if (id == R.id.iv_search) {
            String name = searchInput.getText().toString().trim();
            searchPersons(name);
        }
    }

    /**
     * Opens the screen for a result under the caller's request code, passing punchId as the extra
     * that parseIntent reads.
     */
    public static void start(Activity a, int requestCode, String punchId) {
        Intent i = new Intent(a, TimeClockAddTutorActivity.class);
        i.putExtra("punchId", punchId);
        a.startActivityForResult(i, requestCode);
    }

}
