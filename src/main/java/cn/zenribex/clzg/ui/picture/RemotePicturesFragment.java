/*
 * Lists online pictures from OnlinePicPresenter in a three-column grid under a horizontal strip of
 * categories. Presenter callbacks fill the adapters: showData replaces the grid, and fills the
 * categories only while they are empty. showMoreData appends the page fetched when the grid
 * scrolls to its end. Tapping a picture opens it alone in PicturesActivity. Selecting or
 * deselecting toggles its URL in picUrlList, which getPictures exposes, and updates a count label.
 * Choosing a category reloads the first page filtered by its title.
 */
package cn.zenribex.clzg.ui.picture;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.OnlinePicAdapter;
import cn.zenribex.clzg.adapter.OnlinePicTitleAdapter;
import cn.zenribex.clzg.databinding.FragmentRemotePicturesBinding;
import cn.zenribex.clzg.model.OnlineCardDataModel;
import cn.zenribex.clzg.model.OnlinePicModel;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.model.preview.MediaPreview;
import cn.zenribex.clzg.presenter.forum.OnlinePicContract;
import cn.zenribex.clzg.presenter.forum.OnlinePicPresenter;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.DisplayUtils;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.im.model.MemberModel;

import java.util.ArrayList;
import java.util.List;

public class RemotePicturesFragment extends BaseFragment implements OnlinePicContract.OnlinePicView, OnlinePicTitleAdapter.OnclickTitle, OnlinePicAdapter.Onclicks {

    private FragmentRemotePicturesBinding mBinding;
    /**
     * Selected URLs in selection order. The list is created in initView, so getPictures returns
     * null until the view has first been created.
     */
    private List<String> picUrlList;
    private int picSelectorNum;
    private OnlinePicPresenter picPresenter;
    /**
     * The empty string means no category filter; load-more and onTitle test for it with equals.
     */
    private String picTitle = "";
    private OnlinePicAdapter picAdapter;
    private RecyclerView.ItemDecoration divider;
    private OnlinePicTitleAdapter titleAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding is kept across view recreation, and initView runs with its first inflation
        // only, so a recreated view keeps its selection, adapters and single divider.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_remote_pictures, container, false);
            initView();
        }
        return mBinding.getRoot();
    }

    private void initView() {
        picUrlList = new ArrayList<>();
        mBinding.rvCate.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvPictures.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Divider 2dp thick, converted to pixels for this device.
        divider = new DividerItemDecoration(DisplayUtils.dip2px(getContext(), 2f), ContextCompat.getColor(getContext(), R.color.post_list_divider));
        mBinding.rvPictures.addItemDecoration(divider);
        picPresenter = new OnlinePicPresenter(this);
        // First request: no title, start id 0, page size 20 and 0 as last argument, the same call
        // onTitle makes to reload.
        picPresenter.getData(null, 0, 20, 0);
        titleAdapter = new OnlinePicTitleAdapter(getActivity(), null);
        picAdapter = new OnlinePicAdapter(getActivity(), null);
        titleAdapter.setOnclicTitle(this);
        picAdapter.setOnclicks(this);
        mBinding.rvCate.setAdapter(titleAdapter);
        mBinding.rvPictures.setAdapter(picAdapter);
        mBinding.rvPictures.setOnLoadingMoreListener(() -> {
            // Load-more uses the id of the last shown item as the cursor and 2 as last argument;
            // it keeps the current category filter when one is set, and showMoreData appends the
            // result.
            long lastId = picAdapter.getItem(picAdapter.getItemCount() - 1).getId();
            if (!"".equals(picTitle)) {
                picPresenter.getData(picTitle, lastId, 20, 2);
            } else {
                picPresenter.getData(null, lastId, 20, 2);
            }
        });
    }

    public List<String> getPictures() {
        return picUrlList;
    }

    @Override
    public void showData(OnlinePicModel onlinePicModel) {
        // Categories are filled only once, so the reloads after picking a category keep the strip
        // as it is.
        if (ArrayUtil.isEmpty(titleAdapter.getData())) {
            titleAdapter.setData(onlinePicModel.getCats());
        }
        // Replaces the grid contents, unlike showMoreData, which appends.
        picAdapter.setData(onlinePicModel.getList());
    }

    @Override
    public void showOnlineCard(List<OnlineCardDataModel> cardDataModelList) {

    }

    @Override
    public void showOnlineCardMore(List<OnlineCardDataModel> cardDataModelList) {

    }

    @Override
    public void showMoreData(OnlinePicModel onlinePicModel) {
        picAdapter.addAll(onlinePicModel.getList());
    }

    @Override
    public void showProgress(boolean isLoading) {
        mBinding.rvPictures.setLoadingMore(isLoading);
    }

    @Override
    public void picOnclic(String picPath) {
        // Wraps the tapped URL in a one-item list authored by the current member and opens it at
        // index 0.
        ArrayList<MediaPreview> imgs = new ArrayList<>();
        ImagePreview item = new ImagePreview(picPath, null);
        item.setAuthorModel(MemberModel.getInstance());
        imgs.add(item);
        startActivity(PicturesActivity.newIntent(getContext(), imgs, 0));
    }

    @Override
    public void picSelect(String path, boolean isSelect) {
        // Deselecting removes only the last entry equal to the path, so a URL added twice stays in
        // the list once.
        if (!isSelect) {
            for (int i = picUrlList.size() - 1; i > -1; i--) {
                if (picUrlList.get(i).equals(path)) {
                    picUrlList.remove(i);
                    break;
                }
            }
        } else {
            picUrlList.add(path);
        }
        picSelectorNum = picUrlList.size();
        // The label gains the count in parentheses when it is non-zero; with 3 selected it ends in
        // "(3)".
        mBinding.tvPicNum.setText(picSelectorNum > 0 ? "选择" + "(" + picSelectorNum + ")" : "选择");
    }

    @Override
    public void onTitle(String title, boolean isSelect) {
        // picTitle is set first and reset to "" on deselect, so later load-more calls stop
        // filtering by category.
        picTitle = title;
        if (isSelect) {
            picPresenter.getData(title, 0, 20, 0);
        } else {
            picTitle = "";
            picPresenter.getData(null, 0, 20, 0);
        }
    }
}
