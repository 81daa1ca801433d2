/*
 * Collects the ARouter route strings and the extra keys that modules share, all as compile-time
 * String and int constants that callers pass to the navigator and put in Bundles. Most nested
 * Paths classes pair a simpleName with a path built as the module group between slashes followed
 * by simpleName. The nested Params classes list the extra keys that sender and receiver must spell
 * identically and, for screens opened for a result, their request code. No code runs here;
 * everything is constant.
 */
package app.router2;

/**
 * 路由跳转路径
 */
public class RouterPaths {

    /**
     * staff_module staff模块的路由
     */
    // 登录页
    public static final class LoginPaths {
        public static final String simpleName = "LoginActivity";
        /**
         * Concatenating two constants yields another compile-time constant,
         * "/staff_module/LoginActivity". ARouter treats the first segment as the route's group and
         * looks the route up by the full string, so it must equal the target's registered route
         * exactly.
         */
        public static final String path = "/staff_module/" + simpleName;
    }

    // 主页
    public static final class StaffMainPaths {
        public static final String simpleName = "StaffMainActivity";
        public static final String path = "/staff_module/" + simpleName;
    }

    // 专属码页
    public static final class ExclusiveCodePaths {
        public static final String simpleName = "ExclusiveCodeActivity";
        public static final String path = "/staff_module/" + simpleName;
    }

    // PersonasSession页
    public static final class PersonasSessionPaths {
        public static final String simpleName = "PersonasSessionActivity";
        public static final String path = "/staff_module/" + simpleName;
    }

    // 通用Webview页
    public static final class WebViewPaths {
        public static final String simpleName = "WebViewActivity";
        public static final String path = "/staff_module/" + simpleName;

        /**
         * titleKey holds the same string as StudentOrServiceSearchParams.titleKey, so both screens
         * take their title from an extra of the same name.
         */
        public static final class WebViewParams {
            public static final String titleKey = "ENTER_PARAMS_TITLE";
            public static final String urlKey = "ENTER_PARAMS_URL";
        }

    }

    // CollectMoneyActivity 收款
    public static final class CollectMoneyPaths {
        public static final String simpleName = "CollectMoneyActivity";
        public static final String path = "/staff_module/" + simpleName;
    }

    // 时钟管理页
    public static final class TimeClockManagerPaths {
        public static final String simpleName = "TimeClockManagerActivity";
        public static final String path = "/staff_module/" + simpleName;
    }

    // 补单页
    public static final class SupplementOrderPaths {
        public static final String simpleName = "SupplementOrderActivity";
        public static final String path = "/staff_module/" + simpleName;
    }

    /**
     * 升单
     */
    public static final class UpgradeOrderPaths {
        public static final String simpleName = "UpgradeOrderActivity";
        public static final String path = "/staff_module/" + simpleName;
    }


    /**
     * 转课审核
     */
    public static final class ChangeCourseAuditPaths {
        public static final String simpleName = "ChangeCourseAuditActivity";
        public static final String path = "/staff_module/" + simpleName;
    }


    /**
     * 扫码页面
     */
    public static final class CapturePaths {
        public static final String simpleName = "CaptureActivity";
        public static final String path = "/common_module/" + simpleName;

        /**
         * Key and request code for the scan screen. 1001 passes navigateForResult's positive-code
         * check, and it differs from the other request codes in this file: 630, 631 and 564.
         */
        public static final class CaptureParams {
            public static final String dataKey = "key_data";
            public static final int requestCode = 1001;
        }
    }


    /**
     * 图片查看 LookImagesActivity
     */
    public static final class LookImagesPaths {
        public static final String simpleName = "LookImagesActivity";
        public static final String path = "/common_module/" + simpleName;

        /**
         * Both keys go into one Bundle for this screen. One is snake case and the other camel
         * case, so each must be copied exactly as written.
         */
        public static final class LookImagesParams {
            public static final String imageListKey = "image_list";
            public static final String currentPositionKey = "currentPosition";
        }
    }


    public static final class UpdateServicePaths {
        /**
         * The target is named after an implementation class rather than an Activity. The route is
         * still built the same way, giving /common_module/UpdateServiceImpl.
         */
        public static final String simpleName = "UpdateServiceImpl";
        public static final String path = "/common_module/" + simpleName;
    }


    /**
     * renvoro_module 模块的路由
     */

    // 订单中心
    public static final class RenvoRoPaths {
        public static final String simpleName = "RenvoRoActivity";
        public static final String path = "/renvoro_module/" + simpleName;
    }

    public static final class TabRefundListDetailPaths {
        public static final String simpleName = "TabRefundListDetailActivity";
        public static final String path = "/renvoro_module/" + simpleName;

        /**
         * These keys use the enter_params_ prefix without the key_ prefix used by the
         * education_center screens, so the exact string matters when reading them.
         */
        public static final class TabRefundListDetailParams {
            public static final String refundNoKey = "enter_params_refund_no";
            public static final String onlyReadKey = "enter_params_only_read";
        }
    }


