/*
 * Sends member-center requests from a screen to MemberModel and routes each reply back to the view
 * callback that matches the request. Each public method passes its arguments unchanged to one
 * model loader, along with a new DataCallback. That callback's failure path forwards the transport
 * message. Its success path checks the response code, then either hands the payload to the view's
 * success method or forwards the response's own message as a failure. Before any dispatch, the
 * callback tests whether the stored viewRef object implements the matching MemberContract
 * sub-interface, so one presenter can serve many screens. The presenter's only state is viewRef
 * and the model, both set in the constructor.
 */
package app.main.membercenter.module.presenter;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.common_module.code.bean.StudentCourseBean;
import com.jalnedor.membercenter_module.code.bean.MemberBean;
import com.jalnedor.membercenter_module.code.bean.MemberGrowthBean;
import com.jalnedor.membercenter_module.code.bean.MemberLevelBean;
import com.jalnedor.membercenter_module.code.bean.MemberOrderBean;
import com.jalnedor.membercenter_module.code.bean.MemberRefundBean;
import com.jalnedor.membercenter_module.code.bean.MemberRefundDetailBean;
import com.jalnedor.membercenter_module.code.bean.SettlementBean;
import com.jalnedor.membercenter_module.code.bean.request.MemberScreenRequestBean;

import app.activity.DataCallback;
import app.activity.TypedMarker;
import app.membercenter.contract.MemberContract;
import app.membercenter.contract.MemberContract.EditView;
import app.membercenter.contract.MemberContract.GrowthView;
import app.membercenter.contract.MemberContract.LevelListView;
import app.membercenter.contract.MemberContract.MemberListView;
import app.membercenter.contract.MemberContract.OfflineCourseView;
import app.membercenter.contract.MemberContract.OnlineCourseView;
import app.membercenter.contract.MemberContract.OrderListView;
import app.membercenter.contract.MemberContract.ProvinceView;
import app.membercenter.contract.MemberContract.RefundDetailView;
import app.membercenter.contract.MemberContract.RefundListView;
import app.membercenter.contract.MemberContract.SettlementView;
import app.membercenter.contract.MemberContract.SharedView;
import app.membercenter.contract.MemberContract.StatusView;
import app.main.membercenter.module.model.MemberModel;

import java.util.ArrayList;

// Responses with code 10000 are successful; any other code carries an error message.
public class MemberPresenter implements MemberContract.MemberView {
    /**
     * Every callback tests this exact object with instanceof against a sub-interface, so its
     * runtime type decides which results are delivered; a reply whose interface it does not
     * implement is dropped with no callback at all. The field is read when a callback runs, not
     * when the request is made, so reassigning it redirects replies that are still pending.
     */
    public TypedMarker<MemberContract.MemberView> viewRef;
    /**
     * Created once in the constructor, so every request from one presenter goes through the same
     * model instance.
     */
    public MemberModel model;

    /**
     * The model is built eagerly here, so requests can be made right after construction with no
     * separate attach step.
     */
    public MemberPresenter(TypedMarker<MemberContract.MemberView> viewRef) {
        this.viewRef = viewRef;
        model = new MemberModel();
    }

