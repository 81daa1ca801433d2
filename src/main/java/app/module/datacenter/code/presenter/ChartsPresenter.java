/*
 * Fetches chart data through DataCenterRepository and passes the outcome to the view. A success
 * response with code 10000 goes to showCharts, while any other code or a request failure goes to
 * showError. The view is only notified when it also implements ChartsContract.ChartsView, so
 * results are dropped for other views.
 */
package app.module.datacenter.code.presenter;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.datacenter.code.bean.ChartsBean;
import com.jalnedor.datacenter.code.bean.request.ChartsRequestBean;

import app.activity.DataCallback;
import app.activity.TypedMarker;
import app.datacenter.callback.DataCenterRepository;
import app.datacenter.charts.ChartsContract;

public class ChartsPresenter implements ChartsContract.ChartsPresenter{

    public DataCenterRepository model;

    public TypedMarker<ChartsContract.ChartsPresenter> view;

    public ChartsPresenter(TypedMarker<ChartsContract.ChartsPresenter> view) {
        this.view = view;
        // Each presenter builds its own repository instance.
        model = new DataCenterRepository();
    }

    @Override
    public void loadCharts(ChartsRequestBean bean)
    {
        model.getCharts(bean, new DataCallback<BaseJsonBean<ChartsBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<ChartsBean> data)
            {
                // The field is typed as a TypedMarker, so it must be checked before casting to
                // ChartsView.
                if(view instanceof ChartsContract.ChartsView)
                {
                    ChartsContract.ChartsView chartsView = (ChartsContract.ChartsView) view;
                    // Any code other than 10000 is shown as an error, using the response's own
                    // message.
                    if(data.getCode() == 10000)
                    {
                        chartsView.showCharts(data.getData());
                    }
                    else
                    {
                        chartsView.showError(data.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg)
            {
                if(view instanceof ChartsContract.ChartsView)
                {
                    ChartsContract.ChartsView chartsView = (ChartsContract.ChartsView) view;
                    // A request failure reports the errorMsg string from the callback directly.
                    chartsView.showError(errorMsg);
                }
            }
        });
    }
}
