/*
 * Defines the view and presenter interfaces for a screen that deals with locations, provinces and
 * sessions. Each presenter request has a matching pair of view callbacks, one for the result list
 * and one for an error message, so an implementation reports every outcome through one of the two.
 */
package app.contract;

import com.jalnedor.baselibrary.bean.LocationBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.baselibrary.bean.common.SessionBean;
import com.jalnedor.common_module.code.bean.RequestSessionBean;

import app.activity.Marker;
import app.activity.TypedMarker;

import java.util.List;

public class LocationContract {

    public interface LocationView extends TypedMarker<LocationPresenter> {
        void showLocations(List<LocationBean> locations);

        void showLocationError(String errorMsg);

        void showProvinces(List<ProvinceBean> provinces);

        void showProvinceError(String errorMsg);

        void showSessions(List<SessionBean> sessions);

        void showSessionError(String errorMsg);
    }

    /**
     * Both createSession and loadSessions take the same request bean, and the interface declares
     * no separate callback for creation, so both report through showSessions or showSessionError.
     */
    public interface LocationPresenter extends Marker {
        void loadLocations();

        void getProvince();

        void createSession(RequestSessionBean request);

        void loadSessions(RequestSessionBean request);
    }

}
