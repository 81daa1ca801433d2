package app.config2;

import com.jalnedor.baselibrary.base.BaseApplication;
import com.jalnedor.baselibrary.bean.BaseJsonBean;

import app.activity.DataCallback;
import app.course.api.FaceApi;
import app.staff.listener.RefreshListener;
import app.util.Logger;
import app.util.ToastUtils;

import java.util.HashSet;
import java.util.Set;

public class StaffCheckInManager {
    public static Set<RefreshListener> listeners = new HashSet<>();
    public static FaceApi checkInApi;

    public static void checkIn(String info) {
        if (checkInApi == null) {
            checkInApi = new FaceApi();
        }

        checkInApi.deleteFaceData(info, new DataCallback<BaseJsonBean>() {

            @Override
            public void onFailure(String error) {
                Logger.getInstance().logError("staffCheckIn error:" + error);
                ToastUtils.show(BaseApplication.getContext(), error);
                notifyListeners();
            }

            @Override
            public void onSuccess(BaseJsonBean data) {
                if (data.getCode() == 10000) {
                    boolean successful = (boolean) data.getData();
                    if (successful) {
                        ToastUtils.show(BaseApplication.getContext(), "签到成功");
                    } else {
                        ToastUtils.show(BaseApplication.getContext(), "签到失败");
                    }
                } else {
                    ToastUtils.show(BaseApplication.getContext(), data.getMsg());
                }
                notifyListeners();
            }
        });
    }

    public static void notifyListeners() {
        for (RefreshListener l : listeners) {
            l.onDataChanged();
        }
    }

    public static boolean addListener(RefreshListener l) {
        return listeners.add(l);
    }

    public static boolean removeListener(RefreshListener l) {
        return listeners.remove(l);
    }
}
