/*
 * Asks PunchApiClient for punch status and, on code 10000, hands the payload as a string to the
 * view's onVerifyError callback; other codes and failures are only logged.
 */
package app.presenter;

import com.jalnedor.baselibrary.bean.BaseJsonBean;

import app.activity.DataCallback;
import app.contract2.VerifyContract;
import app.course.api.PunchApiClient;
import app.util.Logger;

public class UnreadPresenter implements VerifyContract.VerifyView {
    /**
     * Typed as VerifyPresenter directly, so replies are delivered with no instanceof check.
     */
    public VerifyContract.VerifyPresenter view;
    public PunchApiClient model;

    public UnreadPresenter(VerifyContract.VerifyPresenter view) {
        this.view = view;
        this.model = new PunchApiClient();
    }

    @Override
    public void onVerifyDone() {
        model.getPunchStatus(new DataCallback<BaseJsonBean>() {
            @Override
            public void onSuccess(BaseJsonBean data) {
                if(data.getCode()==10000){
                    // The cast throws ClassCastException if the payload is not a String; a null
                    // payload is passed on as null.
                    String content=(String) data.getData();
                    view.onVerifyError(content);
                }else{
                    Logger.getInstance().logError("noRead wrong message:"+data.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                Logger.getInstance().logError("noRead onFailure:"+error);
            }
        });
    }
}
