/*
 * Shows a collapsing-header screen listing posts in a MinePostAdapter, with a page title, icon and
 * two counters in the header. initView binds the views, creates a GovernmentHotCommentPresenter
 * with this activity as its IBaseView and asks it for the first page, then setViews wires the list
 * and buttons. Results come back through showData, which replaces the list and fills the header,
 * and showMoreData, which appends a further page. Paging is keyed by the id of the last item held.
 * The toolbar title fades in only while the app bar is fully collapsed, through a listener
 * attached in onResume and detached in onPause.
 */
package cn.zenribex.clzg.ui.governments;

import android.os.Bundle;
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
import cn.zenribex.clzg.presenter.government.GovernmentHotCommentPresenter;
import cn.zenribex.clzg.ui.offical.RelatedOfficalAccountActivity;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.clzg.utils.OpenTypeUtil;
import cn.zenribex.common.IBaseView;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.widget.WrapperRecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public class GovernmentHotCommentActivity extends BaseActivity implements IBaseView {

    private WrapperRecyclerView datList;
    private TextView tvPagerTitle;
    private MinePostAdapter myAdapter;
    private GovernmentHotCommentPresenter presenter;
    private TextView tvTitle;
    private AppBarLayout appBarLayout;
    /**
     * Held in a field so the exact instance added in onResume can be removed in onPause.
     */
    private AppBarLayout.OnOffsetChangedListener mOffsetChangedListener;
    private ImageView btn_send_at;
    private TextView tv_ruzhus, tvHuodongs;
    private ImageView ivTitle;
    private View line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_government_hot);
        initView();

    }

    @Override
    protected void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow is enabled only when setSupportActionBar actually produced an action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        datList = (WrapperRecyclerView) findViewById(R.id.wv_government_list);
        tvPagerTitle = (TextView) findViewById(R.id.tv_government);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_layou);
        tvTitle = (TextView) findViewById(R.id.toolbar_title);
        btn_send_at = (ImageView) findViewById(R.id.btn_send_post);

        tv_ruzhus = (TextView) findViewById(R.id.tv_ruzhus);
        tvHuodongs = (TextView) findViewById(R.id.tv_hudongs);
        btn_send_at = (ImageView) findViewById(R.id.btn_send_post);
        // The presenter gets this activity as its view, and the first page is requested right here
        // in initView.
        presenter = new GovernmentHotCommentPresenter(this);
        presenter.getDataLis();
        ivTitle = (ImageView) findViewById(R.id.iv_ic);
        line = findViewById(R.id.view_line1);
        setViews();
    }

    private void setViews() {
        datList.setLayoutManager(new LinearLayoutManager(this));
        datList.setHasFixedSize(true);
        // The adapter starts with no data; showData later supplies the first page through setData.
        myAdapter = new MinePostAdapter(this, null);
        datList.setAdapter(myAdapter);
        datList.setOnItemClickListener(new WrapperRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, int view,
                    int position) {
                MainPostModel model = myAdapter.getItem(view);
                // The tapped post is opened through OpenTypeUtil from its open_type_var and
                // open_type_id, with 0 as the last argument.
                OpenTypeUtil.openActivityByType(GovernmentHotCommentActivity.this, model.getOpen_type_var(),
                        model.getOpen_type_id(), 0);
            }
        });
        btn_send_at.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user is sent to RelatedOfficalAccountActivity with an empty string
                // argument; everyone else gets an error toast asking them to log in first.
                if (LoginStatusUtil.isLogin()) {
                    startActivity(RelatedOfficalAccountActivity.newIntent(GovernmentHotCommentActivity.this, ""));
                    return;
                }
                ToastUtils.showErrorToast(GovernmentHotCommentActivity.this, "请先登录");
            }
        });
        datList.setOnLoadingMoreListener(new WrapperRecyclerView.OnLoadingMoreListener() {
            @Override
            public void onLoadingMore() {
                // The id of the last loaded post is the paging cursor: with 20 posts, position 19
                // is read and that post's id goes to getDataLisMore.
                int position = myAdapter.getItemCount() - 1;
                MainPostModel model = myAdapter.getItem(position);
                presenter.getDataLisMore(model.getId());
            }
        });

    }

    /**
     * Replaces the whole list with this page's threads and writes the same page_title into both
     * the header and the toolbar title.
     */
    public void showData(GovernmentHotCommentModel serviceActivityModel) {
        myAdapter.setData(serviceActivityModel.getThread());
        tvPagerTitle.setText(serviceActivityModel.getPage_title());
        tvTitle.setText(serviceActivityModel.getPage_title());
        // The counts get unit suffixes, so an office_num of 5 shows "5个" and an article_num of 12
        // shows "12篇".
        tvHuodongs.setText(serviceActivityModel.getOffice_num() + "个");
        tv_ruzhus.setText(serviceActivityModel.getArticle_num() + "篇");
        ImageLoader.loadImage(serviceActivityModel.getPage_icon(), ivTitle);
    }

    @Override
    public void showProgress(boolean isOpen) {
        // The progress state is shown as the list's loading-more indicator, not as a separate
        // dialog.
        datList.setLoadingMore(isOpen);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is built only on the first resume and reused after that, so later resumes
        // add the same object again.
        if (mOffsetChangedListener == null) {
            mOffsetChangedListener = (appBarLayout, verticalOffset) -> {
                // Only the two ends of the scroll change the title. At offset 0 (expanded) it is
                // hidden. Once the absolute offset reaches getTotalScrollRange (collapsed) it is
                // shown. With a range of 300, an offset of -300 shows it, while -150 keeps
                // whatever alpha it already had.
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
        // Detaching on pause pairs with the add in onResume, so the listener is never registered
        // twice.
        appBarLayout.removeOnOffsetChangedListener(mOffsetChangedListener);
    }

    public void showMoreData(GovernmentHotCommentModel serviceActivityModel) {
        // Appends the next page's threads after the existing items, leaving the header untouched.
        myAdapter.addAll(serviceActivityModel.getThread());

    }
}
