/*
 * Edits a post as an ordered list of content blocks held by PostContentAdapter, plus a title,
 * cover, location, tags, mentioned users and linked activities that live in fields and are
 * summarized by updateInfoView. Blocks come from picker activities and dialogs: each records
 * mInsertPosition (and mEditingContent when a block is being replaced) before it opens, then
 * onActivityResult or the dialog builds PostContentModel objects and addContent inserts them at
 * that position. post() gathers everything into one presenter.posting call for either publishing
 * or saving a draft. The presenter reports back through postingResult, showUploadView, showMessage
 * and the draft callbacks, and isPosting blocks a second submission until one of the first three
 * arrives. The presenter also autosaves, reading the current state through getSaveDraft and
 * storing its local draft id through setLocalDraftId.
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
import cn.zenribex.clzg.adapter.PostContentAdapter;
import cn.zenribex.clzg.databinding.ActivityPostingBinding;
import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.LatLngAddress;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.PostContentModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.model.RecordingItem;
import cn.zenribex.clzg.model.RelationPostModel;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.clzg.presenter.forum.ForumPostingContract;
import cn.zenribex.clzg.presenter.forum.ForumPostingPresenter;
import cn.zenribex.clzg.ui.location.SearchLocationActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.PictureSelectorUtil;
import cn.zenribex.clzg.utils.RecordingService;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.JsonUtil;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;

import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 发帖（图文日志）：标题加若干内容块（文字、图片、位置、引用的文章），可 @ 用户、关联活动、加标签、选封面，
 * 存草稿或发布。编辑已有帖子或草稿时传入 PostModel。
 */
