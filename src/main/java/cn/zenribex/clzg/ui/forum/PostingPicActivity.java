/*
 * Edits and publishes either a picture post or a video post on one screen, switching the layout by
 * the mode extra. The post's state lives in fields: title, cover, video path, location, tags,
 * mentioned users and activities. The ordered content blocks live in the PostPicAdapter's list.
 * Pickers are started with distinct request codes, and onActivityResult routes each reply;
 * mInsertPosition and mReplaceContent, set just before a launch, decide where a returned image or
 * location block goes. post() validates the input, joins ids into comma strings and hands
 * everything to the presenter, whose callbacks clear isPosting, show results and, on success, may
 * add the new post to a collection before finishing.
 */
package cn.zenribex.clzg.ui.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.adapter.PostPicAdapter;
import cn.zenribex.clzg.databinding.ActivityPostingPicBinding;
import cn.zenribex.clzg.model.LatLngAddress;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.PostContentModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.model.RecordingItem;
import cn.zenribex.clzg.model.RelatedCollection;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.clzg.presenter.forum.ForumPostingContract;
import cn.zenribex.clzg.presenter.forum.ForumPostingPresenter;
import cn.zenribex.clzg.ui.collection.SelectCollectionsListActivity;
import cn.zenribex.clzg.ui.location.SearchLocationActivity;
import cn.zenribex.clzg.ui.picture.VideoCropActivity;
import cn.zenribex.clzg.ui.video.VideoPlayerActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.PictureSelectorUtil;
import cn.zenribex.clzg.utils.RecordingService;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;

import com.baidu.mapapi.search.core.PoiInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 发图片帖（mode 0，帖子类型 411）或视频帖（mode 1，帖子类型 412）。
 * 图片帖：标题、封面和若干“图片+文字”块；视频帖：一段视频、标题和描述。
 * 两种都可以 @ 用户、关联活动、加标签、加位置，发布后可加入合集。
 */
