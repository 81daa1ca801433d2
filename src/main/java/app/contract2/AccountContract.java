/*
 * Groups one account view with two presenter interfaces typed on it. The view receives account
 * info with a bind status, warnings and load errors. Each presenter takes outcome callbacks, and
 * each includes a string error callback.
 */
package app.contract2;

import app.activity.Marker;
import app.activity.TypedMarker;

public class AccountContract {

    public interface AccountView extends Marker {
        void onAccountUpdated(String accountInfo, String bindStatus);

        void onAccountWarning(String msg);

        void onAccountLoadError(String err);
    }

    public interface AccountPresenter extends TypedMarker<AccountView> {
        void onBindResult(boolean bound);

        void onSendCodeFailed(String err);
    }

    public interface AccountPresenter2 extends TypedMarker<AccountView> {
        void onAccountSaved(String msg);

        void onAccountRemoved(String msg);

        void onAccountError(String err);
    }
}