public class PostingActivity extends BaseActivity implements ForumPostingContract.IPostingView,
        PostContentAdapter.OnPostContentListener, PostContentSettingDialog.OnUpdateContentListener {

    private static final String KEY_POST = "post";
    private static final String KEY_POST_ID = "post_id";
    private static final String KEY_ACTIVITY_ID = "activity_id";
    private static final String KEY_MENU_ID = "menu_id";
    private static final String KEY_ACTIVITY_COVER = "activity_cover";
    private static final String KEY_ACTIVITY_TITLE = "activity_title";
    private static final String KEY_AT_USER = "at_user";
    private static final String KEY_RELATION = "relation";

    /**
     * The codes tell picker results apart in onActivityResult; REQUEST_IMAGE serves both adding
     * new image blocks and replacing an existing one.
     */
    private static final int REQUEST_IMAGE = 0x31;
    private static final int REQUEST_LOCATION = 0x32;
    private static final int REQUEST_USER = 0x33;
    private static final int REQUEST_ACTIVITY = 0x34;
    private static final int REQUEST_RELATION = 0x35;
    private static final int REQUEST_COVER_IMAGE = 0x36;

    private ActivityPostingBinding mBinding;
    private ForumPostingContract.IPostingPresenter mPresenter;
    private PostContentAdapter mAdapter;
    private ItemTouchHelper mItemTouchHelper;

    /**
     * 编辑中的帖子（新帖为 null）
     */
    private PostModel mPostModel;
    /**
     * Set by the presenter or taken from a loaded post; passed to deleteLocalDraft on discard and
     * written into getSaveDraft.
     */
    private long mLocalDraftId;
    /**
     * 0, the default read in initData, means the post is not being made inside an activity.
     */
    private long mActivityId;
    private long mMenuId;
    /**
     * Post-level location shown in tvLocation, separate from location blocks inside the content;
     * null means none, and post() then sends 0 for both coordinates.
     */
    private LatLngAddress mLocation;
    private final ArrayList<TagModel> mTags = new ArrayList<>();
    /**
     * Replaced wholesale by picker results and loaded posts, so not final, unlike mTags, which is
     * cleared and refilled in place.
     */
    private ArrayList<MemberModel> mAtUsers = new ArrayList<>();
    private ArrayList<PromotionModel> mActivities = new ArrayList<>();
    private String mCover;
    /**
     * 录好的语音（没有时为空的 RecordingItem）
     */
    private RecordingItem mRecordingItem = new RecordingItem();
    /**
     * 新内容插入的位置
     */
    private int mInsertPosition;
    /**
     * 正在替换的内容块（选好新内容后才移除）
     */
    private PostContentModel mEditingContent;
    /**
     * True from the moment post() sends until postingResult, showUploadView or showMessage resets
     * it.
     */
    private boolean isPosting;

    public static Intent newInstance(Context context) {
        return new Intent(context, PostingActivity.class);
    }

    /**
     * 编辑帖子或草稿
     */
    public static Intent newInstance(Context context, PostModel postModel) {
        Intent intent = newInstance(context);
        intent.putExtra(KEY_POST, postModel);
        return intent;
    }

    /**
     * 编辑列表里的帖子：先按 id 取帖子详情
     */
    public static Intent newInstance(Context context, MainPostModel mainPostModel) {
        Intent intent = newInstance(context);
        intent.putExtra(KEY_POST_ID, mainPostModel.getId());
        return intent;
    }

    /**
     * 在活动里发帖
     */
    public static Intent newInstance(Context context, long activityId) {
        Intent intent = newInstance(context);
        intent.putExtra(KEY_ACTIVITY_ID, activityId);
        return intent;
    }

    /**
     * 在活动的某个菜单下发帖
     */
    public static Intent newInstance(Context context, long activityId, int menuId) {
        Intent intent = newInstance(context, activityId);
        // Widened to long because initData reads the extra with getLongExtra; a Bundle returns the
        // default when the stored type differs, so an int extra would read as 0.
        intent.putExtra(KEY_MENU_ID, (long) menuId);
        return intent;
    }

    /**
     * 在活动的某个菜单下发帖，并显示活动的封面和标题
     */
    public static Intent newInstance(Context context, long activityId, int menuId, String cover, String title) {
        Intent intent = newInstance(context, activityId, menuId);
        intent.putExtra(KEY_ACTIVITY_COVER, cover);
        intent.putExtra(KEY_ACTIVITY_TITLE, title);
        return intent;
    }

    /**
     * 向政务号发帖：atUser 为要 @ 的账号（可为 null），relation 为引用的文章（可为 null）
     */
    public static Intent newIntent(Context context, MemberModel atUser, int postType, MainPostModel relation) {
        // Either extra may be null; initData checks each one before using it.
        Intent intent = newInstance(context);
        intent.putExtra(KEY_AT_USER, atUser);
        intent.putExtra(KEY_RELATION, relation);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_posting);
        mPresenter = new ForumPostingPresenter(this, 1);
        mPresenter.init(this);
        initView();
        initData();
        // Started after initData, so whatever getSaveDraft returns at that point already reflects
        // the intent's post, mention and reference.
        mPresenter.autoSaveDraft();
        // RecordingService 停止录音时送回录好的文件：作为语音块插入
        LiveEventBus.get().with("audio", RecordingItem.class).observe(this, item -> {
            // The latest recording is kept so post() can pass it to the presenter; each event also
            // inserts an audio block at mInsertPosition, or at the end when that index is out of
            // range.
            mRecordingItem = item;
            PostContentModel model = new PostContentModel();
            model.setAudiourl(item.getFilePath());
            addContent(Collections.singletonList(model));
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    protected void initView() {
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.clzg_a_title_posting);
        }
        mBinding.rvPostContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PostContentAdapter(this, null);
        mAdapter.setOnPostContentListener(this);
        mBinding.rvPostContent.setAdapter(mAdapter);
        // Only vertical dragging is allowed and swiping is off; with long-press dragging disabled,
        // a drag can only start through startMove.
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                int from = viewHolder.getAdapterPosition();
                int to = target.getAdapterPosition();
                List<PostContentModel> data = mAdapter.getData();
                // Adapter positions are -1 while a holder is not bound to a position, so such
                // moves are refused instead of corrupting the list.
                if (from < 0 || to < 0 || from >= data.size() || to >= data.size()) {
                    return false;
                }
                // The data list is reordered before notifying so it matches the screen; for
                // example, moving from 3 to 1 turns [a, b, c, d] into [a, d, b, c].
                data.add(to, data.remove(from));
                mAdapter.notifyItemMoved(from, to);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }
        });
        mItemTouchHelper.attachToRecyclerView(mBinding.rvPostContent);

        mBinding.ibAddContent.setOnClickListener(v -> addTextContent(mAdapter.getItemCount()));
        mBinding.btnChoiceUser.setOnClickListener(v -> startActivityForResult(ChoiceUserActivity.newIntent(this, mAtUsers), REQUEST_USER));
        mBinding.btnChoiceActivity.setOnClickListener(v -> startActivityForResult(ChoicePromotionActivity.newIntent(this, mActivities, 3), REQUEST_ACTIVITY));
        mBinding.btnChoiceLabel.setOnClickListener(v -> showTagDialog());
        mBinding.btnChoiceLocation.setOnClickListener(v -> {
            // -1 tells onActivityResult to store the pick as the post-level location rather than
            // insert a location block.
            mInsertPosition = -1;
            startActivityForResult(SearchLocationActivity.newIntent(this, null), REQUEST_LOCATION);
        });
        mBinding.tvLocation.setOnClickListener(v -> {
            // Tapping the shown location removes it from the post.
            mLocation = null;
            updateInfoView();
        });
        mBinding.ivCover.setOnClickListener(v -> PictureSelectorUtil.selectImages(this, false, REQUEST_COVER_IMAGE));
    }

    @SuppressWarnings("unchecked")
    private void initData() {
        Intent intent = getIntent();
        mActivityId = intent.getLongExtra(KEY_ACTIVITY_ID, 0);
        mMenuId = intent.getLongExtra(KEY_MENU_ID, 0);
        String activityTitle = intent.getStringExtra(KEY_ACTIVITY_TITLE);
        mBinding.tvActivityTitle.setVisibility(TextUtils.isEmpty(activityTitle) ? View.GONE : View.VISIBLE);
        // The text is set even when no title was passed; the view is hidden in that case.
        mBinding.tvActivityTitle.setText(getString(R.string.clzg_a_format_posting_activity, activityTitle));

        MemberModel atUser = (MemberModel) intent.getSerializableExtra(KEY_AT_USER);
        if (atUser != null) {
            mAtUsers.add(atUser);
        }
        MainPostModel relation = (MainPostModel) intent.getSerializableExtra(KEY_RELATION);
        if (relation != null) {
            // Added before any post is loaded, so a new post with a reference is not empty and
            // skips the blank starter block below.
            mAdapter.add(createRelationContent(relation));
        }

        // Precedence: a full PostModel is shown directly, otherwise a post id is fetched,
        // otherwise a new post is started.
        PostModel postModel = (PostModel) intent.getSerializableExtra(KEY_POST);
        long postId = intent.getLongExtra(KEY_POST_ID, 0);
        if (postModel != null) {
            showPost(postModel);
        } else if (postId > 0) {
            showProgress(true);
            // The fetched post goes through showPost exactly like one passed in; on failure only a
            // toast is shown, and no starter text block is added in this branch.
            HttpServiceFactory.getPostService().getDetail(postId)
                    .compose(RxSchedulers.normalSchedulers())
                    .subscribe(new OnRxHttpResponseListener<PostModel>() {
                        @Override
                        public void onResponse(PostModel result, String msg) {
                            showProgress(false);
                            showPost(result);
                        }

                        @Override
                        public void onErrorResponse(String msg, boolean isNetworkError, int code) {
                            showProgress(false);
                            ToastUtils.showErrorToast(PostingActivity.this, msg);
                        }
                    });
        } else if (mAdapter.getItemCount() == 0) {
            // 新帖从一段空文字开始
            mAdapter.add(new PostContentModel());
        }
        // Runs for every case, including while a fetch is pending; showPost refreshes the summary
        // again once data arrives.
        updateInfoView();
    }

    /**
     * 标签、@、活动、位置的汇总显示
     */
    private void updateInfoView() {
        // Each summary line is hidden when its source is empty; tags "a" and "b" render as "#a #b"
        // once the trailing space is trimmed.
        mBinding.tvLocation.setVisibility(mLocation == null ? View.GONE : View.VISIBLE);
        if (mLocation != null) {
            mBinding.tvLocation.setText(mLocation.getAddress());
        }
        StringBuilder tags = new StringBuilder();
        for (TagModel tag : mTags) {
            tags.append('#').append(tag.getTag_name()).append(' ');
        }
        mBinding.tvTags.setText(tags.toString().trim());
        mBinding.tvTags.setVisibility(mTags.isEmpty() ? View.GONE : View.VISIBLE);
        StringBuilder users = new StringBuilder();
        for (MemberModel m : mAtUsers) {
            users.append('@').append(m.getMember_nickname()).append(' ');
        }
        mBinding.tvAtUsers.setText(users.toString().trim());
        mBinding.tvAtUsers.setVisibility(mAtUsers.isEmpty() ? View.GONE : View.VISIBLE);
        StringBuilder activities = new StringBuilder();
        for (PromotionModel p : mActivities) {
            activities.append(p.getTitle()).append(' ');
        }
        mBinding.tvActivities.setText(activities.toString().trim());
        mBinding.tvActivities.setVisibility(mActivities.isEmpty() ? View.GONE : View.VISIBLE);
        mBinding.ivCover.setImageURI(null);
        if (!TextUtils.isEmpty(mCover)) {
            cn.zenribex.common.utils.ImageLoader.loadImage(mCover, mBinding.ivCover);
        } else {
            mBinding.ivCover.setImageResource(R.drawable.ic_clzg_a_add_cover);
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
     * 发布或存为草稿
     */
    private void post(boolean isDraft) {
        // Ignores taps while a previous publish or save is still in flight.
        if (isPosting) {
            return;
        }
        String title = mBinding.etTitle.getText().toString().trim();
        // Drafts may lack a title or content; publishing needs both.
        if (!isDraft && TextUtils.isEmpty(title)) {
            ToastUtils.showToast(this, getString(R.string.clzg_a_posting_no_title));
            return;
        }
        if (!isDraft && !hasContent()) {
            ToastUtils.showToast(this, getString(R.string.clzg_a_posting_no_content));
            return;
        }
        isPosting = true;
        // Ids are comma-joined without a trailing comma, so members 12 and 34 give "12,34" and an
        // empty list gives "".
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
        double lat = mLocation == null ? 0 : mLocation.getLatitude();
        double lon = mLocation == null ? 0 : mLocation.getLongitude();
        // 0 means a new post; a loaded post sends its own id.
        long postId = mPostModel == null ? 0 : mPostModel.getId();
        // A copy of the block list is handed over, so moving or deleting blocks afterwards does
        // not change the list the presenter received.
        mPresenter.posting(mActivityId, postId, isDraft, title, mCover, lat, lon, new ArrayList<>(mAdapter.getData()),
                atUids.toString(), activityIds.toString(), mLocation, mTags, null, mMenuId, mRecordingItem);
        // The analytics event is recorded when the request starts, whatever its outcome.
        CountlyConstants.recordEvent(isDraft ? "clzg_publish_draft_click" : "clzg_publish_click", CountlyConstants.getBaseMap(), 1);
    }

    private boolean hasContent() {
        for (PostContentModel m : mAdapter.getData()) {
            // A block counts when it has any of text, an uploaded or local image, a coordinate, a
            // reference or audio, so a post of only empty text blocks counts as having no content.
            if (!TextUtils.isEmpty(m.getContentText()) || !TextUtils.isEmpty(m.getContentImg())
                    || !TextUtils.isEmpty(m.getLocalImgPath()) || m.getCoordinate() != null || m.getReference() != null
                    || !TextUtils.isEmpty(m.getAudiourl())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // An unedited post closes at once; otherwise the user either saves a draft, whose success
        // closes through showUploadView, or discards, which deletes the local draft and closes
        // through showDeleteDraft.
        if (!isEdited()) {
            super.onBackPressed();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(R.string.clzg_a_posting_save_draft_ask)
                .setNegativeButton(R.string.clzg_a_posting_discard, (dialog, which) -> mPresenter.deleteLocalDraft(mLocalDraftId))
                .setPositiveButton(R.string.clzg_a_posting_save_draft, (dialog, which) -> post(true))
                .show();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pending replacement is taken and cleared on every result, including a cancel, so a
        // cancelled replacement cannot be applied to a later pick.
        PostContentModel editing = mEditingContent;
        mEditingContent = null;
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
                        // The compressed file is preferred when the picker produced one; the same
                        // path goes into both the local and content image fields.
                        String path = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath() : media.getPath();
                        model.setLocalImgPath(path);
                        model.setContentImg(path);
                        list.add(model);
                    }
                }
                // The old block is removed only when at least one image came back, so an empty
                // pick keeps it.
                if (!list.isEmpty()) {
                    // Removing first keeps the index right: replacing X at 2 in [t, i, X, t] gives
                    // [t, i, t], and the new images then go in at 2.
                    removeEditingContent(editing);
                }
                addContent(list);
                // The first picked image becomes the cover only when none is set yet.
                if (TextUtils.isEmpty(mCover) && !list.isEmpty()) {
                    mCover = list.get(0).getLocalImgPath();
                    updateInfoView();
                }
                break;
            }
            case REQUEST_COVER_IMAGE: {
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                if (!ArrayUtil.isEmpty(medias)) {
                    LocalMedia media = medias.get(0);
                    // Only the first picked item is used as the cover.
                    mCover = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath() : media.getPath();
                    updateInfoView();
                }
                break;
            }
            case REQUEST_LOCATION: {
                PoiInfo poi = SearchLocationActivity.obtainResult(data);
                // A result without coordinates is ignored; the place name is preferred over its
                // address as the label.
                if (poi != null && poi.location != null) {
                    LatLngAddress address = new LatLngAddress(poi.location.latitude, poi.location.longitude,
                            TextUtils.isEmpty(poi.name) ? poi.address : poi.name);
                    // A non-negative position came from adding or editing a block; the toolbar
                    // button set -1 for the post-level location.
                    if (mInsertPosition >= 0) {
                        removeEditingContent(editing);
                        PostContentModel model = new PostContentModel();
                        model.setCoordinate(address);
                        addContent(Collections.singletonList(model));
                    } else {
                        mLocation = address;
                        updateInfoView();
                    }
                }
                break;
            }
            case REQUEST_USER:
                // The picker returns the complete new selection, which replaces the old list.
                mAtUsers = ChoiceUserActivity.getResult(data);
                updateInfoView();
                break;
            case REQUEST_ACTIVITY:
                mActivities = ChoicePromotionActivity.getResult(data);
                updateInfoView();
                break;
            case REQUEST_RELATION: {
                MainPostModel relation = data == null ? null : (MainPostModel) data.getSerializableExtra(RelationPostActivity.RELATION_DATA);
                if (relation != null) {
                    // Inserted at the position recorded by addPostContext, or appended when that
                    // is out of range.
                    addContent(Collections.singletonList(createRelationContent(relation)));
                }
                break;
            }
        }
    }

    private void removeEditingContent(PostContentModel editing) {
        if (editing == null) {
            return;
        }
        // Looked up by object because positions may have shifted since the picker opened; a block
        // no longer present is left alone.
        int index = mAdapter.getData().indexOf(editing);
        if (index >= 0) {
            mAdapter.remove(index);
        }
    }

    /**
     * 引用文章的内容块
     */
    private PostContentModel createRelationContent(MainPostModel relation) {
        // The reference is built as JSON and parsed into RelationPostModel; open_type_var falls
        // back to the post id as text, so an empty value with id 88 gives "88".
        JsonObject json = new JsonObject();
        json.addProperty("open_type_id", relation.getOpen_type_id());
        json.addProperty("open_type_var", !TextUtils.isEmpty(relation.getOpen_type_var()) ? relation.getOpen_type_var() : String.valueOf(relation.getId()));
        json.addProperty("subject", relation.getSubject());
        JsonObject author = new JsonObject();
        author.addProperty("nickname", relation.getNickname());
        author.addProperty("avatar", relation.getAvatar());
        json.add("author", author);
        PostContentModel model = new PostContentModel();
        model.setReference(JsonUtil.json2Bean(json.toString(), RelationPostModel.class));
        return model;
    }

    private void showTagDialog() {
        EditText input = new EditText(this);
        input.setHint(R.string.clzg_a_posting_tag_hint);
        new AlertDialog.Builder(this)
                .setTitle(R.string.clzg_a_posting_add_tag)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.btn_dialog_ok, (dialog, which) -> {
                    // '#' is stripped because updateInfoView adds its own, so "#travel" is stored
                    // as "travel" and displayed as "#travel".
                    String name = input.getText().toString().trim().replace("#", "");
                    if (!TextUtils.isEmpty(name)) {
                        mTags.add(new TagModel(name));
                        updateInfoView();
                    }
                })
                .show();
    }

    private void showTextDialog(PostContentModel model, int position) {
        EditText input = new EditText(this);
        input.setMinLines(4);
        input.setText(model == null ? "" : model.getContentText());
        new AlertDialog.Builder(this)
                .setTitle(R.string.clzg_a_posting_edit_text)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.btn_dialog_ok, (dialog, which) -> {
                    String text = input.getText().toString();
                    // With no model the text becomes a new block inserted at position; otherwise
                    // the block is changed in place and only its row refreshed. Unlike the title,
                    // this text is not trimmed.
                    if (model == null) {
                        PostContentModel content = new PostContentModel();
                        content.setContentText(text);
                        mInsertPosition = position;
                        addContent(Collections.singletonList(content));
                    } else {
                        model.setContentText(text);
                        mAdapter.notifyItemChanged(position);
                    }
                })
                .show();
    }

    // ---------- 内容块的回调 ----------

    @Override
    public void deleteItem(int position) {
        // Ignores positions outside the list, such as a stale callback after a removal.
        if (position >= 0 && position < mAdapter.getItemCount()) {
            mAdapter.remove(position);
        }
    }

    @Override
    public void editContentText(PostContentModel textContent, int position) {
        showTextDialog(textContent, position);
    }

    @Override
    public void editContentImage(PostContentModel imageContent, int position) {
        mInsertPosition = position;
        mEditingContent = imageContent;
        PictureSelectorUtil.selectImages(this, false, REQUEST_IMAGE);
    }

    @Override
    public void editContentAudio(PostContentModel imageContent, int position) {
        // The old audio block is removed now, and its replacement only appears when the new
        // recording arrives through the "audio" event.
        mAdapter.remove(position);
        addAudioContent(position);
    }

    @Override
    public void editLocationContent(PostContentModel venueContent, int position) {
        mInsertPosition = position;
        mEditingContent = venueContent;
        startActivityForResult(SearchLocationActivity.newIntent(this, null), REQUEST_LOCATION);
    }

    @Override
    public void setCoverImage(PostContentModel content) {
        // The local path is preferred, so a block not yet uploaded still yields a usable cover.
        mCover = !TextUtils.isEmpty(content.getLocalImgPath()) ? content.getLocalImgPath() : content.getContentImg();
        updateInfoView();
        ToastUtils.showToast(this, getString(R.string.clzg_a_posting_cover_set));
    }

    @Override
    public void startMove(RecyclerView.ViewHolder viewHolder) {
        // The only way a drag starts, since long-press dragging is disabled.
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void canMove(boolean can) {
    }

    @Override
    public void addImageContent(int position) {
        // No mEditingContent is set here, so the picked images are only inserted and never replace
        // a block.
        mInsertPosition = position;
        PictureSelectorUtil.selectImages(this, true, REQUEST_IMAGE, 9);
    }

    @Override
    public void addVideoContent(int position) {
        // Video blocks are not supported; the user only sees a tip.
        ToastUtils.showToast(this, getString(R.string.clzg_a_posting_video_tip));
    }

    @Override
    public void addAudioContent(int position) {
        mInsertPosition = position;
        // The finished recording comes back through the "audio" event observed in onCreate, which
        // inserts at the position recorded here.
        RecordingService.record(this);
    }

    @Override
    public void addLocationContent(int position) {
        mInsertPosition = position;
        startActivityForResult(SearchLocationActivity.newIntent(this, null), REQUEST_LOCATION);
    }

    @Override
    public void addPostContext(int position) {
        // The chosen article is inserted at this position by the REQUEST_RELATION case of
        // onActivityResult.
        mInsertPosition = position;
        startActivityForResult(new Intent(this, RelationPostActivity.class), REQUEST_RELATION);
    }

    @Override
    public void addTextContent(int position) {
        showTextDialog(null, position);
    }

    @Override
    public void updateContent(int position, PostContentModel model) {
        if (position >= 0 && position < mAdapter.getItemCount()) {
            // Swaps in the block edited in the settings dialog, ignoring positions outside the
            // list.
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
        // Adopting the loaded post's draft id lets later saves and discards act on that same local
        // draft.
        mLocalDraftId = postModel.getDraftId();
        mBinding.etTitle.setText(postModel.getTitle());
        mAdapter.setData(postModel.getPostContentModels());
        // A post without blocks gets one blank text block, so the editor never opens with no rows.
        if (mAdapter.getItemCount() == 0) {
            mAdapter.add(new PostContentModel());
        }
        mCover = postModel.getCover();
        mLocation = postModel.getLocation();
        mTags.clear();
        if (postModel.getTagModels() != null) {
            mTags.addAll(postModel.getTagModels());
        }
        // Mentions and activities are replaced only when the post has some, so an at-user passed
        // in the intent survives a post without mentions.
        if (!ArrayUtil.isEmpty(postModel.getMention())) {
            mAtUsers = new ArrayList<>(postModel.getMention());
        }
        if (!ArrayUtil.isEmpty(postModel.getActivities())) {
            mActivities = new ArrayList<>(postModel.getActivities());
        }
        // A post with activity id 0 keeps the activity id read from the intent.
        if (postModel.getActivityId() != 0) {
            mActivityId = postModel.getActivityId();
        }
        updateInfoView();
    }

    @Override
    public void postingResult(PostModel postModel, String msg) {
        isPosting = false;
        // Raises a static flag that PostListFragment shares, marking that a post was made.
        PostListFragment.haveNewPost = true;
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showSuccessToast(this, msg);
        }
    }

    @Override
    public void showUploadView(boolean showSuccess, PostModel postModel) {
        isPosting = false;
        // Only a success with a model closes the screen, returning the model under "data" to the
        // caller.
        if (showSuccess && postModel != null) {
            Intent data = new Intent();
            data.putExtra("data", postModel);
            setResult(RESULT_OK, data);
            // 存草稿的帖子留在服务器上，列在“全部文章”里，发布的帖子打开详情
            if (postModel.getStatus() != 4 && postModel.getId() > 0) {
                startActivity(PostDetailActivity.newIntent(this, postModel.getId()));
            }
            finish();
        }
    }

    @Override
    public boolean isEdited() {
        // Only the title and content blocks count; a cover, tags or mentions alone do not trigger
        // the save-draft prompt.
        return !TextUtils.isEmpty(mBinding.etTitle.getText()) || hasContent();
    }

    @Override
    public void showDeleteDraft(boolean isRealDelete) {
        // Both kinds of deletion simply close the editor.
        finish();
    }

    @Override
    public void addContent(List<PostContentModel> list) {
        if (ArrayUtil.isEmpty(list)) {
            return;
        }
        // Out-of-range positions append: mInsertPosition 7 with 3 blocks inserts at 3.
        // mInsertPosition is not reset here, so a later add that does not set it reuses the last
        // value.
        int position = mInsertPosition < 0 || mInsertPosition > mAdapter.getItemCount() ? mAdapter.getItemCount() : mInsertPosition;
        mAdapter.addAll(position, list);
        mBinding.rvPostContent.scrollToPosition(position);
    }

    @Override
    public void editContent(PostContentModel postContentModel) {
        // A block no longer in the list is not refreshed.
        int position = mAdapter.getData().indexOf(postContentModel);
        if (position >= 0) {
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showMessage(String msg) {
        // Clearing the flag lets the user try publishing again after an error.
        isPosting = false;
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showUploadProgress(int progress) {
        // 图片上传的进度来自上传线程
        runOnUiThread(() -> {
            // The label shows only strictly between 0 and 100, so 0 and 100 both hide it.
            mBinding.tvProgress.setVisibility(progress > 0 && progress < 100 ? View.VISIBLE : View.GONE);
            mBinding.tvProgress.setText(getString(R.string.clzg_a_format_upload_progress, progress));
        });
    }

    @Override
    public PostModel getSaveDraft() {
        PostModel model = new PostModel();
        // Id 0 marks a post that the server does not have yet.
        model.setId(mPostModel == null ? 0 : mPostModel.getId());
        model.setTitle(mBinding.etTitle.getText().toString());
        // The block and tag lists are copied so the saved draft is not affected by edits made
        // after this call.
        model.setPostContentModels(new ArrayList<>(mAdapter.getData()));
        model.setCover(mCover);
        model.setLocation(mLocation);
        model.setTagModels(new ArrayList<>(mTags));
        model.setActivityId(mActivityId);
        model.setDraftId(mLocalDraftId);
        model.setOpen_type_id("400");
        return model;
    }

    @Override
    public long getLocalDraftId() {
        return mLocalDraftId;
    }
}
