/*
 * Lets a web page ask the native side for a value and hands that value back. dispatchTask picks a
 * native picker from the integer task type. Each picker writes taskValue, and sometimes
 * taskCourseName, into the shared JSONObject that already holds taskType. The result reaches the
 * page through a call to the JavaScript function getAppTaskInfo with that JSON. The course and
 * punch-task pickers first fetch their options over the network behind a loading indicator. The
 * student-search type opens another screen instead, and sendMemberTaskInfo turns the member in the
 * returned Intent into the same callback.
 */
package app.webview.bridge;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.common.SaleCourseBean;
import com.jalnedor.baselibrary.view.widget.DatePickerDialogFragment;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.baselibrary.view.widget.TimePickerDialogFragment;
import com.jalnedor.staff_module.code.bean.timeclock.PunchTaskItemBean;
import com.jalnedor.staff_module.code.view.WebViewActivity;
import com.tencent.smtt.sdk.WebView;

import app.activity.DataCallback;
import app.callback.IntCallback;
import app.callback.IntSextetCallback;
import app.callback.IntTripleCallback;
import app.util.DateUtils;
import app.util.ToastUtils;
import app.router2.RouterNavigator;
import app.course.api.MemberApi;
import app.course.api.PunchApiClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state: every method is static, and each reply is built on a JSONObject created
 * for that call.
 */
public class WebAppTaskBridge {

    public static final String TAG = "a";
    /**
     * dispatchTask tests the literal 1 for the date picker, and that literal equals this constant.
     */
    public static final int TASK_TYPE_TIME = 1;
    public static final String NO_VALUE = "-1";

    public static final int TASK_TYPE_COURSE = 2; // 关卡顺序

    public static final int TASK_TYPE_PUNCH = 3; // 选择时间
    public static final int TASK_TYPE_PUNCH_ALT = 4; // 选择时间

    public static final int TASK_TYPE_LEVEL = 5; // 推荐课程
    public static final int TASK_TYPE_SEARCH = 6; // 打卡任务
    public static final int TASK_TYPE_ORDER = 7; // 学员搜索
    public static String getTag() {
        return TAG;
    }

