/*
 * Lets the user search members, pick several of them and return the picks to the calling screen as
 * an activity result. Each change of the search text reloads the vertical result list through
 * ContractRepository. Tapping a result toggles that member in selectedMembers, which backs the
 * horizontal strip of chosen members. The result adapter is handed the same selection list so it
 * can mark picked rows, and confirm reads the selection back from that adapter. onCreate has to
 * bind the views and build both adapters before listeners are attached, because the listeners and
 * the first load use them.
 */
package com.jalnedor.talbevio.code.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.talbevio.R;
import com.jalnedor.talbevio.code.adapter.SelectMemberAdapter;
import com.jalnedor.talbevio.code.adapter.SignMemberListAdapter;
import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;

import talbevio.model.ContractRepository;
import app.callback.ObjectCallback;
import com.jalnedor.baselibrary.callback.SimpleTextWatcher;
import app.activity.ActivityManager;
import app.activity.DataCallback;
import app.util.StatusBarUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BatchSelectMemberWithoutCourseActivity extends BaseActivity implements View.OnClickListener {

    public ImageView searchIcon;
    public EditText searchInput;
    public TextView cancelSelectView;
    public RecyclerView selectMemberList;
    public RecyclerView searchResultList;
    public TextView resetView;
    public TextView confirmView;

    public ContractRepository memberApi;
    /**
     * Backing list of the result adapter; it is cleared and refilled in place so the adapter keeps
     * reading the same reference.
     */
    public List<MemberInfoBean> members = new ArrayList<>();
    public SignMemberListAdapter signMemberAdapter;
    /**
     * Shared by the strip adapter and the result adapter; it is only mutated in place, so both
     * keep seeing one list.
     */
    public List<MemberInfoBean> selectedMembers = new ArrayList<>();
    public SelectMemberAdapter selectedMemberAdapter;
    public JsmCommonTitleBar titleBar;

    /**
     * Starts the picker with startActivityForResult, so the caller receives the picks in
     * onActivityResult under this request code.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, BatchSelectMemberWithoutCourseActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_select_member_without_course);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setLightStatusBar(this);
        // Has to run first, since every later step dereferences the bound views.
        bindViews();
        initTitle();
        // Creates both adapters and triggers the first load, so it must come before setListeners,
        // which registers listeners on those adapters.
        setupRecyclerViews();
        setListeners();
    }

    private void initTitle() {
        titleBar.setTitleText("选择学员");
    }

    private void bindViews() {
        titleBar = findViewById(R.id.title_bar);
        searchIcon = findViewById(R.id.iv_search);
        searchInput = findViewById(R.id.et_input_search_value);
        cancelSelectView = findViewById(R.id.tv_cancel_select);
        selectMemberList = findViewById(R.id.vp_select_member);
        searchResultList = findViewById(R.id.vp_search_result);
        resetView = findViewById(R.id.tv_reset);
        confirmView = findViewById(R.id.tv_confirm);
    }


    /**
     * Empties the list at once so old rows vanish while the request runs, then refills it from the
     * response for the given key.
     */
    private void loadMembers(String key) {
        if (memberApi == null) {
            memberApi = new ContractRepository();
        }
        members.clear();
        signMemberAdapter.notifyDataSetChanged();
        memberApi.loadSignMembers("", key, "2", new DataCallback<BaseJsonBean<List<MemberInfoBean>>>() {
            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(BaseJsonBean<List<MemberInfoBean>> data) {
                // Drops a reply whose key no longer matches the box, so a slower, older reply
                // cannot overwrite newer results; e.g. typing "a" then "ab" ignores the "a" reply
                // if it arrives last.
                if (!key.equals(searchInput.getText().toString())) {
                    return;
                }
                // Only code 10000 refills the list; any other code leaves it empty without a
                // message.
                if (data.getCode() == 10000) {
                    List<MemberInfoBean> result = data.getData();
                    members.clear();
                    if (result != null) {
                        members.addAll(result);
                    }
                    // The cast relies on selectedMembers still holding the ArrayList it was
                    // created with.
                    signMemberAdapter.setSelectedMembers((ArrayList<MemberInfoBean>) selectedMembers);
                    signMemberAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void setListeners() {
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String key = s.toString();
                loadMembers(key);
            }
        });
        cancelSelectView.setOnClickListener(this);
        resetView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        signMemberAdapter.setClickListener(new ObjectCallback() {
            @Override
            public void invoke(Object data) {
                // Rows report their position as an Integer, which indexes members, the list the
                // adapter shows.
                if (data instanceof Integer) {
                    int position = (int) data;
                    MemberInfoBean info = members.get(position);
                    // contains and remove use MemberInfoBean equality, so tapping a member equal
                    // to one already chosen removes it instead of adding a duplicate.
                    if (selectedMembers.contains(info)) {
                        selectedMembers.remove(info);
                    } else {
                        selectedMembers.add(info);
                    }
                    selectedMemberAdapter.notifyDataSetChanged();
                    // Scrolls the horizontal strip to the last chosen member, if any remain.
                    if (!selectedMembers.isEmpty()) {
                        selectMemberList.smoothScrollToPosition(selectedMembers.size() - 1);
                    }
                }
            }
        });

        selectedMemberAdapter.setClickListener(new ObjectCallback() {
            @Override
            public void invoke(Object data) {
                if (data instanceof MemberInfoBean) {
                    // The strip reports the bean itself rather than a position; after removing it,
                    // the shrunken list is handed back to the result adapter.
                    selectedMembers.remove((MemberInfoBean) data);
                    selectedMemberAdapter.notifyDataSetChanged();
                    signMemberAdapter.setSelectedMembers((ArrayList<MemberInfoBean>) selectedMembers);
                }
            }
        });
    }

    private void setupRecyclerViews() {
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        searchResultList.setLayoutManager(layoutManager1);
        signMemberAdapter = new SignMemberListAdapter(members);
        searchResultList.setAdapter(signMemberAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        selectMemberList.setLayoutManager(layoutManager2);
        selectedMemberAdapter = new SelectMemberAdapter(selectedMembers);
        selectMemberList.setAdapter(selectedMemberAdapter);

        // Loads the unfiltered list, the same request an emptied search box triggers.
        loadMembers("");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel_select) {
            // Clearing the text fires afterTextChanged, which reloads the full list with an empty
            // key; the current selection is kept.
            searchInput.setText("");
        } else if (id == R.id.tv_reset) {
            // Clears both the adapter's own selection and the shared list, so the rows and the
            // strip reset together.
            signMemberAdapter.clearSelectedMembers();
            selectedMembers.clear();
            selectedMemberAdapter.notifyDataSetChanged();
        } else if (id == R.id.tv_confirm) {
            Intent intent = new Intent();
            // The returned list is the result adapter's selection, which it was given on each load
            // and each strip removal.
            intent.putExtra("data", signMemberAdapter.getSelectedMembers());
            setResult(RESULT_OK, intent);
            // The result is set before the screen is closed through ActivityManager, so the caller
            // gets RESULT_OK with the "data" extra.
            ActivityManager.getInstance().finishTop();
        }
    }
}
