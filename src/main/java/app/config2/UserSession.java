/*
 * Holds the logged-in staff user in a static field that mirrors UserInfoHolder: a listener
 * registered on class load copies the holder's user on each update. setUserInfo and logout write
 * both places. refreshUserInfo hands UserInfoHolder a source that fetches the user from UserApi,
 * creating the client on first use.
 */
package app.config2;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.common.UserInfoBean;

import app.activity.DataCallback;
import app.callback.UpdateListener;
import app.common.UserInfoHolder;
import app.course.api.UserApi;
import app.util.Logger;

/**
 * 工作人员登录会话管理类
 */
public class UserSession {

    public static UserInfoBean userInfo;
    public static UserApi api;

    public static UserApi getApi() {
        return api;
    }

    public static UserApi setApi(UserApi api) {
        UserSession.api = api;
        return api;
    }

    // 更新数据时，重新赋值userInfo
    static {
        // Runs once, on first use of the class, so the mirror follows holder updates only from
        // then on.
        UserInfoHolder.addListener(() -> {
            userInfo = UserInfoHolder.userInfo;
        });
    }

    // 退出登录，清除用户信息
    public static void logout() {
        userInfo = null;
        UserInfoHolder.clearUserInfo();
    }

    // 添加更新监听
    public static boolean addListener(UpdateListener l) {
        return UserInfoHolder.addListener(l);
    }

    // 移除更新监听
    public static boolean removeListener(UpdateListener l) {
        return UserInfoHolder.removeListener(l);
    }

    // 主动获取用户信息
    public static void refreshUserInfo() {
        // The lambda runs when UserInfoHolder invokes the source. Only a code-10000 response
        // updates userInfo and completes the callback; failures and other codes leave it uncalled.
        loadUserInfo(callback -> {
            if (getApi() == null) {
                setApi(new UserApi());
            }
            getApi().getUserInfo(new DataCallback<BaseJsonBean<UserInfoBean>>() {
                @Override
                public void onFailure(String error) {
                    Logger.getInstance().logError("getUserInfo error:" + error);
                }

                @Override
                public void onSuccess(BaseJsonBean<UserInfoBean> data) {
                    if (data.getCode() == 10000) {
                        userInfo = data.getData();
                        callback.invoke(userInfo);
                    }
                }
            });
        });
    }


    // 保存用户信息
    public static void setUserInfo(UserInfoBean userInfo) {
        UserSession.userInfo = userInfo;
        UserInfoHolder.saveUserInfo(userInfo);
    }

    // 异步获取用户信息
    public static void loadUserInfo(UserInfoHolder.UserInfoSource source) {
        UserInfoHolder.observeUserInfo(source);
    }

}
