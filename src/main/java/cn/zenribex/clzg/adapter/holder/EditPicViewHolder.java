/*
 * Binds one paragraph of a post being edited in a list: it shows the paragraph's image, video
 * cover or location map thumbnail and its plain text, and shows or hides the play, cover and add
 * buttons according to which fields the item holds. Each button passes an adapter position to the
 * adapter's post-content listener, which does the actual insert, edit, delete, move or cover
 * change; most clicks also record an analytics event. The adapter reference is only assigned in
 * onBind, so every handler relies on a bind having happened first. showTopMenu and showBottomMenu
 * each open one insert menu and close the other, and initMenu collapses both on every bind.
 */
package cn.zenribex.clzg.adapter.holder;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.PostPicAdapter;
import cn.zenribex.clzg.databinding.ItemEditPicsContentBinding;
import cn.zenribex.clzg.model.LatLngAddress;
import cn.zenribex.clzg.model.PostContentModel;
import cn.zenribex.clzg.model.VideoAuth;
import cn.zenribex.clzg.ui.forum.PostContentSettingDialog;
import cn.zenribex.clzg.ui.forum.PostingPicActivity;
import cn.zenribex.clzg.ui.video.VideoPlayerActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.aop.CheckFastClick;
import cn.zenribex.common.utils.ActivityUtil;
import cn.zenribex.common.utils.HtmlUtil;
import cn.zenribex.common.utils.ImageLoader;

import okhttp3.HttpUrl;

public class EditPicViewHolder extends BaseViewHolder {

    private ItemEditPicsContentBinding binding;
    /**
     * Mode 0 hides the setting button and makes the quick add buttons request an image; mode 1
     * hides the move handle and makes them request a video; any other value only triggers
     * clickAddAt.
     */
    private int mode;

    public EditPicViewHolder(@NonNull View itemView, int mode) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        this.mode = mode;
        // INVISIBLE rather than GONE keeps the setting button's space in the layout, so the row's
        // layout does not shift in mode 0.
        if (mode == 0) {
            binding.ibSetting.setVisibility(View.INVISIBLE);
        }

        // The top add button targets the current position, so the new item lands above this
        // paragraph; clickAddAt runs before the listener is asked to insert.
        binding.ibTopAdd.setOnClickListener(view -> {
            if (mAdapter != null) {
                // The position is read at click time rather than captured at bind time, because
                // inserts and deletes elsewhere shift this row's index.
                mAdapter.clickAddAt(getAdapterPosition());

                if (mode == 0) {
                    if (mAdapter != null && mAdapter.getOnPostContentListener() != null) {
                        mAdapter.getOnPostContentListener().addImageContent(getAdapterPosition());
                    }
                } else if (mode == 1) {
                    if (mAdapter != null && mAdapter.getOnPostContentListener() != null) {
                        mAdapter.getOnPostContentListener().addVideoContent(getAdapterPosition());
                    }
                }
            }
        });
        binding.ibMove.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
        binding.ibBottomAdd.setOnClickListener(view -> {
            if (mAdapter != null) {
                mAdapter.clickAddAt(getAdapterPosition());

                if (mode == 0) {
                    if (mAdapter != null && mAdapter.getOnPostContentListener() != null) {
                        // Adding one places the new item after this paragraph: a click on the row
                        // at index 2 asks for an insert at index 3.
                        mAdapter.getOnPostContentListener().addImageContent(getAdapterPosition() + 1);
                    }
                } else if (mode == 1) {
                    if (mAdapter != null && mAdapter.getOnPostContentListener() != null) {
                        mAdapter.getOnPostContentListener().addVideoContent(getAdapterPosition() + 1);
                    }
                }
            }
        });

