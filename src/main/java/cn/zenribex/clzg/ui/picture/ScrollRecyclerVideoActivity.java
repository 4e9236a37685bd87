/*
 * Plays one post's video in a vertically paging RecyclerView, with an overlay of author, counters,
 * location, promotion banner, collection menu and a looping background audio track. onCreate
 * builds both presenters and initView wires views and listeners; initData then reads the post id
 * and mode from the intent and asks for the detail. The detail arrives in showDetailView, which
 * fills the adapter and overlay, schedules up to 3 refetches while the video is still processing,
 * and in mode 1 asks for related videos that showVideoView inserts. The postModel field is shared
 * by most handlers and by DoubleClickListener: like, follow, share and delete changes are
 * broadcast on the "postmodel" LiveEventBus key, and updates from other screens arrive on
 * "postmodelsr". One Handler drives both the banner rotation and the delayed refetches, and
 * onDestroy clears it after releasing the presenters, video players and audio.
 */
package cn.zenribex.clzg.ui.picture;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;
import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.adapter.BannerPagerAdapter;
import cn.zenribex.clzg.adapter.ScrollRecycleVideoAdapter;
import cn.zenribex.clzg.adapter.holder.PostVideosViewHolder;
import cn.zenribex.clzg.config.GlobalData.PostContent;
import cn.zenribex.clzg.model.BaseCommentModel;
import cn.zenribex.clzg.model.CommentImageModel;
import cn.zenribex.clzg.model.GatherModel;
import cn.zenribex.clzg.model.LatLngAddress;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.PostContentModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.model.PostTemplateModel;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.model.RedPackageModel;
import cn.zenribex.clzg.model.RelatedCollection;
import cn.zenribex.clzg.model.RelationPostModel;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.model.preview.MediaPreview;
import cn.zenribex.clzg.presenter.FollowUserContract;
import cn.zenribex.clzg.presenter.FollowUserPresenter;
import cn.zenribex.clzg.presenter.forum.PostDetailContract;
import cn.zenribex.clzg.presenter.forum.PostVideosPresenter;
import cn.zenribex.clzg.ui.ClzgShareDialog;
import cn.zenribex.clzg.ui.collection.SelectCollectionsListActivity;
import cn.zenribex.clzg.ui.comment.CommentListFragment;
import cn.zenribex.clzg.ui.forum.LikeAndFollowDialog;
import cn.zenribex.clzg.ui.forum.PostListFragment;
import cn.zenribex.clzg.ui.forum.PostReportActivity;
import cn.zenribex.clzg.ui.forum.PostingActivity;
import cn.zenribex.clzg.ui.forum.PostingPicActivity;
import cn.zenribex.clzg.ui.forum.RedPackageDialog;
import cn.zenribex.clzg.ui.forum.SendCommentFragment;
import cn.zenribex.clzg.ui.main.HotDialog;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.ui.promotion.MapNavigationActivity;
import cn.zenribex.clzg.utils.AddAtUtils;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.FileTools;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.clzg.utils.MyPreloadModelProvider;
import cn.zenribex.clzg.utils.OpenTypeUtil;
import cn.zenribex.clzg.widget.CustomViewPager;
import cn.zenribex.clzg.widget.EditPicsPopup;
import cn.zenribex.clzg.widget.LikeViewOpt;
import cn.zenribex.clzg.widget.MarqueeTextView;
import cn.zenribex.clzg.widget.musicnote.MusicalNoteLayout;
import cn.zenribex.clzg.widget.pagerlib.recycler.OnPagerListener;
import cn.zenribex.clzg.widget.pagerlib.recycler.PagerLayoutManager;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.aop.CheckFastClick;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.dialog.AlertDialogFragment;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.StringUtils;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.MemberModel;

import com.bumptech.glide.Glide;
import com.danikula.videocache.HttpProxyCacheServer;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sunfusheng.marqueeview.MarqueeView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import top.androidman.SuperButton;

public class ScrollRecyclerVideoActivity extends BaseActivity implements FollowUserContract.IFollowUserView, PostDetailContract.IPostDetailView, View.OnClickListener, PostDetailContract.IPostVideosView {

	/**
	 * Intent extra keys written by newIntent and read by initData and onNewIntent; an absent extra
	 * reads as 0, so a missing mode behaves as mode 0.
	 */
	private static final String KEY_POST_ID = "postId";
	private static final String KEY_MODE = "mode";



	private WrapperRecyclerView recyclerView;

	/**
	 * Package-private, like tvLikenum, mPresenter and postModel, so DoubleClickListener in the
	 * same package can update the like state directly.
	 */
	LikeViewOpt likeView;
	ImageView ivShare;
	private MarqueeTextView tvTitle;
	private ImageView ivClose;
	TextView tvContent;
	ImageView avatar;
	ImageView ivVip;
	TextView tvUserName;
	TextView tvLocation;
	ImageView ivLocation;
	CustomViewPager vp;
	private ImageView ivComment;
	TextView tvLikenum;
	private TextView tvCommentnum;
	TextView tvSharenum;
	private LinearLayout llPretitle;
	private LinearLayout llContent;
	private LinearLayout llLeftmenu;
	private LinearLayout llBottomTitle;
	MarqueeView mqTitle;
	MarqueeTextView tvPosttitle;
	ImageView ivMore;
	private SuperButton sbCollection;
	private TextView tvCollection;
	ImageView ivFake;
	private SuperButton sbAddcollection, sbCanclcollection;

	private MediaPlayer mMediaPlayer;

	/**
	 * Read by play; while true, each rotation step posts the banner runnable again.
	 */
	private boolean autoPlay = true;

	/**
	 * Content items of the loaded post as the server returned them, before showDetailView trims
	 * postModel's list; showVideoView prepends or appends related posts' items here, and
	 * initSbTitle reads index 0.
	 */
	private List<PostContentModel> models;

	/**
	 * Index of the banner page shown by the rotation runnable; it wraps to 0 after the last
	 * promotion.
	 */
	private int currentIndex = 0;
	private ArrayList<PromotionModel> listPromotion;

	/**
	 * Every message comes from the banner runnable and only reschedules it through play. The same
	 * handler also carries the delayed detail refetches, so removing all its callbacks in
	 * onDestroy stops both.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			play();
		}
	};

	private PagerLayoutManager viewPagerLayoutManager;
	/**
	 * Last page selected in the recycler; it is compared with the next selection to record slide
	 * direction, and it is the start index passed to the share dialog.
	 */
	private int position = 0;

	private MyPreloadModelProvider preloadModelProvider;
	private LoadingDialog mProgressDialog;
	private HttpProxyCacheServer proxyCacheServer;

	private CommentListFragment commentListFragment;
	private SendCommentFragment mCommentFragment;
	PostDetailContract.IPostVideosPresenter mPresenter;
	private FollowUserContract.IFollowUserPresenter mFollowUserPresenter;
	/**
	 * True once the loaded post's first content item has a video URL; until then no page starts
	 * its player automatically.
	 */
	private boolean hasVideoLoad;
	private EditPicsPopup picsPopup;

	/**
	 * Posts in the order their videos were added: the main post when its video is ready, then
	 * related posts prepended or appended by showVideoView.
	 */
	private ArrayList<PostModel> postModels = new ArrayList<>();

	/**
	 * When non-null in mode 0, replaces the share dialog's single preview so the dialog opens at
	 * position.
	 */
	private ArrayList<MediaPreview> previews;
	private ScrollRecycleVideoAdapter scrollRecycleAdapter;
	private long mPostId;
	private int mMode;
	PostModel postModel;
	/**
	 * Position for which related videos were last requested; -1 lets the first request, for
	 * position 0, through.
	 */
	private int current = -1;
	/**
	 * How many delayed detail refetches have been scheduled for a video that is still processing;
	 * capped at 3.
	 */
	private int RefreshTimes;
	private MusicalNoteLayout musicalNoteLayout;
	/**
	 * Whether the user wants the background audio on. The note layout toggles it and onResume
	 * checks it, while onPause leaves it unchanged.
	 */
	private boolean isPlay = true;

