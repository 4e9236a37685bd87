/*
 * Presenter for the live chat screens: it sends share, like, follow and comment requests through
 * HttpServiceFactory, registers each subscription with addTask, and passes most results back to
 * the view. From construction until onDestroy it also observes SystemEvent and copies dynamic
 * notifications into ShareClzgPreferences. Some results depend on the concrete view class: only
 * LiveChatFullScreenFragment receives like results and an immediate local comment, while both
 * fragment types receive the comment the server returns.
 */
package cn.zenribex.clzg.presenter.page;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.LikeRedModel;
import cn.zenribex.clzg.model.PostCommentModel;
import cn.zenribex.clzg.presenter.BaseCommentPresenter;
import cn.zenribex.clzg.ui.promotion.LiveChatFragment;
import cn.zenribex.clzg.ui.promotion.LiveChatFullScreenFragment;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.utils.JsonUtil;
import cn.zenribex.im.event.SystemEvent;
import cn.zenribex.im.model.MemberModel;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class LiveChatPresenter extends BaseCommentPresenter<LiveChatPageContract.ILiveChatView> implements
		LiveChatPageContract.ILiveChatePresenter, Observer {


	public LiveChatPresenter(LiveChatPageContract.ILiveChatView view) {
		super(view);
		mCommentType = "a";
		// This registration is paired with deleteObserver in onDestroy; without that call the
		// SystemEvent instance would keep a reference to this presenter and, through it, to the
		// view.
		SystemEvent.getInstance().addObserver(this);

	}
	@Override
	public void share(long  id) {
		// Sends the id with interaction type 10 to the interact endpoint, which goLike also uses
		// with type 34.
		Map<String, Object> temp = new HashMap<>();
		temp.put("id", id);
		temp.put("type", 10);
		addTask(HttpServiceFactory.getPromotionService().interact(temp)
				.compose(RxSchedulers.<Object>normalSchedulers())
				.subscribeWith(new OnRxHttpResponseListener<Object>() {

					@Override
					public void onResponse(Object object, String message) {
					}

					@Override
					public void onErrorResponse(String message, boolean noNetwork, int error) {
					}
				}));
	}

	@CheckLogin
	@Override
	public void followUser(final String uid) {
		// The dialog opens before the request and closes in both callbacks, so every outcome
		// reaches showFollow with the server message.
		view.showProgressDialog(true);
		Map<String, Object> temp = new HashMap<>(1);
		temp.put("uid", uid);
		temp.put("type", 1);//当前为关注
		addTask(HttpServiceFactory.getPromotionService().followUser(temp)
				.compose(RxSchedulers.<Object>normalSchedulers())
				.subscribeWith(new OnRxHttpResponseListener<Object>() {

					@Override
					public void onResponse(Object object, String message) {
						view.showProgressDialog(false);
						view.showFollow(true, message);
					}

					@Override
					public void onErrorResponse(String message, boolean noNetwork, int error) {
						view.showProgressDialog(false);
						view.showFollow(false, message);
					}
				}));
	}
	
	@CheckLogin
	@Override
	public void unFollowUser(final String uid) {
		// Same endpoint and dialog handling as followUser; only the type value and the view
		// callback differ.
		view.showProgressDialog(true);
		Map<String, Object> temp = new HashMap<>(1);
		temp.put("uid", uid);
		temp.put("type", 0);//当前为取消关注
		addTask(HttpServiceFactory.getPromotionService().followUser(temp)
				.compose(RxSchedulers.<Object>normalSchedulers())
				.subscribeWith(new OnRxHttpResponseListener<Object>() {

					@Override
					public void onResponse(Object object, String message) {
						view.showProgressDialog(false);
						view.showUnFollow(true, message);
					}

					@Override
					public void onErrorResponse(String message, boolean noNetwork, int error) {
						view.showProgressDialog(false);
						view.showUnFollow(false, message);
					}
				}));
	}

	@Override
	public void update(Observable o, Object arg) {
		// Any argument sent by SystemEvent must be a non-null NotifyCmd: another type fails the
		// cast, and null fails on cmd.type.
		if (o instanceof SystemEvent) {
			SystemEvent.NotifyCmd cmd = (SystemEvent.NotifyCmd) arg;
			switch (cmd.type) {
				// MINE_DYNAMIC sets the preference flag and DYNAMIC_READ clears it; other command
				// types leave it unchanged.
				case MINE_DYNAMIC:
					ShareClzgPreferences.setNewDynamic(true);
					break;

				case DYNAMIC_READ:
					ShareClzgPreferences.setNewDynamic(false);
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Deregisters after the base cleanup so that later SystemEvent notifications no longer
		// reach this presenter.
		SystemEvent.getInstance().deleteObserver(this);
	}

	@Override
	public void sendComment(long channel, long post, List<String> picList, String content, long reply, String atUids) {
		// The full-screen view is shown a local preview with the pictures and the current member
		// id before the request is sent, and later also receives the server's model. For either
		// fragment type picList must be non-null, and the member id must parse as a long or
		// NumberFormatException is thrown before any request is made.
		if (view instanceof LiveChatFullScreenFragment){
			PostCommentModel  model =   new PostCommentModel();
			ArrayList<String> objects = new ArrayList<>();
			for (String pic : picList) {
				objects.add(pic);
			}
			model.setPic_list(objects);
			model.setReplyId(Long.parseLong(MemberModel.getInstance().getMember_id()));
			((LiveChatFullScreenFragment) view).showNewComment(model);
		}else if (view instanceof LiveChatFragment){
			PostCommentModel  model =   new PostCommentModel();
			ArrayList<String> objects = new ArrayList<>();
			for (String pic : picList) {
				objects.add(pic);
			}
			model.setPic_list(objects);
			model.setReplyId(Long.parseLong(MemberModel.getInstance().getMember_id()));
		}
		// Scheduling is set here rather than through normalSchedulers: the request subscribes on
		// the io scheduler and results are observed on the Android main thread, where the view
		// calls below run.
		addTask(createSendPostComment(channel, post, picList, content, reply, atUids).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(new OnRxHttpResponseListener<PostCommentModel>() {

					@Override
					public void onResponse(PostCommentModel object, String message) {
						// On success the returned comment goes to whichever fragment type the view
						// is. showCommentFailed is then called with true and the success text,
						// while the error path calls it with false.
						if (view instanceof LiveChatFullScreenFragment){
							((LiveChatFullScreenFragment) view).showNewComment(object);
						}else if (view instanceof LiveChatFragment){
								((LiveChatFragment) view).showNewComment(object);
						}
						view.showCommentFailed(true,"评论成功");
						view.showProgressDialog(false);
					}

					@Override
					public void onErrorResponse(String message, boolean noNetwork, int error) {
						view.showProgressDialog(false);
						view.showCommentFailed(false,"评论失败");
					}
				}));
	}

	/**
	 * Sends a type 34 interaction for the id. Only LiveChatFullScreenFragment is notified of the
	 * result; other view types receive nothing.
	 */
	public void goLike(long id) {
		HashMap<String,Object> map = new HashMap<>();
		map.put("type",34);
		map.put("id", id);
		addTask(HttpServiceFactory.getPromotionService().interact(map)
				.compose(RxSchedulers.<Object>normalSchedulers())
				.subscribeWith(new OnRxHttpResponseListener<Object>() {
					@Override
					public void onResponse(Object object, String message) {
						if (view instanceof LiveChatFullScreenFragment){
							// The response arrives as an untyped Object, so it is serialized back
							// to JSON with Gson and parsed as LikeRedModel. A null parse result
							// becomes a null prize, which is the same value the error path passes.
							LikeRedModel redModel= JsonUtil.json2Bean(new Gson().toJson(object), LikeRedModel.class);
							((LiveChatFullScreenFragment) view).showLike(redModel==null?null:redModel.getPrize());
						}
					}

					@Override
					public void onErrorResponse(String message, boolean noNetwork, int error) {
						if (view instanceof LiveChatFullScreenFragment){
							((LiveChatFullScreenFragment) view).showLike(null);
						}
					}
				}));
	}
}
