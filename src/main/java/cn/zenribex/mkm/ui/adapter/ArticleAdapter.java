/*
 * Shows ArticleModel news items in a RecyclerView, picking one of five holder classes per row.
 * getItemViewType turns each item's show_type_id into an integer. onCreateViewHolder maps that
 * integer to a holder class and a layout, and onBindViewHolder fills the holder by testing its
 * class. Every field is shown only when its string is non-empty and hidden otherwise, so recycled
 * rows do not keep stale text or images. Images load through the xUtils image binder, and the add
 * time is parsed to a long before it is formatted.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.mkm.model.ArticleModel;
import cn.zenribex.mkm.ui.adapter.holder.SpaceNewsImgDownViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.SpaceNewsImgLeftViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.SpaceNewsImgRightViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.SpaceNewsImgThreeViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.SpaceNewsImgTwoViewHolder;

import java.util.List;

import org.xutils.x;

public class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private final String TAG = "ArticleAdapter";
	private List<ArticleModel> mItems;
	private Context mContext;
	private LayoutInflater mInflater;

	public ArticleAdapter(Context context, List<ArticleModel> items) {
		this.mContext = context;
		this.mItems = items;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The id mapping is as follows. 11, 12 and any unlisted id give the left-image holder. 13,
		// 14 and 20 give the right-image holder, 21 the two-image holder and 22 the three-image
		// holder. 23, 40, 41 and 61 give the down-image holder with its own layout, and 60 gives
		// the down-image holder with the right-image layout.
		if (viewType == 11) {
			return new SpaceNewsImgLeftViewHolder(mInflater.inflate(R.layout.listview_one_image_left, null));
		} else if (viewType == 12) {
			return new SpaceNewsImgLeftViewHolder(mInflater.inflate(R.layout.listview_one_image_left, null));
		} else if (viewType == 13) {
			return new SpaceNewsImgRightViewHolder(mInflater.inflate(R.layout.listview_one_image_right, null));
		} else if (viewType == 14) {
			return new SpaceNewsImgRightViewHolder(mInflater.inflate(R.layout.listview_one_image_right, null));
		} else if (viewType == 20) {
			return new SpaceNewsImgRightViewHolder(mInflater.inflate(R.layout.listview_one_image_right, null));
		} else if (viewType == 21) {
			return new SpaceNewsImgTwoViewHolder(mInflater.inflate(R.layout.listview_two_image, null));
		} else if (viewType == 22) {
			return new SpaceNewsImgThreeViewHolder(mInflater.inflate(R.layout.listview_three_image, null));
		} else if (viewType == 23) {
			return new SpaceNewsImgDownViewHolder(mInflater.inflate(R.layout.listview_one_image_down, null));
		} else if (viewType == 40) {
			return new SpaceNewsImgDownViewHolder(mInflater.inflate(R.layout.listview_one_image_down, null));
		} else if (viewType == 41) {
			return new SpaceNewsImgDownViewHolder(mInflater.inflate(R.layout.listview_one_image_down, null));
		} else if (viewType == 60) {
			return new SpaceNewsImgDownViewHolder(mInflater.inflate(R.layout.listview_one_image_right, null));
		} else if (viewType == 61) {
			return new SpaceNewsImgDownViewHolder(mInflater.inflate(R.layout.listview_one_image_down, null));
		} else {
			// Unknown ids land here, so a show_type_id of 99 still renders as a left-image row
			// rather than failing.
			return new SpaceNewsImgLeftViewHolder(mInflater.inflate(R.layout.listview_one_image_left, null));
		}

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The block that runs is chosen by the holder's class, not by the view type. For example,
		// ids 23 and 60 both reach the first block because both build a
		// SpaceNewsImgDownViewHolder.
		ArticleModel articleModel = getItemObject(position);
		// The down, left and right holders all fill the same four fields: title, big image, visit
		// count and add time.
		if (holder instanceof SpaceNewsImgDownViewHolder) {
			SpaceNewsImgDownViewHolder spaceNewsImgDownViewHolder = (SpaceNewsImgDownViewHolder) holder;
			// TextUtils.isEmpty treats null and the empty string alike, so a missing title hides
			// the view instead of showing blank text.
			if (!TextUtils.isEmpty(articleModel.getNews_title())) {
				spaceNewsImgDownViewHolder.tvOne.setVisibility(View.VISIBLE);
				spaceNewsImgDownViewHolder.tvOne.setText(articleModel.getNews_title());
			} else {
				spaceNewsImgDownViewHolder.tvOne.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(articleModel.getNews_big_img())) {
				spaceNewsImgDownViewHolder.ivOne.setVisibility(View.VISIBLE);
				// No ImageOptions are passed, so the loader's defaults apply to this picture.
				x.image().bind(spaceNewsImgDownViewHolder.ivOne, articleModel.getNews_big_img());
			} else {
				spaceNewsImgDownViewHolder.ivOne.setVisibility(View.GONE);
			}
			// The visit number is shown as its raw string; "128" appears as 128 in tvDianzanCunt.
			if (!TextUtils.isEmpty(articleModel.getNews_visit_num())) {
				spaceNewsImgDownViewHolder.tvDianzanCunt.setVisibility(View.VISIBLE);
				spaceNewsImgDownViewHolder.tvDianzanCunt.setText(articleModel.getNews_visit_num());
			} else {
				spaceNewsImgDownViewHolder.tvDianzanCunt.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(articleModel.getNews_add_time())) {
				spaceNewsImgDownViewHolder.tvTime.setVisibility(View.VISIBLE);
				// The add time must be a whole-number string, such as "1500000000". Long.parseLong
				// throws NumberFormatException on text like "abc" or "12.5"; an empty value never
				// reaches it because of the check above.
				spaceNewsImgDownViewHolder.tvTime.setText(TimeUtil.getChatTimeStr(Long.parseLong(articleModel.getNews_add_time())));
			} else {
				spaceNewsImgDownViewHolder.tvTime.setVisibility(View.GONE);
			}
		}
		// Same four fields as the down-image block, and the same show-or-hide rule for each.
		if (holder instanceof SpaceNewsImgLeftViewHolder) {
			SpaceNewsImgLeftViewHolder spaceNewsImgLeftViewHolder = (SpaceNewsImgLeftViewHolder) holder;
			if (!TextUtils.isEmpty(articleModel.getNews_title())) {
				spaceNewsImgLeftViewHolder.tvOne.setVisibility(View.VISIBLE);
				spaceNewsImgLeftViewHolder.tvOne.setText(articleModel.getNews_title());
			} else {
				spaceNewsImgLeftViewHolder.tvOne.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(articleModel.getNews_big_img())) {
				spaceNewsImgLeftViewHolder.ivOne.setVisibility(View.VISIBLE);
				x.image().bind(spaceNewsImgLeftViewHolder.ivOne, articleModel.getNews_big_img());
			} else {
				spaceNewsImgLeftViewHolder.ivOne.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(articleModel.getNews_visit_num())) {
				spaceNewsImgLeftViewHolder.tvDianzanCunt.setVisibility(View.VISIBLE);
				spaceNewsImgLeftViewHolder.tvDianzanCunt.setText(articleModel.getNews_visit_num());
			} else {
				spaceNewsImgLeftViewHolder.tvDianzanCunt.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(articleModel.getNews_add_time())) {
				spaceNewsImgLeftViewHolder.tvTime.setVisibility(View.VISIBLE);
				spaceNewsImgLeftViewHolder.tvTime.setText(TimeUtil.getChatTimeStr(Long.parseLong(articleModel.getNews_add_time())));
			} else {
				spaceNewsImgLeftViewHolder.tvTime.setVisibility(View.GONE);
			}
		}
		// Same four fields again for right-image rows, which ids 13, 14 and 20 produce.
		if (holder instanceof SpaceNewsImgRightViewHolder) {
			SpaceNewsImgRightViewHolder spaceNewsImgRightViewHolder = (SpaceNewsImgRightViewHolder) holder;
			if (!TextUtils.isEmpty(articleModel.getNews_title())) {
				spaceNewsImgRightViewHolder.tvOne.setVisibility(View.VISIBLE);
				spaceNewsImgRightViewHolder.tvOne.setText(articleModel.getNews_title());
			} else {
				spaceNewsImgRightViewHolder.tvOne.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(articleModel.getNews_big_img())) {
				spaceNewsImgRightViewHolder.ivOne.setVisibility(View.VISIBLE);
				x.image().bind(spaceNewsImgRightViewHolder.ivOne, articleModel.getNews_big_img());
			} else {
				spaceNewsImgRightViewHolder.ivOne.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(articleModel.getNews_visit_num())) {
				spaceNewsImgRightViewHolder.tvDianzanCunt.setVisibility(View.VISIBLE);
				spaceNewsImgRightViewHolder.tvDianzanCunt.setText(articleModel.getNews_visit_num());
			} else {
				spaceNewsImgRightViewHolder.tvDianzanCunt.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(articleModel.getNews_add_time())) {
				spaceNewsImgRightViewHolder.tvTime.setVisibility(View.VISIBLE);
				spaceNewsImgRightViewHolder.tvTime.setText(TimeUtil.getChatTimeStr(Long.parseLong(articleModel.getNews_add_time())));
			} else {
				spaceNewsImgRightViewHolder.tvTime.setVisibility(View.GONE);
			}
		}
		// Two-image rows use thumb_1 and thumb_2 instead of the big image. Each thumb is hidden on
		// its own, so an item with only thumb_2 set shows a single picture in the second slot.
		if (holder instanceof SpaceNewsImgTwoViewHolder) {
			SpaceNewsImgTwoViewHolder spaceNewsImgTwoViewHolder = (SpaceNewsImgTwoViewHolder) holder;
			if (!TextUtils.isEmpty(articleModel.getNews_title())) {
				spaceNewsImgTwoViewHolder.tvOne.setVisibility(View.VISIBLE);
				spaceNewsImgTwoViewHolder.tvOne.setText(articleModel.getNews_title());
			} else {
				spaceNewsImgTwoViewHolder.tvOne.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(articleModel.getNews_thumb_1())) {
				spaceNewsImgTwoViewHolder.ivOne.setVisibility(View.VISIBLE);
				x.image().bind(spaceNewsImgTwoViewHolder.ivOne, articleModel.getNews_thumb_1());
			} else {
				spaceNewsImgTwoViewHolder.ivOne.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(articleModel.getNews_thumb_2())) {
				spaceNewsImgTwoViewHolder.ivTwo.setVisibility(View.VISIBLE);
				x.image().bind(spaceNewsImgTwoViewHolder.ivTwo, articleModel.getNews_thumb_2());
			} else {
				spaceNewsImgTwoViewHolder.ivTwo.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(articleModel.getNews_visit_num())) {
				spaceNewsImgTwoViewHolder.tvDianzanCunt.setVisibility(View.VISIBLE);
				spaceNewsImgTwoViewHolder.tvDianzanCunt.setText(articleModel.getNews_visit_num());
			} else {
				spaceNewsImgTwoViewHolder.tvDianzanCunt.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(articleModel.getNews_add_time())) {
				spaceNewsImgTwoViewHolder.tvTime.setVisibility(View.VISIBLE);
				spaceNewsImgTwoViewHolder.tvTime.setText(TimeUtil.getChatTimeStr(Long.parseLong(articleModel.getNews_add_time())));
			} else {
				spaceNewsImgTwoViewHolder.tvTime.setVisibility(View.GONE);
			}
		}
		// Three-image rows check thumb_1, thumb_2 and thumb_3 independently; an item with two of
		// the three thumbs shows two pictures and one gap hidden by GONE.
		if (holder instanceof SpaceNewsImgThreeViewHolder) {
			SpaceNewsImgThreeViewHolder spaceNewsImgThreeViewHolder = (SpaceNewsImgThreeViewHolder) holder;
			if (!TextUtils.isEmpty(articleModel.getNews_title())) {
				spaceNewsImgThreeViewHolder.tvOne.setVisibility(View.VISIBLE);
				spaceNewsImgThreeViewHolder.tvOne.setText(articleModel.getNews_title());
			} else {
				spaceNewsImgThreeViewHolder.tvOne.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(articleModel.getNews_thumb_1())) {
				spaceNewsImgThreeViewHolder.ivOne.setVisibility(View.VISIBLE);
				x.image().bind(spaceNewsImgThreeViewHolder.ivOne, articleModel.getNews_thumb_1());
			} else {
				spaceNewsImgThreeViewHolder.ivOne.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(articleModel.getNews_thumb_2())) {
				spaceNewsImgThreeViewHolder.ivTwo.setVisibility(View.VISIBLE);
				x.image().bind(spaceNewsImgThreeViewHolder.ivTwo, articleModel.getNews_thumb_2());
			} else {
				spaceNewsImgThreeViewHolder.ivTwo.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(articleModel.getNews_thumb_3())) {
				spaceNewsImgThreeViewHolder.ivThree.setVisibility(View.VISIBLE);
				x.image().bind(spaceNewsImgThreeViewHolder.ivThree, articleModel.getNews_thumb_3());
			} else {
				spaceNewsImgThreeViewHolder.ivThree.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(articleModel.getNews_visit_num())) {
				spaceNewsImgThreeViewHolder.tvDianzanCunt.setVisibility(View.VISIBLE);
				spaceNewsImgThreeViewHolder.tvDianzanCunt.setText(articleModel.getNews_visit_num());
			} else {
				spaceNewsImgThreeViewHolder.tvDianzanCunt.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(articleModel.getNews_add_time())) {
				spaceNewsImgThreeViewHolder.tvTime.setVisibility(View.VISIBLE);
				spaceNewsImgThreeViewHolder.tvTime.setText(TimeUtil.getChatTimeStr(Long.parseLong(articleModel.getNews_add_time())));
			} else {
				spaceNewsImgThreeViewHolder.tvTime.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so neither getItemViewType nor onBindViewHolder is called.
		return mItems == null ? 0 : mItems.size();
	}

	/**
	 * Plain List.get: a position outside 0 to size minus one throws IndexOutOfBoundsException.
	 */
	public ArticleModel getItemObject(int position) {
		return mItems.get(position);
	}

	@Override
	public int getItemViewType(int position) {
		// show_type_id must parse as an int; "22" gives 22 and so a three-image row, while null or
		// non-numeric text throws NumberFormatException.
		return Integer.parseInt(getItemObject(position).getShow_type_id());
	}
}
