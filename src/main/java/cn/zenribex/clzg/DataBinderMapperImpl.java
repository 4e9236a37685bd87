/*
 * Maps Android layout resource ids and view tags to the binding classes of this module, and maps
 * binding-variable ids to their names. The private table INTERNAL_LAYOUT_ID_LOOKUP turns an
 * R.layout id into a small local number. A switch on that number checks the root view's tag string
 * and constructs the matching BindingImpl. InnerLayoutIdLookup runs the other way, from tag string
 * to R.layout id, and InnerBrLookup answers id-to-name queries for binding variables.
 * collectDependencies names two further mappers. The shared state is limited to static tables
 * filled once during class initialization, which no method here writes to afterwards, so the
 * methods need no particular call order.
 */
package cn.zenribex.clzg;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.databinding.ActivityBillDetailBindingImpl;
import cn.zenribex.clzg.databinding.ActivityChoiceClassBindingImpl;
import cn.zenribex.clzg.databinding.ActivityChoicePicturesBindingImpl;
import cn.zenribex.clzg.databinding.ActivityClzgAuthInfoBindingImpl;
import cn.zenribex.clzg.databinding.ActivityClzgChoiceArticleBindingImpl;
import cn.zenribex.clzg.databinding.ActivityClzgChoiceProfessionBindingImpl;
import cn.zenribex.clzg.databinding.ActivityClzgChoiceUserBindingImpl;
import cn.zenribex.clzg.databinding.ActivityClzgMessageBindingImpl;
import cn.zenribex.clzg.databinding.ActivityCollectionDetailsBindingImpl;
import cn.zenribex.clzg.databinding.ActivityDevBindingImpl;
import cn.zenribex.clzg.databinding.ActivityEditCollectionBindingImpl;
import cn.zenribex.clzg.databinding.ActivityLiveChatBindingImpl;
import cn.zenribex.clzg.databinding.ActivityLiveChatFullBindingImpl;
import cn.zenribex.clzg.databinding.ActivityMapLocationBindingImpl;
import cn.zenribex.clzg.databinding.ActivityMineFansListBindingImpl;
import cn.zenribex.clzg.databinding.ActivityMineTagsListBindingImpl;
import cn.zenribex.clzg.databinding.ActivityPaymentBindingImpl;
import cn.zenribex.clzg.databinding.ActivityPostCollectionBindingImpl;
import cn.zenribex.clzg.databinding.ActivityPostDetailBindingImpl;
import cn.zenribex.clzg.databinding.ActivityPostLikeUserBindingImpl;
import cn.zenribex.clzg.databinding.ActivityPostingBindingImpl;
import cn.zenribex.clzg.databinding.ActivityPostingPicBindingImpl;
import cn.zenribex.clzg.databinding.ActivityPostingPicVdoLayoutBindingImpl;
import cn.zenribex.clzg.databinding.ActivityPromotionManageBindingImpl;
import cn.zenribex.clzg.databinding.ActivityPromotionsOrderDetailBindingImpl;
import cn.zenribex.clzg.databinding.ActivityRankTypeBindingImpl;
import cn.zenribex.clzg.databinding.ActivitySearchLocationBindingImpl;
import cn.zenribex.clzg.databinding.ActivityTagDetailsBindingImpl;
import cn.zenribex.clzg.databinding.ActivityVideoCropBindingImpl;
import cn.zenribex.clzg.databinding.ClzgLayoutAuthFailedBindingImpl;
import cn.zenribex.clzg.databinding.ClzgLayoutAuthSuccessBindingImpl;
import cn.zenribex.clzg.databinding.ClzgLayoutAuthWaitBindingImpl;
import cn.zenribex.clzg.databinding.ClzgLayoutMessageItemBindingImpl;
import cn.zenribex.clzg.databinding.CollectionDetailsPublishStatusBindingImpl;
import cn.zenribex.clzg.databinding.DialogClzgAuthPictureChoiceBindingImpl;
import cn.zenribex.clzg.databinding.DialogClzgShareBindingImpl;
import cn.zenribex.clzg.databinding.DialogEditMineCoverBindingImpl;
import cn.zenribex.clzg.databinding.DialogPostCommentMoreBindingImpl;
import cn.zenribex.clzg.databinding.DialogPostContentSettingBindingImpl;
import cn.zenribex.clzg.databinding.FgPromotionMenuBindingImpl;
import cn.zenribex.clzg.databinding.FragmentActivityBottonSendmessageBindingImpl;
import cn.zenribex.clzg.databinding.FragmentChoiceLocationBindingImpl;
import cn.zenribex.clzg.databinding.FragmentClzgCompanyAuthBindingImpl;
import cn.zenribex.clzg.databinding.FragmentClzgPersonalAuthBindingImpl;
import cn.zenribex.clzg.databinding.FragmentCommentListBindingImpl;
import cn.zenribex.clzg.databinding.FragmentDefaultBindingImpl;
import cn.zenribex.clzg.databinding.FragmentMatchItemDetailBindingImpl;
import cn.zenribex.clzg.databinding.FragmentOnlineCardPicsBindingImpl;
import cn.zenribex.clzg.databinding.FragmentPromotionsApplyNextBindingImpl;
import cn.zenribex.clzg.databinding.FragmentPromotionsDescriptionBindingImpl;
import cn.zenribex.clzg.databinding.FragmentPromotionsDetailBindingImpl;
import cn.zenribex.clzg.databinding.FragmentPromotionsDetailTemplateTwoBindingImpl;
import cn.zenribex.clzg.databinding.FragmentRankListBindingImpl;
import cn.zenribex.clzg.databinding.FragmentRankTimeTypeBindingImpl;
import cn.zenribex.clzg.databinding.FragmentRemotePicturesBindingImpl;
import cn.zenribex.clzg.databinding.FragmentSelectedUserBindingImpl;
import cn.zenribex.clzg.databinding.FragmentSendmessagePicsBindingImpl;
import cn.zenribex.clzg.databinding.IncludeClzgAuthPreviewBindingImpl;
import cn.zenribex.clzg.databinding.IncludeClzgAuthSubmitResultBindingImpl;
import cn.zenribex.clzg.databinding.IncludeClzgPersonalAuthEditBindingImpl;
import cn.zenribex.clzg.databinding.IncludeClzgPersonalAuthNameBindingImpl;
import cn.zenribex.clzg.databinding.IncludeClzgPersonalAuthUploadBindingImpl;
import cn.zenribex.clzg.databinding.ItemChoiceClassBindingImpl;
import cn.zenribex.clzg.databinding.ItemEditContentBindingImpl;
import cn.zenribex.clzg.databinding.ItemEditPicsContentBindingImpl;
import cn.zenribex.clzg.databinding.ItemMyPromotionDetailBindingImpl;
import cn.zenribex.clzg.databinding.ItemPostDetailCommentHeaderBindingImpl;
import cn.zenribex.clzg.databinding.ItemPostDetailHeaderBindingImpl;
import cn.zenribex.clzg.databinding.ItemPostDetailLikeUserHeaderBindingImpl;
import cn.zenribex.clzg.databinding.ItemPostDetailMentionBindingImpl;
import cn.zenribex.clzg.databinding.ItemPostLocationBindingImpl;
import cn.zenribex.clzg.databinding.ItemPromotionsPackageBindingImpl;
import cn.zenribex.clzg.databinding.LayoutActivityDataBindingImpl;
import cn.zenribex.clzg.databinding.LayoutBillDetailItemBindingImpl;
import cn.zenribex.clzg.databinding.LayoutClzgVideoPreviewBindingImpl;
import cn.zenribex.clzg.databinding.LayoutIconTextCenterBindingImpl;
import cn.zenribex.clzg.databinding.LayoutOrderDetailPackageBindingImpl;
import cn.zenribex.clzg.databinding.LayoutOrderDetailPackagesBindingImpl;
import cn.zenribex.clzg.databinding.LayoutPaymentItemBindingImpl;
import cn.zenribex.clzg.databinding.LayoutPopupCollectionReleaseBindingImpl;
import cn.zenribex.clzg.databinding.LayoutPostContentSettingItemBindingImpl;
import cn.zenribex.clzg.databinding.LayoutPostDetailActivitiesBindingImpl;
import cn.zenribex.clzg.databinding.LayoutPostDetailAuthorBindingImpl;
import cn.zenribex.clzg.databinding.LayoutPostDetailCommentBindingImpl;
import cn.zenribex.clzg.databinding.LayoutPostDetailMenuBindingImpl;
import cn.zenribex.clzg.databinding.LayoutPostDetailMenuColBindingImpl;
import cn.zenribex.clzg.databinding.LayoutPostDetailMenuFavBindingImpl;
import cn.zenribex.clzg.databinding.LayoutPostDetailNewCommentBindingImpl;
import cn.zenribex.clzg.databinding.LayoutPostDetailRecommendBindingImpl;
import cn.zenribex.clzg.databinding.LayoutPostingCollectionTipBindingImpl;
import cn.zenribex.clzg.databinding.LayoutPostingMenuBindingImpl;
import cn.zenribex.clzg.databinding.LayoutPromotionManageHeadersBindingImpl;
import cn.zenribex.clzg.databinding.LayoutTagDetailsHeaderBindingImpl;
import cn.zenribex.clzg.databinding.LayoutVideoPlayBindingImpl;
import cn.zenribex.clzg.databinding.LayoutVideoPlayContorlBindingImpl;
import cn.zenribex.clzg.databinding.PopupClzgShareBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the androidx DataBinderMapper contract for the cn.zenribex.clzg package. Four places
 * must stay in step for a layout to bind: a positive LAYOUT_ constant, its put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder switch, and a tag entry in
 * InnerLayoutIdLookup. Without the put, getDataBinder returns null for that layout. Without the
 * case it also returns null, because the switch has no default. Without the tag entry, getLayoutId
 * answers 0 for that tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 96, in the same order as the switch cases and both lookup
   * tables. They must be distinct and above zero. SparseIntArray.get returns 0 for a missing key,
   * and getDataBinder reads 0 as a layout this class does not bind, so a constant of 0 could never
   * reach its case.
   */
  private static final int LAYOUT_ACTIVITYBILLDETAIL = 1;

  /**
   * The numbers have no meaning beyond being distinct switch keys. These constants are private, so
   * renumbering them touches only this class, as long as the lookup puts and the case labels still
   * use the constants rather than literal values.
   */
  private static final int LAYOUT_ACTIVITYCHOICECLASS = 2;

  private static final int LAYOUT_ACTIVITYCHOICEPICTURES = 3;

  private static final int LAYOUT_ACTIVITYCLZGAUTHINFO = 4;

  private static final int LAYOUT_ACTIVITYCLZGCHOICEARTICLE = 5;

  private static final int LAYOUT_ACTIVITYCLZGCHOICEPROFESSION = 6;

  private static final int LAYOUT_ACTIVITYCLZGCHOICEUSER = 7;

  private static final int LAYOUT_ACTIVITYCLZGMESSAGE = 8;

  private static final int LAYOUT_ACTIVITYCOLLECTIONDETAILS = 9;

  private static final int LAYOUT_ACTIVITYDEV = 10;

  private static final int LAYOUT_ACTIVITYEDITCOLLECTION = 11;

  private static final int LAYOUT_ACTIVITYLIVECHAT = 12;

  private static final int LAYOUT_ACTIVITYLIVECHATFULL = 13;

  private static final int LAYOUT_ACTIVITYMAPLOCATION = 14;

  private static final int LAYOUT_ACTIVITYMINEFANSLIST = 15;

  private static final int LAYOUT_ACTIVITYMINETAGSLIST = 16;

  private static final int LAYOUT_ACTIVITYPAYMENT = 17;

  private static final int LAYOUT_ACTIVITYPOSTCOLLECTION = 18;

  private static final int LAYOUT_ACTIVITYPOSTDETAIL = 19;

  private static final int LAYOUT_ACTIVITYPOSTLIKEUSER = 20;

  private static final int LAYOUT_ACTIVITYPOSTING = 21;

  private static final int LAYOUT_ACTIVITYPOSTINGPIC = 22;

  private static final int LAYOUT_ACTIVITYPOSTINGPICVDOLAYOUT = 23;

  private static final int LAYOUT_ACTIVITYPROMOTIONMANAGE = 24;

  private static final int LAYOUT_ACTIVITYPROMOTIONSORDERDETAIL = 25;

  private static final int LAYOUT_ACTIVITYRANKTYPE = 26;

  private static final int LAYOUT_ACTIVITYSEARCHLOCATION = 27;

  private static final int LAYOUT_ACTIVITYTAGDETAILS = 28;

  private static final int LAYOUT_ACTIVITYVIDEOCROP = 29;

  /**
   * The numbering continues without a gap from the activity_ layouts into the clzg_layout_ ones.
   * Nothing in this class treats one name group differently from another; every group goes through
   * the same lookup and the same switch.
   */
  private static final int LAYOUT_CLZGLAYOUTAUTHFAILED = 30;

  private static final int LAYOUT_CLZGLAYOUTAUTHSUCCESS = 31;

  private static final int LAYOUT_CLZGLAYOUTAUTHWAIT = 32;

  private static final int LAYOUT_CLZGLAYOUTMESSAGEITEM = 33;

  private static final int LAYOUT_COLLECTIONDETAILSPUBLISHSTATUS = 34;

  private static final int LAYOUT_DIALOGCLZGAUTHPICTURECHOICE = 35;

  private static final int LAYOUT_DIALOGCLZGSHARE = 36;

  private static final int LAYOUT_DIALOGEDITMINECOVER = 37;

  private static final int LAYOUT_DIALOGPOSTCOMMENTMORE = 38;

  private static final int LAYOUT_DIALOGPOSTCONTENTSETTING = 39;

  /**
   * The value 40 here, like every other LAYOUT_ value, is only ever used through the constant
   * name. Using the name keeps the put at the matching line and the case label tied together if
   * the value changes.
   */
  private static final int LAYOUT_FGPROMOTIONMENU = 40;

  private static final int LAYOUT_FRAGMENTACTIVITYBOTTONSENDMESSAGE = 41;

  private static final int LAYOUT_FRAGMENTCHOICELOCATION = 42;

  private static final int LAYOUT_FRAGMENTCLZGCOMPANYAUTH = 43;

  private static final int LAYOUT_FRAGMENTCLZGPERSONALAUTH = 44;

  private static final int LAYOUT_FRAGMENTCOMMENTLIST = 45;

  private static final int LAYOUT_FRAGMENTDEFAULT = 46;

  private static final int LAYOUT_FRAGMENTMATCHITEMDETAIL = 47;

  private static final int LAYOUT_FRAGMENTONLINECARDPICS = 48;

  private static final int LAYOUT_FRAGMENTPROMOTIONSAPPLYNEXT = 49;

  private static final int LAYOUT_FRAGMENTPROMOTIONSDESCRIPTION = 50;

  private static final int LAYOUT_FRAGMENTPROMOTIONSDETAIL = 51;

  private static final int LAYOUT_FRAGMENTPROMOTIONSDETAILTEMPLATETWO = 52;

  private static final int LAYOUT_FRAGMENTRANKLIST = 53;

  private static final int LAYOUT_FRAGMENTRANKTIMETYPE = 54;

  private static final int LAYOUT_FRAGMENTREMOTEPICTURES = 55;

  private static final int LAYOUT_FRAGMENTSELECTEDUSER = 56;

  private static final int LAYOUT_FRAGMENTSENDMESSAGEPICS = 57;

  /**
   * The include_ layouts, numbered 58 to 62, bind through the same single-view path as activity
   * and fragment layouts. Each needs its own root-view tag like any other entry.
   */
  private static final int LAYOUT_INCLUDECLZGAUTHPREVIEW = 58;

  private static final int LAYOUT_INCLUDECLZGAUTHSUBMITRESULT = 59;

  private static final int LAYOUT_INCLUDECLZGPERSONALAUTHEDIT = 60;

  private static final int LAYOUT_INCLUDECLZGPERSONALAUTHNAME = 61;

  private static final int LAYOUT_INCLUDECLZGPERSONALAUTHUPLOAD = 62;

  private static final int LAYOUT_ITEMCHOICECLASS = 63;

  private static final int LAYOUT_ITEMEDITCONTENT = 64;

  private static final int LAYOUT_ITEMEDITPICSCONTENT = 65;

  private static final int LAYOUT_ITEMMYPROMOTIONDETAIL = 66;

  private static final int LAYOUT_ITEMPOSTDETAILCOMMENTHEADER = 67;

  private static final int LAYOUT_ITEMPOSTDETAILHEADER = 68;

  private static final int LAYOUT_ITEMPOSTDETAILLIKEUSERHEADER = 69;

  private static final int LAYOUT_ITEMPOSTDETAILMENTION = 70;

  private static final int LAYOUT_ITEMPOSTLOCATION = 71;

  private static final int LAYOUT_ITEMPROMOTIONSPACKAGE = 72;

  private static final int LAYOUT_LAYOUTACTIVITYDATA = 73;

  private static final int LAYOUT_LAYOUTBILLDETAILITEM = 74;

  private static final int LAYOUT_LAYOUTCLZGVIDEOPREVIEW = 75;

  private static final int LAYOUT_LAYOUTICONTEXTCENTER = 76;

  /**
   * LAYOUT_LAYOUTORDERDETAILPACKAGE (77) and LAYOUT_LAYOUTORDERDETAILPACKAGES (78) differ only by
   * a final S. They must keep separate values, or the two puts would map two resources to one case
   * and one of the binding classes would become unreachable.
   */
  private static final int LAYOUT_LAYOUTORDERDETAILPACKAGE = 77;

  private static final int LAYOUT_LAYOUTORDERDETAILPACKAGES = 78;

  private static final int LAYOUT_LAYOUTPAYMENTITEM = 79;

  private static final int LAYOUT_LAYOUTPOPUPCOLLECTIONRELEASE = 80;

  private static final int LAYOUT_LAYOUTPOSTCONTENTSETTINGITEM = 81;

  private static final int LAYOUT_LAYOUTPOSTDETAILACTIVITIES = 82;

  private static final int LAYOUT_LAYOUTPOSTDETAILAUTHOR = 83;

  private static final int LAYOUT_LAYOUTPOSTDETAILCOMMENT = 84;

  private static final int LAYOUT_LAYOUTPOSTDETAILMENU = 85;

  private static final int LAYOUT_LAYOUTPOSTDETAILMENUCOL = 86;

  private static final int LAYOUT_LAYOUTPOSTDETAILMENUFAV = 87;

  private static final int LAYOUT_LAYOUTPOSTDETAILNEWCOMMENT = 88;

  private static final int LAYOUT_LAYOUTPOSTDETAILRECOMMEND = 89;

  private static final int LAYOUT_LAYOUTPOSTINGCOLLECTIONTIP = 90;

  private static final int LAYOUT_LAYOUTPOSTINGMENU = 91;

  private static final int LAYOUT_LAYOUTPROMOTIONMANAGEHEADERS = 92;

  private static final int LAYOUT_LAYOUTTAGDETAILSHEADER = 93;

  private static final int LAYOUT_LAYOUTVIDEOPLAY = 94;

  private static final int LAYOUT_LAYOUTVIDEOPLAYCONTORL = 95;

  /**
   * The highest number, 96, equals both the count of constants and the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. Capacity is only a sizing hint for
   * these containers, so a 97th layout would still be stored without changing it.
   */
  private static final int LAYOUT_POPUPCLZGSHARE = 96;

  /**
   * Keyed by R.layout resource id, valued by the local LAYOUT_ number that the switch in
   * getDataBinder dispatches on. A key that was never put reads back as 0. Both getDataBinder
   * overloads rely on that 0 to recognise a layout id that belongs to no case here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(96);

  static {
    // Filled in a static block, so the table is complete before any method of the class runs.
    // Example: R.layout.activity_bill_detail is stored with value 1, so a later get with that id
    // returns 1 and selects the LAYOUT_ACTIVITYBILLDETAIL case. If two puts used the same R.layout
    // id, the later value would replace the earlier one and the first layout would stop binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bill_detail, LAYOUT_ACTIVITYBILLDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choice_class, LAYOUT_ACTIVITYCHOICECLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choice_pictures, LAYOUT_ACTIVITYCHOICEPICTURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clzg_auth_info, LAYOUT_ACTIVITYCLZGAUTHINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clzg_choice_article, LAYOUT_ACTIVITYCLZGCHOICEARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clzg_choice_profession, LAYOUT_ACTIVITYCLZGCHOICEPROFESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clzg_choice_user, LAYOUT_ACTIVITYCLZGCHOICEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clzg_message, LAYOUT_ACTIVITYCLZGMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collection_details, LAYOUT_ACTIVITYCOLLECTIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dev, LAYOUT_ACTIVITYDEV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_collection, LAYOUT_ACTIVITYEDITCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_chat, LAYOUT_ACTIVITYLIVECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_chat_full, LAYOUT_ACTIVITYLIVECHATFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_location, LAYOUT_ACTIVITYMAPLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_fans_list, LAYOUT_ACTIVITYMINEFANSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_tags_list, LAYOUT_ACTIVITYMINETAGSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment, LAYOUT_ACTIVITYPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post_collection, LAYOUT_ACTIVITYPOSTCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post_detail, LAYOUT_ACTIVITYPOSTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post_like_user, LAYOUT_ACTIVITYPOSTLIKEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_posting, LAYOUT_ACTIVITYPOSTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_posting_pic, LAYOUT_ACTIVITYPOSTINGPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_posting_pic_vdo_layout, LAYOUT_ACTIVITYPOSTINGPICVDOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_promotion_manage, LAYOUT_ACTIVITYPROMOTIONMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_promotions_order_detail, LAYOUT_ACTIVITYPROMOTIONSORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rank_type, LAYOUT_ACTIVITYRANKTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_location, LAYOUT_ACTIVITYSEARCHLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tag_details, LAYOUT_ACTIVITYTAGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_crop, LAYOUT_ACTIVITYVIDEOCROP);
    // The three clzg_layout_auth_ resources (failed, success, wait) get separate numbers 30, 31
    // and 32. A view from one of them, passed with another's id, fails the tag check instead of
    // binding the wrong class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clzg_layout_auth_failed, LAYOUT_CLZGLAYOUTAUTHFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clzg_layout_auth_success, LAYOUT_CLZGLAYOUTAUTHSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clzg_layout_auth_wait, LAYOUT_CLZGLAYOUTAUTHWAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clzg_layout_message_item, LAYOUT_CLZGLAYOUTMESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_details_publish_status, LAYOUT_COLLECTIONDETAILSPUBLISHSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_clzg_auth_picture_choice, LAYOUT_DIALOGCLZGAUTHPICTURECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_clzg_share, LAYOUT_DIALOGCLZGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_mine_cover, LAYOUT_DIALOGEDITMINECOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_post_comment_more, LAYOUT_DIALOGPOSTCOMMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_post_content_setting, LAYOUT_DIALOGPOSTCONTENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_promotion_menu, LAYOUT_FGPROMOTIONMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_activity_botton_sendmessage, LAYOUT_FRAGMENTACTIVITYBOTTONSENDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choice_location, LAYOUT_FRAGMENTCHOICELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clzg_company_auth, LAYOUT_FRAGMENTCLZGCOMPANYAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clzg_personal_auth, LAYOUT_FRAGMENTCLZGPERSONALAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment_list, LAYOUT_FRAGMENTCOMMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_default, LAYOUT_FRAGMENTDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_match_item_detail, LAYOUT_FRAGMENTMATCHITEMDETAIL);
    // The resource name fragment_online_card__pics keeps its double underscore, while the constant
    // name drops the underscores. The tag literal in the matching case and the key in
    // InnerLayoutIdLookup keep the double underscore too, and the string comparison needs it
    // character for character.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_online_card__pics, LAYOUT_FRAGMENTONLINECARDPICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_promotions_apply_next, LAYOUT_FRAGMENTPROMOTIONSAPPLYNEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_promotions_description, LAYOUT_FRAGMENTPROMOTIONSDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_promotions_detail, LAYOUT_FRAGMENTPROMOTIONSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_promotions_detail_template_two, LAYOUT_FRAGMENTPROMOTIONSDETAILTEMPLATETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank_list, LAYOUT_FRAGMENTRANKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank_time_type, LAYOUT_FRAGMENTRANKTIMETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_pictures, LAYOUT_FRAGMENTREMOTEPICTURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_selected_user, LAYOUT_FRAGMENTSELECTEDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sendmessage_pics, LAYOUT_FRAGMENTSENDMESSAGEPICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_clzg_auth_preview, LAYOUT_INCLUDECLZGAUTHPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_clzg_auth_submit_result, LAYOUT_INCLUDECLZGAUTHSUBMITRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_clzg_personal_auth_edit, LAYOUT_INCLUDECLZGPERSONALAUTHEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_clzg_personal_auth_name, LAYOUT_INCLUDECLZGPERSONALAUTHNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_clzg_personal_auth_upload, LAYOUT_INCLUDECLZGPERSONALAUTHUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choice_class, LAYOUT_ITEMCHOICECLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_content, LAYOUT_ITEMEDITCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_pics_content, LAYOUT_ITEMEDITPICSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_promotion_detail, LAYOUT_ITEMMYPROMOTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_detail_comment_header, LAYOUT_ITEMPOSTDETAILCOMMENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_detail_header, LAYOUT_ITEMPOSTDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_detail_like_user_header, LAYOUT_ITEMPOSTDETAILLIKEUSERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_detail_mention, LAYOUT_ITEMPOSTDETAILMENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_location, LAYOUT_ITEMPOSTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_promotions_package, LAYOUT_ITEMPROMOTIONSPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_activity_data, LAYOUT_LAYOUTACTIVITYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bill_detail_item, LAYOUT_LAYOUTBILLDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_clzg_video_preview, LAYOUT_LAYOUTCLZGVIDEOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_icon_text_center, LAYOUT_LAYOUTICONTEXTCENTER);
    // layout_order_detail_package and layout_order_detail_packages are separate resources. They
    // have separate numbers, cases and binding classes, so an edit to one line must not be copied
    // onto the other.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_detail_package, LAYOUT_LAYOUTORDERDETAILPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_detail_packages, LAYOUT_LAYOUTORDERDETAILPACKAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_payment_item, LAYOUT_LAYOUTPAYMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_popup_collection_release, LAYOUT_LAYOUTPOPUPCOLLECTIONRELEASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_content_setting_item, LAYOUT_LAYOUTPOSTCONTENTSETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_detail_activities, LAYOUT_LAYOUTPOSTDETAILACTIVITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_detail_author, LAYOUT_LAYOUTPOSTDETAILAUTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_detail_comment, LAYOUT_LAYOUTPOSTDETAILCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_detail_menu, LAYOUT_LAYOUTPOSTDETAILMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_detail_menu_col, LAYOUT_LAYOUTPOSTDETAILMENUCOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_detail_menu_fav, LAYOUT_LAYOUTPOSTDETAILMENUFAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_detail_new_comment, LAYOUT_LAYOUTPOSTDETAILNEWCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_detail_recommend, LAYOUT_LAYOUTPOSTDETAILRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_posting_collection_tip, LAYOUT_LAYOUTPOSTINGCOLLECTIONTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_posting_menu, LAYOUT_LAYOUTPOSTINGMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_promotion_manage_headers, LAYOUT_LAYOUTPROMOTIONMANAGEHEADERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tag_details_header, LAYOUT_LAYOUTTAGDETAILSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_play, LAYOUT_LAYOUTVIDEOPLAY);
    // contorl is the resource's own spelling. Renaming the resource means changing this put, the
    // tag literal and error text in the switch, and the key in InnerLayoutIdLookup together.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_play_contorl, LAYOUT_LAYOUTVIDEOPLAYCONTORL);
    // Last of 96 puts. A layout bound in the switch but missing from this block makes
    // getDataBinder return null for that layout, with no exception.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_clzg_share, LAYOUT_POPUPCLZGSHARE);
  }

  /**
   * Builds the binding object for one root view inflated from layoutId. Two checks decide the
   * result: the id must translate to a local number above zero, and the view's tag must equal the
   * tag string written for that layout. An unknown id returns null without touching the view, and
   * a known id with a missing or wrong tag throws. Example: R.layout.activity_payment gives local
   * number 17. The LAYOUT_ACTIVITYPAYMENT case then compares the tag with
   * "layout/activity_payment_0", and a match yields a new ActivityPaymentBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId not put in the static block comes back as 0 from SparseIntArray.get. The test
    // below uses that 0 to skip the tag check and the switch entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only this branch reads the view. For an unknown layout the view is never dereferenced, even
    // if it is null. For a known layout, a null view fails at getTag with a NullPointerException
    // before any tag comparison.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by the chosen case, both for the equality test and for the
      // error message. A single getTag call serves both, so the message shows exactly the value
      // that failed the test.
      final Object tag = view.getTag();
      // Without this check a null tag would still fail the equals test in its case, but it would
      // surface as IllegalArgumentException ending in "Received: null". Testing first gives a
      // missing tag its own RuntimeException and message, before any layout-specific case runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no default branch. A local number that has no case leaves the switch and
      // reaches the final return null, the same outcome as an unknown layout id.
      switch(localizedLayoutId) {
        // Each case has the same shape: compare the tag with one fixed string, construct the
        // matching BindingImpl on success, otherwise throw. A case ends only in return or throw,
        // so control never falls into the next case. Worked trace: layoutId
        // R.layout.activity_bill_detail → lookup returns 1 → this case → tag
        // "layout/activity_bill_detail_0" matches → new ActivityBillDetailBindingImpl.
        case  LAYOUT_ACTIVITYBILLDETAIL: {
          // The string literal is the receiver of equals, so a tag of any type can be tested. A
          // non-String tag such as an Integer is simply unequal and leads to the exception below,
          // not to a ClassCastException.
          if ("layout/activity_bill_detail_0".equals(tag)) {
            // The caller's DataBindingComponent is passed straight to the constructor, together
            // with the same view whose tag was just checked. This method keeps no reference to
            // either, and a fresh binding object is created on each successful call.
            return new ActivityBillDetailBindingImpl(component, view);
          }
          // Example: a view tagged "layout/activity_dev_0" passed with
          // R.layout.activity_bill_detail produces "The tag for activity_bill_detail is invalid.
          // Received: layout/activity_dev_0". String concatenation renders the tag through
          // String.valueOf, so a non-String tag appears as its toString text.
          throw new IllegalArgumentException("The tag for activity_bill_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOICECLASS: {
          if ("layout/activity_choice_class_0".equals(tag)) {
            return new ActivityChoiceClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choice_class is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOICEPICTURES: {
          if ("layout/activity_choice_pictures_0".equals(tag)) {
            return new ActivityChoicePicturesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choice_pictures is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLZGAUTHINFO: {
          if ("layout/activity_clzg_auth_info_0".equals(tag)) {
            return new ActivityClzgAuthInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clzg_auth_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLZGCHOICEARTICLE: {
          if ("layout/activity_clzg_choice_article_0".equals(tag)) {
            return new ActivityClzgChoiceArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clzg_choice_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLZGCHOICEPROFESSION: {
          if ("layout/activity_clzg_choice_profession_0".equals(tag)) {
            return new ActivityClzgChoiceProfessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clzg_choice_profession is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLZGCHOICEUSER: {
          if ("layout/activity_clzg_choice_user_0".equals(tag)) {
            return new ActivityClzgChoiceUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clzg_choice_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLZGMESSAGE: {
          if ("layout/activity_clzg_message_0".equals(tag)) {
            return new ActivityClzgMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clzg_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECTIONDETAILS: {
          if ("layout/activity_collection_details_0".equals(tag)) {
            return new ActivityCollectionDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collection_details is invalid. Received: " + tag);
        }
        // Trace for this case: R.layout.activity_dev → lookup value 10 → tag must be
        // "layout/activity_dev_0". The same literal is the key that getLayoutId maps back to
        // R.layout.activity_dev, so the two directions agree for this layout.
        case  LAYOUT_ACTIVITYDEV: {
          if ("layout/activity_dev_0".equals(tag)) {
            return new ActivityDevBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dev is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITCOLLECTION: {
          if ("layout/activity_edit_collection_0".equals(tag)) {
            return new ActivityEditCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVECHAT: {
          if ("layout/activity_live_chat_0".equals(tag)) {
            return new ActivityLiveChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVECHATFULL: {
          if ("layout/activity_live_chat_full_0".equals(tag)) {
            return new ActivityLiveChatFullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_chat_full is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPLOCATION: {
          if ("layout/activity_map_location_0".equals(tag)) {
            return new ActivityMapLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEFANSLIST: {
          if ("layout/activity_mine_fans_list_0".equals(tag)) {
            return new ActivityMineFansListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_fans_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINETAGSLIST: {
          if ("layout/activity_mine_tags_list_0".equals(tag)) {
            return new ActivityMineTagsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_tags_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENT: {
          if ("layout/activity_payment_0".equals(tag)) {
            return new ActivityPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSTCOLLECTION: {
          if ("layout/activity_post_collection_0".equals(tag)) {
            return new ActivityPostCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_post_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSTDETAIL: {
          if ("layout/activity_post_detail_0".equals(tag)) {
            return new ActivityPostDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_post_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSTLIKEUSER: {
          if ("layout/activity_post_like_user_0".equals(tag)) {
            return new ActivityPostLikeUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_post_like_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSTING: {
          if ("layout/activity_posting_0".equals(tag)) {
            return new ActivityPostingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_posting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSTINGPIC: {
          if ("layout/activity_posting_pic_0".equals(tag)) {
            return new ActivityPostingPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_posting_pic is invalid. Received: " + tag);
        }
        // The resource name itself contains the word layout, so this tag holds it twice, once as
        // the leading "layout/" and once inside the name. Only the whole string is compared, so
        // neither occurrence can be dropped.
        case  LAYOUT_ACTIVITYPOSTINGPICVDOLAYOUT: {
          if ("layout/activity_posting_pic_vdo_layout_0".equals(tag)) {
            return new ActivityPostingPicVdoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_posting_pic_vdo_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROMOTIONMANAGE: {
          if ("layout/activity_promotion_manage_0".equals(tag)) {
            return new ActivityPromotionManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_promotion_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROMOTIONSORDERDETAIL: {
          if ("layout/activity_promotions_order_detail_0".equals(tag)) {
            return new ActivityPromotionsOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_promotions_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRANKTYPE: {
          if ("layout/activity_rank_type_0".equals(tag)) {
            return new ActivityRankTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rank_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHLOCATION: {
          if ("layout/activity_search_location_0".equals(tag)) {
            return new ActivitySearchLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAGDETAILS: {
          if ("layout/activity_tag_details_0".equals(tag)) {
            return new ActivityTagDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tag_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCROP: {
          if ("layout/activity_video_crop_0".equals(tag)) {
            return new ActivityVideoCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_crop is invalid. Received: " + tag);
        }
        // This case and the next two cover clzg_layout_auth_failed, _success and _wait. A view
        // inflated from one of these and passed with another's id fails here with
        // IllegalArgumentException naming the expected layout.
        case  LAYOUT_CLZGLAYOUTAUTHFAILED: {
          if ("layout/clzg_layout_auth_failed_0".equals(tag)) {
            return new ClzgLayoutAuthFailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for clzg_layout_auth_failed is invalid. Received: " + tag);
        }
        case  LAYOUT_CLZGLAYOUTAUTHSUCCESS: {
          if ("layout/clzg_layout_auth_success_0".equals(tag)) {
            return new ClzgLayoutAuthSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for clzg_layout_auth_success is invalid. Received: " + tag);
        }
        case  LAYOUT_CLZGLAYOUTAUTHWAIT: {
          if ("layout/clzg_layout_auth_wait_0".equals(tag)) {
            return new ClzgLayoutAuthWaitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for clzg_layout_auth_wait is invalid. Received: " + tag);
        }
        case  LAYOUT_CLZGLAYOUTMESSAGEITEM: {
          if ("layout/clzg_layout_message_item_0".equals(tag)) {
            return new ClzgLayoutMessageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for clzg_layout_message_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLECTIONDETAILSPUBLISHSTATUS: {
          if ("layout/collection_details_publish_status_0".equals(tag)) {
            return new CollectionDetailsPublishStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collection_details_publish_status is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCLZGAUTHPICTURECHOICE: {
          if ("layout/dialog_clzg_auth_picture_choice_0".equals(tag)) {
            return new DialogClzgAuthPictureChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_clzg_auth_picture_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCLZGSHARE: {
          if ("layout/dialog_clzg_share_0".equals(tag)) {
            return new DialogClzgShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_clzg_share is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITMINECOVER: {
          if ("layout/dialog_edit_mine_cover_0".equals(tag)) {
            return new DialogEditMineCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_mine_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPOSTCOMMENTMORE: {
          if ("layout/dialog_post_comment_more_0".equals(tag)) {
            return new DialogPostCommentMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_post_comment_more is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPOSTCONTENTSETTING: {
          if ("layout/dialog_post_content_setting_0".equals(tag)) {
            return new DialogPostContentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_post_content_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FGPROMOTIONMENU: {
          if ("layout/fg_promotion_menu_0".equals(tag)) {
            return new FgPromotionMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fg_promotion_menu is invalid. Received: " + tag);
        }
        // botton is kept as the resource spells it, in both the tag literal and the error text. A
        // corrected spelling in only one of the four tables would break either the lookup or the
        // tag match.
        case  LAYOUT_FRAGMENTACTIVITYBOTTONSENDMESSAGE: {
          if ("layout/fragment_activity_botton_sendmessage_0".equals(tag)) {
            return new FragmentActivityBottonSendmessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_activity_botton_sendmessage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOICELOCATION: {
          if ("layout/fragment_choice_location_0".equals(tag)) {
            return new FragmentChoiceLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choice_location is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLZGCOMPANYAUTH: {
          if ("layout/fragment_clzg_company_auth_0".equals(tag)) {
            return new FragmentClzgCompanyAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_clzg_company_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLZGPERSONALAUTH: {
          if ("layout/fragment_clzg_personal_auth_0".equals(tag)) {
            return new FragmentClzgPersonalAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_clzg_personal_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENTLIST: {
          if ("layout/fragment_comment_list_0".equals(tag)) {
            return new FragmentCommentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEFAULT: {
          if ("layout/fragment_default_0".equals(tag)) {
            return new FragmentDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_default is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMATCHITEMDETAIL: {
          if ("layout/fragment_match_item_detail_0".equals(tag)) {
            return new FragmentMatchItemDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_match_item_detail is invalid. Received: " + tag);
        }
        // The tag literal keeps the double underscore of fragment_online_card__pics. A view tagged
        // with a single underscore would fail this equals test and throw, even though the layout
        // id matched.
        case  LAYOUT_FRAGMENTONLINECARDPICS: {
          if ("layout/fragment_online_card__pics_0".equals(tag)) {
            return new FragmentOnlineCardPicsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_online_card__pics is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROMOTIONSAPPLYNEXT: {
          if ("layout/fragment_promotions_apply_next_0".equals(tag)) {
            return new FragmentPromotionsApplyNextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_promotions_apply_next is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROMOTIONSDESCRIPTION: {
          if ("layout/fragment_promotions_description_0".equals(tag)) {
            return new FragmentPromotionsDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_promotions_description is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROMOTIONSDETAIL: {
          if ("layout/fragment_promotions_detail_0".equals(tag)) {
            return new FragmentPromotionsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_promotions_detail is invalid. Received: " + tag);
        }
        // Trace: R.layout.fragment_promotions_detail_template_two → 52 → tag
        // "layout/fragment_promotions_detail_template_two_0". The neighbouring
        // fragment_promotions_detail case (51) uses a different full string, so the longer name
        // cannot match the shorter tag or the reverse.
        case  LAYOUT_FRAGMENTPROMOTIONSDETAILTEMPLATETWO: {
          if ("layout/fragment_promotions_detail_template_two_0".equals(tag)) {
            return new FragmentPromotionsDetailTemplateTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_promotions_detail_template_two is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANKLIST: {
          if ("layout/fragment_rank_list_0".equals(tag)) {
            return new FragmentRankListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rank_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANKTIMETYPE: {
          if ("layout/fragment_rank_time_type_0".equals(tag)) {
            return new FragmentRankTimeTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rank_time_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMOTEPICTURES: {
          if ("layout/fragment_remote_pictures_0".equals(tag)) {
            return new FragmentRemotePicturesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remote_pictures is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTEDUSER: {
          if ("layout/fragment_selected_user_0".equals(tag)) {
            return new FragmentSelectedUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_selected_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENDMESSAGEPICS: {
          if ("layout/fragment_sendmessage_pics_0".equals(tag)) {
            return new FragmentSendmessagePicsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sendmessage_pics is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECLZGAUTHPREVIEW: {
          if ("layout/include_clzg_auth_preview_0".equals(tag)) {
            return new IncludeClzgAuthPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_clzg_auth_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECLZGAUTHSUBMITRESULT: {
          if ("layout/include_clzg_auth_submit_result_0".equals(tag)) {
            return new IncludeClzgAuthSubmitResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_clzg_auth_submit_result is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECLZGPERSONALAUTHEDIT: {
          if ("layout/include_clzg_personal_auth_edit_0".equals(tag)) {
            return new IncludeClzgPersonalAuthEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_clzg_personal_auth_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECLZGPERSONALAUTHNAME: {
          if ("layout/include_clzg_personal_auth_name_0".equals(tag)) {
            return new IncludeClzgPersonalAuthNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_clzg_personal_auth_name is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECLZGPERSONALAUTHUPLOAD: {
          if ("layout/include_clzg_personal_auth_upload_0".equals(tag)) {
            return new IncludeClzgPersonalAuthUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_clzg_personal_auth_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHOICECLASS: {
          if ("layout/item_choice_class_0".equals(tag)) {
            return new ItemChoiceClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choice_class is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEDITCONTENT: {
          if ("layout/item_edit_content_0".equals(tag)) {
            return new ItemEditContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEDITPICSCONTENT: {
          if ("layout/item_edit_pics_content_0".equals(tag)) {
            return new ItemEditPicsContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_pics_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYPROMOTIONDETAIL: {
          if ("layout/item_my_promotion_detail_0".equals(tag)) {
            return new ItemMyPromotionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_promotion_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTDETAILCOMMENTHEADER: {
          if ("layout/item_post_detail_comment_header_0".equals(tag)) {
            return new ItemPostDetailCommentHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_detail_comment_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTDETAILHEADER: {
          if ("layout/item_post_detail_header_0".equals(tag)) {
            return new ItemPostDetailHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_detail_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTDETAILLIKEUSERHEADER: {
          if ("layout/item_post_detail_like_user_header_0".equals(tag)) {
            return new ItemPostDetailLikeUserHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_detail_like_user_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTDETAILMENTION: {
          if ("layout/item_post_detail_mention_0".equals(tag)) {
            return new ItemPostDetailMentionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_detail_mention is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTLOCATION: {
          if ("layout/item_post_location_0".equals(tag)) {
            return new ItemPostLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROMOTIONSPACKAGE: {
          if ("layout/item_promotions_package_0".equals(tag)) {
            return new ItemPromotionsPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_promotions_package is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTACTIVITYDATA: {
          if ("layout/layout_activity_data_0".equals(tag)) {
            return new LayoutActivityDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_activity_data is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBILLDETAILITEM: {
          if ("layout/layout_bill_detail_item_0".equals(tag)) {
            return new LayoutBillDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bill_detail_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCLZGVIDEOPREVIEW: {
          if ("layout/layout_clzg_video_preview_0".equals(tag)) {
            return new LayoutClzgVideoPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_clzg_video_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTICONTEXTCENTER: {
          if ("layout/layout_icon_text_center_0".equals(tag)) {
            return new LayoutIconTextCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_icon_text_center is invalid. Received: " + tag);
        }
        // This case (77) and the next (78) differ by one letter in their tags, "package_0" versus
        // "packages_0". Exact equality keeps them apart, so each view must carry the tag of the
        // layout it was inflated from.
        case  LAYOUT_LAYOUTORDERDETAILPACKAGE: {
          if ("layout/layout_order_detail_package_0".equals(tag)) {
            return new LayoutOrderDetailPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_detail_package is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTORDERDETAILPACKAGES: {
          if ("layout/layout_order_detail_packages_0".equals(tag)) {
            return new LayoutOrderDetailPackagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_detail_packages is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPAYMENTITEM: {
          if ("layout/layout_payment_item_0".equals(tag)) {
            return new LayoutPaymentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_payment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOPUPCOLLECTIONRELEASE: {
          if ("layout/layout_popup_collection_release_0".equals(tag)) {
            return new LayoutPopupCollectionReleaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_popup_collection_release is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOSTCONTENTSETTINGITEM: {
          if ("layout/layout_post_content_setting_item_0".equals(tag)) {
            return new LayoutPostContentSettingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_post_content_setting_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOSTDETAILACTIVITIES: {
          if ("layout/layout_post_detail_activities_0".equals(tag)) {
            return new LayoutPostDetailActivitiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_post_detail_activities is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOSTDETAILAUTHOR: {
          if ("layout/layout_post_detail_author_0".equals(tag)) {
            return new LayoutPostDetailAuthorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_post_detail_author is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOSTDETAILCOMMENT: {
          if ("layout/layout_post_detail_comment_0".equals(tag)) {
            return new LayoutPostDetailCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_post_detail_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOSTDETAILMENU: {
          if ("layout/layout_post_detail_menu_0".equals(tag)) {
            return new LayoutPostDetailMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_post_detail_menu is invalid. Received: " + tag);
        }
        // LAYOUT_LAYOUTPOSTDETAILMENU, MENUCOL and MENUFAV are three separate cases with three
        // separate tags. A shared prefix in the tag is not enough to bind; the full string must
        // match.
        case  LAYOUT_LAYOUTPOSTDETAILMENUCOL: {
          if ("layout/layout_post_detail_menu_col_0".equals(tag)) {
            return new LayoutPostDetailMenuColBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_post_detail_menu_col is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOSTDETAILMENUFAV: {
          if ("layout/layout_post_detail_menu_fav_0".equals(tag)) {
            return new LayoutPostDetailMenuFavBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_post_detail_menu_fav is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOSTDETAILNEWCOMMENT: {
          if ("layout/layout_post_detail_new_comment_0".equals(tag)) {
            return new LayoutPostDetailNewCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_post_detail_new_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOSTDETAILRECOMMEND: {
          if ("layout/layout_post_detail_recommend_0".equals(tag)) {
            return new LayoutPostDetailRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_post_detail_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOSTINGCOLLECTIONTIP: {
          if ("layout/layout_posting_collection_tip_0".equals(tag)) {
            return new LayoutPostingCollectionTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_posting_collection_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOSTINGMENU: {
          if ("layout/layout_posting_menu_0".equals(tag)) {
            return new LayoutPostingMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_posting_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROMOTIONMANAGEHEADERS: {
          if ("layout/layout_promotion_manage_headers_0".equals(tag)) {
            return new LayoutPromotionManageHeadersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_promotion_manage_headers is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTAGDETAILSHEADER: {
          if ("layout/layout_tag_details_header_0".equals(tag)) {
            return new LayoutTagDetailsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_tag_details_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIDEOPLAY: {
          if ("layout/layout_video_play_0".equals(tag)) {
            return new LayoutVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_play is invalid. Received: " + tag);
        }
        // contorl follows the resource spelling here as well, in the tag literal and in the error
        // message. It must stay identical to the put above and the key in InnerLayoutIdLookup.
        case  LAYOUT_LAYOUTVIDEOPLAYCONTORL: {
          if ("layout/layout_video_play_contorl_0".equals(tag)) {
            return new LayoutVideoPlayContorlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_play_contorl is invalid. Received: " + tag);
        }
        // Last case, local number 96. Like every other case it returns or throws, so no successful
        // path reaches the return below.
        case  LAYOUT_POPUPCLZGSHARE: {
          if ("layout/popup_clzg_share_0".equals(tag)) {
            return new PopupClzgShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_clzg_share is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, or when its local number has
    // no case. A tag problem never gets here because it throws earlier. Callers must therefore
    // handle null as "not bound by this mapper", not as an error.
    return null;
  }

  /**
   * Overload for an array of root views instead of one. It validates the array, translates the
   * layout id as the single-view form does, and requires a tag on the first view. Its switch holds
   * no cases, so any input that passes these checks returns null, and only a missing tag on a
   * known layout throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the layout lookup. This guarantees views[0] below
    // is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method. An id outside this class's table gives 0 and
    // skips the tag check, so an untagged first view is accepted silently for such ids.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other array elements are not examined. A null first
      // element would throw NullPointerException here, but only when the layout id is known.
      final Object tag = views[0].getTag();
      // As in the single-view form, an untagged first view of a known layout stops with
      // RuntimeException. This is the only way this overload can throw on its own.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout of this class has a case in this switch. Control leaves it at once and falls to
      // the return below for every layout id.
      switch(localizedLayoutId) {
      }
    }
    // Null here tells the caller that this mapper builds no multi-view binding for the given id.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout id. Example:
   * "layout/activity_dev_0" yields R.layout.activity_dev. The bare name "activity_dev" yields 0,
   * because the stored keys include the "layout/" prefix and the "_0" ending and the HashMap
   * matches whole strings only.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once. No null key is ever put into sKeys, so HashMap.get(null) would
    // also miss, but the early return avoids loading InnerLayoutIdLookup for a query that cannot
    // succeed.
    if (tag == null) {
      return 0;
    }
    // This first touch of InnerLayoutIdLookup.sKeys runs the nested class's static block. The 96
    // tag entries are therefore built on the first call that needs them, not when the outer class
    // loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so the conditional turns a missing
    // tag into 0 before unboxing. Callers must read 0 as "tag unknown to this mapper".
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup. Example: 9 gives "name" and 0
   * gives "_all". 16, or any negative id, gives null, because SparseArray.get returns null for a
   * missing key and nothing here substitutes a default.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Like getLayoutId, the first call here triggers the static initialiser of its holder class,
    // InnerBrLookup, which fills the 16 names before the get runs.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The value is returned as found, null included. Callers that print or compare the name must
    // allow for null on an id outside 0 to 15.
    return tmpVal;
  }

  /**
   * Lists the other mappers this one depends on, in a new ArrayList holding new mapper instances
   * on each call. The order is the androidx base-adapters mapper first, then the mapper of the
   * cn.zenribex.common package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds below. A further dependency would still fit, since
    // ArrayList grows past its initial capacity.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Written fully qualified because that class has the same simple name, DataBinderMapperImpl,
    // as the class declared here. Java does not allow importing a type whose simple name matches
    // the enclosing top-level class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Fully qualified for the same naming reason as the line above. Each call constructs a new
    // instance, so nothing is shared between returned lists.
    result.add(new cn.zenribex.common.DataBinderMapperImpl());
    // The returned list is a plain mutable ArrayList, and this method keeps no reference to it.
    // Changes a caller makes to it do not affect later calls.
    return result;
  }

  /**
   * Holder for the variable-id-to-name table. Kept in its own nested class so that the table is
   * built on the first convertBrIdToString call, under the JVM's class-initialisation rules,
   * rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Sixteen entries with keys 0 to 15 and no gaps. The names are in sorted string order, with
     * "_all" first because '_' sorts before lowercase letters, so ids follow that sorted order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      // Id 0 maps to "_all", the only name here beginning with an underscore.
      // convertBrIdToString(0) returns it like any other entry.
      sKeys.put(0, "_all");
      // Trace: convertBrIdToString(1) → SparseArray lookup → "actionIcon". The entry for 6,
      // "icon", is a separate key; lookup is by exact integer id, not by name similarity.
      sKeys.put(1, "actionIcon");
      sKeys.put(2, "addName");
      sKeys.put(3, "click");
      sKeys.put(4, "defaultDrawable");
      sKeys.put(5, "hint");
      sKeys.put(6, "icon");
      sKeys.put(7, "isShowAdd");
      // Ids 7 and 8 hold two names sharing the "isShow" prefix. The mapping is id to full name
      // only, so a caller cannot search by prefix through this table.
      sKeys.put(8, "isShowArrow");
      sKeys.put(9, "name");
      sKeys.put(10, "number");
      // onActionClick (11) and onClick (12) are distinct ids, as are click (3) and onClick (12).
      // Each id resolves to exactly one name, and each name is stored under one id.
      sKeys.put(11, "onActionClick");
      sKeys.put(12, "onClick");
      sKeys.put(13, "summary");
      sKeys.put(14, "text");
      // Highest key, 15, maps to "textLength". Any larger id falls outside the table and makes
      // convertBrIdToString return null.
      sKeys.put(15, "textLength");
    }
  }

  /**
   * Holder for the tag-to-layout-id table, read only by getLayoutId in this class. Its static
   * block runs on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are full tag strings and values are R.layout ids. The 96 entries pair each tag literal
     * from the single-view switch with its layout. So a layout id obtained here for a tagged view
     * leads getDataBinder to the case whose literal equals that same tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(96);

    static {
      // Example pair: key "layout/activity_bill_detail_0" → R.layout.activity_bill_detail. That id
      // in turn looks up to local number 1 in INTERNAL_LAYOUT_ID_LOOKUP, closing the loop between
      // the two tables.
      sKeys.put("layout/activity_bill_detail_0", R.layout.activity_bill_detail);
      sKeys.put("layout/activity_choice_class_0", R.layout.activity_choice_class);
      sKeys.put("layout/activity_choice_pictures_0", R.layout.activity_choice_pictures);
      sKeys.put("layout/activity_clzg_auth_info_0", R.layout.activity_clzg_auth_info);
      sKeys.put("layout/activity_clzg_choice_article_0", R.layout.activity_clzg_choice_article);
      sKeys.put("layout/activity_clzg_choice_profession_0", R.layout.activity_clzg_choice_profession);
      sKeys.put("layout/activity_clzg_choice_user_0", R.layout.activity_clzg_choice_user);
      sKeys.put("layout/activity_clzg_message_0", R.layout.activity_clzg_message);
      sKeys.put("layout/activity_collection_details_0", R.layout.activity_collection_details);
      sKeys.put("layout/activity_dev_0", R.layout.activity_dev);
      sKeys.put("layout/activity_edit_collection_0", R.layout.activity_edit_collection);
      sKeys.put("layout/activity_live_chat_0", R.layout.activity_live_chat);
      sKeys.put("layout/activity_live_chat_full_0", R.layout.activity_live_chat_full);
      sKeys.put("layout/activity_map_location_0", R.layout.activity_map_location);
      sKeys.put("layout/activity_mine_fans_list_0", R.layout.activity_mine_fans_list);
      sKeys.put("layout/activity_mine_tags_list_0", R.layout.activity_mine_tags_list);
      sKeys.put("layout/activity_payment_0", R.layout.activity_payment);
      sKeys.put("layout/activity_post_collection_0", R.layout.activity_post_collection);
      sKeys.put("layout/activity_post_detail_0", R.layout.activity_post_detail);
      sKeys.put("layout/activity_post_like_user_0", R.layout.activity_post_like_user);
      sKeys.put("layout/activity_posting_0", R.layout.activity_posting);
      sKeys.put("layout/activity_posting_pic_0", R.layout.activity_posting_pic);
      // This key contains "layout" twice, as prefix and inside the resource name. It must equal
      // the tag literal in the LAYOUT_ACTIVITYPOSTINGPICVDOLAYOUT case exactly, or getLayoutId and
      // getDataBinder would disagree for this view.
      sKeys.put("layout/activity_posting_pic_vdo_layout_0", R.layout.activity_posting_pic_vdo_layout);
      sKeys.put("layout/activity_promotion_manage_0", R.layout.activity_promotion_manage);
      sKeys.put("layout/activity_promotions_order_detail_0", R.layout.activity_promotions_order_detail);
      sKeys.put("layout/activity_rank_type_0", R.layout.activity_rank_type);
      sKeys.put("layout/activity_search_location_0", R.layout.activity_search_location);
      sKeys.put("layout/activity_tag_details_0", R.layout.activity_tag_details);
      sKeys.put("layout/activity_video_crop_0", R.layout.activity_video_crop);
      sKeys.put("layout/clzg_layout_auth_failed_0", R.layout.clzg_layout_auth_failed);
      sKeys.put("layout/clzg_layout_auth_success_0", R.layout.clzg_layout_auth_success);
      sKeys.put("layout/clzg_layout_auth_wait_0", R.layout.clzg_layout_auth_wait);
      sKeys.put("layout/clzg_layout_message_item_0", R.layout.clzg_layout_message_item);
      sKeys.put("layout/collection_details_publish_status_0", R.layout.collection_details_publish_status);
      sKeys.put("layout/dialog_clzg_auth_picture_choice_0", R.layout.dialog_clzg_auth_picture_choice);
      sKeys.put("layout/dialog_clzg_share_0", R.layout.dialog_clzg_share);
      sKeys.put("layout/dialog_edit_mine_cover_0", R.layout.dialog_edit_mine_cover);
      sKeys.put("layout/dialog_post_comment_more_0", R.layout.dialog_post_comment_more);
      sKeys.put("layout/dialog_post_content_setting_0", R.layout.dialog_post_content_setting);
      sKeys.put("layout/fg_promotion_menu_0", R.layout.fg_promotion_menu);
      // botton appears here as in the resource name. HashMap keys compare by String.equals, so a
      // tag spelled differently would miss and getLayoutId would return 0.
      sKeys.put("layout/fragment_activity_botton_sendmessage_0", R.layout.fragment_activity_botton_sendmessage);
      sKeys.put("layout/fragment_choice_location_0", R.layout.fragment_choice_location);
      sKeys.put("layout/fragment_clzg_company_auth_0", R.layout.fragment_clzg_company_auth);
      sKeys.put("layout/fragment_clzg_personal_auth_0", R.layout.fragment_clzg_personal_auth);
      sKeys.put("layout/fragment_comment_list_0", R.layout.fragment_comment_list);
      sKeys.put("layout/fragment_default_0", R.layout.fragment_default);
      sKeys.put("layout/fragment_match_item_detail_0", R.layout.fragment_match_item_detail);
      // The key keeps the double underscore of fragment_online_card__pics. A tag with a single
      // underscore would not be found and would map to 0.
      sKeys.put("layout/fragment_online_card__pics_0", R.layout.fragment_online_card__pics);
      sKeys.put("layout/fragment_promotions_apply_next_0", R.layout.fragment_promotions_apply_next);
      sKeys.put("layout/fragment_promotions_description_0", R.layout.fragment_promotions_description);
      sKeys.put("layout/fragment_promotions_detail_0", R.layout.fragment_promotions_detail);
      sKeys.put("layout/fragment_promotions_detail_template_two_0", R.layout.fragment_promotions_detail_template_two);
      sKeys.put("layout/fragment_rank_list_0", R.layout.fragment_rank_list);
      sKeys.put("layout/fragment_rank_time_type_0", R.layout.fragment_rank_time_type);
      sKeys.put("layout/fragment_remote_pictures_0", R.layout.fragment_remote_pictures);
      sKeys.put("layout/fragment_selected_user_0", R.layout.fragment_selected_user);
      sKeys.put("layout/fragment_sendmessage_pics_0", R.layout.fragment_sendmessage_pics);
      sKeys.put("layout/include_clzg_auth_preview_0", R.layout.include_clzg_auth_preview);
      sKeys.put("layout/include_clzg_auth_submit_result_0", R.layout.include_clzg_auth_submit_result);
      sKeys.put("layout/include_clzg_personal_auth_edit_0", R.layout.include_clzg_personal_auth_edit);
      sKeys.put("layout/include_clzg_personal_auth_name_0", R.layout.include_clzg_personal_auth_name);
      sKeys.put("layout/include_clzg_personal_auth_upload_0", R.layout.include_clzg_personal_auth_upload);
      sKeys.put("layout/item_choice_class_0", R.layout.item_choice_class);
      sKeys.put("layout/item_edit_content_0", R.layout.item_edit_content);
      sKeys.put("layout/item_edit_pics_content_0", R.layout.item_edit_pics_content);
      sKeys.put("layout/item_my_promotion_detail_0", R.layout.item_my_promotion_detail);
      sKeys.put("layout/item_post_detail_comment_header_0", R.layout.item_post_detail_comment_header);
      sKeys.put("layout/item_post_detail_header_0", R.layout.item_post_detail_header);
      sKeys.put("layout/item_post_detail_like_user_header_0", R.layout.item_post_detail_like_user_header);
      sKeys.put("layout/item_post_detail_mention_0", R.layout.item_post_detail_mention);
      sKeys.put("layout/item_post_location_0", R.layout.item_post_location);
      sKeys.put("layout/item_promotions_package_0", R.layout.item_promotions_package);
      sKeys.put("layout/layout_activity_data_0", R.layout.layout_activity_data);
      sKeys.put("layout/layout_bill_detail_item_0", R.layout.layout_bill_detail_item);
      sKeys.put("layout/layout_clzg_video_preview_0", R.layout.layout_clzg_video_preview);
      sKeys.put("layout/layout_icon_text_center_0", R.layout.layout_icon_text_center);
      // This key and the next differ only by a final s. HashMap.get treats them as unrelated
      // strings, so each tag maps to its own layout id.
      sKeys.put("layout/layout_order_detail_package_0", R.layout.layout_order_detail_package);
      sKeys.put("layout/layout_order_detail_packages_0", R.layout.layout_order_detail_packages);
      sKeys.put("layout/layout_payment_item_0", R.layout.layout_payment_item);
      sKeys.put("layout/layout_popup_collection_release_0", R.layout.layout_popup_collection_release);
      sKeys.put("layout/layout_post_content_setting_item_0", R.layout.layout_post_content_setting_item);
      sKeys.put("layout/layout_post_detail_activities_0", R.layout.layout_post_detail_activities);
      sKeys.put("layout/layout_post_detail_author_0", R.layout.layout_post_detail_author);
      sKeys.put("layout/layout_post_detail_comment_0", R.layout.layout_post_detail_comment);
      sKeys.put("layout/layout_post_detail_menu_0", R.layout.layout_post_detail_menu);
      sKeys.put("layout/layout_post_detail_menu_col_0", R.layout.layout_post_detail_menu_col);
      sKeys.put("layout/layout_post_detail_menu_fav_0", R.layout.layout_post_detail_menu_fav);
      sKeys.put("layout/layout_post_detail_new_comment_0", R.layout.layout_post_detail_new_comment);
      sKeys.put("layout/layout_post_detail_recommend_0", R.layout.layout_post_detail_recommend);
      sKeys.put("layout/layout_posting_collection_tip_0", R.layout.layout_posting_collection_tip);
      sKeys.put("layout/layout_posting_menu_0", R.layout.layout_posting_menu);
      sKeys.put("layout/layout_promotion_manage_headers_0", R.layout.layout_promotion_manage_headers);
      sKeys.put("layout/layout_tag_details_header_0", R.layout.layout_tag_details_header);
      sKeys.put("layout/layout_video_play_0", R.layout.layout_video_play);
      sKeys.put("layout/layout_video_play_contorl_0", R.layout.layout_video_play_contorl);
      // Last of the 96 puts. A tag missing from this block still binds through getDataBinder when
      // given the right layout id, but getLayoutId returns 0 for that tag.
      sKeys.put("layout/popup_clzg_share_0", R.layout.popup_clzg_share);
    }
  }
}
