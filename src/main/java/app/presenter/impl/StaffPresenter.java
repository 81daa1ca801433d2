/*
 * Drives the member and staff screens through StaffRepository: two methods look up staff and
 * report to a StaffView, and one loads members and reports to a MemberView. The view is held as a
 * TypedMarker, and each callback checks at delivery time which of the two interfaces it
 * implements. One presenter can therefore serve either screen, and results meant for the other
 * kind of view are discarded. Code 10000 marks success; any other code shows the server message.
 */
package app.presenter.impl;

import app.activity.DataCallback;
import app.activity.TypedMarker;
import app.contract.MemberContract;
import app.data.remote.StaffRepository;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.common.StaffMemberBean;

import java.util.ArrayList;

public class StaffPresenter implements MemberContract.MemberPresenter {
    /**
     * May be a StaffView, a MemberView, both or neither; nothing is shown for a view that
     * implements neither.
     */
    public TypedMarker<MemberContract.MemberPresenter> view;
    public StaffRepository repository;

    public StaffPresenter(TypedMarker<MemberContract.MemberPresenter> view) {
        this.view = view;
        repository = new StaffRepository();
    }

    @Override
    public void addMember(String mobile, String name) {
        // Passes mobile and name to searchStaff and shows the returned staff list; the data is not
        // null-checked.
        repository.searchStaff(mobile, name, new DataCallback<BaseJsonBean<ArrayList<StaffMemberBean>>>() {
            @Override
            public void onFailure(String msg) {
                if (view instanceof MemberContract.StaffView) {
                    ((MemberContract.StaffView) view).showStaffError(msg);
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<ArrayList<StaffMemberBean>> bean) {
                if (view instanceof MemberContract.StaffView) {
                    MemberContract.StaffView update = (MemberContract.StaffView) view;
                    if (bean.getCode() == 10000) {
                        update.showStaff(bean.getData());
                    } else {
                        update.showStaffError(bean.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void updateMember(String appId, String name) {
        // Calls fetchStaffList with the app id, the name and an empty third argument, and shows
        // the results the same way as addMember.
        repository.fetchStaffList(appId, name, "", new DataCallback<BaseJsonBean<ArrayList<StaffMemberBean>>>() {
            @Override
            public void onFailure(String msg) {
                if (view instanceof MemberContract.StaffView) {
                    ((MemberContract.StaffView) view).showStaffError(msg);
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<ArrayList<StaffMemberBean>> bean) {
                if (view instanceof MemberContract.StaffView) {
                    MemberContract.StaffView update = (MemberContract.StaffView) view;
                    if (bean.getCode() == 10000) {
                        update.showStaff(bean.getData());
                    } else {
                        update.showStaffError(bean.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void loadMembers(int locationId, String feature) {
        // Searches members of a location by feature. Unlike the staff lookups, a null data list on
        // success is reported as the error "response is null".
        repository.searchMembers(locationId, feature, new DataCallback<BaseJsonBean<ArrayList<MemberInfoBean>>>() {
            @Override
            public void onFailure(String msg) {
                if (view instanceof MemberContract.MemberView) {
                    ((MemberContract.MemberView) view).showMemberError(msg);
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<ArrayList<MemberInfoBean>> bean) {
                if (view instanceof MemberContract.MemberView) {
                    MemberContract.MemberView update = (MemberContract.MemberView) view;
                    if (bean.getCode() == 10000) {
                        ArrayList<MemberInfoBean> bs = bean.getData();
                        if (bs != null) {
                            update.showMembers(bs);
                        } else {
                            update.showMemberError("response is null");
                        }
                    } else {
                        update.showMemberError(bean.getMsg());
                    }
                }
            }
        });
    }
}
