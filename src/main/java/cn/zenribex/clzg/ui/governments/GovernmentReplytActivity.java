/*
 * Shows a collapsing-header list of posts, like the hot-comment screen, but fed by
 * GovernmentReplyPresentr and with an extra brief text under the header. initView binds the views,
 * creates the presenter with this activity as its view, requests the first page and then wires the
 * list and send button in setViews. showData fills the list, the title, both counters, the brief
 * and the icon. showMoreData appends pages that the load-more listener requests using the last
 * post's id. The toolbar title becomes visible only while the app bar is collapsed, via a listener
 * added in onResume and removed in onPause.
 */
package cn.zenribex.clzg.ui.governments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.MinePostAdapter;
import cn.zenribex.clzg.model.GovernmentHotCommentModel;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.presenter.government.GovernmentReplyPresentr;
import cn.zenribex.clzg.ui.offical.RelatedOfficalAccountActivity;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.clzg.utils.OpenTypeUtil;
import cn.zenribex.common.IBaseView;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.im.model.MemberModel;

import com.google.android.material.appbar.AppBarLayout;

public class GovernmentReplytActivity extends BaseActivity implements IBaseView {
    private WrapperRecyclerView datList;
    private TextView tvPagerTitle;
    private MinePostAdapter myAdapter;
    private GovernmentReplyPresentr presenter;
    private TextView tvTitle;
    private AppBarLayout appBarLayout;
    /**
     * Kept as a field so onPause can remove the same listener instance that onResume added.
     */
    private AppBarLayout.OnOffsetChangedListener mOffsetChangedListener;
    private ImageView ivTitle;
    private ImageView btn_send_at;
    private TextView tv_ruzhus, tvHuodongs;
    private MemberModel memberModel;
    private TextView tvGovermentContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_government_reply);
        initView();
    }

    @Override
    protected void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Guarded because the up arrow can only be enabled when an action bar was set from the
        // toolbar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        appBarLayout = (AppBarLayout) findViewById(R.id.app_layou);
        tvTitle = (TextView) findViewById(R.id.toolbar_title);
        tvPagerTitle = (TextView) findViewById(R.id.tv_government);
        datList = (WrapperRecyclerView) findViewById(R.id.wv_government_list);
        btn_send_at = (ImageView) findViewById(R.id.btn_send_post);

        tv_ruzhus = (TextView) findViewById(R.id.tv_ruzhus);
        tvHuodongs = (TextView) findViewById(R.id.tv_hudongs);
        btn_send_at = (ImageView) findViewById(R.id.btn_send_post);
        tvGovermentContent = (TextView) findViewById(R.id.tv_government_content);
        ivTitle = (ImageView) findViewById(R.id.iv_ic);
        // Creating the presenter with this activity lets it return results through showData and
        // showMoreData; the first request is sent right away.
        presenter = new GovernmentReplyPresentr(this);
        presenter.getDataLis();
        setViews();
    }

    private void setViews() {
        datList.setLayoutManager(new LinearLayoutManager(this));
        datList.setHasFixedSize(true);
        // Constructed with null data; the list stays empty until showData calls setData.
        myAdapter = new MinePostAdapter(this, null);
        datList.setAdapter(myAdapter);
        datList.setOnItemClickListener(new WrapperRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, int view,
                    int position) {
                MainPostModel model = myAdapter.getItem(view);
                // Navigation target is picked by the post's open_type_var and open_type_id, with 0
                // passed as the final argument.
                OpenTypeUtil.openActivityByType(GovernmentReplytActivity.this, model.getOpen_type_var(),
                        model.getOpen_type_id(), 0);
            }
        });

        datList.setOnLoadingMoreListener(new WrapperRecyclerView.OnLoadingMoreListener() {
            @Override
            public void onLoadingMore() {
                // The last loaded item's id marks where the next page begins. For example, with 10
                // posts, position 9 is read and its id is passed to getDataLisMore.
                int position = myAdapter.getItemCount() - 1;
                MainPostModel model = myAdapter.getItem(position);
                presenter.getDataLisMore(model.getId());
            }
        });
        btn_send_at.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only logged-in users reach RelatedOfficalAccountActivity (given an empty
                // string); others see an error toast asking them to log in first.
                if (LoginStatusUtil.isLogin()) {
                    startActivity(RelatedOfficalAccountActivity.newIntent(GovernmentReplytActivity.this, ""));
                    return;
                }
                ToastUtils.showErrorToast(GovernmentReplytActivity.this, "请先登录");

            }
        });
    }

    /**
     * Replaces the list contents with the page's threads and copies page_title into both the large
     * header title and the toolbar title.
     */
    public void showData(GovernmentHotCommentModel serviceActivityModel) {

        tvPagerTitle.setText(serviceActivityModel.getPage_title());
        myAdapter.setData(serviceActivityModel.getThread());
        tvTitle.setText(serviceActivityModel.getPage_title());
        // article_num is suffixed with "篇" and office_num with "个", so 3 and 7 display as "3篇" and
        // "7个".
        tv_ruzhus.setText(serviceActivityModel.getArticle_num() + "篇");
        tvHuodongs.setText(serviceActivityModel.getOffice_num() + "个");
        // An empty or null page_brief leaves the content view's current text in place instead of
        // clearing it.
        if (!TextUtils.isEmpty(serviceActivityModel.getPage_brief())) {
            tvGovermentContent.setText(serviceActivityModel.getPage_brief());
        }
        // Skips the icon load once the activity is destroyed, so a result that arrives after the
        // screen closes starts no image load into its views.
        if (!isDestroyed()) {
            ImageLoader.loadImage(
                    serviceActivityModel.getPage_icon(), ivTitle);
        }
    }

    @Override
    public void showProgress(boolean isOpen) {
        // Loading state is mapped onto the list's load-more indicator.
        datList.setLoadingMore(isOpen);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Built once and reused on later resumes.
        if (mOffsetChangedListener == null) {
            mOffsetChangedListener = (appBarLayout, verticalOffset) -> {
                // Offset 0 means fully expanded and hides the title. An absolute offset at or
                // beyond getTotalScrollRange means fully collapsed and shows it. Offsets in
                // between leave the alpha unchanged, so with a range of 200, -80 keeps the
                // previous state.
                if (verticalOffset == 0) {
                    // 展开状态
                    Log.i("TagDetailsActivity", "addOnOffsetChangedListener verticalOffset " + verticalOffset);
                    tvTitle.setAlpha(0);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    // 折叠状态
                    tvTitle.setAlpha(1f);
                    Log.i("TagDetailsActivity", "addOnOffsetChangedListener verticalOffset " + verticalOffset);

                }
            };
        }
        appBarLayout.addOnOffsetChangedListener(mOffsetChangedListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing here balances the add in onResume and avoids a duplicate registration on the
        // next resume.
        appBarLayout.removeOnOffsetChangedListener(mOffsetChangedListener);
    }

    public void showMoreData(GovernmentHotCommentModel serviceActivityModel) {
        // Adds the new page's threads after the current items, without touching the header fields.
        myAdapter.addAll(serviceActivityModel.getThread());
    }
}
