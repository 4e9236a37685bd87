/*
 * Loads the user's push records from the user-info service and sends each result to the bound
 * view, and posts like and unlike actions to the post service. Each request is an Rx subscription
 * composed with RxSchedulers.normalSchedulers and registered through addTask from BasePresenter.
 * getRecords does the first load with no parameters. refresh and getRecordsMore send an id with
 * type 1 or 2 and pass their results to different view callbacks. Like and unlike share one
 * disposable field, so only the most recent action stays pending.
 */
package cn.zenribex.clzg.model;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.presenter.page.MinePushRecordsContract;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MinePushRecordsPresenter extends BasePresenter<MinePushRecordsContract.IMinePushRecordsView> implements MinePushRecordsContract.IMinePushRecordsPresenter {

	private Disposable mDisposableLike;

	public MinePushRecordsPresenter(MinePushRecordsContract.IMinePushRecordsView view) {
		super(view);
	}

	/**
	 * Sends the given id with type 1 and passes the list to showRefreshView. On error it only
	 * hides progress, so the current list stays and no message is shown.
	 */
	@Override
	public void refresh(long id) {
		view.showProgress(true);

		Map<String, Object> map = new HashMap<>(0);
		map.put("id", id);
		map.put("type", 1);

		Disposable disposable = HttpServiceFactory.getUserInfoService().
				getPushRecords(map).
				compose(RxSchedulers.<List<PushRecordModel>>normalSchedulers()).
				subscribeWith(new OnRxHttpResponseListener<List<PushRecordModel>>() {

					@Override
					public void onResponse(List<PushRecordModel> result, String uri) {
						view.showRefreshView(result);
						view.showProgress(false);
					}

					@Override
					public void onErrorResponse(String errorMessage, boolean netError, int status) {
						view.showProgress(false);
					}
				});
		addTask(disposable);
	}

	/**
	 * With an empty map, neither id nor type is sent. Results go to showRecordsView and errors go
	 * to showError, and both paths hide progress afterwards.
	 */
	@Override
	public void getRecords() {
		view.showProgress(true);
		HashMap<String, Object> map = new HashMap<>(0);

		Disposable disposable = HttpServiceFactory.getUserInfoService().
				getPushRecords(map).
				compose(RxSchedulers.<List<PushRecordModel>>normalSchedulers()).
				subscribeWith(new OnRxHttpResponseListener<List<PushRecordModel>>() {

					@Override
					public void onResponse(List<PushRecordModel> result, String uri) {
						view.showRecordsView(result);
						view.showProgress(false);
					}

					@Override
					public void onErrorResponse(String errorMessage, boolean netError, int status) {
						view.showError(errorMessage);
						view.showProgress(false);
					}
				});
		addTask(disposable);
	}

	/**
	 * Sends the id with type 2 and passes results to showRecordsMoreView. Unlike the other loads,
	 * it does not call showProgress(true) first, but both callbacks call showProgress(false).
	 */
	@Override
	public void getRecordsMore(long id) {
		Map<String, Object> map = new HashMap<>(2);
		map.put("id", id);
		map.put("type", 2);

		Disposable disposable = HttpServiceFactory.getUserInfoService().
				getPushRecords(map).
				compose(RxSchedulers.<List<PushRecordModel>>normalSchedulers()).
				subscribeWith(new OnRxHttpResponseListener<List<PushRecordModel>>() {

					@Override
					public void onResponse(List<PushRecordModel> result, String uri) {
						view.showRecordsMoreView(result);
						view.showProgress(false);
					}

					@Override
					public void onErrorResponse(String errorMessage, boolean netError, int status) {
						view.showProgress(false);
						view.showError(errorMessage);
					}
				});
		addTask(disposable);
	}

	@CheckLogin
	@Override
	public void like(long tid) {
		cancelTask(mDisposableLike);
		mDisposableLike = postType(tid, "like");
	}

	@CheckLogin
	@Override
	public void unLike(long tid) {
		cancelTask(mDisposableLike);
		mDisposableLike = postType(tid, "unlike");
	}

	/**
	 * Posts the action and tid through setPostData and ignores both success and error. The
	 * disposable is added to the task list and also returned, so like and unLike can cancel it
	 * later.
	 */
	private Disposable postType(long tid, String type) {
		HashMap<String, Object> map = new HashMap<>();
		map.put("action", type);
		map.put("tid", tid);
		Disposable disposable = HttpServiceFactory.getPostService().
				setPostData(map).
				compose(RxSchedulers.normalSchedulers()).
				subscribeWith(new OnRxHttpResponseListener<Object>() {
					@Override
					public void onResponse(Object result, String uri) {
					}

					@Override
					public void onErrorResponse(String errorMessage, boolean netError, int type) {
					}
				});

		addTask(disposable);
		return disposable;
	}

}
