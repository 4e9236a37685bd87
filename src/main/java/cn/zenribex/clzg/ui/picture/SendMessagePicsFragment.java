/*
 * Shows online pictures that can be attached to a message: a horizontal row of category titles
 * sits above a five-column grid of pictures, and an OnlinePicPresenter fills both by calling back
 * into showData, showMoreData and showProgress. Tapping a title reloads the grid for that
 * category. Scrolling to the end asks for the next page after the last shown id and keeps the
 * chosen category. Picture taps and selection changes become CommentImageModel lists for the
 * SelectOnlinePic listener, which must be set through setSelectOnlinePic before the user touches a
 * picture. The host can clear one selection mark again through setExitSeleced.
 */
package cn.zenribex.clzg.ui.picture;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.OnlinePicTitleAdapter;
import cn.zenribex.clzg.adapter.SendMessagePicAdapter;
import cn.zenribex.clzg.databinding.FragmentSendmessagePicsBinding;
import cn.zenribex.clzg.model.CommentImageModel;
import cn.zenribex.clzg.model.OnlineCardDataModel;
import cn.zenribex.clzg.model.OnlinePicModel;
import cn.zenribex.clzg.presenter.forum.OnlinePicContract;
import cn.zenribex.clzg.presenter.forum.OnlinePicPresenter;
import cn.zenribex.clzg.utils.GetImageCaceUtil;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.DisplayUtils;
import cn.zenribex.common.utils.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * @PackgetName:cn.zenribex.clzg.ui.picture.SendMessagePicsFragment
 * @Description:发送消息图片fragment
 */
public class SendMessagePicsFragment extends BaseFragment implements OnlinePicContract.OnlinePicView, OnlinePicTitleAdapter.OnclickTitle, SendMessagePicAdapter.Onclicks {
    private FragmentSendmessagePicsBinding mBinding;
    private SendMessagePicAdapter picAdapter;
    private OnlinePicTitleAdapter titleAdapter;
    private OnlinePicPresenter picPresenter;
    private SelectOnlinePic selectOnlinePic;
    private RecyclerView.ItemDecoration divider;
    /**
     * Holds the category chosen in the title row; the empty string means no category, and in that
     * case the load-more listener sends null instead.
     */
    private String picTitle = "";
    private List<String> picUrlList;

    public void setSelectOnlinePic(SelectOnlinePic selectOnlinePic) {
        this.selectOnlinePic = selectOnlinePic;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding is kept when the view is recreated, but initView still runs on every call to
        // onCreateView.
        if (mBinding == null){
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_sendmessage_pics, container, false);
        }
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        picUrlList = new ArrayList<>();
        mBinding.rvCate.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        mBinding.rvPictures.setLayoutManager(new GridLayoutManager(getActivity(),5));
        divider = new DividerItemDecoration(DisplayUtils.dip2px(getContext(),1),ContextCompat.getColor(getContext(),R.color.post_list_dividers));
        mBinding.rvPictures.addItemDecoration(divider);
        picPresenter = new OnlinePicPresenter(this);
        // Requests the first 20 pictures with no category. The second argument is the id to
        // continue after: 0 at the start, and the last shown item's id in the load-more listener.
        picPresenter.getData(null,0,20,0);
        titleAdapter = new OnlinePicTitleAdapter(getActivity(),null);
        picAdapter = new SendMessagePicAdapter(getActivity(),null);
        titleAdapter.setOnclicTitle(this);
        picAdapter.setOnclicks(this);
        mBinding.rvCate.setAdapter(titleAdapter);
        mBinding.rvPictures.setAdapter(picAdapter);
        mBinding.rvPictures.setOnLoadingMoreListener(()->{

                // Pages are keyed by the id of the last item in the grid, so the next page
                // continues from wherever the current list ends.
                long lastId = picAdapter.getItem(picAdapter.getItemCount()-1).getId();
                if (!picTitle.equals("")){
                    picPresenter.getData(picTitle,lastId,20,2);
                }else {
                    picPresenter.getData(null,lastId,20,2);
                }

        });


    }

    public List<String> getPictures() {
        return picUrlList;
    }


    /**
     * A full load replaces the grid contents. Categories are filled only while the title adapter
     * is empty, so choosing another category keeps the same title row.
     */
    @Override
    public void showData(OnlinePicModel onlinePicModel) {
        //处理标题数据
        if (ArrayUtil.isEmpty(titleAdapter.getData())){//判断标题数据是否为空，空就添加
            titleAdapter.setData(onlinePicModel.getCats());
        }
        //处理图片数据
        picAdapter.setData(onlinePicModel.getList());
    }

    /**
     * Appends the next page below the current pictures instead of replacing them.
     */
    @Override
    public void showMoreData(OnlinePicModel onlinePicModel) {
        picAdapter.addAll(onlinePicModel.getList());
    }

    @Override
    public void showProgress(boolean b) {
        // The presenter's progress flag drives the grid's loading-more state, which the load-more
        // listener depends on.
        mBinding.rvPictures.setLoadingMore(b);
    }

    @Override
    public void showOnlineCard(List<OnlineCardDataModel> list) {
    }

    @Override
    public void showOnlineCardMore(List<OnlineCardDataModel> list) {
    }

    /**
     * A plain tap sends the picture's URL unchanged, wrapped in a one-item list.
     */
    @Override
    public void picOnclic(String url) {
        List<CommentImageModel> list = new ArrayList<>();
        CommentImageModel commentImageModel = new CommentImageModel(url);
        list.add(commentImageModel);
        selectOnlinePic.selectPic(list);

    }

    /**
     * Selection works on the cached local path from GetImageCaceUtil, not the URL. Selecting sends
     * a one-item list; deselecting sends the single model so the listener can remove it.
     */
    @Override
    public void picSelect(String url, boolean isSelected) {

        List<CommentImageModel> list = new ArrayList<>();
        String cace = new GetImageCaceUtil(getActivity()).getCace(url);
        CommentImageModel data = new CommentImageModel(cace);
        list.add(data);
        if (isSelected) {
            selectOnlinePic.selectPic(list);
        } else {
            selectOnlinePic.exitSelectPic(data);
        }
    }

    @Override
    public void onTitle(String titleName, boolean isClick) {

        // The title is stored before the branch so the load-more listener pages within it. When
        // isClick is false the title was deselected, so it is cleared and the unfiltered list
        // reloads from the start.
        picTitle = titleName;
        if (isClick) {
            picPresenter.getData(titleName, 0, 20, 0);
        } else {
            picTitle = "";
            picPresenter.getData(null, 0, 20, 0);
        }

    }

    public interface SelectOnlinePic {
        void selectPic(List<CommentImageModel> commentImageModel);

        void exitSelectPic(CommentImageModel commentImageModel);
    }

    /**
     * Clears the mark on the first selected picture whose cached path equals url, which is the
     * same path picSelect hands to the listener, and redraws only that row. Items with no cached
     * path are skipped, and the loop stops at the first match, so duplicates keep their marks.
     */
    public void setExitSeleced(String url) {
        for (int i = 0; i < picAdapter.getData().size(); i++) {
            OnlinePicModel.OnlinePicData data = picAdapter.getItem(i);
            String cace = new GetImageCaceUtil(getActivity()).getCace(data.getImg_url());
            if (cace != null) {
                if (cace.equals(url) && data.isSelector()) {
                    data.setSelector(false);
                    picAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }
}