	/**
	 * Mode selects the text handling in showDetailView: 0 prefixes the first item's text with its
	 * page count, and 1 parses the text as HTML and loads related videos.
	 */
	public static Intent newIntent(Context context,long postId,int mode) {
		Intent intent=new Intent(context,ScrollRecyclerVideoActivity.class);
		intent.putExtra(KEY_MODE,mode);
		intent.putExtra(KEY_POST_ID,postId);
		return intent;

	}

	/**
	 * Builds one video cache proxy in the app cache directory on the first call and hands the same
	 * instance to every later caller.
	 */
	public HttpProxyCacheServer getProxy() {
		if (proxyCacheServer == null){
			proxyCacheServer = new HttpProxyCacheServer.Builder(this)
					.cacheDirectory(getCacheDir())
					.build();
		}
		return proxyCacheServer;
	}

	/**
	 * Reuses this screen for another post: id and mode are replaced and the detail is fetched
	 * again, while postModel and the overlay keep showing the old post until showDetailView runs.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		mPostId=intent.getLongExtra(KEY_POST_ID,0);
		mMode=intent.getIntExtra(KEY_MODE,0);
		mPresenter.getDetail(mPostId);
	}

	/**
	 * Teardown order: the presenters are destroyed and nulled first, so a pending refetch
	 * runnable, which checks mPresenter, does nothing. Glide memory, all video players and the
	 * audio player are released next, and all pending handler work is dropped last.
	 */
	@Override
	protected void onDestroy() {
		showProgressDialog(false);
		if (mPresenter!=null){
			mPresenter.onDestroy();
			mPresenter=null;
		}
		if (mFollowUserPresenter!=null){
			mFollowUserPresenter.onDestroy();
			mFollowUserPresenter=null;
		}
		Glide.get(this).clearMemory();
		Jzvd.releaseAllVideos();
		stopPlaying();
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * The presenters must exist before initData, which requests the detail at once. initView must
	 * run first because the observers and the detail callback write into the views it looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scroll_video);
		mPresenter = new PostVideosPresenter(this);
		mFollowUserPresenter = new FollowUserPresenter(this);
		initView();
		initData();
	}

	/**
	 * Reads the post id and mode, starts the detail request and subscribes to two LiveEventBus
	 * keys bound to this activity's lifecycle.
	 */
	private void initData() {
		mPostId=getIntent().getLongExtra(KEY_POST_ID,0);
		mMode=getIntent().getIntExtra(KEY_MODE,0);
		mPresenter.getDetail(mPostId);
		// The observer is tied to this activity's lifecycle. The callback writes into
		// postModel and the counter views whenever another screen posts on this key.
		LiveEventBus.get().with("postmodelsr", PostModel.class)
				.observe(this, new Observer<PostModel>() {
					@Override
					public void onChanged(@Nullable PostModel postModel1) {
						postModel = postModel1;
						likeView.setCheckedWithoutAnimator(postModel.getIsLike() == 1);
						tvLikenum.setText(postModel.getZan_num() + "");
						tvCommentnum.setText(postModel.getComment_num() + "");
						tvSharenum.setText(postModel.getShare_num() + "");
					}
				});
		LiveEventBus.get().with("key_delete_gather", Long.class)
				.observe(this, new Observer<Long>() {
					@Override
					public void onChanged(@Nullable Long aLong) {
						// A zero id is ignored. Otherwise the id is compared as a string with the
						// gather's open_type_var, so id 42 matches "42", and a match puts the menu
						// back to offering the add-to-collection button.
						if (aLong!=0) {
							if (postModel.getGather()!=null && postModel.getGather().getOpen_type_var().equals(String.valueOf(aLong))) {
								sbAddcollection.setVisibility(View.VISIBLE);
								sbCanclcollection.setVisibility(View.GONE);
								sbCollection.setVisibility(View.GONE);
							}
						}
					}
				});


	}


	/**
	 * Looks up the overlay views, builds the menu popup and installs listeners before any post
	 * data exists; postModel is filled in later by showDetailView.
	 */
	@Override
	protected void initView() {
		CountlyConstants.recordView("clzg_video_stay",null);
		View decorView = getWindow().getDecorView();
		int i = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		decorView.setSystemUiVisibility(i);
		// Window.setStatusBarColor exists only from Lollipop onward, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		recyclerView = findViewById(R.id.recycler_view);//视频列表
		tvTitle = (MarqueeTextView) findViewById(R.id.tv_title);//标题
		ivClose = (ImageView) findViewById(R.id.iv_close);//关闭
		tvContent = (TextView) findViewById(R.id.tv_content);
		avatar = (ImageView) findViewById(R.id.avatar);//头像
		ivVip = (ImageView) findViewById(R.id.iv_vip);
		ivShare = (ImageView) findViewById(R.id.iv_share);//分享
		sbTitle = (SuperButton) findViewById(R.id.sb_title);//二级标题
		tvUserName = (TextView) findViewById(R.id.tv_username);//用户名
		tvLocation = (TextView) findViewById(R.id.tv_location);//地址
		ivLocation = (ImageView) findViewById(R.id.iv_location);
		vp = (CustomViewPager) findViewById(R.id.vp);//广告
		ivComment = (ImageView) findViewById(R.id.iv_comment_pic);//评论
		tvLikenum = (TextView) findViewById(R.id.tv_like_num);//赞
		tvCommentnum = (TextView) findViewById(R.id.tv_comment_num);//评论数量
		tvSharenum = (TextView) findViewById(R.id.tv_share_num);//分享数量
		llLeftmenu = (LinearLayout) findViewById(R.id.ll_leftmenu);
		llPretitle = (LinearLayout) findViewById(R.id.ll_pretitle);
		llContent = (LinearLayout) findViewById(R.id.ll_content);
		llBottomTitle = (LinearLayout) findViewById(R.id.ll_bottomtitle);
		mqTitle = (MarqueeView) findViewById(R.id.mq_title);
		tvPosttitle = (MarqueeTextView) findViewById(R.id.tv_post_title);
		ivMore = (ImageView) findViewById(R.id.iv_more);
		sbCollection = (SuperButton) findViewById(R.id.sb_collection);
		tvCollection = (TextView) findViewById(R.id.tv_collection);
		ivFake = (ImageView) findViewById(R.id.iv_fake);
		tvContent.setMovementMethod(LinkMovementMethod.getInstance());
		musicalNoteLayout = findViewById(R.id.music_note_layout);

		musicalNoteLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A tap toggles the audio together with the note animation. A running animation
				// stops and the audio pauses; otherwise the animation starts and the audio starts
				// or resumes. isPlay keeps the choice for onResume.
				if (musicalNoteLayout.isStart()) {
					isPlay = false;
					musicalNoteLayout.stop();
					onPlay(true);
				} else {
					isPlay = true;

					musicalNoteLayout.start(true);
					onPlay(false);
				}
			}
		});
		// The popup is built up front because changeCollection, the collection observer and the
		// draft/release toggles show or hide its buttons before the menu is first opened.
		picsPopup = new EditPicsPopup(this);
		sbAddcollection = picsPopup.findViewById(R.id.menu_add_heji);
		sbCanclcollection = picsPopup.findViewById(R.id.menu_cancl_heji);
		tvDraft = picsPopup.findViewById(R.id.menu_draft);
		tvRelease = picsPopup.findViewById(R.id.menu_release);
		tvDraft.setOnClickListener(this);
		tvRelease.setOnClickListener(this);
		sbAddcollection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CountlyConstants.recordEvent("clzg_video_add_gather_click", CountlyConstants.getBaseMap(),1);
				Intent intent = new Intent(ScrollRecyclerVideoActivity.this, SelectCollectionsListActivity.class);
				// REQUEST_SELECT_COLLECTION is matched in onActivityResult to join the chosen collection.
				startActivityForResult(intent, PostContent.REQUEST_SELECT_COLLECTION);
			}
		});
		sbCanclcollection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CountlyConstants.recordEvent("clzg_video_remove_gather_click", CountlyConstants.getBaseMap(),1);
				// The buttons switch at once, without waiting for the server's answer, and other
				// screens receive the post id on key_delete_gather_post 300 ms later.
				if (postModel.getGather() != null) {
					mPresenter.delCollection(postModel.getId());
					sbAddcollection.setVisibility(View.VISIBLE);
					sbCanclcollection.setVisibility(View.GONE);
					LiveEventBus.get().with("key_delete_gather_post", Long.class)
							.postValueDelay(postModel.getId(), 300);
				}
			}
		});


		ivMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CountlyConstants.recordEvent("clzg_video_more_click", CountlyConstants.getBaseMap(),1);
				// The menu opens only after the post and its author are known. The owner sees
				// edit, delete and pin options, with pin or unpin chosen from the current state;
				// anyone else sees only report.
				if (postModel != null && postModel.getMemberModel() != null) {
					if (picsPopup == null) {
						picsPopup = new EditPicsPopup(ScrollRecyclerVideoActivity.this);
					}
					picsPopup.showPopupWindow(ivMore);
					LinearLayout llLogin = picsPopup.findViewById(R.id.ll_login);
					SuperButton sbReport = picsPopup.findViewById(R.id.menu_report);
					if (LoginStatusUtil.isMyself(postModel.getMemberModel())) {
						llLogin.setVisibility(View.VISIBLE);
						boolean isTop = postModel.getSetTop();//是否置顶
						SuperButton sbEdit = picsPopup.findViewById(R.id.menu_edit);
						sbEdit.setOnClickListener(ScrollRecyclerVideoActivity.this);
						SuperButton sbDelete = picsPopup.findViewById(R.id.menu_delete);
						sbDelete.setOnClickListener(ScrollRecyclerVideoActivity.this);
						tvSetTop = picsPopup.findViewById(R.id.menu_settop);
						tvSetTop.setOnClickListener(ScrollRecyclerVideoActivity.this);
						tvCanclTop = picsPopup.findViewById(R.id.menu_cancltop);
						tvCanclTop.setOnClickListener(ScrollRecyclerVideoActivity.this);
						tvSetTop.setVisibility(isTop ? View.GONE : View.VISIBLE);
						tvCanclTop.setVisibility(isTop ? View.VISIBLE : View.GONE);
						sbReport.setVisibility(View.GONE);
					} else {
						llLogin.setVisibility(View.GONE);
						sbReport.setVisibility(View.VISIBLE);
						// Calls onReportClick directly, so this button bypasses the menu_report
						// branch in onClick, including its analytics event.
						sbReport.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								onReportClick();
							}
						});
					}

				}
			}
		});

		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// finish only schedules the close, so the two events below are still recorded.
				finish();
				CountlyConstants.recordEvent("clzg_article_rec_close_click",CountlyConstants.getBaseMap(),1);
				CountlyConstants.recordEvent("clzg_video_back_click",CountlyConstants.getBaseMap(),1);

			}
		});
		ivShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CountlyConstants.recordEvent("clzg_video_share_click",CountlyConstants.getBaseMap(),1);
				showShareDialog(postModel);
			}
		});
		// The adapter starts without data; showDetailView supplies the first list and
		// showVideoView extends it.
		scrollRecycleAdapter = new ScrollRecycleVideoAdapter(this,null,mMode);
		recyclerView.setAdapter(scrollRecycleAdapter);
		scrollRecycleAdapter.setOnDoubleClickListerner(new DoubleClickListener(ScrollRecyclerVideoActivity.this));

		viewPagerLayoutManager = new PagerLayoutManager(this, OrientationHelper.VERTICAL) {
		};
		// Asks the vertical paging layout manager to prefetch three items ahead.
		viewPagerLayoutManager.setInitialPrefetchItemCount(3);
		recyclerView.setLayoutManager(viewPagerLayoutManager);

		// With no item animator, inserting related videos at the front or the end changes the list
		// without animation.
		recyclerView.setItemAnimator(null);
		likeView = (LikeViewOpt) findViewById(R.id.lv_set);
		likeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are ignored until the detail has loaded.
				if (postModel!=null){
					updateLikeview();
				}
			}
		});

		viewPagerLayoutManager.setOnViewPagerListener(new OnPagerListener() {
			@Override
			public void onInitComplete() {
				// After 300 ms, starts the first page's player only when its holder exists,
				// hasVideoLoad is set and the first content item has a URL.
				recyclerView.postDelayed(new Runnable() {
					@Override
					public void run() {
							PostVideosViewHolder bottomHolder = (PostVideosViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
							if (bottomHolder != null&&hasVideoLoad&& !TextUtils.isEmpty(postModel.getPostContentModels().get(0).getVideoUrl())){
								bottomHolder.myJzvdStd.startVideo();
							}
					}
				},300);

			}

			@Override
			public void onPageRelease(boolean isNext, int position) {

			}

			@Override
			public void onPageSelected(int position, boolean isBottom) {
				if (isFinishing()) {
					return;
				}
				// Direction comes from the previous position: moving from 2 to 3 records slide_up,
				// from 3 to 2 slide_down, and reselecting the same page records nothing.
				if (position<ScrollRecyclerVideoActivity.this.position){
					CountlyConstants.recordEvent("clzg_video_slide_down", CountlyConstants.getBaseMap(),1);
				}else if (position>ScrollRecyclerVideoActivity.this.position){
					CountlyConstants.recordEvent("clzg_video_slide_up", CountlyConstants.getBaseMap(),1);
				}
				ScrollRecyclerVideoActivity.this.position=position;
				PostVideosViewHolder bottomHolder = (PostVideosViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
				// Starts the selected page's player unless it is already playing. hasVideoLoad and
				// the URL test both refer to postModel's first content item, whichever position
				// was selected.
				if(bottomHolder!=null&&bottomHolder.myJzvdStd!=null&&!bottomHolder.myJzvdStd.getPlayStatus()&&hasVideoLoad&& !TextUtils.isEmpty(postModel.getPostContentModels().get(0).getVideoUrl())){
					bottomHolder.myJzvdStd.startVideo();
				}
			}

			@Override
			public void onViewDrag(int position) {

			}
		});
		scrollRecycleAdapter.setOnReviewClickListener(new ScrollRecycleVideoAdapter.OnReviewClickListener() {
			@Override
			public void Onclick() {
				recyclerView.scrollToPosition(0);
			}

			@Override
			public void OnRefresh() {
				CountlyConstants.recordEvent("clzg_article_rec_browse_click",CountlyConstants.getBaseMap(),1);
				// Requests recommendations for the current post id from the presenter.
				mPresenter.getRecommend(mPostId);
			}
		});

	}

	/**
	 * Syncs the collection chip and the owner-only add/remove menu buttons with postModel's
	 * gather; on someone else's post the menu buttons are left as they are.
	 */
	private void changeCollection() {
		MemberModel memberModel = postModel.getMemberModel();
		if (postModel.getGather() != null) {
			sbCollection.setVisibility(View.VISIBLE);
			tvCollection.setVisibility(View.VISIBLE);
			tvCollection.setText(postModel.getGather().getTitle());
			sbCollection.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Pauses the video before leaving for the collection screen.
					Jzvd.goOnPlayOnPause();
					OpenTypeUtil.openActivityByType(ScrollRecyclerVideoActivity.this,
							postModel.getGather().getOpen_type_var(),
							postModel.getGather().getOpen_type_id(), 0);
					CountlyConstants.recordEvent("clzg_video_gather_click", CountlyConstants.getBaseMap(),1);
				}
			});
			if (LoginStatusUtil.isMyself(memberModel)) {
				sbAddcollection.setVisibility(View.GONE);
				sbCanclcollection.setVisibility(View.VISIBLE);
			}
		} else {
			sbCollection.setVisibility(View.GONE);
			if (LoginStatusUtil.isMyself(memberModel)) {
				sbAddcollection.setVisibility(View.VISIBLE);
				sbCanclcollection.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Optimistic toggle: the heart and the local count change before the server call, so a liked
	 * post with 10 likes shows 9 and becomes unliked. The event name reflects the state before the
	 * toggle, the result is broadcast on "postmodel", and a new like may prompt a follow.
	 */
	@CheckLogin
	private void updateLikeview() {
		CountlyConstants.recordEvent(postModel.getIsLike()==0?"clzg_video_like_click":"clzg_video_cancel_like_click",CountlyConstants.getBaseMap(),1);
		if (postModel.getIsLike() == 1) {
			likeView.setChecked(false);
			postModel.setZan_num(postModel.getZan_num() - 1);
			postModel.setIsLike(0);
			mPresenter.unLike(postModel.getId());
		} else {
			likeView.setChecked(true);
			postModel.setZan_num(postModel.getZan_num() + 1);
			postModel.setIsLike(1);
			mPresenter.like(postModel.getId());
			initFollow();
		}
		tvLikenum.setText(postModel.getZan_num() + "");
		LiveEventBus.get().with("postmodel").postValue(postModel);
	}

	/**
	 * Shows the like-and-follow prompt only when the viewer doesn't already follow the author and
	 * the author isn't the viewer.
	 */
	void initFollow() {
		if (postModel!=null){
			if (postModel != null) {
				if (postModel.getIsFollowHe() != 1) {
					MemberModel userModel = postModel.getMemberModel();
					if (userModel != null && !LoginStatusUtil.isMyself(userModel)) {
						LikeAndFollowDialog likeAndFollowDialog = new LikeAndFollowDialog();
						likeAndFollowDialog.setData(mFollowUserPresenter, postModel);
						likeAndFollowDialog.show(getSupportFragmentManager(), "likeFollow");
					}
				}
			}

		}
	}


	/**
	 * Presenter feedback shown as a success or error toast.
	 */
	@Override
	public void showMessage(boolean succes, String message) {
		if (succes) {
			ToastUtils.showSuccessToast(this, message);
		} else {
			ToastUtils.showErrorToast(this, message);
		}
	}

	/**
	 * On success, marks the author as followed, hides the follow icon and broadcasts the post; on
	 * failure, only shows the server message.
	 */
	@Override
	public void showFollow(boolean isSucces, String message) {
		if (isSucces) {
			postModel.setIsFollowHe(1);
			updateFollowView();
			ToastUtils.showToast(this, "关注成功！");
			LiveEventBus.get().with("postmodel").postValue(postModel);
		} else {
			ToastUtils.showToast(this, message);
		}
	}

	/**
	 * ivVip acts as the follow button. It is hidden on the viewer's own post or when the author is
	 * already followed; for another author's post with isFollowHe 0 it is shown.
	 */
	private void updateFollowView() {
		MemberModel userModel = postModel.getMemberModel();

		if (userModel != null && LoginStatusUtil.isMyself(postModel.getMemberModel())) {
			ivVip.setVisibility(View.GONE);
		} else {
			ivVip.setVisibility(postModel.getIsFollowHe() == 1 ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * A successful unfollow shows the follow icon again through updateFollowView.
	 */
	@Override
	public void showUnFollow(boolean isSucces, String message) {
		if (isSucces) {
			postModel.setIsFollowHe(0);
			updateFollowView();
		} else {
			ToastUtils.showToast(this, message);

		}
	}

	/**
	 * Prize display by show_style: 1 opens the red package dialog and 2 the hot dialog, while a
	 * null model or any other style shows nothing. showDetailView and showComment repeat this
	 * choice.
	 */
	@Override
	public void setConmment(String type, RedPackageModel packageModel) {
		if (packageModel != null && packageModel.getShow_style() == 1) {
			RedPackageDialog newsPaperDialog = new RedPackageDialog();
			newsPaperDialog.setData(packageModel);
			newsPaperDialog.show(getSupportFragmentManager(), "red");
		} else if (packageModel != null && packageModel.getShow_style() == 2) {
			HotDialog hotDialog = new HotDialog();
			hotDialog.setRedPackageModel(packageModel);
			hotDialog.show(getSupportFragmentManager(), "pic");
		}
	}

	/**
	 * Detail callback: rejects missing posts, fills the adapter and overlay, schedules refetches
	 * while the video is processing, shows any prize, points the avatar at a live room or profile,
	 * and in mode 1 requests related videos.
	 */
	@Override
	public void showDetailView(PostModel model, int status) {

		if (model != null) {
			// Statuses 2000 and 2002, and a post with no content items, both close the screen with
			// a "not found" toast.
			if (status == 2000 || status == 2002) {
				ToastUtils.showErrorToast(this, "文章不存在");
				finish();
				return;
			}
			if (ArrayUtil.isEmpty(model.getPostContentModels())) {
				ToastUtils.showErrorToast(this, "文章不存在");
				finish();
				return;
			}
			postModel = model;
			models = postModel.getPostContentModels();
			// With more than one content item, only the first one that has a video URL is kept, so
			// [image, video A, video B] becomes [video A], or an empty list when none has a URL.
			// postModel gets the trimmed list while models keeps the full one.
			if (!ArrayUtil.isEmpty(models)&&models.size()>1){
				List<PostContentModel> models1=new ArrayList<>();
				for (int i=0;i<models.size();i++){
					if (!TextUtils.isEmpty(models.get(i).getVideoUrl())){
						models1.add(models.get(i));
						break;
					}
				}
				scrollRecycleAdapter.setData(models1);
				postModel.setPostContentModels(models1);
			}else {
				scrollRecycleAdapter.setData(models);
			}
			scrollRecycleAdapter.setRecommendPostModels(model.getRecommendPostModels());
			MemberModel memberModel = postModel.getMemberModel();
			if (memberModel != null) {
				tvUserName.setText("@" + memberModel.getMember_nickname());
				tvUserName.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CountlyConstants.recordEvent("clzg_video_userhome_click",
								CountlyConstants.getBaseMap(),1);
						startActivity(MinePageActivity.newIntent(ScrollRecyclerVideoActivity.this, memberModel.getMember_id()));
					}
				});
				ImageLoader.loadAvatarImage(memberModel.getAvatar(), avatar, memberModel.getAuthIcon(),
						Integer.parseInt(memberModel.getIdentification_type()));
				ivVip.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Map<String,Object> segmentation = CountlyConstants.getDummyMap();
						segmentation.put("target_member_id",memberModel.getMember_id());
						CountlyConstants.recordEvent("clzg_video_follow_click",segmentation,1);
						mFollowUserPresenter.followUser(memberModel.getMember_id());
					}
				});
			}
			tvTitle.setText(postModel.getTitle());
			tvTitle.setMarqueeEnable(true);
			tvPosttitle.setMarqueeEnable(true);
			likeView.setCheckedWithoutAnimator(postModel.getIsLike() == 1);
			tvLikenum.setText(postModel.getZan_num() + "");
			tvCommentnum.setText(postModel.getComment_num() + "");
			tvSharenum.setText(postModel.getShare_num() + "");
			updateFollowView();
			if (!ArrayUtil.isEmpty(models)) {
				initSbTitle(models, 0);
			}

			// Mode 0 prefixes the text with the page count of postModel's trimmed list, so one
			// item with text "hi" gives "1/1  hi"; mode 1 parses the text as HTML and keeps only
			// its plain string. The view is cleared before AddAt fills it with the mentions and
			// tags.
			if (!ArrayUtil.isEmpty(postModel.getPostContentModels())) {
				String center = "";
				if (mMode == 0) {
					center = "1/" + postModel.getPostContentModels().size() + "  "
							+ postModel.getPostContentModels().get(0).getContentText();
				} else {
					center = postModel.getPostContentModels().get(0).getContentText();
				}
				if (mMode == 1) {
					Spanned spanned = Html.fromHtml(center);
					center = String.valueOf(spanned);
				}
				tvContent.setText("");
				AddAtUtils.AddAt(this,
						postModel.getMention(), postModel.getTagModels(), tvContent,
						center, null, 1);
			} else {
				AddAtUtils.AddAt(this,
						postModel.getMention(), postModel.getTagModels(), tvContent,
						"", null, 1);
			}
			// With no location object the location views keep their current visibility; an empty
			// address hides them.
			if (postModel.getLocation() != null) {
				if (!TextUtils.isEmpty(postModel.getLocation().getAddress())) {
					ivLocation.setVisibility(View.VISIBLE);
					tvLocation.setVisibility(View.VISIBLE);
					tvLocation.setText(postModel.getLocation().getAddress());
					onclicToLaction(ivLocation, postModel.getLocation());
					onclicToLaction(tvLocation, postModel.getLocation());
				} else {
					tvLocation.setVisibility(View.GONE);
					ivLocation.setVisibility(View.GONE);
				}
			}
			ivComment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CountlyConstants.recordEvent("clzg_video_comment_click",
							CountlyConstants.getBaseMap(),1);
					showEditComment(null);
				}
			});


			// The banner shows only when the post has activities, and initViewPager then starts
			// its rotation.
			vp.setVisibility(ArrayUtil.isEmpty(postModel.getActivities()) ? View.GONE : View.VISIBLE);
			if (!ArrayUtil.isEmpty(postModel.getActivities())) {
				initViewPager();
			}
			PostContentModel postModel2=models.get(0);
			// A video id without a URL means the upload is still processing. The detail is
			// refetched up to 3 times, each after a 3-second delay.
			if (TextUtils.isEmpty(postModel2.getVideoUrl())&& !TextUtils.isEmpty(postModel2.getVideoId())){
				hasVideoLoad=false;
				// Refetching stops once a file path saved in preferences under the video id exists
				// on disk, or after 3 attempts.
				String filePath= ShareClzgPreferences.getInstance().getString(postModel2.getVideoId(),"");
				if (!FileTools.isExists(filePath)&&mPresenter!=null&& RefreshTimes < 3){
					RefreshTimes++;
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (mPresenter != null) {
								mPresenter.getDetail(mPostId);
							}
						}
					}, 3000);
				}
			}else {
				// Only a post with a playable video joins postModels and enables autoplay.
				postModels.add(model);
				hasVideoLoad = true;

			}
		}


		// Runs on every detail load, refetches included.
		RedPackageModel packageModel = postModel.getPrize();
		if (packageModel != null && packageModel.getShow_style() == 1) {
			RedPackageDialog newsPaperDialog = new RedPackageDialog();
			newsPaperDialog.setData(packageModel);
			newsPaperDialog.show(getSupportFragmentManager(), "red");
		} else if (packageModel != null && packageModel.getShow_style() == 2) {
			HotDialog hotDialog = new HotDialog();
			hotDialog.setRedPackageModel(packageModel);
			hotDialog.show(getSupportFragmentManager(), "pic");
		}

		// For a live author, the avatar opens the live room and its ring pulses between 0.8 and
		// 1.0 scale every 2 seconds without end; otherwise the avatar opens the author's profile.
		if (model.getLive() != null) {
			if (model.getLive().getUser() != null) {
				findViewById(R.id.iv_head_bg).setVisibility(View.VISIBLE);
				avatar.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Map<String,Object> segmentation = CountlyConstants.getDummyMap();
								segmentation.put("live_id",model.getLive().getOpen_type_id());
						CountlyConstants.recordEvent("clzg_article_live_click",segmentation,1);
						OpenTypeUtil.openActivityByType(ScrollRecyclerVideoActivity.this,
								model.getLive().getOpen_type_var(), model.getLive().getOpen_type_id(), 0);
					}
				});
				View bg = findViewById(R.id.fl_bg);
				AnimatorSet animSet = new AnimatorSet();         //实例化一个动画集
				ObjectAnimator anim1 = ObjectAnimator.ofFloat(bg, "scaleX", 0.8f, 1.0f, 0.8f);
				ObjectAnimator anim2 = ObjectAnimator.ofFloat(bg, "scaleY", 0.8f, 1.0f, 0.8f);
				anim1.setRepeatCount(ObjectAnimator.INFINITE);
				anim2.setRepeatCount(ObjectAnimator.INFINITE);//无限循环执行动画
				animSet.setDuration(2000);               //设置动画执行时间
				animSet.play(anim1).with(anim2);      //添加到动画集中
				animSet.start();
			} else {
				findViewById(R.id.iv_head_bg).setVisibility(View.GONE);
				avatar.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CountlyConstants.recordEvent("clzg_video_userhome_click",
								CountlyConstants.getBaseMap(),1);
						startActivity(MinePageActivity.newIntent(ScrollRecyclerVideoActivity.this, model.getMemberModel().getMember_id()));
					}
				});
			}
		} else {
			findViewById(R.id.iv_head_bg).setVisibility(View.GONE);
			avatar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CountlyConstants.recordEvent("clzg_video_userhome_click",
							CountlyConstants.getBaseMap(),1);
					startActivity(MinePageActivity.newIntent(ScrollRecyclerVideoActivity.this, model.getMemberModel().getMember_id()));
				}
			});
		}
		// Mode 1 requests related videos for position 0 and tells the presenter to refresh the
		// post.
		if (mMode == 1) {
			initRelatedVideo(0);
			mPresenter.refresh(postModel.getId());
		}
		changeCollection();
		// Status 4 counts as a draft, so the menu offers release instead of save-as-draft.
		boolean isDraft = postModel.getStatus() == 4;
		tvRelease.setVisibility(isDraft ? View.VISIBLE : View.GONE);
		tvDraft.setVisibility(isDraft ? View.GONE : View.VISIBLE);

	}

	/**
	 * Fetches related videos at most once per position value and only in mode 1, so a refetched
	 * detail at position 0 doesn't repeat the request.
	 */
	private void initRelatedVideo(int position) {
		if(current == position ||mMode!=1) return;
		mPresenter.getPostMoreList(postModel.getId());
		current = position;

	}

	private void onclicToLaction(View view, LatLngAddress model) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Copies only the coordinates into a new LatLngAddress for the map screen.
				LatLngAddress latLngAddress = new LatLngAddress(model.getLatitude(), model.getLongitude());
				startActivity(MapNavigationActivity.newIntent(ScrollRecyclerVideoActivity.this, latLngAddress));
			}
		});
	}

	/**
	 * Linked-post button, shown only when the given content item carries a reference.
	 */
	SuperButton sbTitle;

	/**
	 * currentItem must be a valid index into models. A reference puts its subject in tvPosttitle
	 * and opens the linked post on tap.
	 */
	private void initSbTitle(List<PostContentModel> models, int currentItem) {
		if (models.get(currentItem).getReference() != null) {
			sbTitle.setVisibility(View.VISIBLE);
			RelationPostModel relationPostModel = models.get(currentItem).getReference();
			tvPosttitle.setText(relationPostModel.getSubject());
			sbTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					OpenTypeUtil.openActivityByType(ScrollRecyclerVideoActivity.this,
							relationPostModel.getOpen_type_var(), relationPostModel.getOpen_type_id(), 0);
				}
			});
		} else {
			sbTitle.setVisibility(View.GONE);
		}
	}


	/**
	 * Only the two messages meaning the post is missing or deleted close the screen, after setting
	 * PostListFragment's static deleted flag; any other error just shows the toast.
	 */
	@Override
	public void showDetailError(String msg) {
		ToastUtils.showLongToast(getApplicationContext(), msg);
		if (msg.equals("文章不存在") || msg.equals("文章已删除")) {
			PostListFragment.haveDeletePost = true;
			finish();
		}
	}

	@Override
	public void showComment(PostModel postModel) {
		RedPackageModel packageModel = postModel.getPrize();
		if (packageModel != null && packageModel.getShow_style() == 1) {
			RedPackageDialog newsPaperDialog = new RedPackageDialog();
			newsPaperDialog.setData(packageModel);
			newsPaperDialog.show(getSupportFragmentManager(), "red");
		} else if (packageModel != null && packageModel.getShow_style() == 2) {
			HotDialog hotDialog = new HotDialog();
			hotDialog.setRedPackageModel(packageModel);
			hotDialog.show(getSupportFragmentManager(), "pic");
		}
	}

	@Override
	public void refreshTemplate(long postId) {

	}


	private SuperButton tvDraft, tvRelease, tvSetTop, tvCanclTop;

	/**
	 * The edit result only switches the draft/release menu buttons, based on model.isDraft.
	 */
	@Override
	public void showEditSuccessView(PostModel model, String message) {
		boolean isDraft = model.isDraft();
		tvRelease.setVisibility(isDraft ? View.VISIBLE : View.GONE);
		tvDraft.setVisibility(isDraft ? View.GONE : View.VISIBLE);

	}

	@Override
	public void showEditFailedView(String msg) {


	}

	@Override
	public void showPostTemplate(List<PostTemplateModel> listTemplate) {

	}

	/**
	 * Status -1 is broadcast on "postmodel" before the screen closes, so screens holding this post
	 * can react to the deletion.
	 */
	@Override
	public void deleteResult() {
		postModel.setStatus(-1);
		LiveEventBus.get().with("postmodel").postValue(postModel);
		ToastUtils.showShortToast(this, "删除成功");
		finish();
	}

	@Override
	public void showDelete(boolean isSuccess, String message) {

	}

	/**
	 * The editor is chosen from the loaded post's open_type_id: 411 opens the picture editor with
	 * 0, 412 opens it with 1, and anything else opens the general editor. The returned post is the
	 * one edited, and this screen then closes. Integer.valueOf throws on a non-numeric id.
	 */
	@Override
	public void showEditData(PostModel postModel, String msg) {
		if (postModel != null) {
			if(Integer.valueOf(this.postModel.getOpen_type_id())==411||
					Integer.valueOf(this.postModel.getOpen_type_id())==412){
				startActivity(PostingPicActivity.newInstance(this, postModel,
						Integer.valueOf(this.postModel.getOpen_type_id())==411?0:1));
			}else {
				startActivity(PostingActivity.newInstance(this, postModel));
			}
			finish();
		}
	}

	/**
	 * A positive result pins the post (setTop 1) and anything else unpins it (-1); the menu then
	 * offers the opposite action.
	 */
	@Override
	public void settopResult(int settop) {
		if (settop > 0) {
			ToastUtils.showShortToast(this, "置顶成功");
			postModel.setSetTop(1);
		} else {
			ToastUtils.showShortToast(this, "取消置顶成功");
			postModel.setSetTop(-1);
		}
		boolean isTop = postModel.getSetTop();
		tvSetTop.setVisibility(isTop ? View.GONE : View.VISIBLE);
		tvCanclTop.setVisibility(isTop ? View.VISIBLE : View.GONE);
	}

	/**
	 * Null means the detail hasn't loaded yet, and only statuses 1 and 9 can be shared. A 412 post
	 * carries mPostId as its open_type_var, cast to int, so only the low 32 bits of the id
	 * survive.
	 */
	@CheckFastClick
	private void showShareDialog(PostModel model1) {
		if (model1 == null) {
			ToastUtils.showToast(this, "未加载完不能分享");
			return;
		}
		if (model1.getStatus() != 1 && model1.getStatus() != 9) {
			ToastUtils.showErrorToast(this, "该文章暂时不能分享哦");
			return;
		}
		ClzgShareDialog.ShareModel model = new ClzgShareDialog.ShareModel();
		model.setImageUrl(model1.getCover());
		model.setText(model1.getAbsract());
		model.setTitle(model1.getTitle());
		if (Integer.parseInt(model1.getOpen_type_id())==412){
			model.setOpen_type(412);
			model.setOpen_type_var((int) mPostId);
		}
		model.setUrl(String.format(GlobalData.URL_SHARE_ARTICLE, model1.getId()));
		ClzgShareDialog dialog = ClzgShareDialog.newInstance(model);
		ArrayList<MediaPreview> previews = new ArrayList<>();
		ImagePreview image = new ImagePreview();
		image.setAuthorModel(model1.getMemberModel());
		image.setPath(model1.getCover());
		image.setRemark(model1.getAbsract());
		image.setOpenVar(model1.getOpen_type_var());
		image.setOpenId(model1.getOpen_type_id() + "");
		image.setShareErCodeText(model1.getShare_qr_url());
		image.setTitle(model1.getTitle());
		previews.add(image);
		dialog.setData(previews, 0, 0);
		// In mode 0 the share dialog's data is replaced with this.previews at the current
		// position when it has been set. This replaces the single preview set just above.
		if (mMode == 0 && this.previews != null) {
			dialog.setData(this.previews, position, 1);
		}

		// A completed share is counted locally, so 5 becomes 6; the post is then marked as shared
		// and broadcast on "postmodel", and the presenter reports the share. The refresh button
		// reloads the shared post's detail.
		dialog.setOnShareClickListener(new ClzgShareDialog.OnShareClickListener() {
			@Override
			public void onShareComplete() {
				mPresenter.share(model1.getId());
				tvSharenum.setText((model1.getShare_num() + 1) + "");
				model1.setHas_share(1);
				model1.setShare_num(model1.getShare_num() + 1);
				LiveEventBus.get().with("postmodel").postValue(model1);
			}

			@Override
			public void onClickRefresh() {
				if (mPresenter != null) {
					mPresenter.getDetail(model1.getId());
				}
			}
		});
		// showNow commits the dialog fragment synchronously.
		dialog.showNow(getSupportFragmentManager(), null);
	}

	/**
	 * Binds the activities banner and starts its rotation. On each scroll, the pager is resized to
	 * the width of the page at that index whenever that width is known.
	 */
	private void initViewPager() {
		listPromotion = postModel.getActivities();
		vp.setOffscreenPageLimit(1);
		vp.setCurrentItem(0);
		vp.setVertical(false);
		BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(listPromotion, this);
		bannerPagerAdapter.setMode(1);
		vp.setAdapter(bannerPagerAdapter);
		vp.setAnimationDuration(3000);
		play();
		vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {
				int realWidth = vp.getChildWidth(i);
				if (realWidth != 0) {
					ViewGroup.LayoutParams layoutParams = vp.getLayoutParams();
					layoutParams.width = realWidth;
					vp.setLayoutParams(layoutParams);
				}
			}

			@Override
			public void onPageSelected(int i) {

			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});

	}

	/**
	 * One rotation step: with 3 promotions, index 2 jumps to 0 without animation, and any other
	 * index slides to the next page. The handler message then calls play, which posts this
	 * runnable again after 4 seconds. listPromotion must already be set, which initViewPager does
	 * before its first play.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {

			if (currentIndex == listPromotion.size() - 1) {
				currentIndex = 0;
				vp.setCurrentItem(0, false);
				handler.sendEmptyMessage(0);
			} else {
				vp.setCurrentItem(++currentIndex, true);
				handler.sendEmptyMessage(0);
			}
		}
	};

	/**
	 * 开始轮播图切换
	 */
	public void play() {
		// Removing first keeps at most one pending runnable, so repeated calls restart the
		// 4-second wait instead of stacking rotations.
		handler.removeCallbacks(runnable);
		if (autoPlay) {
			handler.postDelayed(runnable, 4000);
		} else {
			handler.removeCallbacks(runnable);
		}

	}

	/**
	 * Pauses the video, the audio and the note animation. isPlay is left alone so onResume can
	 * restart audio the user had on.
	 */
	@Override
	protected void onPause() {
		Jzvd.goOnPlayOnPause();
		pausePlaying();
		musicalNoteLayout.stop();
		super.onPause();
	}

	@Override
	protected void onResume() {
		Jzvd.goOnPlayOnResume();

		super.onResume();
		// Only an existing audio player is resumed and none is created here, though the note
		// animation starts whenever isPlay is set.
		if (isPlay) {
			resumePlaying();
			musicalNoteLayout.start(true);
		}

	}

	/**
	 * The comment input fragment is created once and shares the presenter. The comment list is
	 * rebuilt on every call and shown only after the post has loaded.
	 */
	@CheckLogin
	public void showEditComment(BaseCommentModel model) {
		if (mCommentFragment == null) {
			mCommentFragment = SendCommentFragment.newInstance(1);
			mCommentFragment.setPresenter(mPresenter);
		}
		if (postModel != null) {
			commentListFragment = CommentListFragment.newInstance(postModel.getId(), "t", postModel.getLike_icon());
			commentListFragment.setData(postModel);
			mCommentFragment.setData(postModel.getId(), model);
			commentListFragment.setmCommentFragment(mCommentFragment);
			commentListFragment.show(getSupportFragmentManager(), "dialog");
		}

	}

	@Override
	public void showScrollToComment() {

	}


	/**
	 * The loading dialog is created on first use, without dimming, and reused; hiding it before it
	 * exists does nothing.
	 */
	@Override
	public void showProgressDialog(boolean enable) {
		if (enable) {
			if (mProgressDialog == null) {
				mProgressDialog = new LoadingDialog(this);
				mProgressDialog.setMode(1);
				mProgressDialog.getWindow().setDimAmount(0f);
				mProgressDialog.setMessage("请稍候...");
			}
			mProgressDialog.show();
		} else if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	public void uploadImageProgress(int progress, CommentImageModel imagePickerModel) {

	}

	@Override
	public void uploadImageEnd(boolean isSuccess, String error, CommentImageModel imagePickerModel) {

	}

	@Override
	public void showCommentFailed(boolean isSuccess, String errorInfo) {
		ToastUtils.showToast(this, errorInfo);
	}

	@Override
	public void showCommentLike(boolean isSuccess) {

	}

	/**
	 * Handles the popup menu buttons, and every path ends by dismissing the popup. Delete asks for
	 * confirmation, then requests the deletion and sends the post id on key_delete_gather_post 300
	 * ms later. Release and draft save the post with draft false or true, and pin and unpin send 1
	 * or -1.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.menu_edit:
				CountlyConstants.recordEvent("clzg_video_edit_click",CountlyConstants.getBaseMap(),1);
				mPresenter.editpost(postModel.getId());
				break;
			case R.id.menu_delete:
				CountlyConstants.recordEvent("clzg_video_delete_click",CountlyConstants.getBaseMap(),1);
				new AlertDialogFragment.Builder(this)
						.setMessage("确定删除该文章？")
						.setTag("del_ok?")
						.setNegativeButtonListener(R.string.btn_forget_it, null)
						.setPositiveButtonListener(R.string.btn_dialog_ok, (dialog, which) -> {
							mPresenter.delete(postModel.getId());
							LiveEventBus.get().with("key_delete_gather_post", Long.class)
									.postValueDelay(postModel.getId(), 300);
						})
						.show(getSupportFragmentManager());

				break;
			case R.id.menu_release:
				CountlyConstants.recordEvent("clzg_video_publish_click",CountlyConstants.getBaseMap(),1);
				mPresenter.editPost(postModel, false);
				break;
			case R.id.menu_draft:
				CountlyConstants.recordEvent("clzg_video_draft_click",CountlyConstants.getBaseMap(),1);
				mPresenter.editPost(postModel, true);
				break;
			case R.id.menu_settop:
				CountlyConstants.recordEvent("clzg_video_top_click",CountlyConstants.getBaseMap(),1);
				mPresenter.settop(postModel.getId(), 1);
				break;
			case R.id.menu_cancltop:
				CountlyConstants.recordEvent("clzg_video_cancel_top_click",CountlyConstants.getBaseMap(),1);
				mPresenter.settop(postModel.getId(), -1);
				break;
			case R.id.menu_report:
				if(picsPopup!=null){
					picsPopup.dismiss();
				}
				CountlyConstants.recordEvent("clzg_video_inform_click",CountlyConstants.getBaseMap(),1);
				onReportClick();
				break;
			default:
				break;
		}
		if (picsPopup != null) {
			picsPopup.dismiss();
		}
	}

	@CheckLogin
	private void onReportClick() {
		startActivity(PostReportActivity.newIntent(ScrollRecyclerVideoActivity.this, postModel.getId() + "",1));

	}

	/**
	 * true pauses the audio; false creates the player on first use and resumes it on later calls.
	 */
	private void onPlay(boolean status) {
		if (!status) {
			if (mMediaPlayer == null)
				startPlaying();
			else {
				resumePlaying();
			}
		} else {
			pausePlaying();
		}
	}

	/**
	 * Plays postModel's audio URL. On completion a new player is built through this same method,
	 * so the track loops; a failed prepare is only logged.
	 */
	private void startPlaying() {
		mMediaPlayer = new MediaPlayer();
		try {
			mMediaPlayer.setDataSource(postModel.getAudiourl());
			mMediaPlayer.prepare();
			mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mMediaPlayer.start();
				}
			});
		} catch (IOException e) {
			Log.e("ImageViewTouchBase", "prepare() failed");
		}
		mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				startPlaying();
			}
		});
	}

	private void pausePlaying() {
		if (mMediaPlayer != null) {
			mMediaPlayer.pause();
		}

	}

	private void resumePlaying() {
		if (mMediaPlayer != null) {
			mMediaPlayer.start();
		}
	}


	/**
	 * Fully releases the audio player; nulling it makes a later onPlay(false) build a new one.
	 */
	private void stopPlaying() {
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			mMediaPlayer.reset();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	/**
	 * Related-post callback: type 1 puts the post before the current ones and type 2 after them,
	 * keeping postModels, models and the adapter in step. Other types only preload the cover, and
	 * an empty content list is ignored. models must already be set by showDetailView.
	 */
	@Override
	public void showVideoView(PostModel model,int type) {
		List<PostContentModel> models2= model.getPostContentModels();
		if (ArrayUtil.isEmpty(models2)) return;
		cacheImage(models2.get(0));
		if (type==1){
			postModels.add(0,model);
			models.addAll(0,models2);
			scrollRecycleAdapter.addAll(0,models2);
		}else if (type==2){
			postModels.add(model);
			models.addAll(models2);
			scrollRecycleAdapter.addAll(models2);
		}

	}

	/**
	 * Uses the video cover, or the video URL when the cover is null or empty. The image is shown
	 * in ivFake at once and, when Glide's photo cache directory named after it doesn't exist yet,
	 * fetched download-only at 500x500.
	 */
	private void cacheImage(PostContentModel postContentModel) {
		String preload;
		if (StringUtils.isNullOrEmpty(postContentModel.getVideoCover())){
			preload = postContentModel.getVideoUrl();
		}else {
			preload = postContentModel.getVideoCover();
		}
		ImageLoader.loadImage(preload,ivFake);

		File file = Glide.getPhotoCacheDir(this, preload);
		if (file==null||!file.exists()){
			Glide.with(this)
					.load(preload)
					.downloadOnly(500,500);
		}
	}


	/**
	 * Repaints the overlay from another post without replacing postModel, while updateFollowView
	 * and initSbTitle still read postModel and models. The text is always parsed as HTML here, and
	 * hasVideoLoad follows the given post's first content item.
	 */
	public void changeContent(PostModel model){
		MemberModel memberModel = model.getMemberModel();
		if (memberModel != null) {
			tvUserName.setText("@" + memberModel.getMember_nickname());
			tvUserName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CountlyConstants.recordEvent("clzg_video_userhome_click",
							CountlyConstants.getBaseMap(),1);
					startActivity(MinePageActivity.newIntent(ScrollRecyclerVideoActivity.this, memberModel.getMember_id()));
				}
			});
			ImageLoader.loadAvatarImage(memberModel.getAvatar(), avatar, memberModel.getAuthIcon(),
					Integer.parseInt(memberModel.getIdentification_type()));
			ivVip.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Map<String,Object> segmentation = CountlyConstants.getDummyMap();
					segmentation.put("target_member_id",memberModel.getMember_id());
					CountlyConstants.recordEvent("clzg_video_follow_click",segmentation,1);
					mFollowUserPresenter.followUser(memberModel.getMember_id());
				}
			});
		}
		tvTitle.setText(model.getTitle());
		tvTitle.setMarqueeEnable(true);
		tvPosttitle.setMarqueeEnable(true);
		likeView.setCheckedWithoutAnimator(model.getIsLike() == 1);
		tvLikenum.setText(model.getZan_num() + "");
		tvCommentnum.setText(model.getComment_num() + "");
		tvSharenum.setText(model.getShare_num() + "");
		updateFollowView();
			initSbTitle(models, 0);
			tvContent.setText("");
			hasVideoLoad = !TextUtils.isEmpty(model.getPostContentModels().get(0).getVideoUrl());
			Spanned spanned = Html.fromHtml(model.getPostContentModels().get(0).getContentText());
			String center = String.valueOf(spanned);
			AddAtUtils.AddAt(this,
					model.getMention(), model.getTagModels(), tvContent,
					center, "", 1);
			vp.setVisibility(ArrayUtil.isEmpty(model.getActivities()) ? View.GONE : View.VISIBLE);
			if (!ArrayUtil.isEmpty(model.getActivities())) {
				initViewPager();
			}
		PostModel finalModel = model;
		if (model.getLive() != null) {
			if (model.getLive().getUser() != null) {
				findViewById(R.id.iv_head_bg).setVisibility(View.VISIBLE);
				avatar.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						OpenTypeUtil.openActivityByType(ScrollRecyclerVideoActivity.this,
								model.getLive().getOpen_type_var(), model.getLive().getOpen_type_id(), 0);
					}
				});
				View bg = findViewById(R.id.fl_bg);
				AnimatorSet animSet = new AnimatorSet();         //实例化一个动画集
				ObjectAnimator anim1 = ObjectAnimator.ofFloat(bg, "scaleX", 0.8f, 1.0f, 0.8f);
				ObjectAnimator anim2 = ObjectAnimator.ofFloat(bg, "scaleY", 0.8f, 1.0f, 0.8f);
				anim1.setRepeatCount(ObjectAnimator.INFINITE);
				anim2.setRepeatCount(ObjectAnimator.INFINITE);//无限循环执行动画
				animSet.setDuration(2000);               //设置动画执行时间
				animSet.play(anim1).with(anim2);      //添加到动画集中
				animSet.start();
			} else {
				findViewById(R.id.iv_head_bg).setVisibility(View.GONE);
				avatar.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CountlyConstants.recordEvent("clzg_video_userhome_click",
								CountlyConstants.getBaseMap(),1);
						startActivity(MinePageActivity.newIntent(ScrollRecyclerVideoActivity.this, finalModel.getMemberModel().getMember_id()));
					}
				});
			}
		} else {
			findViewById(R.id.iv_head_bg).setVisibility(View.GONE);
			avatar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CountlyConstants.recordEvent("clzg_video_userhome_click",
							CountlyConstants.getBaseMap(),1);
					startActivity(MinePageActivity.newIntent(ScrollRecyclerVideoActivity.this, finalModel.getMemberModel().getMember_id()));
				}
			});
		}

	}

	/**
	 * A chosen collection switches the menu buttons at once and asks the presenter to add this
	 * post as one RelatedCollection with sort 0. It also keeps a GatherModel that
	 * showCollectionStatus applies once the join succeeds. Other request codes and non-OK results
	 * are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case PostContent.REQUEST_SELECT_COLLECTION:
					MainPostModel model= (MainPostModel) data.getSerializableExtra("data");
					if (model!=null){
						sbAddcollection.setVisibility(View.GONE);
						sbCanclcollection.setVisibility(View.VISIBLE);
						List<RelatedCollection> relatedCollections=new ArrayList<>();
						RelatedCollection collection=new RelatedCollection();
						collection.setOpenTypeId(Integer.valueOf(postModel.getOpen_type_id()));
						collection.setOpenTypeVar(postModel.getOpen_type_var());
						collection.setTitle(postModel.getTitle());
						collection.setCover(postModel.getCover());
						collection.setSort(0);
						relatedCollections.add(collection);
						mPresenter.joinCollection(model.getId(),relatedCollections);
						mGatherModel=new GatherModel();
						mGatherModel.setTitle(model.getSubject());
						mGatherModel.setOpen_type_id(model.getOpen_type_id());
						mGatherModel.setOpen_type_var(model.getOpen_type_var());
					}
					break;

			}
		}
	}

	/**
	 * Collection picked in onActivityResult; it is applied to postModel only when the join is
	 * confirmed.
	 */
	private GatherModel mGatherModel;

	/**
	 * Collection callback: 0 means removed, 1 joined and 5 a request error; any other value does
	 * nothing.
	 */
	@Override
	public void showCollectionStatus(int type) {
		if (type == 0) {
			sbCollection.setVisibility(View.GONE);
			ToastUtils.showToast(this,R.string.text_collection_cancl);
		} else if (type == 1) {
			ToastUtils.showToast(this,R.string.text_collection_join);
			if (mGatherModel!=null){
				postModel.setGather(mGatherModel);
				changeCollection();
			}
		}else if (type==5){
			ToastUtils.showErrorToast(this,"请求出错，请重试");
		}
	}


	@Override
	public void setConmmentFailde(String error, String type) {

	}

	@Override
	public void showRecommend(List<MainPostModel> models) {

	}

	@Override
	public void hideChooseAndRfresh() {

	}

	@Override
	public void showProgress(boolean isShow) {

	}
}
