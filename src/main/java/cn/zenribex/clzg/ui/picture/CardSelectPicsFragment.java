/*
 * Shows online card backgrounds as a row of category tabs above a horizontal strip of picture
 * templates, and reports picks to its host through SelectOnlinePic. onCreateView sets up both
 * lists and asks OnlinePicPresenter for the card data. showOnlineCard fills them, dropping empty
 * categories and, when the host CardActivity carries a card with a path, adding a default category
 * built from that path. Tapping a tab swaps the strip's templates, and tapping or toggling a
 * picture is forwarded to the listener as a new TemplatesBean.
 */
package cn.zenribex.clzg.ui.picture;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.CardSelectPicAdapter;
import cn.zenribex.clzg.adapter.OnlineCardTitleAdapter;
import cn.zenribex.clzg.databinding.FragmentOnlineCardPicsBinding;
import cn.zenribex.clzg.model.OnlineCardDataModel;
import cn.zenribex.clzg.model.OnlinePicModel;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.presenter.forum.OnlinePicContract;
import cn.zenribex.clzg.presenter.forum.OnlinePicPresenter;
import cn.zenribex.clzg.utils.GetImageCaceUtil;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.DisplayUtils;
import cn.zenribex.common.utils.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CardSelectPicsFragment extends BaseFragment implements OnlinePicContract.OnlinePicView, OnlineCardTitleAdapter.OnclickTitle
        , CardSelectPicAdapter.Onclicks {

    private OnlinePicPresenter picPresenter;
    private FragmentOnlineCardPicsBinding mBinding;
    private OnlineCardTitleAdapter titleAdapter;
    private RecyclerView.ItemDecoration titleDivider;
    private List<String> picUrlList;
    private RecyclerView.ItemDecoration divider;
    private CardSelectPicAdapter picAdapter;
    /**
     * Categories as last shown, with the default category first when one was added. onTitle looks
     * tabs up here by title.
     */
    private List<OnlineCardDataModel> mModel;
    private String picTitle;
    /**
     * Must be set through setSelectOnlinePic before card data arrives, because showOnlineCard and
     * the pick callbacks call it without a null check.
     */
    private SelectOnlinePic selectOnlinePic;

    public void setSelectOnlinePic(final SelectOnlinePic selectOnlinePic) {
        this.selectOnlinePic = selectOnlinePic;
    }

    public CardSelectPicsFragment() {
        picTitle = "";
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding is inflated once and reused when the view is created again, but initView
        // still runs every time.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_online_card__pics, container, false);
        }
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        picUrlList = new ArrayList<>();
        mBinding.rvCate.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvPictures.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Gives a 5dp gap between pictures; the category row gets a 20dp gap further down.
        divider = new DividerItemDecoration(
                DisplayUtils.dip2px(getContext(), 5),
                ContextCompat.getColor(getContext(), R.color.post_list_dividers)
        );

        mBinding.rvPictures.addItemDecoration(divider);
        picPresenter = new OnlinePicPresenter(this);
        picPresenter.getCardData();

        // Both adapters start with no data; showOnlineCard fills them.
        titleAdapter = new OnlineCardTitleAdapter(getActivity(), null);
        picAdapter = new CardSelectPicAdapter(getActivity(), null);
        titleAdapter.setOnclicTitle(this);
        picAdapter.setOnclicks(this);
        titleDivider = new DividerItemDecoration(
                DisplayUtils.dip2px(getContext(), 20),
                ContextCompat.getColor(getContext(), R.color.cp_white)
        );
        mBinding.rvCate.addItemDecoration(titleDivider);
        mBinding.rvCate.setAdapter(titleAdapter);

        mBinding.rvPictures.setAdapter(picAdapter);
    }

    /**
     * Returns the list made in initView, so it is null before the first onCreateView.
     */
    public List<String> getPictures() {
        return picUrlList;
    }

    @Override
    public void showData(final OnlinePicModel data) {

    }

    @Override
    public void showMoreData(final OnlinePicModel data) {

    }

    @Override
    public void showOnlineCard(final List<OnlineCardDataModel> list) {
        // The reply can arrive after the host has gone; nothing is touched in that case.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        List<OnlineCardDataModel> cardDataModels = new ArrayList<>();
        // Categories with a null or empty template list are dropped, so no tab opens an empty
        // strip.
        for (OnlineCardDataModel onlineCardDataModel : list) {
            if (onlineCardDataModel.getTemplates() != null && onlineCardDataModel.getTemplates().size() > 0) {
                cardDataModels.add(onlineCardDataModel);
            }
        }

        // The host is cast to CardActivity, so this fragment works only inside that activity.
        if (((CardActivity) getActivity()).getCardData() != null) {
            ImagePreview cardData = ((CardActivity) getActivity()).getCardData();
            if (!TextUtils.isEmpty(cardData.getPath())) {
                // The default category, titled 默认, holds one selected template whose portrait and
                // thumbnail are both the card's own path.
                OnlineCardDataModel onlineCardDataModel = new OnlineCardDataModel();
                onlineCardDataModel.setTitle("默认");
                onlineCardDataModel.setSelector(true);
                List<OnlineCardDataModel.TemplatesBean> beans = new ArrayList<>();
                OnlineCardDataModel.TemplatesBean templatesBean = new OnlineCardDataModel.TemplatesBean();
                templatesBean.setPortrait(cardData.getPath());
                templatesBean.setPortrait_thumb(cardData.getPath());
                templatesBean.setSelector(true);
                beans.add(templatesBean);
                onlineCardDataModel.setTemplates(beans);

                cardDataModels.add(0, onlineCardDataModel);
                // The same bean is put at the front of every other category, so the card's own
                // picture leads each strip. For example, [A: a1, a2] and [C: c1] become [默认: p],
                // [A: p, a1, a2] and [C: p, c1], and all of them share one selected flag.
                for (int i = 0; i < cardDataModels.size(); i++) {
                    if (i > 0) {
                        cardDataModels.get(i).getTemplates().add(0, templatesBean);
                    }
                }
            }
        }
        mModel = cardDataModels;

        titleAdapter.setData(cardDataModels);
        // The first category's templates fill the strip, and its first template is reported as the
        // picture to show. When the default category exists, that is the card's own path.
        if (cardDataModels.size() > 0) {
            picAdapter.addAll(cardDataModels.get(0).getTemplates());
            selectOnlinePic.showNetPic(cardDataModels.get(0).getTemplates().get(0).getPortrait(),
                    cardDataModels.get(0).getTemplates().get(0).getId());
        }
    }

    @Override
    public void showOnlineCardMore(final List<OnlineCardDataModel> list) {

    }

    @Override
    public void showProgress(final boolean pullToRefresh) {
        mBinding.rvPictures.setLoadingMore(pullToRefresh);
    }

    @Override
    public void picOnclic(final String pic) {
        OnlineCardDataModel.TemplatesBean templatesBean = new OnlineCardDataModel.TemplatesBean();
        templatesBean.setPortrait_thumb(pic);
        templatesBean.setPortrait(pic);
        selectOnlinePic.selectPic(templatesBean);
    }

    /**
     * With type true, the category whose title matches is shown and the first selected flag among
     * its templates is cleared; because the default bean is shared, this can clear it in every
     * category. With type false, the first category is shown, which requires mModel to be
     * non-empty.
     */
    @Override
    public void onTitle(final String title, final boolean type) {
        picTitle = title;
        if (type) {
            for (OnlineCardDataModel model : mModel) {
                if (title.equals(model.getTitle())) {
                    picAdapter.setData(model.getTemplates());
                    break;
                }
            }
            for (OnlineCardDataModel.TemplatesBean templatesBean : picAdapter.getData()) {
                if (templatesBean.isSelector()) {
                    templatesBean.setSelector(false);
                    break;
                }
            }
        } else {
            picAdapter.setData(mModel.get(0).getTemplates());
        }
    }

    /**
     * Clears the selected flag of the first selected template whose cached copy is at path, and
     * refreshes just that row. Templates with no cached copy never match.
     */
    public void setExitSeleced(String path) {
        for (int i = 0; i < picAdapter.getData().size(); i++) {
            OnlineCardDataModel.TemplatesBean templatesBean = picAdapter.getItem(i);
            GetImageCaceUtil util = new GetImageCaceUtil(getActivity());
            String str = util.getCace(templatesBean.getPortrait());
            if (str != null && str.equals(path) && templatesBean.isSelector()) {
                templatesBean.setSelector(false);
                picAdapter.notifyItemChanged(i);
                break;
            }
        }
    }


    @Override
    public void picSelect(final String pic, final boolean type) {
        OnlineCardDataModel.TemplatesBean templatesBean = new OnlineCardDataModel.TemplatesBean();
        templatesBean.setPortrait(pic);
        templatesBean.setPortrait_thumb(pic);
        if (type) {
            selectOnlinePic.selectPic(templatesBean);
        } else {
            selectOnlinePic.exitSelectPic(templatesBean);
        }
    }

    /**
     * Implemented by the host. selectPic and exitSelectPic receive pictures picked or unpicked,
     * and showNetPic receives the first template's portrait and id after loading.
     */
    public interface SelectOnlinePic {
        void selectPic(OnlineCardDataModel.TemplatesBean url);

        void exitSelectPic(OnlineCardDataModel.TemplatesBean url);

        void showNetPic(String url, int id);
    }
}
