/*
 * Defines one real-name authentication view and four presenters typed on it. The view exposes
 * submission, saving of a real name and ID card with a JSON string, an image upload given a file
 * string plus JSON, and error and dialog display. The presenters split outcomes into submit
 * result, upload result, STS token delivery with ready and warning states, and authorization
 * status with a loading hook. Each presenter includes a string error callback.
 */
package app.contract2;

import app.activity.Marker;
import app.activity.TypedMarker;

import com.jalnedor.baselibrary.bean.common.StsTokenBean;
import com.jalnedor.staff_module.code.bean.mine.RealAuthRequestBean;

public class RealAuthContract {

    public interface RealAuthView extends Marker {

        void showAuthError(String err);

        void submitRealAuth(RealAuthRequestBean bean);

        void saveAuthInfo(String realName, String idCard, String json);

        void uploadAuthImage(String file, String json);

        void hideAuthDialog();

        void showAuthDialog(String title, String message);
    }

    public interface RealAuthPresenter4 extends TypedMarker<RealAuthView> {
        void onAuthSubmitted(boolean success);

        void onAuthSubmitError(String err);
    }

    public interface RealAuthPresenter2 extends TypedMarker<RealAuthView> {
        void onUploadSaved(String result);

        void onUploadError(String err);
    }

    public interface RealAuthPresenter3 extends TypedMarker<RealAuthView> {
        void onStsTokenReceived(StsTokenBean token);

        void onStsError(String err);

        void onStsReady(boolean ready);

        void onStsWarning(String error);
    }

    public interface RealAuthPresenter5 extends TypedMarker<RealAuthView> {
        void onAuthStatusLoading();

        void onAuthStatusChanged(boolean allow);

        void onAuthStatusError(String error);

        void onAuthStatusWarning(String warning);
    }
}
