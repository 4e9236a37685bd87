/*
 * Declares the report screen's interfaces: the presenter loads report types and submits a report
 * on a target given by id and type, and the view shows the types and the success or error message.
 */
package cn.zenribex.clzg.presenter.forum;

import cn.zenribex.clzg.model.ReportTypeModel;
import cn.zenribex.common.IBaseView;

import java.util.List;

public class PostReportContract {
    public interface IPostReport extends IBaseView {

        void showList(List<ReportTypeModel> data);

        void getPostReport(String data);

        void getPostReportError(String data);
    }

    public interface IPostReportPresenter {
        void getReportType(String typeId, String targetId, String targetType);

        void postReport(String detail, String reportTypeId, String targetId, String targetType);
    }
}
