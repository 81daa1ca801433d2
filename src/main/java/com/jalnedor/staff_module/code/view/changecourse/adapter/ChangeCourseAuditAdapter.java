/*
 * Binds change-course audit records into list rows, with the visible controls chosen by auditType:
 * mode 1 offers only an agree button, while mode 2 shows a numbered progress list and contract and
 * repair controls that depend on each record's fields. convert first hides every optional view,
 * then shows only the ones the record needs and registers child click ids for the host to handle.
 * bindStatusSteps resizes the progress container to one child per comma-separated status. Spare
 * step views move through the adapter-wide recycledViews pool, so one row can reuse views another
 * row dropped.
 */
package com.jalnedor.staff_module.code.view.changecourse.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.changecourse.ChangeAuditStatus;
import com.jalnedor.staff_module.code.bean.changecourse.ChangeCourseAudit;

import java.util.ArrayList;
import java.util.List;

public class ChangeCourseAuditAdapter extends BaseQuickAdapter<ChangeCourseAudit, BaseViewHolder> {
    /**
     * Fixed for the adapter's life; a value other than 1 or 2 leaves every optional view hidden,
     * including btn_confirm.
     */
    public int auditType;
    /**
     * The repairAuditStatus value at which the check-repair button is shown.
     */
    public static final int statusLimit = 3;
    /**
     * Pool shared by all rows, starting null and created on first need in bindStatusSteps; it
     * holds step views detached from one row until another row needs them.
     */
    public List<View> recycledViews;

    public ChangeCourseAuditAdapter(@Nullable List<ChangeCourseAudit> data, int auditType) {
        super(R.layout.layout_change_course_audit_item, data);
        this.auditType = auditType;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ChangeCourseAudit item) {
        helper.setText(R.id.tv_member_name, item.memberName + " " + item.memberMobile);
        helper.setText(R.id.tv_before_course, "原课程：" + item.courseName);
        helper.setText(R.id.tv_after_course, "更换课程：" + item.changeCourseName);
        // Rows are recycled, so every optional view is hidden first; without this a row reused
        // from a passed or uploaded record would keep its extra controls.
        helper.setGone(R.id.btn_confirm, false);
        helper.setGone(R.id.ll_status_container, false);
        helper.setGone(R.id.top_divider, false);
        helper.setGone(R.id.tv_check_staff, false);
        helper.setGone(R.id.tv_check_modify_staff, false);
        helper.setGone(R.id.tv_change_company, false);
        helper.setGone(R.id.btn_check_modify, false);
        helper.setGone(R.id.bottom_divider, false);
        helper.setGone(R.id.ll_modify_container, false);

        // Registered in every mode because the same button means agree in mode 1 and view contract
        // in mode 2, so the click handler has to tell them apart by auditType.
        helper.addOnClickListener(R.id.btn_confirm);

        // auditType 为 1 时显示“同意”按钮，为 2 时展示审核进度及合同信息
        if (auditType == 1) {
            helper.setText(R.id.btn_confirm, "同意");
            helper.setGone(R.id.btn_confirm, true);
        } else if (auditType == 2) {
            if (!TextUtils.isEmpty(item.auditShowStatusStr)) {
                // For example "a,b,c" gives three steps; an empty string skips the whole progress
                // block.
                String[] sts = item.auditShowStatusStr.split(",");
                helper.setGone(R.id.top_divider, true);
                helper.setGone(R.id.ll_status_container, true);
                bindStatusSteps(helper.getView(R.id.ll_status_container), sts);
            }
            if (item.uploadYn) {
                helper.setGone(R.id.btn_confirm, true);
                helper.setText(R.id.btn_confirm, "查看合同/声明");
            }
            // Only passed audits get the company-change link and the repair switch; the switch
            // shows repairYn, and any change on toggle is left to the click listener.
            if (item.auditStatus == ChangeAuditStatus.PASS.getType()) {
                helper.setGone(R.id.tv_change_company, true);
                helper.addOnClickListener(R.id.tv_change_company);
                helper.setGone(R.id.bottom_divider, true);
                helper.setGone(R.id.ll_modify_container, true);
                SwitchCompat switchCompat = helper.getView(R.id.switch_modify);
                switchCompat.setChecked(item.repairYn);
                helper.addOnClickListener(R.id.switch_modify);
            }
            if (!TextUtils.isEmpty(item.auditUserName)) {
                helper.setGone(R.id.tv_check_staff, true);
                helper.setText(R.id.tv_check_staff, "审核合同人员：" + item.auditUserName);
            }
            if (!TextUtils.isEmpty(item.repairAuditUserName)) {
                helper.setGone(R.id.tv_check_modify_staff, true);
                helper.setText(R.id.tv_check_modify_staff, "审核修复合同人员:" + item.repairAuditUserName);
            }
            if (item.repairAuditStatus == statusLimit) {
                helper.setGone(R.id.btn_check_modify, true);
                helper.addOnClickListener(R.id.btn_check_modify);
            }
        }
    }

