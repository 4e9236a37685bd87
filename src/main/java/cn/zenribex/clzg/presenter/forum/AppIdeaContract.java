/*
 * Declares the feedback-submission contract: the presenter submits feedback and requests the
 * feedback types, and the view receives the submit result or error message and the list of types.
 */
package cn.zenribex.clzg.presenter.forum;

import cn.zenribex.clzg.model.AppIdeaModel;
import cn.zenribex.common.IBaseView;

import java.util.List;

public class AppIdeaContract {
    public interface IPostReport extends IBaseView {
        void getPostReport(String msg);
        void getPostReportError(String msg);
        void showList(List<AppIdeaModel> list);
    }

    public interface IPostReportPresenter {
        void postReport(String content, String images, String remarks);
        void getReportType(String content, String images, String remarks);


    }
}
