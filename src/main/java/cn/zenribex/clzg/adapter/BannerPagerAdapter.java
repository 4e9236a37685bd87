/*
 * Supplies one page per PromotionModel to a banner pager, each page holding a button with the
 * promotion title. A click opens PromotionsDetailActivity for that promotion, and when mode is 1
 * it also records a Countly event first. The page count is the size of the list given to the
 * constructor, which the adapter keeps and reads from.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.ui.promotion.PromotionsDetailActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.widget.pagerlib.pager.AbsPagerAdapter;

import java.util.List;

import top.androidman.SuperButton;

public class BannerPagerAdapter extends AbsPagerAdapter {
    public BannerPagerAdapter(List<PromotionModel> data, Context context) {
        super(data);
        // The list is also kept here so getView and getCount can read PromotionModel items
        // directly.
        this.data = data;
        mContext = context;
    }

    private List<PromotionModel> data;

    public static String[] arr = {"滇云网络文学大赛", "2019发现云南之美摄影大赛", "第二届中小学生作文", "我和国旗同框", "我和昆明的故事"};
    private Context mContext;

    /**
     * When set to 1, each banner click also records the video-activity analytics event; other
     * values only open the detail screen.
     */
    private int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        final PromotionModel model = this.data.get(position);
        // A new view is inflated for every page request; pages are not cached here.
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_banner_pager, container, false);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        SuperButton button_super = (SuperButton) view.findViewById(R.id.button_super);
        // Long titles are cut to 20 characters
        if (model.getTitle().length() > 20)
            button_super.setText(model.getTitle().substring(0, 20) + "...");
        else button_super.setText(model.getTitle());

        button_super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode is read when the click happens, so a setMode call after the pages exist
                // still affects their clicks.
                if (mode == 1) {
                    CountlyConstants.recordEvent("clzg_video_activity_click", CountlyConstants.getBaseMap(), 1);
                }
                mContext.startActivity(PromotionsDetailActivity.newIntent(mContext, model.getId()));
            }
        });
        return view;
    }


    @Override
    public int getCount() {
        return data.size();
    }


}
