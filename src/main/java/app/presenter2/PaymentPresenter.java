/*
 * Loads payment lists and payment details through PaymentRepository and forwards the replies to a
 * list view or a detail view. The constructor chosen fixes which view is held: the list
 * constructor leaves detailView null, and the detail constructor leaves listView null. So
 * loadPaymentList needs the first constructor and loadPaymentDetail the second, because neither
 * callback checks its view. In both callbacks, a code of 10000 with non-null data reaches the show
 * method, while null data or any other code reaches the error method.
 */
package app.presenter2;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.renvoro.code.bean.PaymentDetailBean;
import com.jalnedor.renvoro.code.bean.PaymentListDataBean;

import app.activity.DataCallback;

import app.repository.PaymentRepository;

import trading.contract.PaymentContract;

public class PaymentPresenter implements PaymentContract.PaymentPresenter {

    public PaymentContract.PaymentListView listView;
    public PaymentContract.PaymentDetailView detailView;
    public PaymentRepository repository;

    public PaymentPresenter(PaymentContract.PaymentListView listView){
        this.listView = listView;
        this.repository = new PaymentRepository();
    }

    public PaymentPresenter(PaymentContract.PaymentDetailView detailView){
        this.detailView = detailView;
        this.repository = new PaymentRepository();
    }

    @Override
    public void loadPaymentDetail(String request) {
        // The request string is forwarded unchanged as the key for the detail lookup.
        repository.loadPaymentDetail(request, new DataCallback<BaseJsonBean<PaymentDetailBean>>(){

            @Override
            public void onFailure(String msg) {
                detailView.showDetailError(msg);
            }

            @Override
            public void onSuccess(BaseJsonBean<PaymentDetailBean> data) {
                if(data.getCode()==10000){
                    PaymentDetailBean dt = data.getData();
                    if (dt!=null){
                        detailView.showPaymentDetail(dt);
                    }else{
                        detailView.showDetailError("response is null");
                    }

                }else{
                    detailView.showDetailError(data.getMsg());
                }
            }
        });
    }

    @Override
    public void loadPaymentList(int currPage,int pageSize, String memberNo,String response) {
        // Paging values, memberNo and the response string are passed to the repository unchanged,
        // with no range or null checks.
        repository.loadPaymentList(currPage,pageSize,memberNo, response, new DataCallback<BaseJsonBean<PaymentListDataBean>>(){

            @Override
            public void onFailure(String msg) {
                listView.showListError(msg);
            }

            @Override
            public void onSuccess(BaseJsonBean<PaymentListDataBean> data) {
                if(data.getCode()==10000){
                    PaymentListDataBean dt = data.getData();
                    if (dt!=null){
                        listView.showPaymentList(dt);
                    }else{
                        listView.showListError("response is null");
                    }

                }else{
                    listView.showListError(data.getMsg());
                }
            }
        });
    }
}