    // OrderDetailActivity 订单详情
    public static final class OrderDetailPaths {
        public static final String simpleName = "OrderDetailActivity";
        public static final String path = "/renvoro_module/" + simpleName;

        public static final class OrderDetailParams {
            public static final String orderNoKey = "enter_params_order_no";
        }
    }

    // 章节完成进度条
    public static final class ChapterProgressPaths {
        public static final String simpleName = "ChapterProgressActivityInfo";
        /**
         * Unlike its neighbours, path is a literal and does not use simpleName. simpleName is
         * "ChapterProgressActivityInfo", but the route is
         * "/common_module/ChapterProgressActivity", so rebuilding a route from simpleName would
         * give a different string. The group is also common_module, even though the class sits
         * among renvoro routes.
         */
        public static final String path = "/common_module/ChapterProgressActivity";

        public static final class ChapterProgressParams {
            /**
             * The same string is used by StudentCheckRecordParams.courseIdKey and
             * SelectSessionParams.enterCourseIdKey.
             */
            public static final String courseIdKey = "key_enter_params_course_id";
            public static final String courseNameKey = "key_enter_params_course_name";
        }
    }

    // 教育中心
    public static final class EducationCenterPaths {
        public static final String simpleName = "EducationCenterActivity";
        public static final String path = "/education_center/" + simpleName;
    }

    // 绑定抖音页面
    public static final class BindDouYinPaths {
        public static final String simpleName = "BindDouYinActivity";
        public static final String path = "/education_center/" + simpleName;
    }


    // 作业详情
    public static final class OfflineAssignmentDetailPaths {
        public static final String simpleName = "OfflineAssignmentDetailActivity";
        public static final String path = "/education_center/" + simpleName;

        public static final class OfflineAssignmentDetailParams {
            /**
             * The video message, live message and check detail screens use this same
             * "key_enter_params_id" string, so an id put under it reads the same way on each of
             * them.
             */
            public static final String idKey = "key_enter_params_id";
        }
    }

    // 抖音视频消息
    public static final class DouYinVideoMessagePaths {
        public static final String simpleName = "DouYinVideoMessageActivity";
        public static final String path = "/education_center/" + simpleName;

        public static final class DouYinVideoMessageParams {
            public static final String idKey = "key_enter_params_id";
        }
    }

    // 抖音直播消息
    public static final class DouYinLiveMessagePaths {
        public static final String simpleName = "DouYinLiveMessageActivity";
        public static final String path = "/education_center/" + simpleName;

        public static final class DouYinLiveMessageParams {
            public static final String idKey = "key_enter_params_id";
        }
    }

    // 个人考勤首页
    public static final class PersonCheckCenterPaths {
        public static final String simpleName = "PersonCheckCenterActivity";
        public static final String path = "/education_center/" + simpleName;
    }

    // 个人考勤详情页
    public static final class PersonCheckDetailPaths {
        /**
         * simpleName ends in Fragment. If the registered target is a Fragment, ARouter's
         * navigation returns the instance instead of opening a screen, and
         * RouterNavigator.navigate hands that back as its Object result.
         */
        public static final String simpleName = "PersonCheckDetailFragment";
        public static final String path = "/education_center/" + simpleName;

        public static final class PersonCheckDetailParams {
            public static final String idKey = "key_enter_params_id";
        }
    }

    // 客户中心
    public static final class CustomerCenterPaths {
        public static final String simpleName = "CustomerCenterActivity";
        public static final String path = "/education_center/" + simpleName;
    }

    // 修改学员线下课程
    public static final class ModifyStudentOfflineCoursePaths {
        public static final String simpleName = "ModifyStudentOfflineCourseActivity";
        public static final String path = "/education_center/" + simpleName;

        public static class ModifyStudentOfflineCourseParams {
            public static final String typeKey = "key_enter_params_type";
            public static final String beanKey = "key_enter_params_bean";
            public static final String fromKey = "key_enter_params_from";
            /**
             * These are the values for typeKey: offline is 1 and online is 2. Changing either
             * number changes what every sender's stored int means to the receiving screen.
             */
            public static final int typeOnline = 2;
            public static final int typeOffline = 1;
        }
    }

    //线下课程详情
    public static final class CourseDetailOfflinePaths {
        public static final String simpleName = "CourseDetailOfflineActivity";
        public static final String path = "/education_center/" + simpleName;

        public static class CourseDetailOfflineParams {
            /**
             * This key is upper-case KEY_ENTER_PARAMS_BEAN, while the online detail and modify
             * screens use lower-case key_enter_params_bean. Bundle keys are case-sensitive, so
             * these are different extras.
             */
            public static final String beanKey = "KEY_ENTER_PARAMS_BEAN";
        }
    }


    //线上课程详情
    public static final class CourseDetailOnlinePaths {
        public static final String simpleName = "CourseDetailOnlineActivity";
        public static final String path = "/education_center/" + simpleName;