    /**
     * 子View个数多于状态数时移除多余的并放入回收列表，少于状态数时从回收列表取出或新建补足，
     * 之后子View与状态一一对应
     *
     * @param mList    状态容器
     * @param statuses 要显示的状态
     */
    private void bindStatusSteps(LinearLayout mList, String[] statuses) {
        // Surplus children come off the front of the container and go into the shared pool for
        // other rows.
        while (mList.getChildCount() > statuses.length) {
            View temp = mList.getChildAt(0);
            mList.removeView(temp);
            recycledViews.add(temp);
        }
        while (mList.getChildCount() < statuses.length) {
            View temp = null;
            // An empty pool is swapped for a new list and a fresh step view is inflated; each new
            // view keeps its AuditStatusHolder as tag so later binds skip findViewById.
            if (null == recycledViews || recycledViews.isEmpty()) {
                recycledViews = new ArrayList<>();
            } else {
                temp = recycledViews.remove(0);
            }
            if (null == temp) {
                temp = LayoutInflater.from(mContext).inflate(R.layout.layout_audit_agree_status_item, null);
                temp.setTag(new AuditStatusHolder(temp));
            }
            mList.addView(temp);
        }
        //在布局的item中最低的index代表最新的状态，所以需要从后往前遍历
        for (int i = mList.getChildCount() - 1, j = 0; j < statuses.length; j++) {
            View child = mList.getChildAt(i);
            AuditStatusHolder holder = (AuditStatusHolder) child.getTag();
            AuditStatusHolder.getBottomLine(holder).setVisibility(i == mList.getChildCount() - 1 ? View.GONE : View.VISIBLE);
            AuditStatusHolder.getTopLine(holder).setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            AuditStatusHolder.getTextView(holder).setTextColor(mContext.getResources().getColor(i == 0 ? R.color.color_4C8EFF : R.color.color_999999));
            AuditStatusHolder.getOrderView(holder).setBackgroundResource(i == 0 ? R.drawable.shape_circle_4c8eff : R.drawable.shape_circle_c9c9c9);
            AuditStatusHolder.getOrderView(holder).setText(String.valueOf(j + 1));
            AuditStatusHolder.getTextView(holder).setText(statuses[j]);
            i--;
        }
    }

    /**
     * Caches the four views of one step item; it is stored as that item's tag and read back
     * through the static getters.
     */
    public static class AuditStatusHolder {
        public View topLine;
        public TextView textView;
        public TextView orderView;
        public View bottomLine;

        public AuditStatusHolder(View view) {
            topLine = view.findViewById(R.id.top_line);
            textView = (TextView) view.findViewById(R.id.tv_text);
            orderView = (TextView) view.findViewById(R.id.tv_order);
            bottomLine = view.findViewById(R.id.bottom_line);
        }

        public static View getTopLine(AuditStatusHolder holder) {
            return holder.topLine;
        }

        public static TextView getTextView(AuditStatusHolder holder) {
            return holder.textView;
        }

        public static TextView getOrderView(AuditStatusHolder holder) {
            return holder.orderView;
        }

        public static View getBottomLine(AuditStatusHolder holder) {
            return holder.bottomLine;
        }
    }
}
