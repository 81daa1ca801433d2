/*
 * Pairs a view that has one completion callback with a presenter that has one string error
 * callback.
 */
package app.contract2;

import app.activity.Marker;
import app.activity.TypedMarker;

public class VerifyContract {

    public interface VerifyView extends Marker {
        void onVerifyDone();
    }

    public interface VerifyPresenter extends TypedMarker<VerifyView> {
        void onVerifyError(String err);
    }
}
