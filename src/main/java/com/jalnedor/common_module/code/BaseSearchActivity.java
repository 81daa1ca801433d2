/*
 * onCreate connects the layout, the search button and the keyboard's search action to one private
 * search, which shows loading and passes the trimmed keyword to the subclass. The subclass answers
 * through showResults or showError, and both hide loading. showResults replaces the adapter's rows
 * and shows the empty state when nothing matches. A tapped row is returned as a Parcelable extra
 * with the result code given to the constructor, and the screen closes.
 */
package com.jalnedor.common_module.code;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.baselibrary.view.widget.JsmLoadResultView;
import com.jalnedor.common_module.R;

import app.presenter.impl.StaffPresenter;
import app.util.StatusBarUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The form the member and staff searches share: a search box and one row per result; the row
 * tapped goes back to the caller under RETURN_PARAMS_BEAN with the subclass's result code.
 * Subclasses make the presenter, run the search and give each row's text.
 */
public abstract class BaseSearchActivity<T extends Parcelable> extends BaseActivity {

    public static final String RETURN_PARAMS_BEAN = "RETURN_PARAMS_BEAN";

    public JsmCommonTitleBar titleBar;
    public EditText searchInput;
    public RecyclerView resultList;
    public JsmLoadResultView loadResultView;
    public ResultAdapter adapter;
    public StaffPresenter presenter;
    /**
     * Given by the subclass constructor and used for every setResult, so the caller can tell which
     * search returned.
     */
    private final int resultCode;

    protected BaseSearchActivity(int resultCode) {
        this.resultCode = resultCode;
    }

    /** The title bar's text. */
    protected abstract String title();

    /** Asks the presenter for the rows matching the keyword. */
    protected abstract void search(String keyword);

    /** The text of one row. */
    protected abstract String rowText(T item);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_or_service_search);
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setLightMode(this);

        titleBar = findViewById(R.id.student_or_service_search_title_bar);
        searchInput = findViewById(R.id.et_input_search);
        resultList = findViewById(R.id.rv_search_result);
        loadResultView = findViewById(R.id.load_result_in_search);
        titleBar.setTitleText(title());
        // Hidden until the first results arrive, so a screen that has not searched yet shows
        // neither rows nor an empty notice.
        loadResultView.setState(JsmLoadResultView.STATE_HIDDEN);

        adapter = new ResultAdapter();
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.setAdapter(adapter);
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search key runs a search; other editor actions return false and
            // keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        showLoading();
        // The keyword is trimmed, so a box holding only spaces searches with an empty string.
        search(searchInput.getText().toString().trim());
    }

    public void showResults(List<T> rows) {
        hideLoading();
        // The passed list becomes the adapter's rows directly; it must not be null, because
        // isEmpty is called on it below.
        adapter.rows = rows;
        adapter.notifyDataSetChanged();
        loadResultView.setState(rows.isEmpty() ? JsmLoadResultView.STATE_EMPTY : JsmLoadResultView.STATE_HIDDEN);
    }

    public void showError(String errorMsg) {
        hideLoading();
        ToastUtils.show(this, errorMsg);
    }

    private void select(T item) {
        Intent data = new Intent();
        // Because T is Parcelable, the item goes into the Intent as a Parcelable extra, which the
        // caller reads back under RETURN_PARAMS_BEAN.
        data.putExtra(RETURN_PARAMS_BEAN, item);
        setResult(resultCode, data);
        finish();
    }

    /** One row per result; a tap selects it. */
    public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<T> rows = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_student_or_service_search_item, parent, false);
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract; each bind
            // looks up the row's text view again.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            T item = rows.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_member_info)).setText(rowText(item));
            // Captures the item bound to this view, so a tap returns exactly the row that was
            // shown.
            holder.itemView.setOnClickListener(v -> select(item));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
