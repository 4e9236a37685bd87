/*
 * Shows a live-stream entry: the avatar of the model's user, plus a tap target on the whole view.
 * A tap records an analytics event and opens the destination described by the model's open-type
 * fields. The model comes through setModel rather than through arguments, so it must be set before
 * the view is created for the avatar to load.
 */
package cn.zenribex.clzg.ui.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.LiveingModel;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.OpenTypeUtil;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.ImageLoader;

public class ShowLiveingFragment extends BaseFragment {
    private View llBg;

    private ImageView ivHead;
    private TextView tvTip;

    private LiveingModel liveingModel;

    /**
     * Only stores the reference; it does not refresh a view that already exists.
     */
    public void setModel(LiveingModel liveingModel){
        this.liveingModel=liveingModel;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_liveing_layout, container, false);
        llBg = view.findViewById(R.id.ll_bgs);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ivHead = view.findViewById(R.id.iv_user_head);
        tvTip = view.findViewById(R.id.tv_tip);
        // Without a model or user the avatar is left unloaded, and the click handler below does
        // nothing without a model.
        if(liveingModel!=null&&liveingModel.getUser()!=null)
        ImageLoader.loadAvatarImage(liveingModel.getUser().getAvatar(),ivHead);
        // The listener sits on the root view, so a tap anywhere in the layout triggers it. The
        // model is read at tap time, not when the listener is attached.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(liveingModel==null)
                    return;
                CountlyConstants.recordEvent("clzg_article_userhome_live_click",CountlyConstants.getBaseMap(), 1);
                // OpenTypeUtil chooses the screen to open from the model's open-type value and id.
                OpenTypeUtil.openActivityByType(getActivity(),liveingModel.getOpen_type_var(),liveingModel.getOpen_type_id(),0);
            }
        });
    }

}