        public static class CourseDetailOnlineParams {
            public static final String beanKey = "key_enter_params_bean";
        }
    }


    //信息审核
    public static final class InfoAuditPaths {
        /**
         * simpleName ends in ActivityInfo and feeds the path, giving
         * "/education_center/InfoAuditActivityInfo". The registered route must match that exact
         * string.
         */
        public static final String simpleName = "InfoAuditActivityInfo";
        public static final String path = "/education_center/" + simpleName;
    }

    //打卡记录
    public static final class StudentCheckRecordPaths {
        public static final String simpleName = "StudentCheckRecordActivity";
        public static final String path = "/education_center/" + simpleName;

        public static class StudentCheckRecordParams {
            public static final String courseIdKey = "key_enter_params_course_id";
            public static final String memberNoKey = "key_enter_params_member_no";
        }
    }

    /**
     * common_module 模块的路由
     */
    public static final class StudentOrServiceSearchPaths {
        public static final String simpleName = "StudentOrServiceSearchActivity";
        public static final String path = "/common_module/" + simpleName;

        public static final class StudentOrServiceSearchParams {
            public static final String titleKey = "ENTER_PARAMS_TITLE";
            public static final String searcherTypeKey = "ENTER_PARAMS_SEARCHER_TYPE";//搜索类型

            /**
             * "RETURN_PARAMS_BEAN" is also StaffInfoSearchParams.returnParamsKey, so a result from
             * either search screen is read with the same key.
             */
            public static final String returnParamsKey = "RETURN_PARAMS_BEAN";
            public static final String fuzzySearchKey = "IS_FUZZY_SEARCH";//是否是模糊搜索

            /**
             * 630 and 631 (staff search), 564 and 1001 are the four request codes here. Keeping
             * them distinct lets one onActivityResult tell the result screens apart, so any new
             * screen needs a code not already in this list.
             */
            public static final int requestCode = 630;
        }
    }

    public static final class StaffInfoSearchPaths {
        public static final String simpleName = "StaffInfoSearchActivity";
        public static final String path = "/common_module/" + simpleName;

        public static final class StaffInfoSearchParams {
            public static final String returnParamsKey = "RETURN_PARAMS_BEAN";
            public static final int requestCode = 631;
            /**
             * This courseIdKey is "enter_params_course_id", without the key_ prefix, so it differs
             * from the course id key used by the session and check record screens.
             */
            public static final String courseIdKey = "enter_params_course_id";
        }
    }

    /**
     * 场次选择
     */
    public static final class SelectSessionPaths {
        public static final String simpleName = "SelectSessionActivity";
        public static final String path = "/common_module/" + simpleName;

        public static final class SelectSessionParams {
            public static final String showNaturalParamsKey = "key_show_natural_params";
            public static final String showOrderAreaParamsKey = "key_show_order_area_params";
            /**
             * resultDataKey names the extra in the returned result, while the enter keys carry
             * inputs. enterCourseIdKey and enterMemberNoKey reuse the strings of
             * StudentCheckRecordParams.
             */
            public static final String resultDataKey = "result_data";
            public static final String enterCourseIdKey = "key_enter_params_course_id";
            public static final String enterMemberNoKey = "key_enter_params_member_no";

            /**
             * 564 is positive, as navigateForResult requires; a code of 0 or below would throw
             * there.
             */
            public static final int requestCode = 564;
        }
    }


    /**
     * memberCenter_module 模块的路由
     */
    // 会员中心
    public static final class MemberCenterPaths {
        public static final String simpleName = "MemberCenterActivity";
        public static final String path = "/memberCenter_module/" + simpleName;
    }


    /**
     * agreement_center 模块的路由
     */
    // 合同中心
    public static final class ContractManagerPaths {
        public static final String simpleName = "ContractManagerActivity";
        public static final String path = "/agreement_center/" + simpleName;
    }

    /**
     * data_center 模块的路由
     */
    // 数据中心
    public static final class DataCenterPaths {
        public static final String simpleName = "DataCenterActivity";
        public static final String path = "/data_center/" + simpleName;
    }

    /**
     * live_module 模块的路由
     */
    public static final class LiveServicePaths {
        /**
         * The target is again named after an implementation class, this time in the live_module
         * group, so its route is /live_module/LiveServiceImpl.
         */
        public static final String simpleName = "LiveServiceImpl";
        public static final String path = "/live_module/" + simpleName;
    }

    public static final class LiveListMainPaths {
        public static final String simpleName = "LiveListMainActivity";
        public static final String path = "/live_module/" + simpleName;
    }

    public static final class LiveListTutorPaths {
        public static final String simpleName = "LiveListTutorActivity";
        public static final String path = "/live_module/" + simpleName;
    }

    /**
     * 动态数据传递
     */
    public static final class ExtraDataKeys {
        /**
         * A general extra key, "extra_data", not tied to any one route. It is distinct from
         * CaptureParams.dataKey, which is "key_data".
         */
        public static final String dataKey = "extra_data";
    }
}
