/*
 * Backs the bind-phone screen. getPhoneCode asks the user service to text a verification code and
 * locks the send button for a 60-second countdown. bindTicket and unBindTicket send the activity
 * id, ticket id, mobile number and code to the promotion service. The view passed in is kept cast
 * to BindPhoneActivity, and every result is delivered to that activity directly. For the two
 * ticket calls the anonymous callbacks are empty, so the outcome reaches the activity only through
 * MyBindListener's onNext or onError.
 */
package cn.zenribex.clzg.presenter.ticket;

import android.os.CountDownTimer;
import android.widget.TextView;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.CheckTicketModel;
import cn.zenribex.clzg.ui.promotion.ticket.BindPhoneActivity;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.IBaseView;
import cn.zenribex.common.http.OnHttpListener;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.model.HttpResponse;
import cn.zenribex.common.utils.ToastUtils;

import com.jeremyliao.liveeventbus.utils.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class BindPhonePersenter extends BasePresenter {
    /**
     * Same object as the presenter's view, typed as BindPhoneActivity; the cast in the constructor
     * throws ClassCastException for any other view type.
     */
    private BindPhoneActivity activity;

    public BindPhonePersenter(IBaseView view) {
        super(view);
        activity = (BindPhoneActivity) view;
    }

    // 验证码
    public void getPhoneCode(String phone, TextView tvSend) {
        activity.showProgress(true);
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("type", 7);
        // The request runs on the io scheduler and delivers callbacks on the Android main thread,
        // which lets the callbacks change the TextView.
        HttpServiceFactory.getUserInfoService()
                .sendMsg(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnRxHttpResponseListener<Void>() {
                    @Override
                    public void onResponse(Void aVoid, String msg) {
                        activity.showProgress(false);
                        ToastUtils.showToast(AppUtils.getApplicationContext(), "获取验证码成功");
                        // Counts down 60000 ms in 1000 ms steps. onTick shows the whole seconds
                        // left by integer division, so 45800 ms shows 45s, and it keeps the button
                        // disabled until onFinish restores the label and enables it.
                        new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                tvSend.setText(millisUntilFinished / 1000 + "s后重新发送");
                                tvSend.setEnabled(false);
                            }

                            @Override
                            public void onFinish() {
                                tvSend.setText("获取验证码");
                                tvSend.setEnabled(true);
                            }
                        }.start();
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean doing, int errorNo) {
                        activity.showProgress(false);
                        // Re-enables the send button so the user can retry after a failed request.
                        tvSend.setEnabled(true);
                        ToastUtils.showToast(AppUtils.getApplicationContext(), msg);

                    }
                });
    }

    //绑定卡券
    public void bindTicket(int act_id, String ticket_id, String bindMobile, String yzm) {
        Map<String, Object> params = new HashMap<>();
        params.put("act_id", act_id);
        params.put("ticket_id", ticket_id);
        params.put("bind_mobile", bindMobile);
        params.put("code", yzm);
        addTask(HttpServiceFactory.getPromotionService().bindPhone(params)
                .compose(RxSchedulers.<CheckTicketModel>normalSchedulers())
                .subscribeWith(new MyBindListener<CheckTicketModel>() {
                    @Override
                    public void onResponse(CheckTicketModel data, String msg) {

                    }

                    @Override
                    public void onErrorResponse(String msg, boolean doing, int errorNo) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    //解绑定
    public void unBindTicket(int act_id, String ticket_id, String bindMobile, String yzm) {
        Map<String, Object> params = new HashMap<>();
        params.put("act_id", act_id);
        params.put("ticket_id", ticket_id);
        params.put("bind_mobile", bindMobile);
        params.put("code", yzm);
        // Takes the same parameters and handling as bindTicket; only the endpoint differs.
        addTask(HttpServiceFactory.getPromotionService().unBindPhone(params)
                .compose(RxSchedulers.<CheckTicketModel>normalSchedulers())
                .subscribeWith(new MyBindListener<CheckTicketModel>() {
                    @Override
                    public void onResponse(CheckTicketModel data, String msg) {

                    }

                    @Override
                    public void onErrorResponse(String msg, boolean doing, int errorNo) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    /**
     * Turns every HttpResponse, success or error code, into a CheckTicketModel with error and
     * message and hands it to the activity. Transport errors reach onError and show a toast.
     */
    private abstract class MyBindListener<T extends CheckTicketModel> extends DisposableObserver<HttpResponse<T>> implements OnHttpListener<T> {
        @Override
        public void onNext(HttpResponse<T> response) {
            // A new model is built from the response wrapper's error and message, so the payload
            // of type T inside it is not read.
            CheckTicketModel data = new CheckTicketModel();
            data.setError(response.getError());
            data.setMessage(response.getMsg());
            activity.showData(data);
        }

        @Override
        public void onError(Throwable e) {
            ToastUtils.showToast(AppUtils.getApplicationContext(), "网络请求失败，请稍后重试");
        }

    }

}
