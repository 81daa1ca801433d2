/*
 * Routes a tapped message to its detail screen. For system messages, the jump type picks a router
 * path or an activity, and jumpId is passed as the entry id. For task messages, every jump type
 * except CANCEL_JOB opens the task detail screen. The boolean result tells the caller whether a
 * screen was started.
 */
package com.jalnedor.staff_module.code.bean.message;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalnedor.staff_module.code.view.message.ExamMessageDetailActivity;
import com.jalnedor.staff_module.code.view.message.QuestionMsgDetailActivity;
import com.jalnedor.staff_module.code.view.message.TaskMsgDetailActivity;

import app.router2.RouterNavigator;

public class MessageHelper {

    /**
     * These codes are checked only for system messages; task messages are matched against
     * MessageJumpType instead.
     */
    public static final int MESSAGE_TYPE_OFFLINE_ASSIGNMENT = 209;

    //学员问题
    public static final int MESSAGE_TYPE_QUESTION = 205;
    public static final int MESSAGE_TYPE_QUESTION_SELF = 206;
    //考试
    public static final int MESSAGE_TYPE_EXAM = 207;
    public static final int MESSAGE_TYPE_EXAM_SELF = 208;
    //订单
    public static final int MESSAGE_TYPE_REFUND = 203;
    public static final int MESSAGE_TYPE_CHECK = 202;


    public static final int MESSAGE_TYPE_BIND_DY_LIVE = 210;
    public static final int MESSAGE_TYPE_BIND_DY_VIDEO = 211;

    /**
     * Returns true once a screen has been started, and false for a null bean, an unmatched message
     * or jump type, or a CANCEL_JOB task message. For example, a system message with jump type 207
     * or 208 opens the exam detail screen with jumpId.
     */
    public static boolean jump(Context context, MessageBean bean) {
        if (bean == null) {
            return false;
        }
        String jumpId = bean.getJumpId();
        if (bean.getMsgType() == MessageType.SYSTEM.getType()) {

            // Each branch returns at once, so the order of the checks does not matter as long as
            // the codes stay distinct.
            if (bean.getJumpType() == MESSAGE_TYPE_REFUND) {
                //订单退款
                Bundle bundle = new Bundle();
                bundle.putString("enter_params_refund_no", jumpId);
                // Opens the refund detail with the only-read flag set, keyed by the refund number
                // held in jumpId.
                bundle.putBoolean("enter_params_only_read", true);
                RouterNavigator.getInstance().navigateWithBundle(context, "/renvoro_module/TabRefundListDetailActivity", bundle);
                return true;
            } else if (bean.getJumpType() == MESSAGE_TYPE_CHECK) {
                //签到
                Intent intent = new Intent(context, TaskMsgDetailActivity.class);
                // String.valueOf on a null jumpId yields the text "null", not null, so the detail
                // screen receives that text as its id.
                intent.putExtra("enter_params_task_id", String.valueOf(jumpId));
                // Starting an activity from an Application context needs FLAG_ACTIVITY_NEW_TASK,
                // or Android throws; an Activity context does not need the flag.
                if (context instanceof Application) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            } else if (bean.getJumpType() == MESSAGE_TYPE_QUESTION || bean.getJumpType() == MESSAGE_TYPE_QUESTION_SELF) {
                QuestionMsgDetailActivity.start(context, jumpId);
                return true;
            } else if (bean.getJumpType() == MESSAGE_TYPE_EXAM || bean.getJumpType() == MESSAGE_TYPE_EXAM_SELF) {
                ExamMessageDetailActivity.start(context, jumpId);
                return true;
            } else if (bean.getJumpType() == MESSAGE_TYPE_OFFLINE_ASSIGNMENT) {

                // The assignment, live and video branches pass jumpId under the same key,
                // key_enter_params_id, and differ only in the router path.
                Bundle bundle = new Bundle();
                bundle.putString("key_enter_params_id", jumpId);
                RouterNavigator.getInstance().navigateWithBundle(context, "/education_center/OfflineAssignmentDetailActivity", bundle);
                return true;

            } else if (bean.getJumpType() == MESSAGE_TYPE_BIND_DY_LIVE) {
                Bundle bundle = new Bundle();
                bundle.putString("key_enter_params_id", jumpId);
                RouterNavigator.getInstance().navigateWithBundle(context, "/education_center/DouYinLiveMessageActivity", bundle);
                return true;
            } else if (bean.getJumpType() == MESSAGE_TYPE_BIND_DY_VIDEO) {
                Bundle bundle = new Bundle();
                bundle.putString("key_enter_params_id", jumpId);
                RouterNavigator.getInstance().navigateWithBundle(context, "/education_center/DouYinVideoMessageActivity", bundle);
                return true;
            }
        } else if (bean.getMsgType() == MessageType.TASK.getType()) {
            //任务类
            Intent intent = new Intent(context, TaskMsgDetailActivity.class);
            // getTypeId returns a byte, which widens for the comparison, so a jump type of 6
            // matches; this branch starts nothing and falls through to return false.
            if (bean.getJumpType() == MessageJumpType.CANCEL_JOB.getTypeId()) {
                //取消任务，无需跳转
            } else {//其它类型
                intent.putExtra("enter_params_task_id", String.valueOf(jumpId));
                if (context instanceof Application) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            }
        }
        // Reached for a system jump type outside 202, 203 and 205 to 211, for a cancel task, or
        // for a message type that is neither SYSTEM nor TASK.
        return false;
    }
}