    /**
     * Routes taskType to a picker: 1 gives a date, 2 a level order, 3 or 4 a time, 5 a recommended
     * course, 6 a punch task and 7 a student search. Any other value builds the JSON and shows
     * nothing. The JSONObject holding taskType is passed to the picker and completed later in its
     * callback.
     */
    public static void dispatchTask(WebViewActivity activity, int taskType, String paramsJsonString) {
        // The activity parameter stays referenced for the whole call, so get() returns it in every
        // branch, and the reference is not kept after return.
        final WeakReference<WebViewActivity> weakReference = new WeakReference<>(activity);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("taskType", taskType); // 回传给前端Js代码的参数
            if (taskType == 1) {
                // 任务日期
                pickDate(weakReference.get(), jsonObject);
            } else if (taskType == TASK_TYPE_LEVEL) {
                //选择课程
                pickCourse(weakReference.get(), jsonObject);
            } else if (taskType == TASK_TYPE_SEARCH) {
                // paramsJsonString goes unchanged to the punch-task request.
                pickPunchTask(weakReference.get(), jsonObject, paramsJsonString);
            } else if (taskType == TASK_TYPE_PUNCH || taskType == TASK_TYPE_PUNCH_ALT) {
                pickTime(weakReference.get(), jsonObject);
            } else if (taskType == TASK_TYPE_ORDER) { // 学员搜索
                Bundle bundle = new Bundle();
                bundle.putString("ENTER_PARAMS_TITLE", "学员搜索");
                // Opens the search screen for a result with request code 277 and a title extra.
                // Nothing reaches the page here; sendMemberTaskInfo builds the reply from the
                // returned Intent.
                RouterNavigator.getInstance().navigateForResult(weakReference.get(), "/common_module/StudentOrServiceSearchActivity", bundle, 277);
            } else if (TASK_TYPE_COURSE == taskType) {
                // For type 2, paramsJsonString is not JSON but a level count that pickLevel parses
                // as an integer.
                pickLevel(weakReference.get(), paramsJsonString, jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 处理从学员搜索界面回传到前端网页的数据
    public static void sendMemberTaskInfo(WebViewActivity activity, Intent data) {
        // A null Intent sends nothing to the page.
        if (data != null) {
            try {
                WebView webView = activity.getWebView();
                MemberInfoBean memberInfoBean = data.getParcelableExtra("RETURN_PARAMS_BEAN");
                JSONObject jsonObject = new JSONObject();
                // The code sets 7 itself because this path gets no JSONObject from dispatchTask.
                // The page gets taskType 7, the member id as taskValue and the member name as
                // taskCourseName.
                jsonObject.put("taskType", TASK_TYPE_ORDER);
                jsonObject.put("taskValue", memberInfoBean.getId());
                jsonObject.put("taskCourseName", memberInfoBean.getName());
                String jsonResult = jsonObject.toString();
                Log.e(TAG, "getAppTaskInfo: json--->" + jsonResult);
                // The JSON text is pasted in as a JavaScript object literal, so getAppTaskInfo
                // receives an object rather than a string.
                webView.loadUrl("javascript:getAppTaskInfo(" + jsonResult + ")");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches sale courses using the literal session id "-1" and lists them in a single-choice
     * picker titled 推荐课程, with a leading 无 entry. The chosen course's id and name are then sent
     * back.
     */
    public static void pickCourse(WebViewActivity activity, JSONObject jsonObject) {
        MemberApi memberApi = new MemberApi();
        WebView webView = activity.getWebView();
        // Loading is shown before the request and hidden first in both callbacks, so it clears on
        // failure and on any response code.
        activity.showLoading();
        memberApi.getSaleCoursesOfSession("-1", new DataCallback<BaseJsonBean<ArrayList<SaleCourseBean>>>() {
            @Override
            public void onFailure(String errCode) {
                activity.hideLoading();
                // On failure the error text goes to a toast and the page receives nothing.
                ToastUtils.show(activity, errCode);
            }

            @Override
            public void onSuccess(BaseJsonBean<ArrayList<SaleCourseBean>> bean) {
                activity.hideLoading();
                // 10000 is the only code treated as success; any other code toasts the server
                // message instead of opening the picker.
                if (bean.getCode() == 10000) {
                    ArrayList<SaleCourseBean> courses = bean.getData();
                    SaleCourseBean saleCourseBean = new SaleCourseBean();
                    saleCourseBean.setName("无");
                    saleCourseBean.setId("");
                    // Inserting at index 0 keeps picker rows aligned with the list. Position 0 is
                    // 无 with id "", and position 1 is the first fetched course.
                    courses.add(0, saleCourseBean);
                    ArrayList<String> items = new ArrayList<>();
                    for (SaleCourseBean course : courses) {
                        items.add(course.getName());
                    }
                    SinglePickerDialogFragment singlePickerDialogFragment = new SinglePickerDialogFragment.SinglePickerBuilder()
                            .setTitle("推荐课程")
                            .setItems(items)
                            .build();
                    singlePickerDialogFragment.setItemClickListener(new IntCallback() {
                        @Override
                        public void onValue(int position) {
                            try {
                                // courses now starts with the 无 entry, so position maps to it
                                // directly. Picking the top row sends taskValue "" and
                                // taskCourseName 无.
                                SaleCourseBean course = courses.get(position);
                                if (course != null) {
                                    jsonObject.put("taskValue", course.getId());
                                    jsonObject.put("taskCourseName", course.getName());
                                    String jsonResult = jsonObject.toString();
                                    Log.e(TAG, "getAppTaskInfo: json--->" + jsonResult);
                                    webView.loadUrl("javascript:getAppTaskInfo(" + jsonResult + ")");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // The fragment tag is the picker's simple class name, and every picker in this
                    // class uses its own class name the same way.
                    singlePickerDialogFragment.show(activity.getSupportFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
                } else {
                    ToastUtils.show(activity, bean.getMsg());
                }
            }
        });
    }

    /**
     * Opens a date dialog and sends the chosen date, formatted by DateUtils.formatDate, as
     * taskValue. There is no network step, so no loading is shown.
     */
    public static void pickDate(WebViewActivity activity, JSONObject jsonObject) {
        WebView webView = activity.getWebView();
        DatePickerDialogFragment mDateDialog = new DatePickerDialogFragment.Builder()
                .withTitle("任务日期")
                .build();
        // Each confirm writes into the same jsonObject, and put replaces an existing key, so a
        // repeated confirm overwrites taskValue and sends again.
        mDateDialog.setConfirmListener(new IntTripleCallback() {
            @Override
            public void onResult(int year, int month, int day) {
                try {
                    String json = DateUtils.formatDate(year, month, day);
                    jsonObject.put("taskValue", json);
                    String jsonResult = jsonObject.toString();
                    Log.e(TAG, "getAppTaskInfo: json--->" + jsonResult);
                    webView.loadUrl("javascript:getAppTaskInfo(" + jsonResult + ")");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mDateDialog.show(activity.getSupportFragmentManager(), DatePickerDialogFragment.class.getSimpleName());
    }

    public static void pickLevel(WebViewActivity activity, String paramsJsonString, JSONObject jsonObject) {
        // A non-numeric value is logged and no picker is shown. Zero or a negative number gives
        // an empty list.
        int number;
        try {
            // Surrounding whitespace or a decimal such as "3.0" also fails parsing and takes the
            // early return.
            number = Integer.parseInt(paramsJsonString);
        } catch (NumberFormatException e) {
            Log.e(TAG, "pickLevel: invalid level count--->" + paramsJsonString);
            return;
        }
        WebView webView = activity.getWebView();
        ArrayList<String> items = new ArrayList<>();
        // Labels are 1-based: for "3" the rows read 第1关, 第2关 and 第3关.
        for (int i = 0; i < number; i++) {
            items.add("第" + (i + 1) + "关");
        }
        SinglePickerDialogFragment singlePickerDialogFragment = new SinglePickerDialogFragment.SinglePickerBuilder()
                .setTitle("关卡顺序")
                .setItems(items)
                .build();
        singlePickerDialogFragment.setItemClickListener(new IntCallback() {
            @Override
            public void onValue(int position) {
                try {
                    // Row positions are 0-based, so adding 1 sends the level number shown. Picking
                    // 第3关 sends taskValue 3 as a number, not a string.
                    jsonObject.put("taskValue", position + 1);
                    String jsonResult = jsonObject.toString();
                    Log.e(TAG, "getAppTaskInfo: json--->" + jsonResult);
                    webView.loadUrl("javascript:getAppTaskInfo(" + jsonResult + ")");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        singlePickerDialogFragment.show(activity.getSupportFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
    }

    /**
     * Fetches punch tasks with paramJsonString as the request parameter and lists their taskName
     * values in a picker. The chosen task's id and taskName are then sent back.
     */
    public static void pickPunchTask(WebViewActivity activity, JSONObject jsonObject, String paramJsonString) {
        WebView webView = activity.getWebView();
        PunchApiClient punchApiClient = new PunchApiClient();

        activity.showLoading();
        punchApiClient.getPunchTasks(paramJsonString, new DataCallback<BaseJsonBean<List<PunchTaskItemBean>>>() {
            @Override
            public void onFailure(String errCode) {
                activity.hideLoading();
                ToastUtils.show(activity, errCode);
            }

            @Override
            public void onSuccess(BaseJsonBean<List<PunchTaskItemBean>> bean) {
                activity.hideLoading();
                // Unlike pickCourse, a code other than 10000 only hides loading: no toast and no
                // picker.
                if (bean.getCode() == 10000) {
                    List<PunchTaskItemBean> punchTasks = bean.getData();
                    ArrayList<String> items = new ArrayList<>();
                    // No leading entry is added, so position 0 is the first fetched task.
                    for (PunchTaskItemBean punchTaskItemBean : punchTasks) {
                        items.add(punchTaskItemBean.taskName);
                    }
                    SinglePickerDialogFragment singlePickerDialogFragment = new SinglePickerDialogFragment.SinglePickerBuilder()
                            .setTitle("打卡任务")
                            .setItems(items)
                            .build();
                    singlePickerDialogFragment.setItemClickListener(new IntCallback() {
                        @Override
                        public void onValue(int position) {
                            try {
                                PunchTaskItemBean punchTaskItemBean = punchTasks.get(position);
                                if (punchTaskItemBean != null) {
                                    jsonObject.put("taskValue", punchTaskItemBean.id);
                                    jsonObject.put("taskCourseName", punchTaskItemBean.taskName);
                                    String jsonResult = jsonObject.toString();
                                    Log.e(TAG, "getAppTaskInfo: json--->" + jsonResult);
                                    webView.loadUrl("javascript:getAppTaskInfo(" + jsonResult + ")");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    singlePickerDialogFragment.show(activity.getSupportFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
                }
            }
        });
    }

    /**
     * Opens a date-and-time dialog and sends the six selected fields, joined by
     * DateUtils.buildDateTime, as a string taskValue. Types 3 and 4 both land here and differ only
     * in the taskType echoed back.
     */
    public static void pickTime(WebViewActivity activity, JSONObject jsonObject) {
        WebView webView = activity.getWebView();
        TimePickerDialogFragment timePickerDialogFragment = new TimePickerDialogFragment.TimePickerBuilder().build();
        timePickerDialogFragment.setSelectListener(new IntSextetCallback() {
            @Override
            public void onResult(int year, int month, int day, int hour, int minute, int second) {
                try {
                    String json = DateUtils.buildDateTime(year, month, day, hour, minute, second);
                    jsonObject.put("taskValue", json);
                    String jsonResult = jsonObject.toString();
                    Log.e(TAG, "getAppTaskInfo: json--->" + jsonResult);
                    webView.loadUrl("javascript:getAppTaskInfo(" + jsonResult + ")");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        timePickerDialogFragment.show(activity.getSupportFragmentManager(), TimePickerDialogFragment.class.getSimpleName());
    }
}
