/*
 * Builds a two-page ViewPager of share cards from one ImagePreview: page 0 in the portrait layout
 * and page 1 in the landscape "hs" layout. Each page shows the picture, the author's avatar and
 * nickname, the share text and a QR code. Tapping the share text opens CardShareDialog, and this
 * adapter, as its SetOk, copies the confirmed text onto both pages. Tapping tv_onclick passes an
 * aspect ratio and the page's image view to SetPic.makeCard. getCardView makes a detached copy of
 * a page from the live share text views, so it needs instantiateItem to have run for that page
 * first.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.utils.DensityUtil;
import cn.zenribex.clzg.utils.Utils;
import cn.zenribex.clzg.utils.ZxingUtils;
import cn.zenribex.clzg.widget.CardShareDialog;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.im.model.MemberModel;

public class CardPicViewPagerAdapter extends PagerAdapter implements CardShareDialog.SetOk{

    private Context context;
    private SetPic setPic;
    private String picPth;
    /**
     * ivPic, tvOnclic, ivShareCode and ivHead point at the views of whichever page was
     * instantiated last, and each instantiateItem overwrites them.
     */
    private ImageView ivPic;
    /**
     * Both pages assign tvNicname, so after both are created it refers to page 1's nickname view;
     * tvNicnameLeft exists only once page 1 is built.
     */
    private TextView tvOnclic,tvShareTwo,tvNicname,tvShare,tvShareThree,tvNicnameLeft;
    private ImageView ivShareCode;
    private ImageView ivHead;
    private MemberModel memberModel;

    private CardShareDialog dialog;
    /**
     * Holds the last text confirmed in the dialog, which is an empty string when the user cleared
     * the text.
     */
    private String sharePreView;
    private String picShare;
    private TextView textViewOnlickNow;
    /**
     * The text encoded in the QR code; when it is empty, the first instantiateItem replaces it
     * with a default.
     */
    private String picShareTextPath;

    public String getSharePreView() {
        return sharePreView;
    }

    public void setSharePreView(String sharePreView) {
        this.sharePreView = sharePreView;
    }

    public CardPicViewPagerAdapter(Context context, SetPic setPic, ImagePreview path) {
        this.context = context;
        this.picPth = path.getPath();
        // When the preview carries no author, the card shows the current member.
        if (path.getAuthorModel()!=null){
            this.memberModel =path.getAuthorModel();
        }else {
            this.memberModel = MemberModel.getInstance();
        }

        this.picShare = path.getRemark();
        this.setPic = setPic;
        this.picShareTextPath = path.getShareErCodeText();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        // The page count is fixed at two: 0 is the portrait page and 1 is the landscape page.
        return 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View v=null;

        if (position==0){
             v = View.inflate(context, R.layout.item_card_view_pager, null);
            tvShare =v.findViewById(R.id.tv_share);
            // When the remark is empty, the layout's own placeholder text stays.
            if (picShare!=null&&picShare.length()>0){
                tvShare.setText(picShare);
            }
            tvNicname = v.findViewById(R.id.tv_nickname);
            tvNicname.setText(memberModel.getMember_nickname());
            setOnclickShare(tvShare);
        }else if (position==1){
            v = View.inflate(context, R.layout.item_card_view_pager_hs, null);
            tvShareTwo = v.findViewById(R.id.tv_share);
            tvNicname = v.findViewById(R.id.tv_nickname);
            tvNicnameLeft = v.findViewById(R.id.tv_nickname_left);
            // With share text, the nickname sits under it with a dash prefix; without it, the
            // nickname moves to the left-hand view.
            if (picShare!=null&&picShare.length()>0){
                tvShareTwo.setText(picShare);
                tvNicnameLeft.setVisibility(View.GONE);
                tvNicname.setVisibility(View.VISIBLE);
                tvNicname.setText("—"+memberModel.getMember_nickname());
            }else{
                tvNicname.setVisibility(View.GONE);
                tvNicnameLeft.setVisibility(View.VISIBLE);
                tvNicnameLeft.setText(memberModel.getMember_nickname());
            }
            setOnclickShare(tvShareTwo);
        }else {
            v = View.inflate(context, R.layout.item_card_view_pager_hs, null);
            tvShareThree =v.findViewById(R.id.tv_share);
            if (picShare!=null&&picShare.length()>0){
                tvShareThree.setText(picShare);
            }
            setOnclickShare(tvShareThree);
        }

        ivPic = v.findViewById(R.id.iv_pic);
        tvOnclic = v.findViewById(R.id.tv_onclick);
        ivShareCode=v.findViewById(R.id.iv_er);
        ivHead = v.findViewById(R.id.iv_head);

        ImageLoader.loadAvatarImage(memberModel.getAvatar(), ivHead, memberModel.getAuthIcon());
        if (position==0){
            // The two size pairs passed to Utils.loadImage follow each page's orientation: taller
            // than wide for page 0 and wider than tall for page 1.
            Utils.loadImage(picPth, ivPic, 500, 900);
        }else if (position==1){
            Utils.loadImage(picPth, ivPic, 900, 400);
        }
        if (TextUtils.isEmpty(picShareTextPath)){
            // The default is written back to the field, so later pages and getCardView use it too.
            picShareTextPath="https://sj.qq.com/myapp/detail.htm?apkName=cn.zenribex.mkm";
        }

        // A fresh QR bitmap is generated for every page, with 400 passed as the size.
        Bitmap bitmap = ZxingUtils.createBitmap(picShareTextPath, 400);
        ivShareCode.setImageBitmap(bitmap);

        // Every page view gets fixed 200 x 400 dp layout params, converted to pixels for the
        // device density.
        v.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(context,200),DensityUtil.dip2px(context,400)));
        // This must run after tvOnclic is assigned above, because the click is bound to that
        // field.
        setOnclicCard(v, position);
        container.addView(v);
        return v;
    }

    private void setOnclicCard(View v, int position) {
        tvOnclic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // portrait ratio for the first page, landscape for the others
                int postionReal=9,postionRealTwo=16;
                if (position!=0){
                    postionReal=16;
                    postionRealTwo=9;
                }
                // The image view is looked up from this page's own view rather than the shared
                // ivPic field, so the right page's picture is passed even after other pages have
                // been instantiated.
                setPic.makeCard(postionReal, postionRealTwo, (ImageView) v.findViewById(R.id.iv_pic));
            }
        });
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    private void setOnclickShare(TextView v){
        setShareTextColor(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textViewOnlickNow=(TextView)v;
                dialog = new CardShareDialog();
                dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "SharText");
                String s = textViewOnlickNow.getText().toString();
                // The dialog is not prefilled when the view shows the placeholder or is empty, so
                // it opens blank in those cases.
                if (!s.equals(context.getString(R.string.onclick_set_share)) && !s.isEmpty()) {
                    dialog.setShareText(textViewOnlickNow.getText().toString());
                }
                // The confirmed text comes back through setTextOk.
                dialog.setSetOk(CardPicViewPagerAdapter.this);

            }
        });
    }

    @Override
    public void setTextOk(String s) {
        // Both pages are updated whichever one was tapped, so the two cards always share one text.
        setShareText(s, tvShare);
        setShareText(s, tvShareTwo);
        // Stored so that callers can read the confirmed text through getSharePreView.
        sharePreView =s;
        if (dialog!=null){
            dialog.dismiss();
        }
    }

    /**
     * Inflates a new view that is not attached to the pager, copying the text currently shown by
     * the live page's share view, and strips the interactive and decorative parts.
     */
    public View getCardView(int position) {
        View v=null;
        TextView tv=null;
        if (position==0){
            v = View.inflate(context, R.layout.item_card_view_pager, null);
            tv= v.findViewById(R.id.tv_share);
            tv.setText(tvShare.getText().toString());
        }else if (position==1){
            v = View.inflate(context, R.layout.item_card_view_pager_hs, null);
            tv= v.findViewById(R.id.tv_share);
            tv.setText(tvShareTwo.getText().toString());
            // Placeholder text means no share text, so the nickname moves to the left view, as
            // instantiateItem does.
            if (tv.getText().toString().equals(context.getString(R.string.onclick_set_share))){
                v.findViewById(R.id.tv_nickname_left).setVisibility(View.VISIBLE);
                ((TextView)v.findViewById(R.id.tv_nickname_left)).setText(memberModel.getMember_nickname());
                v.findViewById(R.id.tv_nickname).setVisibility(View.GONE);
            }else {
                v.findViewById(R.id.tv_nickname_left).setVisibility(View.GONE);
                v.findViewById(R.id.tv_nickname).setVisibility(View.VISIBLE);
                tv.setGravity(Gravity.LEFT);
            }
        }else {
            v = View.inflate(context, R.layout.item_card_view_pager_hs, null);
            tv= v.findViewById(R.id.tv_share);
            tv.setText(tvShareThree.getText().toString());
        }
        tv.setTextColor(Color.parseColor("#bf9796"));
        if (position==1){
            ((TextView)v.findViewById(R.id.tv_nickname)).setText("—"+memberModel.getMember_nickname());
        }else {
            ((TextView)v.findViewById(R.id.tv_nickname)).setText(memberModel.getMember_nickname());
        }
        // The tap prompt is hidden so that it does not appear on the copied card.
        v.findViewById(R.id.tv_onclick).setVisibility(View.GONE);
        // The QR text is set to a default once any page is instantiated, so this holds whenever a
        // page has been built.
        if (picShareTextPath!=null){
            ((ImageView)v.findViewById(R.id.iv_er)).setImageBitmap(ZxingUtils.createBitmap(picShareTextPath,400));
        }
        if (tv.getText().equals(context.getString(R.string.onclick_set_share))){
            // INVISIBLE rather than GONE hides the placeholder but keeps its space in the layout.
            tv.setVisibility(View.INVISIBLE);
        }
        // The card background is made fully transparent (alpha 00) and its padding removed.
        v.findViewById(R.id.card_bg).setBackgroundColor(Color.parseColor("#00000000"));
        v.findViewById(R.id.card_bg).setPadding(0,0,0,0);
        return v;
    }

    /**
     * Real share text is left-aligned in #bf9796; the placeholder is centred in the default tab
     * text colour.
     */
    private void setShareTextColor(TextView share) {
        if (!share.getText().equals(context.getString(R.string.onclick_set_share))){
            share.setTextColor(Color.parseColor("#bf9796"));
            share.setGravity(Gravity.LEFT);
        }else {
            share.setGravity(Gravity.CENTER);
            share.setTextColor(Color.parseColor(context.getString(R.color.clzg_main_tab_default_txt_color)));
        }
    }

    private void setShareText(String s,TextView shareTo) {
        // An empty result restores the placeholder in grey; the nickname views switch only when
        // page 1 exists, because tvNicnameLeft is null until then.
        if (s.equals("")) {
            shareTo.setText(context.getString(R.string.onclick_set_share));
            shareTo.setGravity(Gravity.CENTER_HORIZONTAL);
            shareTo.setTextColor(Color.parseColor("#979797"));
            if (tvNicnameLeft!=null){
                tvNicnameLeft.setVisibility(View.VISIBLE);
                tvNicnameLeft.setText(memberModel.getMember_nickname());
                tvNicname.setVisibility(View.GONE);
            }
        }else {
            shareTo.setText(s);
            shareTo.setGravity(Gravity.LEFT);
            shareTo.setTextColor(Color.parseColor("#bf9796"));
            if (tvNicnameLeft!=null){
                tvNicnameLeft.setVisibility(View.GONE);
                tvNicname.setVisibility(View.VISIBLE);
                tvNicname.setText(memberModel.getMember_nickname());
            }
        }

    }

    /**
     * makeCard receives two ratio numbers (9 and 16, in either order) and the page's image view.
     */
    public interface SetPic{
        void makeCard(int postionReal, int postionRealTwo,ImageView iv);
    }


}