    @Override
    public void listMembers(int page, int size, MemberScreenRequestBean data) {
        // Page, size and the filter bean go to the model unchanged; nothing here checks ranges, so
        // a zero or negative page reaches the model as given.
        model.loadMemberList(page, size, data, new DataCallback<BaseJsonBean<BaseListBean<MemberBean>>>() {
            @Override
            public void onFailure(String msg) {
                // The failure path uses the same type check as the success path, so a view that is
                // not a MemberListView receives neither outcome.
                if ((viewRef instanceof MemberListView)) {
                    MemberListView view = (MemberListView) viewRef;
                    view.onMemberListFailure(msg);
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<MemberBean>> data) {
                if ((viewRef instanceof MemberListView)) {
                    MemberListView view = (MemberListView) viewRef;
                    // The response is assumed non-null. A server-side rejection also ends up in
                    // onMemberListFailure as a plain string, so the view cannot tell it apart from
                    // a transport error by which method was called.
                    if (data.getCode() == 10000) {
                        // The page bean from getData() is passed through as is; an empty or null
                        // page is not checked here.
                        view.onMemberListSuccess(data.getData());
                    } else {
                        view.onMemberListFailure(data.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void updateMember(MemberBean data) {
        // The callback uses the raw BaseJsonBean type, so the payload arrives as Object and must
        // be type-checked before it can be delivered.
        model.updateMember(data, new DataCallback<BaseJsonBean>() {
            @Override
            public void onFailure(String msg) {
                if ((viewRef instanceof StatusView)) {
                    StatusView view = (StatusView) viewRef;
                    view.onUpdateMemberFailure(msg);
                }
            }

            @Override
            public void onSuccess(BaseJsonBean data) {
                if ((viewRef instanceof StatusView)) {
                    StatusView view = (StatusView) viewRef;
                    if (data.getCode() == 10000) {
                        // Success needs both code 10000 and a Boolean payload. For example, code
                        // 10000 with Boolean.FALSE calls onUpdateMemberSuccess(false), so the view
                        // must handle false itself. Code 10000 with a null or non-Boolean payload
                        // calls neither method, and the view gets no answer.
                        Object obj = data.getData();
                        if (obj instanceof Boolean) {
                            view.onUpdateMemberSuccess((Boolean) obj);
                        }
                    } else {
                        view.onUpdateMemberFailure(data.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void listCourses(int page, int size, String memberId) {
        // Follows the same pattern as listMembers, but only views implementing OnlineCourseView
        // are notified.
        model.loadCourseList(page, size, memberId, new DataCallback<BaseJsonBean<BaseListBean<StudentCourseBean>>>() {
            @Override
            public void onFailure(String msg) {
                if ((viewRef instanceof OnlineCourseView)) {
                    OnlineCourseView view = (OnlineCourseView) viewRef;
                    view.onCourseListFailure(msg);
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<StudentCourseBean>> data) {
                if ((viewRef instanceof OnlineCourseView)) {
                    OnlineCourseView view = (OnlineCourseView) viewRef;
                    if (data.getCode() == 10000) {
                        view.onCourseListSuccess(data.getData());
                    } else {
                        view.onCourseListFailure(data.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void listCourseRecords(int page, int size, String memberId) {
        // Carries the same StudentCourseBean page type as listCourses but is routed through
        // OfflineCourseView. A view implementing both interfaces therefore receives each result
        // only through the methods belonging to the request that produced it.
        model.loadCourseRecordList(page, size, memberId, new DataCallback<BaseJsonBean<BaseListBean<StudentCourseBean>>>() {
            @Override
            public void onFailure(String msg) {
                if ((viewRef instanceof OfflineCourseView)) {
                    OfflineCourseView view = (OfflineCourseView) viewRef;
                    view.onCourseRecordListFailure(msg);
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<StudentCourseBean>> data) {
                if ((viewRef instanceof OfflineCourseView)) {
                    OfflineCourseView view = (OfflineCourseView) viewRef;
                    if (data.getCode() == 10000) {
                        view.onCourseRecordListSuccess(data.getData());
                    } else {
                        view.onCourseRecordListFailure(data.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void listOrders(int page, int size, String memberId) {
        // Follows the same code-check and type-check pattern, delivering to OrderListView.
        model.loadOrderList(page, size, memberId, new DataCallback<BaseJsonBean<BaseListBean<MemberOrderBean>>>() {
            @Override
            public void onFailure(String msg) {
                if ((viewRef instanceof OrderListView)) {
                    OrderListView view = (OrderListView) viewRef;
                    view.onOrderListFailure(msg);
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<MemberOrderBean>> data) {
                if ((viewRef instanceof OrderListView)) {
                    OrderListView view = (OrderListView) viewRef;
                    if (data.getCode() == 10000) {
                        view.onOrderListSuccess(data.getData());
                    } else {
                        view.onOrderListFailure(data.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void listRefunds(int page, int size, String memberId) {
        // Follows the same pattern, delivering refund pages to RefundListView; the detail for one
        // refund comes from getRefundDetail.
        model.loadRefundList(page, size, memberId, new DataCallback<BaseJsonBean<BaseListBean<MemberRefundBean>>>() {
            @Override
            public void onFailure(String msg) {
                if ((viewRef instanceof RefundListView)) {
                    RefundListView view = (RefundListView) viewRef;
                    view.onRefundListFailure(msg);
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<MemberRefundBean>> data) {
                if ((viewRef instanceof RefundListView)) {
                    RefundListView view = (RefundListView) viewRef;
                    if (data.getCode() == 10000) {
                        view.onRefundListSuccess(data.getData());
                    } else {
                        view.onRefundListFailure(data.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void deleteMember(String memberId) {
        // Handled like updateMember: a success code without a Boolean payload produces no
        // callback.
        model.deleteMember(memberId, new DataCallback<BaseJsonBean>() {
            @Override
            public void onFailure(String msg) {
                if ((viewRef instanceof EditView)) {
                    EditView editView = (EditView) viewRef;
                    editView.onDeleteMemberFailure(msg);
                }
            }

            @Override
            public void onSuccess(BaseJsonBean data) {
                if ((viewRef instanceof EditView)) {
                    EditView editView = (EditView) viewRef;
                    if (data.getCode() == 10000) {
                        // The payload is read as a plain Object and forwarded only when it is a
                        // Boolean.
                        Object obj = data.getData();
                        if (obj instanceof Boolean) {
                            editView.onDeleteMemberSuccess((Boolean) obj);
                        }
                    } else {
                        editView.onDeleteMemberFailure(data.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void getProvince() {
        // Takes no arguments and is not paged; the province list arrives as an ArrayList rather
        // than a page bean.
        model.loadProvinceList(new DataCallback<BaseJsonBean<ArrayList<ProvinceBean>>>() {
            @Override
            public void onFailure(String msg) {
                if ((viewRef instanceof ProvinceView)) {
                    ProvinceView provinceView = (ProvinceView) viewRef;
                    provinceView.onProvinceFailure(msg);
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<ArrayList<ProvinceBean>> data) {
                if ((viewRef instanceof ProvinceView)) {
                    ProvinceView provinceView = (ProvinceView) viewRef;
                    if (data.getCode() == 10000) {
                        provinceView.onProvinceSuccess(data.getData());
                    } else {
                        provinceView.onProvinceFailure(data.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void listSettlements(int pageIndex, int pageSize, String memberId) {
        // The page index and size are forwarded exactly as listMembers forwards page and size.
        model.loadSettlementList(pageIndex, pageSize, memberId, new DataCallback<BaseJsonBean<BaseListBean<SettlementBean>>>() {
            @Override
            public void onFailure(String msg) {
                if ((viewRef instanceof SettlementView)) {
                    SettlementView settlementView = (SettlementView) viewRef;
                    settlementView.onSettlementListFailure(msg);
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<SettlementBean>> data) {
                if ((viewRef instanceof SettlementView)) {
                    SettlementView settlementView = (SettlementView) viewRef;
                    if (data.getCode() == 10000) {
                        settlementView.onSettlementListSuccess(data.getData());
                    } else {
                        settlementView.onSettlementListFailure(data.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void updateStatus(String memberId) {
        // Unlike updateMember and deleteMember, this method never leaves the view without an
        // answer when the request completes.
        model.updateStatus(memberId, new DataCallback<BaseJsonBean>() {
            @Override
            public void onFailure(String msg) {
                if ((viewRef instanceof SharedView)) {
                    SharedView sharedView = (SharedView) viewRef;
                    sharedView.onUpdateStatusFailure(msg);
                }
            }

            @Override
            public void onSuccess(BaseJsonBean data) {
                if ((viewRef instanceof SharedView)) {
                    SharedView sharedView = (SharedView) viewRef;
                    if (data.getCode() == 10000) {
                        // As with the other raw-typed calls, the payload must be a Boolean before
                        // it is delivered as the result.
                        Object obj = data.getData();
                        if (obj instanceof Boolean) {
                            sharedView.onUpdateStatusSuccess((Boolean) obj);
                        } else {
                            // With code 10000 and a non-Boolean or null payload, the view is
                            // notified through the failure method, using the message carried by a
                            // response whose code signalled success.
                            sharedView.onUpdateStatusFailure(data.getMsg());
                        }
                    } else {
                        sharedView.onUpdateStatusFailure(data.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void getRefundDetail(String refundId) {
        // Returns a single detail bean for one refund id, with no paging; the id is forwarded
        // without checks.
        model.loadRefundDetail(refundId, new DataCallback<BaseJsonBean<MemberRefundDetailBean>>() {
            @Override
            public void onFailure(String msg) {
                if ((viewRef instanceof RefundDetailView)) {
                    RefundDetailView detailView = (RefundDetailView) viewRef;
                    detailView.onRefundDetailFailure(msg);
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<MemberRefundDetailBean> data) {
                if ((viewRef instanceof RefundDetailView)) {
                    RefundDetailView detailView = (RefundDetailView) viewRef;
                    // The detail bean is delivered as is after the code check; a null payload with
                    // code 10000 reaches onRefundDetailSuccess as null.
                    if (data.getCode() == 10000) {
                        detailView.onRefundDetailSuccess(data.getData());
                    } else {
                        detailView.onRefundDetailFailure(data.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void listMemberLevels() {
        // Takes no arguments and is not paged; the level list arrives as a plain ArrayList for
        // LevelListView.
        model.loadMemberLevels(new DataCallback<BaseJsonBean<ArrayList<MemberLevelBean>>>() {
            @Override
            public void onFailure(String msg) {
                if ((viewRef instanceof LevelListView)) {
                    LevelListView levelListView = (LevelListView) viewRef;
                    levelListView.onMemberLevelsFailure(msg);
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<ArrayList<MemberLevelBean>> data) {
                if ((viewRef instanceof LevelListView)) {
                    LevelListView levelListView = (LevelListView) viewRef;
                    if (data.getCode() == 10000) {
                        levelListView.onMemberLevelsSuccess(data.getData());
                    } else {
                        levelListView.onMemberLevelsFailure(data.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void listMemberGrowth(String memberId) {
        // Loads one member's growth entries as an ArrayList, delivered only to views implementing
        // GrowthView.
        model.loadMemberGrowth(memberId, new DataCallback<BaseJsonBean<ArrayList<MemberGrowthBean>>>() {
            @Override
            public void onFailure(String msg) {
                if ((viewRef instanceof GrowthView)) {
                    GrowthView growthView = (GrowthView) viewRef;
                    growthView.onMemberGrowthFailure(msg);
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<ArrayList<MemberGrowthBean>> data) {
                if ((viewRef instanceof GrowthView)) {
                    GrowthView growthView = (GrowthView) viewRef;
                    // An empty list with code 10000 still counts as success and is handed to the
                    // view unchanged.
                    if (data.getCode() == 10000) {
                        growthView.onMemberGrowthSuccess(data.getData());
                    } else {
                        growthView.onMemberGrowthFailure(data.getMsg());
                    }
                }
            }
        });
    }
}
