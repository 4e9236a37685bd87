/*
 * Shows one paragraph of a post being edited in a RecyclerView row and turns taps on the row into
 * calls on the PostContentAdapter's content listener. onBind stores the adapter in mAdapter, and
 * most handlers check that field before acting, so a tap before the first bind does nothing. Top
 * menu entries insert at the row's own adapter position and bottom menu entries at position + 1.
 * The preview image comes from the video cover, the video URL or the content image, or from a
 * static map when the paragraph has a coordinate. Most actions also record an analytics event with
 * a count of 1.
 */
package cn.zenribex.clzg.adapter.holder;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.PostContentAdapter;
import cn.zenribex.clzg.databinding.ItemEditContentBinding;
import cn.zenribex.clzg.model.LatLngAddress;
import cn.zenribex.clzg.model.PostContentModel;
import cn.zenribex.clzg.model.VideoAuth;
import cn.zenribex.clzg.ui.video.VideoPlayerActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.HtmlUtil;
import cn.zenribex.common.utils.ImageLoader;

import okhttp3.HttpUrl;

public class EditContentViewHolder extends BaseViewHolder {

    /**
     * The binding is created once in the constructor and reused on every bind, so all listeners
     * below are attached only once per holder.
     */
    private ItemEditContentBinding binding;
    /**
     * Package-private so SettingClickListener can read it. It stays null until onBind runs and
     * afterwards always points to the adapter of the latest bind.
     */
    PostContentAdapter mAdapter;

    /**
     * Read on every bind, so a new value set through setVideoAuth only shows once the row is bound
     * again.
     */
    private VideoAuth mVideoAuth;

