/*
 * Sends live-room requests for the current member through MKMHttpParams with fixed m, c and a
 * entries. It can list rooms that are live, load the member's own room details, and update the
 * room's title, description and background image. The first two pass the reply to the caller's
 * callback. editLive posts with its own callback whose handlers are all empty, so its caller
 * receives neither a result nor an error.
 */
package cn.zenribex.mkm.model.datasources;

import android.text.TextUtils;

import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.base.BaseData;
import cn.zenribex.mkm.config.http.MKMHttpParams;
import cn.zenribex.mkm.model.httpresult.BaseJson;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.x;

public class LiveData extends BaseData {
	static LiveData liveData;
	
	public static LiveData getInstance(){
		if (liveData == null){
			liveData = new LiveData();
		}
		return liveData;
	}
	/**
	 * 获取正在直播的列表
	 * @param callback
	 */
	public void getLives(Callback.CommonCallback callback) {
		Map<String, String> params = new HashMap<>();
		params.put("m", "Api");
		params.put("c", "LiveRoom");
		params.put("a", "anchor_live_lst");
		params.put("member_id", MemberModel.getInstance().getMember_id());
		MKMHttpParams httpParams = new MKMHttpParams(new Gson().toJson(params));
		x.http().post(httpParams, callback);
	}
	/**
	 * 获取我的直播详情
	 * @param callback
	 */
	public void getLive(Callback.CacheCallback<String> callback) {
		// Takes an xUtils CacheCallback<String>, so the caller gets the reply as a raw string, and
		// the cache hooks of that interface apply to this request.
		Map<String, String> params = new HashMap<>();
		params.put("m", "Api");
		params.put("c", "AnchorLive");
		params.put("a", "anchor_live_detail_push");
		params.put("member_id", MemberModel.getInstance().getMember_id());
		MKMHttpParams httpParams = new MKMHttpParams(new Gson().toJson(params));
		x.http().post(httpParams, callback);
	}
	/**
	 * 编辑直播间
	 * @param live_title
	 * @param live_desc
	 */
	public void editLive(String live_title,String live_desc,String live_bg_img) {
		Map<String, String> params = new HashMap<>();
		params.put("m", "Api");
		params.put("c", "AnchorLive");
		params.put("a", "update_by_member_id");
		params.put("member_id", MemberModel.getInstance().getMember_id());
		params.put("member_id", MemberModel.getInstance().getMember_id());
		params.put("live_title", live_title);
		params.put("live_desc", live_desc);
		// live_bg_img is optional: when null or empty, the key is left out of the request.
		if (!TextUtils.isEmpty(live_bg_img)){
			params.put("live_bg_img", live_bg_img);
		}
		MKMHttpParams httpParams = new MKMHttpParams(new Gson().toJson(params));
		// All four handlers do nothing, so success, failure and cancellation look the same to the
		// caller, and no local data is updated afterwards.
		x.http().post(httpParams, new Callback.CommonCallback<BaseJson>() {

			@Override
			public void onSuccess(BaseJson result) {

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}
}
