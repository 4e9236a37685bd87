/*
 * Declares the match screen's presenter and view. The presenter loads data by token and id, and
 * uploads a score using the activity, ids, sound and degree. The view receives the resulting
 * MatchEndModel or an error string.
 */
package cn.zenribex.clzg.presenter.match;

import android.app.Activity;

import cn.zenribex.clzg.model.MatchEndModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

public class MatchContract {
    public interface IMatchPresenter extends IBasePresenter {

        void getData(String token, String id);
        /**
         * 上传成绩
         */
        void upSound(Activity mAct,String token, String tid, String actId, String sound, String degree);

    }

    public interface IMatch extends IBaseView {
        void showErrorView(String s);
        /**
         * 显示获取到的数据s
         */
        void setData(MatchEndModel data);
        /**
         * 上传成功之后
         */
        void upScoreSuccess(MatchEndModel data);

    }
}
