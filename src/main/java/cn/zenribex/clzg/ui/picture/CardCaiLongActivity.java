/*
 * Fetches a post by the id in the intent and hands it to CardActivity as an ImagePreview. This
 * activity finishes straight after, so it never shows a screen of its own. If the id is missing or
 * not a number, CardActivity opens with a null preview. If the request fails, an error toast
 * appears and no card is opened. The request's Disposable is kept so that leaving early cancels
 * it.
 */
package cn.zenribex.clzg.ui.picture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

/**
 * 彩龙卡片（打开类型 61）：按帖子 id 取帖子，用它的封面、标题和作者打开做卡片的页面（CardActivity）。
 */
public class CardCaiLongActivity extends BaseActivity {

    private static final String KEY_ID = "id";

    private Disposable mDisposable;

    public static Intent newIntent(Context context, String id) {
        Intent intent = new Intent(context, CardCaiLongActivity.class);
        intent.putExtra(KEY_ID, id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void initView() {
        long id;
        try {
            // parseLong throws for a null extra and for text such as "abc", and both cases land in
            // the catch.
            id = Long.parseLong(getIntent().getStringExtra(KEY_ID));
        } catch (Exception e) {
            // 没有帖子时打开空白卡片，由用户自己选图
            openCard(null);
            return;
        }
        // The progress indicator is shown only when a request is actually made.
        showProgress(true);
        mDisposable = HttpServiceFactory.getPostService().getDetail(id)
                .compose(RxSchedulers.<PostModel>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<PostModel>() {
                    @Override
                    public void onResponse(PostModel post, String message) {
                        showProgress(false);
                        // A successful response with no post also opens CardActivity with a null
                        // preview, the same as a missing id.
                        ImagePreview preview = null;
                        if (post != null) {
                            // The cover is the card image, the title fills both remark and title,
                            // and the post's author and open type id and value are copied into the
                            // preview.
                            preview = new ImagePreview(post.getCover(), null);
                            preview.setRemark(post.getTitle());
                            preview.setTitle(post.getTitle());
                            preview.setAuthorModel(post.getMemberModel());
                            preview.setOpenId(post.getOpen_type_id());
                            preview.setOpenVar(post.getOpen_type_var());
                        }
                        openCard(preview);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean isNetworkError, int code) {
                        showProgress(false);
                        ToastUtils.showErrorToast(CardCaiLongActivity.this, message);
                        // On error the activity finishes without opening a card, so the user lands
                        // back on the previous screen.
                        finish();
                    }
                });
    }

    private void openCard(ImagePreview preview) {
        // This activity finishes right after starting the card page, so Back from the card skips
        // it.
        startActivity(CardActivity.newIntent(this, preview));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels a request that is still running, so its callbacks cannot reach a
        // destroyed activity.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
