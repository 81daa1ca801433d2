/*
 * Sends account requests through UserApiClient and reports the replies to the view through
 * AccountContract callbacks. onAccountUpdated casts the view to AccountPresenter2 without
 * checking, while onAccountLoadError checks for AccountPresenter first and stays silent if it is
 * missing.
 */
package app.presenter;

import com.jalnedor.baselibrary.bean.BaseJsonBean;

import app.activity.DataCallback;
import app.activity.TypedMarker;
import app.contract2.AccountContract;
import app.course.api.UserApiClient;

public class UserPresenter implements AccountContract.AccountView {
    public TypedMarker<AccountContract.AccountView> view;
    public UserApiClient model;

    public UserPresenter(TypedMarker<AccountContract.AccountView> view) {
        this.view = view;
        this.model = new UserApiClient();
    }
    @Override
    public void onAccountUpdated(String content, String realName) {
        model.verifyUser(content, realName,new DataCallback<BaseJsonBean>() {
            @Override
            public void onSuccess(BaseJsonBean data) {
                // Three-way split on the reply code: 10000 passes the payload, cast to String, to
                // onAccountError; 50020 passes the server message to onAccountRemoved; any other
                // code, and a transport failure, go to onAccountSaved. The view must implement
                // AccountPresenter2, because these casts are unchecked and throw
                // ClassCastException otherwise.
                if(data.getCode()==10000){
                    ((AccountContract.AccountPresenter2)view).onAccountError((String) data.getData());
                }else if(data.getCode()==50020){
                    ((AccountContract.AccountPresenter2)view).onAccountRemoved(data.getMsg());
                }else{
                    ((AccountContract.AccountPresenter2)view).onAccountSaved(data.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                ((AccountContract.AccountPresenter2)view).onAccountSaved(error);
            }
        });
    }
    @Override
    public void onAccountWarning(String content){
        model.getUserDetail(content, new DataCallback<BaseJsonBean>() {
            @Override
            public void onSuccess(BaseJsonBean data) {

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }



    @Override
    public void onAccountLoadError(String content) {
        // A code 10000 reply is cast to Boolean for onBindResult, and other codes and failures go
        // to onSendCodeFailed. Because of the instanceof check, a view without AccountPresenter
        // gets nothing, unlike in onAccountUpdated above.
        model.getUserByIdCard(content, new DataCallback<BaseJsonBean>() {
            @Override
            public void onSuccess(BaseJsonBean data) {
                if(view instanceof AccountContract.AccountPresenter){
                    AccountContract.AccountPresenter vs=(AccountContract.AccountPresenter)view;
                    if(data.getCode()==10000) {
                        vs.onBindResult((Boolean) data.getData());
                    }else{
                        vs.onSendCodeFailed(data.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if(view instanceof AccountContract.AccountPresenter){
                    AccountContract.AccountPresenter vs=(AccountContract.AccountPresenter)view;
                    vs.onSendCodeFailed(error);
                }
            }
        });
    }
}
