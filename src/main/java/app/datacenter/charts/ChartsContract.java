/*
 * Declares the two roles for a chart screen: a presenter that loads charts from a
 * ChartsRequestBean, and a view typed to that presenter which receives either a ChartsBean or an
 * error message.
 */
package app.datacenter.charts;

import com.jalnedor.datacenter.code.bean.ChartsBean;
import com.jalnedor.datacenter.code.bean.request.ChartsRequestBean;

import app.activity.Marker;
import app.activity.TypedMarker;

public class ChartsContract {
    public interface ChartsView extends TypedMarker<ChartsPresenter>{

        void showCharts(ChartsBean response);

        void showError(String message);
    }

    public interface ChartsPresenter extends Marker{
        void loadCharts(ChartsRequestBean requestBean);
    }
}
