package cn.zenribex.mkm.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.clzg.model.CustomCatModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseFragment;
import cn.zenribex.mkm.common.util.SharedPreferencesUtils;
import cn.zenribex.mkm.common.util.StatUtils;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.common.widget.dialog.NearOpenDialog;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.datasources.ConfigData;
import cn.zenribex.mkm.ui.EnterpriseLiveActivity;
import cn.zenribex.mkm.ui.Login;
import cn.zenribex.mkm.ui.NearbyActivity;
import cn.zenribex.mkm.ui.circle.FriendesCircle;
import cn.zenribex.mkm.ui.circle.LookAround;
import cn.zenribex.mkm.ui.main.MainActivity;

import java.util.List;

import org.xutils.x;

public class FindFragment extends BaseFragment {


    public FindFragment() {
        // Required empty public constructor
    }

    @BindView(R.id.ll_look)
    LinearLayout llLook;
    @BindView(R.id.ll_circle)
    LinearLayout llCircle;
    @BindView(R.id.ll_live)
    LinearLayout llLive;
    @BindView(R.id.ll_nearby)
    LinearLayout ll_nearby;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_circle_unread)
    TextView tvCircleUnread;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_find, container, false);
        ButterKnife.bind(this, rootView);
        initMenu();
        return rootView;
    }

    private void initMenu() {
        //获取父类下的所有
        final CustomCatModel parentCustomCatModel = ConfigData.getInstance().getCustomCatById("1");
        if (parentCustomCatModel != null) {

            for (int i = 0; i < parentCustomCatModel.get_child().size(); i++) {
                List<CustomCatModel> list = parentCustomCatModel.get_child().get(i).get_child();
                if (list != null && list.size() > 0) {
                    //计算及显示
                    final LinearLayout ll_sub;
                    if (i < llContent.getChildCount()) {
                        ll_sub = (LinearLayout) llContent.getChildAt(i);
                    } else {
                        ll_sub = new LinearLayout(llContent.getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, Util.dip2px(getActivity(), 10), 0, 0);
                        ll_sub.setLayoutParams(params);
                        ll_sub.setBackgroundColor(Color.WHITE);
                        ll_sub.setOrientation(LinearLayout.VERTICAL);
                        View view_j = new View(llContent.getContext());
                        LinearLayout.LayoutParams params_j = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        view_j.setLayoutParams(params_j);
                        view_j.setBackgroundResource(R.color.list_divider);
                        ll_sub.addView(view_j);
                        llContent.addView(ll_sub);
                    }
                    for (final CustomCatModel customCatModel : list) {
                        initMenuView(ll_sub, customCatModel);
                    }
                }
            }

        }
    }

    public void initMenuView(LinearLayout linearLayout, final CustomCatModel customCatModel) {
        LinearLayout item = new LinearLayout(llContent.getContext());
        item.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams item_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        item.setPadding(Util.dip2px(getActivity(), 10), Util.dip2px(getActivity(), 13), Util.dip2px(getActivity(), 10), Util.dip2px(getActivity(), 13));
        item.setLayoutParams(item_params);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setBackgroundResource(R.drawable.list_selector);

        ImageView imageView = new ImageView(llContent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams image_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(image_params);
        if (TextUtils.isEmpty(customCatModel.getCat_logo())) {
            imageView.setImageResource(Util.getCatImageById(customCatModel.getCat_id()));
        } else {
            x.image().bind(imageView, GlobalData.OOSImageBaseUrl + customCatModel.getCat_logo());
        }


        TextView textView = new TextView(llContent.getContext());
        LinearLayout.LayoutParams text_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        text_params.setMargins(Util.dip2px(getActivity(), 10), 0, 0, 0);
        textView.setLayoutParams(text_params);
        textView.setTextColor(getActivity().getResources().getColor(R.color.black));
        textView.setTextSize(16);
        textView.setText(customCatModel.getCat_name());
        View view_j = new View(llContent.getContext());
        LinearLayout.LayoutParams params_j = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        view_j.setLayoutParams(params_j);
        view_j.setBackgroundResource(R.color.list_divider);
        item.addView(imageView);
        item.addView(textView);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.OpenMode(getActivity(), customCatModel.getOpen_type_id(), customCatModel.getOpen_type_var());
            }
        });
        linearLayout.addView(item);
        linearLayout.addView(view_j);
    }

    @OnClick({R.id.ll_circle, R.id.ll_look, R.id.ll_live, R.id.ll_nearby, R.id.ll_clzg})
    public void onClick(View view) {
        if (cn.zenribex.im.config.GlobalData.isLogin) {
            switch (view.getId()) {
                case R.id.ll_circle:
                    //朋友圈
                    StatUtils.statButtonCLick(getActivity(), "朋友圈");
                    startActivity(new Intent(getActivity(), FriendesCircle.class));
                    break;
                case R.id.ll_look:
                    //随便逛逛
                    StatUtils.statButtonCLick(getActivity(), "随便逛逛");
                    startActivity(new Intent(getActivity(), LookAround.class));
                    break;
                case R.id.ll_nearby:
                    //附近
                    StatUtils.statButtonCLick(getActivity(), "附近");
                    if ((Boolean) SharedPreferencesUtils.getAppSetting(getActivity(), "near_is_prompt", false)) {
                        startActivity(new Intent(getActivity(), NearbyActivity.class));
                    } else {
                        new NearOpenDialog().show(getFragmentManager(), "near_dialog");
                    }

                    break;
                case R.id.ll_live:
                    //直播
                    StatUtils.statButtonCLick(getActivity(), "直播");
                    startActivity(new Intent(getActivity(), EnterpriseLiveActivity.class));
                    break;
            }
        } else {
            //跳转
            startActivity(new Intent(getActivity(), Login.class));
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (cn.zenribex.im.config.GlobalData.isLogin) {
                setCircleUnread(GlobalData.Friend_Circle_Message_Num);
                if (getActivity() instanceof MainActivity)
                    ((MainActivity) getActivity()).setFindMsgUnread(GlobalData.Friend_Circle_Message_Num);
            }
        }
    }

    public void setCircleUnread(long num) {
        if (tvCircleUnread != null) {
            TextView tvFindUnread = (TextView) getActivity().findViewById(R.id.tv_find_unread_num);
            if (num < 10) {
                tvCircleUnread.setBackgroundResource(R.drawable.point1);
                tvFindUnread.setBackgroundResource(R.drawable.point1);
            } else {
                tvCircleUnread.setBackgroundResource(R.drawable.point2);
                tvFindUnread.setBackgroundResource(R.drawable.point2);
            }
            tvCircleUnread.setText("" + num);
            tvFindUnread.setText("" + num);
            tvCircleUnread.setVisibility(num == 0 ? View.GONE : View.VISIBLE);
            tvFindUnread.setVisibility(num == 0 ? View.GONE : View.VISIBLE);
        }
    }

}
