/*
 * Forwards real-name authentication screen actions to two request clients and routes each reply to
 * a callback on the view. Each public method starts one asynchronous request through UserApi or
 * StsApi with an anonymous DataCallback. The reply is delivered only if the view object also
 * implements the matching RealAuthContract interface; otherwise it is dropped with no report. A
 * reply with code 10000 hands its payload to that interface's success callback, while any other
 * code, or a transport failure, passes a message string to its error callback. Beyond the three
 * fields no state is shared, so requests may be issued in any order.
 */
package app.presenter;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.common.StsTokenBean;
import com.jalnedor.staff_module.code.bean.mine.RealAuthRequestBean;

import app.activity.DataCallback;
import app.activity.TypedMarker;
import app.contract2.RealAuthContract;
import app.course.api.StsApi;
import app.course.api.UserApi;

public class AuthPresenter implements RealAuthContract.RealAuthView {
    /**
     * Every result goes here, and its runtime type decides which RealAuthPresenter interfaces get
     * notified, so a view lacking one of them never hears about the matching requests.
     */
    public TypedMarker<RealAuthContract.RealAuthView> view;
    public UserApi model;
    public StsApi ossModel;

    public AuthPresenter(TypedMarker<RealAuthContract.RealAuthView> view) {
        this.view = view;
        this.model = new UserApi();
        this.ossModel = new StsApi();
    }

    @Override
    public void showAuthDialog(String content, String inputCode) {
        // Passes content and inputCode straight to updateProfile. A code 10000 reply with payload
        // true yields onStsReady(true); the Boolean cast throws ClassCastException if the payload
        // is of another type, and a null payload is passed on as null.
        model.updateProfile(content, inputCode, new DataCallback<BaseJsonBean>() {
            @Override
            public void onSuccess(BaseJsonBean data) {
                if(view instanceof RealAuthContract.RealAuthPresenter3){
                    RealAuthContract.RealAuthPresenter3 vs=(RealAuthContract.RealAuthPresenter3)view;
                    if(data.getCode()==10000){
                        vs.onStsReady((Boolean) data.getData());
                    }else{
                        vs.onStsError(data.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if(view instanceof RealAuthContract.RealAuthPresenter3){
                    RealAuthContract.RealAuthPresenter3 vs=(RealAuthContract.RealAuthPresenter3)view;
                    vs.onStsError(error);
                }
            }
        });
    }

    @Override
    public void submitRealAuth(RealAuthRequestBean bean) {
        // The request bean goes through unchanged. On code 10000 the view gets the server message
        // rather than a payload, so success and failure both deliver a string, told apart only by
        // which callback receives it.
        model.submitRealNameAuth(bean, new DataCallback<BaseJsonBean>() {
            @Override
            public void onSuccess(BaseJsonBean data) {
                if(view instanceof RealAuthContract.RealAuthPresenter2){
                    RealAuthContract.RealAuthPresenter2 vs=(RealAuthContract.RealAuthPresenter2)view;
                    if(data.getCode()==10000){
                        vs.onUploadSaved(data.getMsg());
                    }else{
                        vs.onUploadError(data.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if(view instanceof RealAuthContract.RealAuthPresenter2){
                    RealAuthContract.RealAuthPresenter2 vs=(RealAuthContract.RealAuthPresenter2)view;
                    vs.onUploadError(error);
                }
            }
        });
    }

    @Override
    public void showAuthError(String content) {
        // Only the code is examined on success: onAuthStatusLoading takes no argument, so any
        // payload is discarded.
        model.sendVerifyCode(content, new DataCallback<BaseJsonBean>() {
            @Override
            public void onSuccess(BaseJsonBean data) {
                if(view instanceof RealAuthContract.RealAuthPresenter5){
                    RealAuthContract.RealAuthPresenter5 vs=(RealAuthContract.RealAuthPresenter5)view;
                    if(data.getCode()==10000){
                        vs.onAuthStatusLoading();
                    }else{
                        vs.onAuthStatusError(data.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if(view instanceof RealAuthContract.RealAuthPresenter5){
                    RealAuthContract.RealAuthPresenter5 vs=(RealAuthContract.RealAuthPresenter5)view;
                    vs.onAuthStatusError(error);
                }
            }
        });
    }

    @Override
    public void hideAuthDialog() {
        // Takes no input and fetches an STS token. A code 10000 reply with a null payload is not
        // passed on; it becomes the warning "response is null", so onStsTokenReceived only sees a
        // non-null bean.
        ossModel.getStsToken(new DataCallback<BaseJsonBean<StsTokenBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<StsTokenBean> data) {
                // Shares RealAuthPresenter3 with showAuthDialog but reports through onStsWarning
                // instead of onStsError, so the view can tell the two requests apart by callback.
                if(view instanceof RealAuthContract.RealAuthPresenter3){
                    RealAuthContract.RealAuthPresenter3 vs=(RealAuthContract.RealAuthPresenter3)view;
                    if(data.getCode()==10000){
                        StsTokenBean bean=data.getData();
                        if(bean!=null){
                            vs.onStsTokenReceived(bean);
                        }else{
                            vs.onStsWarning("response is null");
                        }
                    }else{
                        vs.onStsWarning(data.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if(view instanceof RealAuthContract.RealAuthPresenter3){
                    RealAuthContract.RealAuthPresenter3 vs=(RealAuthContract.RealAuthPresenter3)view;
                    vs.onStsWarning(error);
                }
            }
        });
    }

    @Override
    public void uploadAuthImage(String accessId, String uploadFileUrl) {
        // Forwards accessId and uploadFileUrl to modifyPassword; results go to RealAuthPresenter4,
        // the only interface no other method here uses.
        model.modifyPassword(accessId, uploadFileUrl, new DataCallback<BaseJsonBean>() {
            @Override
            public void onSuccess(BaseJsonBean data) {
                if(view instanceof RealAuthContract.RealAuthPresenter4){
                    RealAuthContract.RealAuthPresenter4 vs=(RealAuthContract.RealAuthPresenter4)view;
                    if(data.getCode()==10000){
                        vs.onAuthSubmitted((Boolean)data.getData());
                    }else{
                        vs.onAuthSubmitError(data.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if(view instanceof RealAuthContract.RealAuthPresenter4){
                    RealAuthContract.RealAuthPresenter4 vs=(RealAuthContract.RealAuthPresenter4)view;
                    vs.onAuthSubmitError(error);
                }
            }
        });
    }

    @Override
    public void saveAuthInfo(String name, String id, String inputCode) {
        // The three strings go in the order name, id, inputCode; resetPaymentPassword matches them
        // by position. Results share RealAuthPresenter5 with showAuthError but use the changed and
        // warning callbacks, which keeps the two requests distinguishable.
        model.resetPaymentPassword(name, id, inputCode, new DataCallback<BaseJsonBean>() {
            @Override
            public void onSuccess(BaseJsonBean data) {
                if(view instanceof RealAuthContract.RealAuthPresenter5){
                    RealAuthContract.RealAuthPresenter5 vs=(RealAuthContract.RealAuthPresenter5)view;
                    if(data.getCode()==10000){
                        vs.onAuthStatusChanged((Boolean) data.getData());
                    }else{
                        vs.onAuthStatusWarning(data.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if(view instanceof RealAuthContract.RealAuthPresenter5){
                    RealAuthContract.RealAuthPresenter5 vs=(RealAuthContract.RealAuthPresenter5)view;
                    vs.onAuthStatusWarning(error);
                }
            }
        });
    }
}