    public EditContentViewHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        // Each + button opens its own insert menu and reports this row's position to the adapter
        // through clickAddAt.
        binding.ibTopAdd.setOnClickListener(v -> {
            if (mAdapter != null) {
                showTopMenu();
                mAdapter.clickAddAt(getAdapterPosition());
            }
        });
        binding.ibBottomAdd.setOnClickListener(v -> {
            if (mAdapter != null) {
                showBottomMenu();
                mAdapter.clickAddAt(getAdapterPosition());
            }
        });
        binding.ibDel.setOnClickListener(v -> {
            // getAdapterPosition() returns -1 while the row is being removed or is not yet laid
            // out, so the delete is skipped in that state.
            if (mAdapter != null && getAdapterPosition() >= 0) {
                mAdapter.getOnPostContentListener().deleteItem(getAdapterPosition());
                CountlyConstants.recordEvent("clzg_publish_delete_paragraph", CountlyConstants.getBaseMap(), 1);
            } else {
                return;
            }
        });
        binding.ibSetting.setOnClickListener(new SettingClickListener(this));
        // Top menu: each entry passes this row's own position, so the new paragraph lands before
        // this row.
        binding.vTop.addText.setOnClickListener(v -> {
            if (mAdapter != null && getAdapterPosition() >= 0) {
                if (mAdapter.getOnPostContentListener() != null) {
                    mAdapter.getOnPostContentListener().addTextContent(getAdapterPosition());
                }
                CountlyConstants.recordEvent("clzg_publish_insert_text", CountlyConstants.getBaseMap(), 1);
            } else {
                return;
            }
        });
        // This entry and the other top entries without a position check record their event whether
        // or not the listener was present.
        binding.vTop.addImage.setOnClickListener(v -> {
            if (mAdapter != null && mAdapter.getOnPostContentListener() != null) {
                mAdapter.getOnPostContentListener().addImageContent(getAdapterPosition());
            }
            CountlyConstants.recordEvent("clzg_publish_insert_image", CountlyConstants.getBaseMap(), 1);
        });
        binding.vTop.addVideo.setOnClickListener(v -> {
            if (mAdapter != null && mAdapter.getOnPostContentListener() != null) {
                mAdapter.getOnPostContentListener().addVideoContent(getAdapterPosition());
            }
            CountlyConstants.recordEvent("clzg_publish_insert_video", CountlyConstants.getBaseMap(), 1);
        });
        binding.vTop.addLocation.setOnClickListener(v -> {
            if (mAdapter != null && mAdapter.getOnPostContentListener() != null) {
                mAdapter.getOnPostContentListener().addLocationContent(getAdapterPosition());
            }
            CountlyConstants.recordEvent("clzg_publish_insert_locate", CountlyConstants.getBaseMap(), 1);
        });
        binding.vTop.addAudio.setOnClickListener(v -> {
            if (mAdapter != null && mAdapter.getOnPostContentListener() != null) {
                mAdapter.getOnPostContentListener().addAudioContent(getAdapterPosition());
            }
            CountlyConstants.recordEvent("clzg_publish_insert_audio", CountlyConstants.getBaseMap(), 1);
        });
        // Bottom menu: entries pass position + 1, so the new paragraph lands after this row. For
        // example, a tap on row 2 inserts at 3.
        binding.vBottom.addText.setOnClickListener(v -> {

            if (mAdapter != null && getAdapterPosition() >= 0) {
                if (mAdapter.getOnPostContentListener() != null) {
                    mAdapter.getOnPostContentListener().addTextContent(getAdapterPosition() + 1);
                }
                CountlyConstants.recordEvent("clzg_publish_insert_text", CountlyConstants.getBaseMap(), 1);
            } else {
                return;
            }
        });
        binding.vBottom.addImage.setOnClickListener(v -> {

            if (mAdapter != null && getAdapterPosition() >= 0) {
                if (mAdapter.getOnPostContentListener() != null) {
                    mAdapter.getOnPostContentListener().addImageContent(getAdapterPosition() + 1);
                }
                CountlyConstants.recordEvent("clzg_publish_insert_image", CountlyConstants.getBaseMap(), 1);
            } else {
                return;
            }
        });
        binding.vBottom.addVideo.setOnClickListener(v -> {
            if (mAdapter != null && mAdapter.getOnPostContentListener() != null) {
                mAdapter.getOnPostContentListener().addVideoContent(getAdapterPosition() + 1);
            }
            CountlyConstants.recordEvent("clzg_publish_insert_video", CountlyConstants.getBaseMap(), 1);
        });
        binding.vBottom.addLocation.setOnClickListener(v -> {
            if (mAdapter != null && mAdapter.getOnPostContentListener() != null) {
                mAdapter.getOnPostContentListener().addLocationContent(getAdapterPosition() + 1);
            }
            CountlyConstants.recordEvent("clzg_publish_insert_locate", CountlyConstants.getBaseMap(), 1);
        });
        // The article entry follows the same rule as the other bottom entries and inserts after
        // this row.
        binding.vBottom.addPostContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mAdapter != null && getAdapterPosition() >= 0) {
                    if (mAdapter.getOnPostContentListener() != null) {
                        mAdapter.getOnPostContentListener().addPostContext(getAdapterPosition() + 1);
                    }
                    CountlyConstants.recordEvent("clzg_publish_insert_article", CountlyConstants.getBaseMap(), 1);
                } else {
                    return;
                }
            }
        });
        // Top article entry, inserting at this row's own position.
        binding.vTop.addPostContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter != null && mAdapter.getOnPostContentListener() != null) {
                    mAdapter.getOnPostContentListener().addPostContext(getAdapterPosition());
                }
                CountlyConstants.recordEvent("clzg_publish_insert_article", CountlyConstants.getBaseMap(), 1);
            }
        });
        binding.vBottom.addAudio.setOnClickListener(v -> {
            if (mAdapter != null && mAdapter.getOnPostContentListener() != null) {
                mAdapter.getOnPostContentListener().addAudioContent(getAdapterPosition() + 1);
            }
            CountlyConstants.recordEvent("clzg_publish_insert_audio", CountlyConstants.getBaseMap(), 1);
        });

        // Opens VideoPlayerActivity with the stored video URL of this row's paragraph. This
        // handler records no event.
        binding.btnContentPlayVideo.setOnClickListener(v -> {
            if (mAdapter == null) {
                return;
            }
            PostContentModel model = mAdapter.getItem(getAdapterPosition());
            if (model != null) {
                getContext().startActivity(VideoPlayerActivity.newIntent(getContext(), model.getVideoUrl(), null));
            }
        });
        // A tap on the text preview hands the model and its position to the listener for text
        // editing.
        binding.tvContentText.setOnClickListener(v -> {
            if (mAdapter != null && getAdapterPosition() >= 0) {
                if (mAdapter.getOnPostContentListener() != null) {
                    PostContentModel model = mAdapter.getItem(getAdapterPosition());
                    if (model != null) {
                        mAdapter.getOnPostContentListener().editContentText(model, getAdapterPosition());
                    }

                }
            } else {
                return;
            }
        });
        // The image view also serves as the location preview. A paragraph with a coordinate opens
        // the location editor, and any other paragraph opens the image editor. Only the image path
        // records an event.
        binding.ivContentImg.setOnClickListener(v -> {
            if (mAdapter != null && getAdapterPosition() >= 0) {
                if (mAdapter.getOnPostContentListener() != null) {
                    PostContentModel model = mAdapter.getItem(getAdapterPosition());
                    if (model != null) {
                        if (model.getCoordinate() != null) {
                            mAdapter.getOnPostContentListener().editLocationContent(model, getAdapterPosition());
                        } else {
                            mAdapter.getOnPostContentListener().editContentImage(model, getAdapterPosition());
                            CountlyConstants.recordEvent("clzg_publish_edit_image", CountlyConstants.getBaseMap(), 1);
                        }

                    }
                }
            } else {
                return;
            }
        });
        // Drag handle. ACTION_DOWN first turns moving off. Each ACTION_MOVE then asks the listener
        // to start dragging this holder, turns moving on and records an event. Returning false
        // leaves the touch unconsumed.
        binding.ibMove.setOnTouchListener((v, event) -> {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mAdapter.getOnPostContentListener().canMove(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    mAdapter.getOnPostContentListener().startMove(this);
                    mAdapter.getOnPostContentListener().canMove(true);
                    CountlyConstants.recordEvent("clzg_publish_move_paragraph", CountlyConstants.getBaseMap(), 1);
                    break;
            }
            return false;
        });
        // The audio button opens the audio editor for this paragraph, not a player.
        binding.btnContentPlayAudio.setOnClickListener(v -> {
            if (mAdapter != null && getAdapterPosition() >= 0) {
                if (mAdapter.getOnPostContentListener() != null) {
                    PostContentModel model = mAdapter.getItem(getAdapterPosition());
                    if (model != null) {
                        mAdapter.getOnPostContentListener().editContentAudio(model, getAdapterPosition());
                    }
                }

            } else {
                return;
            }
        });
        // Sets this paragraph as the post cover. onBind only shows the button for paragraphs with
        // neither a video nor a coordinate.
        binding.btnSetCover.setOnClickListener(v -> {
            if (mAdapter != null) {
                PostContentModel model = mAdapter.getItem(getAdapterPosition());
                if (model != null) {
                    mAdapter.getOnPostContentListener().setCoverImage(model);
                }
            }
            CountlyConstants.recordEvent("clzg_publish_set_cover", CountlyConstants.getBaseMap(), 1);
        });

    }

    /**
     * Runs on each bind. The cast means this holder works only inside a PostContentAdapter. It
     * resets the insert menus, picks the preview, and then sets each button's look and visibility
     * from the model.
     */
    @Override
    public void onBind(BaseRecyclerAdapter adapter, int itemPosition) {
        mAdapter = (PostContentAdapter) adapter;
        PostContentModel model = (PostContentModel) adapter.getItem(itemPosition);
        // The setting icon switches to its light variant when either the login flag or the comment
        // flag equals 1.
        if (model.getNeedLogin() == 1 || model.getNeedComment() == 1) {
            binding.ibSetting.setImageResource(R.drawable.ic_post_content_setting_light);
        } else {
            binding.ibSetting.setImageResource(R.drawable.ic_post_content_setting);
        }

        binding.ivRelation.setVisibility(model.getReference() != null ? View.VISIBLE : View.GONE);

        // Must come after mAdapter is set above, because initMenu reads the adapter's item count.
        initMenu();

        // Preview order is video cover, then video URL, then content image. For example, an empty
        // cover with a non-empty video URL loads a thumbnail of the video URL itself.
        if (model.getCoordinate() == null) {
            String url;
            String cover = model.getVideoCover();
            String video = model.getVideoUrl();
            if (TextUtils.isEmpty(cover)) {
                if (TextUtils.isEmpty(video)) {
                    url = model.getContentImg();
                } else {
                    url = video;
                }
            } else {
                url = cover;
            }

            ImageLoader.loadImageThumbnail(url, binding.ivContentImg, R.drawable.shape_post_content_img_empty, 4);
        } else {
            // Location paragraphs show a map image built by getLocationUrl, loaded without caching
            // so each bind fetches it again.
            ImageLoader.loadNotCacheImage(getLocationUrl(model.getCoordinate()), binding.ivContentImg);
        }

        // The cover button's highlight and the image frame follow the content image alone,
        // whatever the video or coordinate.
        if (!TextUtils.isEmpty(model.getContentImg())) {
            binding.btnSetCover.setBackgroundResource(R.drawable.bg_set_cover_focus);
            binding.ivContentImg.setBackgroundResource(R.drawable.shape_post_content_img);
        } else {
            binding.btnSetCover.setBackgroundResource(R.drawable.bg_set_cover);
            binding.ivContentImg.setBackgroundResource(R.drawable.shape_post_content_img_empty);
        }


        if (model.getCoordinate() == null && TextUtils.isEmpty(model.getContentImg()) && TextUtils.isEmpty(model.getVideoUrl())) {
            binding.btnContentAdd.setVisibility(View.GONE);
        } else {
            binding.btnContentAdd.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(model.getContentText())) {
            // Tags are removed first, so only the plain text is shown in the preview.
            String content = HtmlUtil.delHTMLTag(model.getContentText());
            // Tags are stripped first; leftover &nbsp; entities are then removed entirely, not
            // turned into spaces.
            if (content.contains("&nbsp;")) {
                content = content.replace("&nbsp;", "");
            }
            binding.tvContentText.setText(content);
        } else {

            binding.tvContentText.setText("");
        }

        // Both insert menus hide their video entry unless the current VideoAuth allows section
        // video.
        int addVideoVisibility = VideoAuth.hasSectionVideo(mVideoAuth) ? View.VISIBLE : View.GONE;
        binding.vTop.addVideo.setVisibility(addVideoVisibility);
        binding.vBottom.addVideo.setVisibility(addVideoVisibility);

        // The play buttons appear only when the matching URL is non-empty.
        int playBtnVisibility = TextUtils.isEmpty(model.getVideoUrl()) ? View.GONE : View.VISIBLE;
        binding.btnContentPlayVideo.setVisibility(playBtnVisibility);
        int playAudioVisibility = TextUtils.isEmpty(model.getAudiourl()) ? View.GONE : View.VISIBLE;
        binding.btnContentPlayAudio.setVisibility(playAudioVisibility);
        // Set-cover shows only when there is no video URL and no coordinate.
        binding.btnSetCover.setVisibility(TextUtils.isEmpty(model.getVideoUrl()) && model.getCoordinate() == null ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the top menu and collapses the bottom one with its + button restored, so at most one
     * menu is open per row.
     */
    private void showTopMenu() {
        if (binding.vBottom.getRoot().getVisibility() == View.VISIBLE) {
            binding.vBottom.getRoot().setVisibility(View.GONE);
            binding.ibBottomAdd.setVisibility(View.VISIBLE);
        }
        binding.ibTopAdd.setVisibility(View.GONE);
        binding.vTop.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of showTopMenu for the bottom menu.
     */
    private void showBottomMenu() {
        if (binding.vTop.getRoot().getVisibility() == View.VISIBLE) {
            binding.vTop.getRoot().setVisibility(View.GONE);
            binding.ibTopAdd.setVisibility(View.VISIBLE);
        }
        binding.ibBottomAdd.setVisibility(View.GONE);
        binding.vBottom.getRoot().setVisibility(View.VISIBLE);
    }


    /**
     * Collapses both menus. The bottom + shows only on the last row, because row i inserting after
     * itself (i + 1) is the same as row i + 1 inserting before itself. Requires mAdapter to be
     * set.
     */
    public void initMenu() {
        binding.vTop.getRoot().setVisibility(View.GONE);
        binding.vBottom.getRoot().setVisibility(View.GONE);
        binding.ibTopAdd.setVisibility(View.VISIBLE);
        if (getAdapterPosition() == mAdapter.getItemCount() - 1) {
            binding.ibBottomAdd.setVisibility(View.VISIBLE);
        } else {
            binding.ibBottomAdd.setVisibility(View.GONE);
        }
    }

    public void setVideoAuth(VideoAuth videoAuth) {
        this.mVideoAuth = videoAuth;
    }

    /**
     * Builds a static map image URL that is centred on the coordinate and marked there, with
     * longitude written before latitude. Width and height are half the preview dimens, truncated
     * to int, and are sent with scale 2. For example, a 300px dimen gives width=150.
     */
    private String getLocationUrl(LatLngAddress coordinate) {
        int width = (int) getContext().getResources().getDimension(R.dimen.post_content_img_width);
        int height = (int) getContext().getResources().getDimension(R.dimen.post_content_img_height);

        return HttpUrl.parse("http://api.map.baidu.com/staticimage")
                .newBuilder()
                .addEncodedQueryParameter("width", width / 2 + "")
                .addEncodedQueryParameter("height", height / 2 + "")
                .addEncodedQueryParameter("center", coordinate.getLongitude() + "," + coordinate.getLatitude())
                .addEncodedQueryParameter("markers", coordinate.getLongitude() + "," + coordinate.getLatitude())
                .addEncodedQueryParameter("zoom", "18")
                .addEncodedQueryParameter("scale", "2")
                .addEncodedQueryParameter("markerStyles", "-1,http://api.map.baidu.com/images/marker_red.png,-1,23,25")
                .build().toString();
    }


}