public class PostingPicActivity extends BaseActivity implements ForumPostingContract.IPostingView,
        PostPicAdapter.OnPostContentListener, PostContentSettingDialog.OnUpdateContentListener {

    /**
     * Values of the mode extra; onCreate falls back to MODE_PICTURE when the extra is absent.
     */
    public static final int MODE_PICTURE = 0;
    public static final int MODE_VIDEO = 1;

    /**
     * Intent extra keys shared by the newInstance builders and onCreate/initData.
     */
    private static final String KEY_POST = "post";
    private static final String KEY_COLLECTION = "collection";
    private static final String KEY_MODE = "mode";
    private static final String KEY_MENU_ID = "menu_id";

    /**
     * Each picker reply is routed by these codes in onActivityResult; a REQUEST_VIDEO reply starts
     * a crop that comes back under REQUEST_CROP.
     */
    private static final int REQUEST_IMAGE = 0x41;
    private static final int REQUEST_VIDEO = 0x42;
    private static final int REQUEST_LOCATION = 0x43;
    private static final int REQUEST_USER = 0x44;
    private static final int REQUEST_ACTIVITY = 0x45;
    private static final int REQUEST_COVER = 0x46;
    private static final int REQUEST_COLLECTION = 0x47;
    private static final int REQUEST_CROP = 0x48;

    private ActivityPostingPicBinding mBinding;
    private ForumPostingContract.IPostingPresenter mPresenter;
    private PostPicAdapter mAdapter;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Fixed in onCreate; every layout and validation branch reads it.
     */
    private int mMode;
    /**
     * Post loaded by showPost; its id goes to the presenter as postId, and 0 is sent when it is
     * null (a new post).
     */
    private PostModel mPostModel;
    /**
     * Set by showPost or by the presenter through setLocalDraftId; passed to deleteLocalDraft when
     * the user discards on back.
     */
    private long mLocalDraftId;
    /**
     * Only the menuId builder sets this extra; the other entry points leave it at 0.
     */
    private long mMenuId;
    /**
     * Title for picture mode only; in video mode getPostTitle reads the title field of the video
     * panel instead.
     */
    private String mTitle;
    /**
     * Either a local file path or a stored cover from showPost; when it is empty, the first image
     * picked into the content list becomes the cover.
     */
    private String mCover;
    /**
     * Path returned by VideoCropActivity, or the video URL from a loaded post.
     */
    private String mVideoPath;
    /**
     * Post-level location; when it is null, post() sends latitude and longitude as 0.
     */
    private LatLngAddress mLocation;
    /**
     * Final list that showPost clears and refills, so loading a post replaces the tags instead of
     * appending to them.
     */
    private final ArrayList<TagModel> mTags = new ArrayList<>();
    /**
     * Replaced as a whole by each ChoiceUserActivity result rather than merged.
     */
    private ArrayList<MemberModel> mAtUsers = new ArrayList<>();
    private ArrayList<PromotionModel> mActivities = new ArrayList<>();
    /**
     * 发布后要加入的合集
     */
    private MainPostModel mCollection;
    /**
     * 录好的语音（没有时为空的 RecordingItem）
     */
    private RecordingItem mRecordingItem = new RecordingItem();
    /**
     * Adapter index where the next picked image or location block lands; -1 marks the toolbar
     * location button, and an index past the end makes addContent append.
     */
    private int mInsertPosition;
    /**
     * True while an existing block is being edited: the block at mInsertPosition is removed just
     * before the picked result is inserted there.
     */
    private boolean mReplaceContent;
    /**
     * Blocks a second submit while one is in flight; postingResult, showUploadView and showMessage
     * clear it.
     */
    private boolean isPosting;

    /**
     * @param mode 0 图片帖，1 视频帖
     */
    public static Intent newInstance(Context context, PostModel postModel, int mode) {
        // Carries no menu id, so onCreate reads mMenuId as 0.
        Intent intent = new Intent(context, PostingPicActivity.class);
        intent.putExtra(KEY_POST, postModel);
        intent.putExtra(KEY_MODE, mode);
        return intent;
    }

    /**
     * 在合集里发新帖：发布后加入该合集
     */
    public static Intent newInstance(Context context, MainPostModel collection, int mode) {
        Intent intent = new Intent(context, PostingPicActivity.class);
        intent.putExtra(KEY_COLLECTION, collection);
        intent.putExtra(KEY_MODE, mode);
        return intent;
    }

    /**
     * 发新的图片帖；menuId 为活动菜单（0 为没有）
     */
    public static Intent newInstance(Context context, int menuId) {
        Intent intent = new Intent(context, PostingPicActivity.class);
        intent.putExtra(KEY_MODE, MODE_PICTURE);
        // Cast to long because onCreate reads it with getLongExtra; an int extra would not match
        // the type and would read as the default 0.
        intent.putExtra(KEY_MENU_ID, (long) menuId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_posting_pic);
        // Read before the presenter and views are built, because both depend on the mode.
        mMode = getIntent().getIntExtra(KEY_MODE, MODE_PICTURE);
        mMenuId = getIntent().getLongExtra(KEY_MENU_ID, 0);
        // 帖子类型：2 图片，3 视频（视频的封面用作视频预览图）
        mPresenter = new ForumPostingPresenter(this, mMode == MODE_VIDEO ? 3 : 2);
        // initView and initData follow init, and autoSaveDraft runs last, so the views, adapter
        // and loaded post that getSaveDraft reads already exist.
        mPresenter.init(this);
        initView();
        initData();
        mPresenter.autoSaveDraft();
        // The observer is tied to this activity's lifecycle; every RecordingItem posted on the
        // "audio" channel replaces the current recording, which post() sends along.
        LiveEventBus.get().with("audio", RecordingItem.class).observe(this, item -> mRecordingItem = item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Nulling the field keeps the guarded release from running twice.
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    protected void initView() {
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(mMode == MODE_VIDEO ? R.string.clzg_a_title_posting_video : R.string.clzg_a_title_posting_pic);
        }
        // Picture mode shows the header and the block list; video mode shows the single video
        // panel and the choose-video button.
        boolean video = mMode == MODE_VIDEO;
        mBinding.postVdoContent.getRoot().setVisibility(video ? View.VISIBLE : View.GONE);
        mBinding.rvPostContent.setVisibility(video ? View.GONE : View.VISIBLE);
        mBinding.clTopHeader.setVisibility(video ? View.GONE : View.VISIBLE);
        // The posting menu panel always starts hidden.
        mBinding.postMenu.getRoot().setVisibility(View.GONE);
        mBinding.ibAddContent.setVisibility(video ? View.GONE : View.VISIBLE);
        mBinding.btnChoiceVideo.setVisibility(video ? View.VISIBLE : View.GONE);

        mBinding.rvPostContent.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; showPost or addContent fills it.
        mAdapter = new PostPicAdapter(this, null, mMode);
        mAdapter.setOnPostContentListener(this);
        mBinding.rvPostContent.setAdapter(mAdapter);
        // Allows vertical drags only; 0 swipe directions and the empty onSwiped mean blocks can't
        // be swiped away.
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                int from = viewHolder.getAdapterPosition();
                int to = target.getAdapterPosition();
                List<PostContentModel> data = mAdapter.getData();
                // Adapter positions can be -1 (no position) during layout changes, so out-of-range
                // moves are refused.
                if (from < 0 || to < 0 || from >= data.size() || to >= data.size()) {
                    return false;
                }
                // Moves the model in the backing list so the order sent by getContents matches the
                // screen; moving from 0 to 2 in [A,B,C] removes A, giving [B,C], then inserts it
                // at 2, giving [B,C,A].
                data.add(to, data.remove(from));
                mAdapter.notifyItemMoved(from, to);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Long-press dragging is off; a drag starts only when the adapter calls startMove.
                return false;
            }
        });
        mItemTouchHelper.attachToRecyclerView(mBinding.rvPostContent);

        mBinding.tvPostTitle.setOnClickListener(v -> showTitleDialog());
        mBinding.ivCover.setOnClickListener(v -> PictureSelectorUtil.selectImages(this, false, REQUEST_COVER));
        mBinding.tvSetCover.setOnClickListener(v -> PictureSelectorUtil.selectImages(this, false, REQUEST_COVER));
        // Clears only the cover path; the image stays in its content block.
        mBinding.tvDeleteCover.setOnClickListener(v -> {
            mCover = null;
            updateHeaderView();
        });
        // Passing the item count inserts at the end, since addContent treats an index equal to the
        // count as an append.
        mBinding.ibAddContent.setOnClickListener(v -> addImageContent(mAdapter.getItemCount()));
        // A chosen video is not used directly: onActivityResult first sends it through
        // VideoCropActivity.
        mBinding.btnChoiceVideo.setOnClickListener(v -> PictureSelectorUtil.selectorVideo(this, false, 60, 200, REQUEST_VIDEO));
        mBinding.postVdoContent.ivPostvdoVideo.setOnClickListener(v -> PictureSelectorUtil.selectorVideo(this, false, 60, 200, REQUEST_VIDEO));
        mBinding.postVdoContent.ivPostvdoCover.setOnClickListener(v -> PictureSelectorUtil.selectImages(this, false, REQUEST_COVER));
        mBinding.postVdoContent.tvPostvdoEditBack.setOnClickListener(v -> PictureSelectorUtil.selectImages(this, false, REQUEST_COVER));
        mBinding.postVdoContent.ivPostvdoPlay.setOnClickListener(v -> playVideo());
        mBinding.btnTopPlayVideo.setOnClickListener(v -> playVideo());
        mBinding.btnDeleteVideo.setOnClickListener(v -> {
            mVideoPath = null;
            updateHeaderView();
        });
        mBinding.btnChoiceUser.setOnClickListener(v -> startActivityForResult(ChoiceUserActivity.newIntent(this, mAtUsers), REQUEST_USER));
        mBinding.btnChoiceActivity.setOnClickListener(v -> startActivityForResult(ChoicePromotionActivity.newIntent(this, mActivities, 3), REQUEST_ACTIVITY));
        mBinding.btnChoiceLabel.setOnClickListener(v -> showTagDialog());
        mBinding.btnChoiceLocation.setOnClickListener(v -> {
            // -1 makes the REQUEST_LOCATION reply set mLocation rather than insert a location
            // block.
            mInsertPosition = -1;
            startActivityForResult(SearchLocationActivity.newIntent(this, null), REQUEST_LOCATION);
        });
        mBinding.btnChoiceMusic.setOnClickListener(v -> RecordingService.record(this));
        mBinding.btnChoiceCollection.setOnClickListener(v -> startActivityForResult(SelectCollectionsListActivity.newIntent(this, 0), REQUEST_COLLECTION));
        mBinding.btnHelp.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(mMode == MODE_VIDEO ? R.string.clzg_a_posting_video_help : R.string.clzg_a_posting_pic_help)
                .setPositiveButton(R.string.btn_dialog_ok, null)
                .show());
        mBinding.collectionTis.btnClose.setOnClickListener(v -> {
            mBinding.collectionTis.getRoot().setVisibility(View.GONE);
            ShareClzgPreferences.setShowPPTips(true);
        });
        mBinding.collectionTis.getRoot().setVisibility(ShareClzgPreferences.isShowPPTips() ? View.GONE : View.VISIBLE);
    }

    private void initData() {
        // Both extras are optional; the collection extra comes only from the collection builder
        // and the post extra only from the post builder.
        PostModel postModel = (PostModel) getIntent().getSerializableExtra(KEY_POST);
        mCollection = (MainPostModel) getIntent().getSerializableExtra(KEY_COLLECTION);
        if (postModel != null) {
            showPost(postModel);
        }
        // Called even without a post so the title hint and the add-cover placeholders are shown on
        // a new post.
        updateHeaderView();
    }

    /**
     * Refreshes the picture header and the video panel together; the cover loads into both views
     * whatever the mode.
     */
    private void updateHeaderView() {
        mBinding.tvPostTitle.setText(TextUtils.isEmpty(mTitle) ? getString(R.string.clzg_a_posting_title_hint) : mTitle);
        boolean hasCover = !TextUtils.isEmpty(mCover);
        mBinding.tvDeleteCover.setVisibility(hasCover ? View.VISIBLE : View.GONE);
        if (hasCover) {
            ImageLoader.loadImage(mCover, mBinding.ivCover);
            ImageLoader.loadImage(mCover, mBinding.postVdoContent.ivPostvdoCover);
        } else {
            mBinding.ivCover.setImageResource(R.drawable.ic_clzg_a_add_cover);
            mBinding.postVdoContent.ivPostvdoCover.setImageResource(R.drawable.ic_clzg_a_add_cover);
        }
        // The delete and play controls appear only while a video path exists.
        boolean hasVideo = !TextUtils.isEmpty(mVideoPath);
        mBinding.btnDeleteVideo.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        mBinding.btnTopPlayVideo.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        mBinding.postVdoContent.ivPostvdoPlay.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing when no video has been chosen.
     */
    private void playVideo() {
        if (!TextUtils.isEmpty(mVideoPath)) {
            startActivity(VideoPlayerActivity.newIntent(this, mVideoPath, null));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_clzg_a_posting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_posting_publish) {
            post(false);
            return true;
        } else if (id == R.id.menu_posting_draft) {
            post(true);
            return true;
        } else if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Video mode builds one block from the description field, video path and cover; picture mode
     * copies the adapter list, so later edits on screen don't change the returned list.
     */
    private List<PostContentModel> getContents() {
        if (mMode == MODE_VIDEO) {
            PostContentModel content = new PostContentModel();
            content.setContentText(mBinding.postVdoContent.tvPostvdoContent.getText().toString());
            content.setVideoUrl(mVideoPath);
            content.setVideoCover(mCover);
            return new ArrayList<>(Collections.singletonList(content));
        }
        return new ArrayList<>(mAdapter.getData());
    }

    /**
     * In video mode the title comes from the text field, trimmed; in picture mode it is mTitle,
     * which the title dialog already trimmed.
     */
    private String getPostTitle() {
        return mMode == MODE_VIDEO ? mBinding.postVdoContent.tvPostvdoTitle.getText().toString().trim() : mTitle;
    }

    /**
     * Drafts skip every check below, so an empty title or empty content can still be saved as a
     * draft.
     */
    private void post(boolean isDraft) {
        if (isPosting) {
            return;
        }
        String title = getPostTitle();
        if (!isDraft && TextUtils.isEmpty(title)) {
            ToastUtils.showToast(this, getString(R.string.clzg_a_posting_no_title));
            return;
        }
        // Each mode requires its own content: a video path in video mode, at least one block in
        // picture mode.
        if (!isDraft && mMode == MODE_VIDEO && TextUtils.isEmpty(mVideoPath)) {
            ToastUtils.showToast(this, getString(R.string.clzg_a_posting_no_video));
            return;
        }
        if (!isDraft && mMode == MODE_PICTURE && ArrayUtil.isAdapterEmpty(mAdapter)) {
            ToastUtils.showToast(this, getString(R.string.clzg_a_posting_no_picture));
            return;
        }
        // Set before the presenter call; only a presenter callback clears it, so a submit that
        // never gets a reply keeps the menu blocked.
        isPosting = true;
        // Joins member ids with commas, for example ids 7 and 9 give "7,9"; an empty list gives
        // "".
        StringBuilder atUids = new StringBuilder();
        for (MemberModel m : mAtUsers) {
            if (atUids.length() > 0) {
                atUids.append(',');
            }
            atUids.append(m.getMember_id());
        }
        StringBuilder activityIds = new StringBuilder();
        for (PromotionModel p : mActivities) {
            if (activityIds.length() > 0) {
                activityIds.append(',');
            }
            activityIds.append(p.getId());
        }
        // With no location both coordinates are sent as 0.
        double lat = mLocation == null ? 0 : mLocation.getLatitude();
        double lon = mLocation == null ? 0 : mLocation.getLongitude();
        long postId = mPostModel == null ? 0 : mPostModel.getId();
        mPresenter.posting(0, postId, isDraft, title, mCover, lat, lon, getContents(), atUids.toString(),
                activityIds.toString(), mLocation, mTags, mMode == MODE_VIDEO ? mVideoPath : null, mMenuId, mRecordingItem);
        // Recorded right after the hand-off to the presenter, whatever the outcome of the request.
        CountlyConstants.recordEvent(isDraft ? "clzg_publish_draft_click" : "clzg_publish_click", CountlyConstants.getBaseMap(), 1);
    }

    @Override
    public void onBackPressed() {
        // A screen with no title, no video and no blocks closes at once; a cover, tags or a
        // location alone don't prompt.
        if (!isEdited()) {
            super.onBackPressed();
            return;
        }
        // Discard asks the presenter to delete the local draft, and its showDeleteDraft callback
        // finishes the screen; Save submits as a draft.
        new AlertDialog.Builder(this)
                .setMessage(R.string.clzg_a_posting_save_draft_ask)
                .setNegativeButton(R.string.clzg_a_posting_discard, (dialog, which) -> mPresenter.deleteLocalDraft(mLocalDraftId))
                .setPositiveButton(R.string.clzg_a_posting_save_draft, (dialog, which) -> post(true))
                .show();
    }

    private String pathOf(LocalMedia media) {
        // Prefers the compressed file when the picker made one, otherwise the original path.
        return !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath() : media.getPath();
    }

    private void removeReplacedContent() {
        // Removes only while replacing and only for a valid index; the flag is always reset, so at
        // most one block is replaced per pick.
        if (mReplaceContent && mInsertPosition >= 0 && mInsertPosition < mAdapter.getItemCount()) {
            mAdapter.remove(mInsertPosition);
        }
        mReplaceContent = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves mInsertPosition and mReplaceContent as they were; every block
        // launcher sets them again before its next pick.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_IMAGE: {
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                List<PostContentModel> list = new ArrayList<>();
                if (medias != null) {
                    for (LocalMedia media : medias) {
                        PostContentModel model = new PostContentModel();
                        // The same path is stored as both the local and the content image.
                        model.setLocalImgPath(pathOf(media));
                        model.setContentImg(pathOf(media));
                        list.add(model);
                    }
                }
                // The old block is removed only if something was picked, so an empty result never
                // deletes the block being replaced.
                if (!list.isEmpty()) {
                    removeReplacedContent();
                }
                // Removal comes before insertion so the new block takes the old slot: replacing
                // index 2 of 3 blocks leaves 2 blocks, and addContent then inserts at 2, which is
                // now the end.
                addContent(list);
                // Only fills an empty cover, so a cover the user chose is never overwritten.
                if (TextUtils.isEmpty(mCover) && !list.isEmpty()) {
                    mCover = list.get(0).getLocalImgPath();
                    updateHeaderView();
                }
                break;
            }
            case REQUEST_COVER: {
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                if (!ArrayUtil.isEmpty(medias)) {
                    mCover = pathOf(medias.get(0));
                    updateHeaderView();
                }
                break;
            }
            case REQUEST_VIDEO: {
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                if (!ArrayUtil.isEmpty(medias)) {
                    // Crops from the original path, not the compressed one, and only the first
                    // selected video is used.
                    startActivityForResult(VideoCropActivity.newIntent(this, medias.get(0).getPath()), REQUEST_CROP);
                }
                break;
            }
            case REQUEST_CROP:
                // The cropped file replaces any earlier video.
                mVideoPath = data.getStringExtra(VideoCropActivity.KEY_PATH);
                updateHeaderView();
                break;
            case REQUEST_LOCATION: {
                PoiInfo poi = SearchLocationActivity.obtainResult(data);
                if (poi != null && poi.location != null) {
                    LatLngAddress address = new LatLngAddress(poi.location.latitude, poi.location.longitude,
                            TextUtils.isEmpty(poi.name) ? poi.address : poi.name);
                    // A non-negative index came from a block action, so the result becomes a
                    // location block; -1 came from the toolbar button.
                    if (mInsertPosition >= 0) {
                        PostContentModel model = new PostContentModel();
                        model.setCoordinate(address);
                        removeReplacedContent();
                        addContent(Collections.singletonList(model));
                    } else {
                        mLocation = address;
                        ToastUtils.showToast(this, address.getAddress());
                    }
                }
                break;
            }
            case REQUEST_USER:
                // Replaces the whole list with the picker's result.
                mAtUsers = ChoiceUserActivity.getResult(data);
                break;
            case REQUEST_ACTIVITY:
                mActivities = ChoicePromotionActivity.getResult(data);
                break;
            case REQUEST_COLLECTION:
                // The chosen collection comes back under the "data" extra; a missing intent clears
                // any earlier choice.
                mCollection = data == null ? null : (MainPostModel) data.getSerializableExtra("data");
                if (mCollection != null) {
                    ToastUtils.showToast(this, getString(R.string.clzg_a_format_posting_collection, mCollection.getSubject()));
                }
                break;
        }
    }

    /**
     * The trimmed text becomes mTitle; a blank entry brings back the hint on the header.
     */
    private void showTitleDialog() {
        EditText input = new EditText(this);
        input.setSingleLine(true);
        input.setText(mTitle);
        new AlertDialog.Builder(this)
                .setTitle(R.string.clzg_a_posting_title_hint)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.btn_dialog_ok, (dialog, which) -> {
                    mTitle = input.getText().toString().trim();
                    updateHeaderView();
                })
                .show();
    }

    private void showTagDialog() {
        EditText input = new EditText(this);
        input.setHint(R.string.clzg_a_posting_tag_hint);
        new AlertDialog.Builder(this)
                .setTitle(R.string.clzg_a_posting_add_tag)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.btn_dialog_ok, (dialog, which) -> {
                    // Trims the text and strips every "#", so "#trip#" becomes "trip"; blank input
                    // adds nothing.
                    String name = input.getText().toString().trim().replace("#", "");
                    if (!TextUtils.isEmpty(name)) {
                        mTags.add(new TagModel(name));
                    }
                })
                .show();
    }

    // ---------- 内容块的回调 ----------

    @Override
    public void addTextContent(int position) {
        // Opens the editor for an existing block only and never creates a new one.
        if (position >= 0 && position < mAdapter.getItemCount()) {
            editContentText(mAdapter.getItem(position), position);
        }
    }

    @Override
    public void addImageContent(int position) {
        mInsertPosition = position;
        mReplaceContent = false;
        PictureSelectorUtil.selectImages(this, true, REQUEST_IMAGE, 9);
    }

    @Override
    public void addVideoContent(int position) {
        PictureSelectorUtil.selectorVideo(this, false, 60, 200, REQUEST_VIDEO);
    }

    @Override
    public void addAudioContent(int position) {
        RecordingService.record(this);
    }

    @Override
    public void addLocationContent(int position) {
        mInsertPosition = position;
        mReplaceContent = false;
        startActivityForResult(SearchLocationActivity.newIntent(this, null), REQUEST_LOCATION);
    }

    @Override
    public void addPostContext(int position) {
        ToastUtils.showToast(this, getString(R.string.clzg_a_posting_no_relation));
    }

    @Override
    public void editContentText(PostContentModel item, int position) {
        EditText input = new EditText(this);
        input.setMinLines(3);
        input.setText(item.getContentText());
        new AlertDialog.Builder(this)
                .setTitle(R.string.clzg_a_posting_edit_text)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.btn_dialog_ok, (dialog, which) -> {
                    item.setContentText(input.getText().toString());
                    mAdapter.notifyItemChanged(position);
                })
                .show();
    }

    @Override
    public void editLocationContent(PostContentModel item, int position) {
        mInsertPosition = position;
        mReplaceContent = true;
        startActivityForResult(SearchLocationActivity.newIntent(this, null), REQUEST_LOCATION);
    }

    @Override
    public void editContentImage(PostContentModel item, int position) {
        mInsertPosition = position;
        mReplaceContent = true;
        PictureSelectorUtil.selectImages(this, false, REQUEST_IMAGE);
    }

    @Override
    public void editContentAudio(PostContentModel item, int position) {
        RecordingService.record(this);
    }

    @Override
    public void deleteItem(int position) {
        if (position >= 0 && position < mAdapter.getItemCount()) {
            mAdapter.remove(position);
        }
    }

    @Override
    public void canMove(boolean isCanMove) {
    }

    @Override
    public void startMove(RecyclerView.ViewHolder holder) {
        mItemTouchHelper.startDrag(holder);
    }

    @Override
    public void setCoverImage(PostContentModel item) {
        mCover = !TextUtils.isEmpty(item.getLocalImgPath()) ? item.getLocalImgPath() : item.getContentImg();
        updateHeaderView();
        ToastUtils.showToast(this, getString(R.string.clzg_a_posting_cover_set));
    }

    @Override
    public void updateContent(int position, PostContentModel model) {
        if (position >= 0 && position < mAdapter.getItemCount()) {
            mAdapter.setData(position, model);
        }
    }

    // ---------- 发帖 presenter 的回调 ----------

    @Override
    public void setLocalDraftId(long draftId) {
        mLocalDraftId = draftId;
    }

    @Override
    public void showSaveDraft() {
        ToastUtils.showToast(this, getString(R.string.clzg_a_posting_draft_saved));
    }

    @Override
    public void showPost(PostModel postModel) {
        if (postModel == null) {
            return;
        }
        mPostModel = postModel;
        mLocalDraftId = postModel.getDraftId();
        mTitle = postModel.getTitle();
        mCover = postModel.getCover();
        mLocation = postModel.getLocation();
        mTags.clear();
        if (postModel.getTagModels() != null) {
            mTags.addAll(postModel.getTagModels());
        }
        // Mentions and activities are replaced only when the post has some; otherwise the current
        // lists stay.
        if (!ArrayUtil.isEmpty(postModel.getMention())) {
            mAtUsers = new ArrayList<>(postModel.getMention());
        }
        if (!ArrayUtil.isEmpty(postModel.getActivities())) {
            mActivities = new ArrayList<>(postModel.getActivities());
        }
        // Video mode reads the description and video URL from the first block and falls back to
        // the post's own video URL when the block has none.
        if (mMode == MODE_VIDEO) {
            mBinding.postVdoContent.tvPostvdoTitle.setText(postModel.getTitle());
            List<PostContentModel> contents = postModel.getPostContentModels();
            if (!ArrayUtil.isEmpty(contents)) {
                mBinding.postVdoContent.tvPostvdoContent.setText(contents.get(0).getContentText());
                mVideoPath = contents.get(0).getVideoUrl();
            }
            if (TextUtils.isEmpty(mVideoPath)) {
                mVideoPath = postModel.getVideoUrl();
            }
        } else {
            // Picture mode hands the whole block list to the adapter.
            mAdapter.setData(postModel.getPostContentModels());
        }
        updateHeaderView();
    }

    @Override
    public void postingResult(PostModel postModel, String msg) {
        // Clears the guard and sets the static flag on PostListFragment so the list is marked as
        // having a new post.
        isPosting = false;
        PostListFragment.haveNewPost = true;
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showSuccessToast(this, msg);
        }
    }

    @Override
    public void showUploadView(boolean showSuccess, PostModel postModel) {
        isPosting = false;
        if (showSuccess && postModel != null) {
            // Joins the collection only for a real id above 0, using open type 412 for video and
            // 411 for pictures, and the post id as text.
            if (mCollection != null && postModel.getId() > 0) {
                RelatedCollection related = new RelatedCollection();
                related.setOpenTypeId(mMode == MODE_VIDEO ? 412 : 411);
                related.setOpenTypeVar(String.valueOf(postModel.getId()));
                related.setTitle(postModel.getTitle());
                related.setCover(postModel.getCover());
                related.setSort(0);
                mPresenter.joinCollection(mCollection.getId(), Collections.singletonList(related));
            }
            Intent data = new Intent();
            // The caller gets the saved post back under the "data" extra.
            data.putExtra("data", postModel);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public boolean isEdited() {
        return !TextUtils.isEmpty(getPostTitle()) || !TextUtils.isEmpty(mVideoPath) || !ArrayUtil.isAdapterEmpty(mAdapter);
    }

    @Override
    public void showDeleteDraft(boolean isRealDelete) {
        finish();
    }

    @Override
    public void addContent(List<PostContentModel> list) {
        if (ArrayUtil.isEmpty(list)) {
            return;
        }
        int position = mInsertPosition < 0 || mInsertPosition > mAdapter.getItemCount() ? mAdapter.getItemCount() : mInsertPosition;
        mAdapter.addAll(position, list);
        mBinding.rvPostContent.scrollToPosition(position);
    }

    @Override
    public void editContent(PostContentModel postContentModel) {
        // Looks up the row with indexOf on the adapter list; a model not in the list (-1)
        // refreshes nothing.
        int position = mAdapter.getData().indexOf(postContentModel);
        if (position >= 0) {
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showMessage(String msg) {
        isPosting = false;
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showUploadProgress(int progress) {
        // 图片上传的进度来自上传线程
        runOnUiThread(() -> {
            if (getSupportActionBar() != null) {
                // Shows the subtitle only between 0 and 100 exclusive: 45 shows the formatted
                // percentage, while 0 or 100 clears it.
                getSupportActionBar().setSubtitle(progress > 0 && progress < 100 ? getString(R.string.clzg_a_format_upload_progress, progress) : null);
            }
        });
    }

    @Override
    public PostModel getSaveDraft() {
        PostModel model = new PostModel();
        model.setId(mPostModel == null ? 0 : mPostModel.getId());
        model.setTitle(getPostTitle());
        model.setPostContentModels(getContents());
        model.setCover(mCover);
        model.setVideoUrl(mVideoPath);
        model.setLocation(mLocation);
        model.setTagModels(new ArrayList<>(mTags));
        model.setDraftId(mLocalDraftId);
        // Open type as a string, 412 for a video post and 411 for a picture post, matching the
        // values used when joining a collection.
        model.setOpen_type_id(mMode == MODE_VIDEO ? "412" : "411");
        return model;
    }

    @Override
    public long getLocalDraftId() {
        return mLocalDraftId;
    }
}