        binding.ibDel.setOnClickListener(view -> {
            if (mAdapter == null && getAdapterPosition() >= 0) {
                return;
            }
            // The listener gets the live position and does the removal itself; this holder changes
            // no views here.
            mAdapter.getOnPostContentListener().deleteItem(getAdapterPosition());
            CountlyConstants.recordEvent("clzg_publish_delete_paragraph", CountlyConstants.getBaseMap(), 1);
        });
        binding.ibSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            @CheckFastClick
            public void onClick(View view) {
                // The cast requires the host activity to be PostingPicActivity; the null check
                // covers contexts that ActivityUtil cannot resolve to an activity.
                PostingPicActivity activity = (PostingPicActivity) ActivityUtil.getActivity(getContext());
                if (activity != null && mAdapter != null) {
                    int position = getAdapterPosition();
                    PostContentModel data = mAdapter.getItem(position);
                    // The dialog receives both the index and the model, so it has the paragraph's
                    // current state as well as its place in the list.
                    PostContentSettingDialog dialog = PostContentSettingDialog.newInstance(position, data);
                    dialog.show(activity.getSupportFragmentManager(), null);
                }
            }
        });
        // Entries in the top menu pass the unchanged position, so whatever they insert goes above
        // this paragraph.
        binding.vTop.addText.setOnClickListener(view -> {
            if (mAdapter == null && getAdapterPosition() >= 0) {
                return;
            }
            if (mAdapter.getOnPostContentListener() != null) {
                mAdapter.getOnPostContentListener().addTextContent(getAdapterPosition());
            }
            CountlyConstants.recordEvent("clzg_publish_insert_text", CountlyConstants.getBaseMap(), 1);
        });
        binding.vTop.addImage.setOnClickListener(view -> {
            if (mAdapter != null && mAdapter.getOnPostContentListener() != null) {
                mAdapter.getOnPostContentListener().addImageContent(getAdapterPosition());
            }
            CountlyConstants.recordEvent("clzg_publish_insert_image", CountlyConstants.getBaseMap(), 1);
        });
        binding.vTop.addVideo.setOnClickListener(view -> {
            if (mAdapter != null && mAdapter.getOnPostContentListener() != null) {
                mAdapter.getOnPostContentListener().addVideoContent(getAdapterPosition());
            }
            CountlyConstants.recordEvent("clzg_publish_insert_video", CountlyConstants.getBaseMap(), 1);
        });
        binding.vTop.addLocation.setOnClickListener(view -> {
            if (mAdapter != null && mAdapter.getOnPostContentListener() != null) {
                mAdapter.getOnPostContentListener().addLocationContent(getAdapterPosition());
            }
            CountlyConstants.recordEvent("clzg_publish_insert_locate", CountlyConstants.getBaseMap(), 1);
        });
        binding.vTop.addAudio.setOnClickListener(view -> {
            if (mAdapter != null && mAdapter.getOnPostContentListener() != null) {
                mAdapter.getOnPostContentListener().addAudioContent(getAdapterPosition());
            }
            CountlyConstants.recordEvent("clzg_publish_insert_audio", CountlyConstants.getBaseMap(), 1);
        });
        // The bottom menu's text, image and article entries insert at position + 1. Its video,
        // location and audio entries do the same.
        binding.vBottom.addText.setOnClickListener(view -> {
            if (mAdapter == null && getAdapterPosition() >= 0) {
                return;
            }
            if (mAdapter.getOnPostContentListener() != null) {
                mAdapter.getOnPostContentListener().addTextContent(getAdapterPosition() + 1);
            }
            CountlyConstants.recordEvent("clzg_publish_insert_text", CountlyConstants.getBaseMap(), 1);
        });
        binding.vBottom.addImage.setOnClickListener(view -> {
            if (mAdapter == null && getAdapterPosition() >= 0) {
                return;
            }
            if (mAdapter.getOnPostContentListener() != null) {
                mAdapter.getOnPostContentListener().addImageContent(getAdapterPosition() + 1);
            }
            CountlyConstants.recordEvent("clzg_publish_insert_image", CountlyConstants.getBaseMap(), 1);
        });
        binding.vBottom.addVideo.setOnClickListener(view -> {
            if (mAdapter != null && mAdapter.getOnPostContentListener() != null) {
                mAdapter.getOnPostContentListener().addVideoContent(getAdapterPosition() + 1);
            }
            CountlyConstants.recordEvent("clzg_publish_insert_video", CountlyConstants.getBaseMap(), 1);
        });
        binding.vBottom.addLocation.setOnClickListener(view -> {
            if (mAdapter != null && mAdapter.getOnPostContentListener() != null) {
                mAdapter.getOnPostContentListener().addLocationContent(getAdapterPosition() + 1);
            }
            CountlyConstants.recordEvent("clzg_publish_insert_locate", CountlyConstants.getBaseMap(), 1);
        });
        binding.vBottom.addPostContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAdapter == null && getAdapterPosition() >= 0) {
                    return;
                }
                if (mAdapter.getOnPostContentListener() != null) {
                    mAdapter.getOnPostContentListener().addPostContext(getAdapterPosition() + 1);
                }
                CountlyConstants.recordEvent("clzg_publish_insert_article", CountlyConstants.getBaseMap(), 1);
            }
        });
        binding.vTop.addPostContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAdapter != null) {
                    if (mAdapter.getOnPostContentListener() != null) {
                        mAdapter.getOnPostContentListener().addPostContext(getAdapterPosition());
                    }
                }
                CountlyConstants.recordEvent("clzg_publish_insert_article", CountlyConstants.getBaseMap(), 1);
            }
        });
        binding.vBottom.addAudio.setOnClickListener(view -> {
            if (mAdapter != null && mAdapter.getOnPostContentListener() != null) {
                mAdapter.getOnPostContentListener().addAudioContent(getAdapterPosition() + 1);
            }
            CountlyConstants.recordEvent("clzg_publish_insert_audio", CountlyConstants.getBaseMap(), 1);
        });
        // Playback passes only the item's video URL to the player; the second argument is left
        // null.
        binding.btnContentPlayVideo.setOnClickListener(view -> {
            if (mAdapter == null) {
                return;
            }
            PostContentModel data = mAdapter.getItem(getAdapterPosition());
            if (data != null) {
                getContext().startActivity(VideoPlayerActivity.newIntent(getContext(), data.getVideoUrl(), null));
            }
        });
        // Tapping the text hands both the model and its index to the listener, which decides how
        // the text is edited.
        binding.tvContentText.setOnClickListener(view -> {
            if (mAdapter == null && getAdapterPosition() >= 0) {
                return;
            }
            if (mAdapter.getOnPostContentListener() != null) {
                PostContentModel item = mAdapter.getItem(getAdapterPosition());
                if (item != null) {
                    mAdapter.getOnPostContentListener().editContentText(item, getAdapterPosition());
                }
            }
        });
        binding.ivContentImg.setOnClickListener(view -> {
            if (mAdapter == null && getAdapterPosition() >= 0 && mAdapter.getOnPostContentListener() == null) {
                return;
            }
            // One image view serves two kinds of item: a non-null coordinate routes the tap to
            // location editing, otherwise to image editing, and only the image case is recorded as
            // an event.
            PostContentModel item = mAdapter.getItem(getAdapterPosition());
            if (item != null) {
                if (item.getCoordinate() != null) {
                    // Edit  Location
                    mAdapter.getOnPostContentListener().editLocationContent(item, getAdapterPosition());
                } else {
                    mAdapter.getOnPostContentListener().editContentImage(item, getAdapterPosition());
                    CountlyConstants.recordEvent("clzg_publish_edit_image", CountlyConstants.getBaseMap(), 1);
                }
            }
        });
        // ACTION_DOWN turns moving off, and each ACTION_MOVE passes this holder to startMove,
        // turns moving on and records an event, so a single drag can record many events.
        binding.ibMove.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mAdapter.getOnPostContentListener().canMove(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    mAdapter.getOnPostContentListener().startMove(this);
                    mAdapter.getOnPostContentListener().canMove(true);
                    CountlyConstants.recordEvent("clzg_publish_move_paragraph", CountlyConstants.getBaseMap(), 1);
                    break;
            }


            // Returning false leaves the touch unconsumed, so the view's other touch handling
            // still receives it.
            return false;
        });
        // The audio play button opens audio editing for the item through the listener rather than
        // starting playback here.
        binding.btnContentPlayAudio.setOnClickListener(view -> {
            if (mAdapter == null && getAdapterPosition() >= 0 && mAdapter.getOnPostContentListener() == null) {
                return;
            }
            PostContentModel item = mAdapter.getItem(getAdapterPosition());
            if (item != null) {
                mAdapter.getOnPostContentListener().editContentAudio(item, getAdapterPosition());
            }
        });

        // The event is recorded even when no adapter or item is available, because it sits outside
        // the null checks.
        binding.btnSetCover.setOnClickListener(view -> {
            if (mAdapter != null) {
                PostContentModel item = mAdapter.getItem(getAdapterPosition());
                if (item != null) {
                    mAdapter.getOnPostContentListener().setCoverImage(item);
                }
            }
            CountlyConstants.recordEvent("clzg_publish_set_cover", CountlyConstants.getBaseMap(), 1);
        });
    }

    /**
     * Package-private and assigned only in onBind; it stays null until the first bind.
     */
    PostPicAdapter mAdapter;

    @Override
    public void onBind(BaseRecyclerAdapter mAdapter, int position) {
        // The parameter shadows the field, so the field must be set here before initMenu reads it
        // a few lines later; the cast requires the adapter to be a PostPicAdapter.
        this.mAdapter = (PostPicAdapter) mAdapter;
        PostContentModel item = (PostContentModel) mAdapter.getItem(position);
        // The light setting icon marks a paragraph that has either restriction switched on; both
        // flags at any value other than 1 give the normal icon.
        if (item.getNeedLogin() == 1 || item.getNeedComment() == 1) {
            binding.ibSetting.setImageResource(R.drawable.ic_post_content_setting_light);
        } else {
            binding.ibSetting.setImageResource(R.drawable.ic_post_content_setting);
        }
        binding.ivRelation.setVisibility(item.getReference() == null ? View.GONE : View.VISIBLE);

        // initMenu resets any menu that was left open when this holder was bound to a different
        // item.
        initMenu();
        // Without a coordinate the thumbnail falls back in order: video cover, then video URL,
        // then content image; for example an empty cover with a non-empty video URL loads the
        // video URL as the thumbnail.
        if (item.getCoordinate() == null) {
            String videoCover = item.getVideoCover();
            String videoUrl = item.getVideoUrl();
            if (TextUtils.isEmpty(videoCover)) {
                if (TextUtils.isEmpty(videoUrl)) {
                    videoCover = item.getContentImg();
                } else {
                    videoCover = videoUrl;
                }
            }
            // The empty-content shape doubles as the placeholder, so an item with none of the
            // three sources shows the same empty frame.
            ImageLoader.loadImageThumbnail(
                    videoCover,
                    binding.ivContentImg,
                    R.drawable.shape_post_content_img_empty, 4);
        } else {
            // Location items show a static map built from their coordinate, loaded through
            // loadNotCacheImage instead of the thumbnail loader.
            ImageLoader.loadNotCacheImage(getLocationUrl(item.getCoordinate()), binding.ivContentImg);
        }
        // Backgrounds follow only whether a content image exists, whatever the item's video or
        // coordinate.
        if (!TextUtils.isEmpty(item.getContentImg())) {
            binding.btnSetCover.setBackgroundResource(R.drawable.bg_set_cover_focus);
            binding.ivContentImg.setBackgroundResource(R.drawable.shape_post_content_img);
        } else {
            binding.btnSetCover.setBackgroundResource(R.drawable.bg_set_cover);
            binding.ivContentImg.setBackgroundResource(R.drawable.shape_post_content_img_empty);
        }
        // The add button appears only for an empty paragraph: no coordinate, no image and no
        // video.
        if (item.getCoordinate() == null && TextUtils.isEmpty(item.getContentImg()) && TextUtils.isEmpty(item.getVideoUrl())) {
            binding.btnContentAdd.setVisibility(View.VISIBLE);
        } else {
            binding.btnContentAdd.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getContentText())) {
            // HTML tags are stripped, and any remaining &nbsp; entities are deleted rather than
            // turned into spaces, so stripped text "a&nbsp;b" is shown as "ab".
            String plainText = HtmlUtil.delHTMLTag(item.getContentText());
            if (plainText.contains("&nbsp;")) {
                plainText = plainText.replace("&nbsp;", "");
            }
            binding.tvContentText.setText(plainText);
        } else {
            binding.tvContentText.setText("");
        }
        // Both video insert entries depend on mVideoAuth, so setVideoAuth has to be called before
        // the bind for its value to apply.
        int videoVisibility = VideoAuth.hasSectionVideo(mVideoAuth) ? View.VISIBLE : View.GONE;
        binding.vTop.addVideo.setVisibility(videoVisibility);
        binding.vBottom.addVideo.setVisibility(videoVisibility);
        binding.btnContentPlayVideo.setVisibility(TextUtils.isEmpty(item.getVideoUrl()) ? View.GONE : View.VISIBLE);
        binding.btnContentPlayAudio.setVisibility(TextUtils.isEmpty(item.getAudiourl()) ? View.GONE : View.VISIBLE);
        // The cover button is offered only for items that are neither a video nor a location, even
        // when they have no image yet.
        boolean isSetCover = TextUtils.isEmpty(item.getVideoUrl()) && item.getCoordinate() == null; //true， 不是视频也不是地址
        binding.btnSetCover.setVisibility(isSetCover ? View.VISIBLE : View.GONE);

    }


    /**
     * 显示顶部菜单
     */
    private void showTopMenu() {
        // Closing the bottom menu brings back its add button, so only one insert menu is ever open
        // and the closed side can still be reopened.
        if (binding.vBottom.getRoot().getVisibility() == View.VISIBLE) {
            binding.vBottom.getRoot().setVisibility(View.GONE);
            binding.ibBottomAdd.setVisibility(View.VISIBLE);
        }
        binding.ibTopAdd.setVisibility(View.GONE);
        binding.vTop.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * 显示底部菜单
     */
    private void showBottomMenu() {
        // Mirror of showTopMenu: closing the top menu brings back the top add button before the
        // bottom menu opens.
        if (binding.vTop.getRoot().getVisibility() == View.VISIBLE) {
            binding.vTop.getRoot().setVisibility(View.GONE);
            binding.ibTopAdd.setVisibility(View.VISIBLE);
        }
        binding.ibBottomAdd.setVisibility(View.GONE);
        binding.vBottom.getRoot().setVisibility(View.VISIBLE);
    }


    /**
     * 恢复未显示状态
     */
    public void initMenu() {
        // With an empty adapter only the bottom add button is shown and the menus are left as they
        // are. Otherwise both menus close, the top add button always shows, and the bottom add
        // button shows only on the last row; with 5 items, only position 4 gets it.
        if (mAdapter.getItemCount() == 0) {
            binding.ibBottomAdd.setVisibility(View.VISIBLE);
        } else {
            binding.vTop.getRoot().setVisibility(View.GONE);
            binding.vBottom.getRoot().setVisibility(View.GONE);
            binding.ibTopAdd.setVisibility(View.VISIBLE);
            // getAdapterPosition can differ from the bind position while the list is changing, in
            // which case the last-row test uses the live value.
            if (getAdapterPosition() == (mAdapter.getItemCount() - 1)) {
                binding.ibBottomAdd.setVisibility(View.VISIBLE);
            } else {
                binding.ibBottomAdd.setVisibility(View.GONE);
            }
        }
    }

    private VideoAuth mVideoAuth;

    /**
     * The value is only read in onBind, so a change takes effect at the next bind.
     */
    public void setVideoAuth(VideoAuth videoAuth) {
        mVideoAuth = videoAuth;
    }

    /**
     * Builds a static map image URL centred on the address with a marker at the same point, in
     * longitude,latitude order, at fixed zoom 18.
     */
    private String getLocationUrl(LatLngAddress address) {
        // getDimension returns pixels as a float; the int cast truncates any fraction.
        int width = (int) getContext().getResources().getDimension(R.dimen.post_content_img_width);
        int height = (int) getContext().getResources().getDimension(R.dimen.post_content_img_height);
        // Width and height are halved and scale 2 is requested; for a 300 px width dimension the
        // request says width=150. Encoded parameters are added as given, so the coordinate strings
        // go in without further escaping.
        return HttpUrl.parse("http://api.map.baidu.com/staticimage")
                .newBuilder()
                .addEncodedQueryParameter("width", width / 2 + "")
                .addEncodedQueryParameter("height", height / 2 + "")
                .addEncodedQueryParameter("center", address.getLongitude() + "," + address.getLatitude())
                .addEncodedQueryParameter("markers", address.getLongitude() + "," + address.getLatitude())
                .addEncodedQueryParameter("zoom", "18")
                .addEncodedQueryParameter("scale", "2")
                .addEncodedQueryParameter("markerStyles", "-1,http://api.map.baidu.com/images/marker_red.png,-1,23,25" )
                .build()
                .toString();
    }
}
