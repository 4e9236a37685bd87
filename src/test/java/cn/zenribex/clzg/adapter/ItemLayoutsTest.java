/*
 * Checks every item layout and holder pair in HOLDERS by building the holder over a fresh copy of
 * its layout, as an adapter would, and then looking for view fields left null. The test sets up
 * one activity first. For each entry, holder() loads the class, inflates the layout and calls the
 * first constructor that takes a View, and value() supplies the other arguments, building outer
 * holders and adapters recursively when needed. nullViews then walks the holder's class chain and
 * descends into data-binding fields. Failures are gathered as text rather than thrown, so a single
 * run reports every broken pair.
 */
package cn.zenribex.clzg.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every item layout of the clzg lists holds each view its holder looks up (findViewById or the
 * data binding), with the type the holder casts it to: the holder is built over its layout as the
 * adapter builds it, and no view field of it (or of its binding) may stay null.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemLayoutsTest {

    /** Item layout, holder class (relative to cn.zenribex.clzg.adapter). */
    private static final String[][] HOLDERS = {
            {"barrage_item_text", "holder.ScrollVideoViewHolder$ViewHolder"},
            {"clzg_list_activity_label_item", "PromotionsLabelAdapter$TypeViewHolder"},
            {"clzg_list_activity_post_bottom_image_item", "holder.MinePostViewHolder"},
            {"clzg_list_activity_post_right_image_item", "holder.MinePostViewHolder"},
            {"clzg_list_activity_post_video_item", "holder.MinePostVideoViewHolder"},
            {"clzg_list_choice_model_item", "ChoosePostTemplateAdapter$VH"},
            {"clzg_list_choice_profession_child_item", "ChoiceProfessionChildAdapter$VH"},
            {"clzg_list_choice_profession_item", "ChoiceProfessionAdapter$VH"},
            {"clzg_list_contest_score_item", "MatchScoreAdapter$VH"},
            {"item_apply_user", "ApplyUserListAdapter$UserViewHolder"},
            {"item_card_guandu", "holder.CardPicAdapter$CardPicViewHolder"},
            {"item_card_guandu_h", "holder.CardPicAdapter$CardPicViewHolder"},
            {"item_card_pic_selector", "CardSelectPicAdapter$TagViewHolder"},
            {"item_choice_article", "ChoiceArticleAdapter$VH"},
            {"item_choice_class", "ChoiceClassAdapter$VH"},
            {"item_choice_location", "ChoiceLocationAdapter$VH"},
            {"item_choice_promotion", "ChoicePromotionAdapter$VH"},
            {"item_choice_user", "ChoiceUserAdapter$VH"},
            {"item_city_list", "SelectCityAdapter$MyViewHolder"},
            {"item_city_list", "SelectSchoolAdapter$MyViewHolder"},
            {"item_clzg_bill_list", "BillListAdapter$OrderViewHolder"},
            {"item_collection_detail_list", "CollectionDetailListAdapter$UserViewHolder"},
            {"item_collection_recommand_list", "holder.PromotionPostOneLiveIntroViewHolder"},
            {"item_comment_replay", "CommentReplayAdapter$ReplayViewHolder"},
            {"item_comment_to_comments", "holder.CommentZanItemViewHolder"},
            {"item_cursor_tag", "AutoCompleteTagsAdapter$ViewHolder"},
            {"item_dynamic", "holder.DynamicViewHolder"},
            {"item_dynamic", "holder.FollowItemViewHolder"},
            {"item_edit_content", "holder.EditContentViewHolder"},
            {"item_edit_pics_content", "holder.EditPicViewHolder"},
            {"item_loction_list", "ShowLocationAdapter$MyViewHolder"},
            {"item_look_score", "holder.ScoreDetailsViewHolder"},
            {"item_main_post", "holder.PostViewHolder"},
            {"item_main_post_new", "holder.MainPostViewHolderNew"},
            {"item_main_post_new_two", "holder.MainPostViewHolderNew"},
            {"item_manage_comment", "holder.ManageCommentsViewHolder"},
            {"item_manage_post_article", "holder.ManagePostViewHolder"},
            {"item_mine_draft_list", "DraftListAdapter$DraftListViewHoler"},
            {"item_mine_fans", "holder.ApplyUsrViewHolder"},
            {"item_mine_fans", "holder.GovernmentListViewHolder"},
            {"item_mine_fans", "holder.MineFansViewHolder"},
            {"item_mine_tag", "holder.MineTagViewHolder"},
            {"item_my_promotion_package", "MyPromotionDetailAdapter$VH"},
            {"item_my_promotions", "MyPromotionsAdapter$PromotionsViewHolder"},
            {"item_my_promotions", "holder.MyActivityAdapter$PromotionsViewHolder"},
            {"item_need_login", "holder.PostDetailNeedLoginHolder"},
            {"item_notice_list", "holder.NoticeViewHolder"},
            {"item_online_pic_selector", "OnlinePicAdapter$TagViewHolder"},
            {"item_post_card_title_list", "OnlineCardTitleAdapter$TagViewHolder"},
            {"item_post_detail", "holder.PostDetailPicsHolder"},
            {"item_post_detail_comment", "LiveInterCommentAdapter$CommentViewHolder"},
            {"item_post_detail_comment", "PostDetailCommentAdapter$CommentViewHolder"},
            {"item_post_detail_comment", "PostDetailCommentListAdapter$CommentViewHolder"},
            {"item_post_detail_comment_live_full", "LiveInterCommentFullAdapter$CommentViewHolder"},
            {"item_post_detail_count", "PostDetailCommentListAdapter$CommentCountHolder"},
            {"item_post_detail_error", "holder.PostDetailErrorHolder"},
            {"item_post_detail_like_user", "PostDetailLikeUserAdapter$LikeUserViewHolder"},
            {"item_post_detail_recommend", "PostDetailRecommendAdapter$RecommendViewHolder"},
            {"item_post_detail_tag", "PostDetailTagAdapter$TagViewHolder"},
            {"item_post_location", "PostLocationAdapter$VH"},
            {"item_post_member", "PostListHeaderAdapter$VH"},
            {"item_post_music_player", "holder.PostDetailMusicHolder"},
            {"item_post_pics_recommend", "PostPicsRecommendAdapter$RecommendViewHolder"},
            {"item_post_report_list", "holder.AppIdeaViewHolder"},
            {"item_post_report_list", "holder.PostReportViewHolder"},
            {"item_post_tag", "holder.NormalTagViewHolder"},
            {"item_post_tag_editor", "holder.EditorTagViewHolder"},
            {"item_post_tag_list", "CardGuanDuAdapter$TagViewHolder"},
            {"item_post_tag_list", "OnlinePicTitleAdapter$TagViewHolder"},
            {"item_post_tag_list", "holder.PostTagViewHolder"},
            {"item_posting_collection_list", "PostingCollectionListAdapter$UserViewHolder"},
            {"item_promotion_menu_list", "PromotionMenuAdapter$MenuViewHolder"},
            {"item_promotion_post_1", "holder.PromotionPostOneLiveIntroFullViewHolder"},
            {"item_promotion_post_1", "holder.PromotionPostOneLiveIntroViewHolder"},
            {"item_promotion_post_1", "holder.PromotionPostOneViewHolder"},
            {"item_promotion_post_2", "holder.PromotionPostTwoViewHolder"},
            {"item_promotions", "holder.PromotionsViewHolder"},
            {"item_promotions_package", "PackageListAdapter$PackagesViewHolder"},
            {"item_rank", "holder.RankViewHolder"},
            {"item_recommend_user", "ReCommendUserListAdapter$ReCommendUserItemViewHolder"},
            {"item_related_offical", "RelatedOfficalAdapter$RelatedOfficalViewHolder"},
            {"item_related_offical_vertical", "RelatedOfficalAccountAdapter$RelatedOfficalAccountViewHolder"},
            {"item_related_offical_vertical", "holder.RelatedOfficalViewHolder"},
            {"item_relation_post", "RelationPostAdapter$RelationPostHolder"},
            {"item_relation_post_detail", "holder.PostDetailRelationHolder"},
            {"item_remove_blacklist", "BlackListAdapter$BlackListViewHoler"},
            {"item_scroll_recycle_pager", "holder.PostPicsViewHolder"},
            {"item_scroll_video", "holder.PostVideosViewHolder"},
            {"item_scroll_video", "holder.ScrollVideoViewHolder"},
            {"item_search_activity", "holder.SearchActivityViewHolder"},
            {"item_search_hot_list", "holder.PostTagViewHolder"},
            {"item_search_hot_list_item", "holder.PostTagHotViewHolder"},
            {"item_search_hot_lists", "holder.PostTagViewHolder"},
            {"item_search_post1", "holder.SearchPostViewHolder1"},
            {"item_search_result", "holder.SearchResultViewHolder"},
            {"item_search_tag_list", "SearchTagAdapter$VH"},
            {"item_searchtag_list", "SearchTagListAdapter$SearchTagListViewHolder"},
            {"item_sendmessage_pic_selector", "SendMessagePicAdapter$TagViewHolder"},
            {"item_shrot_message", "holder.MessageListShrotViewHolder"},
            {"item_tag_all", "TagAllListAdapter$VH"},
            {"item_tag_detail", "TagDetailsAdapter$DetailsViewHolder"},
            {"item_tag_detail_user", "TagUsersAdapter$UsersViewHolder"},
            {"item_ticket_big", "TicketBigListAdapter$BigViewHolder"},
            {"item_ticket_list", "holder.TicketHolder"},
            {"item_ticket_list_manage", "holder.TicketManageHolder"},
            {"item_user_gather_list", "UserGatherListAdapter$UserViewHolder"},
            {"layout_recommend_postpics", "holder.PostPicsRecommendViewHolder"},
            {"list_comment_pictures_item", "CommentPicturesAdapter$PictureViewHolder"},
            {"list_mine_points_item", "MinePointsAdapter$PointsViewHolder"},
            {"list_points_sign_in_week", "PointsSignDaysAdapter$WeekViewHolder"},
            {"list_post_detail_acivities_item", "PostDetailActivitiesAdapter$VH"},
            {"list_post_list_recommend_user_list", "holder.ReCommedUserListViewHolder"},
            {"list_post_pictures_item", "PostPicturesAdapter$PictureViewHolder"},
            {"list_relation_item", "LiveRelationAdapter$LiveRelationListViewHolder"},
    };

    /** View fields that their holders declare but never look up. */
    private static final List<String> NEVER_LOOKED_UP = Arrays.asList("MinePostViewHolder.tvLabel",
            "MinePostVideoViewHolder.tvStatus", "AutoCompleteTagsAdapter$ViewHolder.itemView",
            "PostDetailRelationHolder.relationCover", "PostDetailRelationHolder.relationUrl");

    /**
     * Set at the start of the test and read by holder() and value(), so neither may run before it
     * is set or they throw on null.
     */
    private Activity activity;

    /**
     * Every entry runs even after another has failed; each problem becomes one line naming the
     * layout, the holder and either the null field paths or the exception.
     */
    @Test
    public void everyHolderFindsTheViewsItLooksUp() throws Exception {
        // This one set-up FragmentActivity is the Context for every inflation, resource lookup and
        // Context constructor argument.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> faults = new ArrayList<>();
        for (String[] entry : HOLDERS) {
            try {
                List<String> missing = new ArrayList<>();
                // Entries list the layout first, but holder() takes the class name first, hence
                // entry[1] before entry[0]; the empty prefix names top-level fields bare, while
                // views inside a binding come out as "binding.title" for a binding field named
                // binding.
                nullViews(holder(entry[1], entry[0]), missing, "");
                if (!missing.isEmpty()) faults.add(entry[0] + " / " + entry[1] + ": " + missing);
            } catch (Exception | LinkageError e) {
                // Catching LinkageError too keeps a class that fails to load or initialise from
                // ending the loop; the cause is preferred because reflective construction wraps
                // the holder's own exception in InvocationTargetException.
                faults.add(entry[0] + " / " + entry[1] + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        // Comparing with an empty list, instead of asserting isEmpty, makes JUnit print every
        // collected fault in the failure message.
        assertEquals(new ArrayList<String>(), faults);
    }

    /** Builds the holder over a fresh copy of its layout, passing the view where its constructor takes one. */
    private Object holder(String name, String layout) throws Exception {
        // Table names are relative to this package and use $ for nested classes, the form
        // Class.forName expects: "PromotionsLabelAdapter$TypeViewHolder" loads
        // cn.zenribex.clzg.adapter.PromotionsLabelAdapter$TypeViewHolder.
        Class<?> type = Class.forName("cn.zenribex.clzg.adapter." + name);
        // getIdentifier returns 0 when no layout has this name, and inflate then throws, which the
        // test records as this entry's fault.
        int id = activity.getResources().getIdentifier(layout, "layout", activity.getPackageName());
        // The FrameLayout parent with attachToRoot false gives the root its layout params, as in
        // onCreateViewHolder, without adding the view anywhere; every call yields a new view tree.
        View view = LayoutInflater.from(activity).inflate(id, new FrameLayout(activity), false);
        // Only the first declared constructor that has a View parameter is used, in the order
        // getDeclaredConstructors returns them.
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            // Constructors without a View, such as a no-argument one, are skipped; if none has
            // one, the loop ends in the NoSuchMethodException below.
            if (!Arrays.asList(params).contains(View.class)) continue;
            Object[] args = new Object[params.length];
            // Every View parameter receives the same inflated view and the rest come from value(),
            // so a (View, Context) constructor gets the view and the activity.
            for (int i = 0; i < params.length; i++) args[i] = params[i] == View.class ? view : value(params[i]);
            // setAccessible lets newInstance call constructors that are private or declared in
            // private nested classes.
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        }
        throw new NoSuchMethodException(name + "(View)");
    }

    /** A constructor argument other than the item view: the activity, an adapter (or outer holder) with no data, 0. */
    private Object value(Class<?> type) throws Exception {
        // Context is matched exactly, so a parameter typed Activity or FragmentActivity falls
        // through to the end and receives null.
        if (type == Context.class) return activity;
        // Only the List interface itself gets an empty ArrayList, which gives an adapter no rows;
        // ArrayList or other list types receive null.
        if (type == List.class) return new ArrayList<>();
        // Primitive parameters need boxed values here, because newInstance throws
        // IllegalArgumentException for null; a float or other unlisted primitive still gets null
        // and is recorded as a fault.
        if (type == int.class) return 0;
        if (type == boolean.class) return false;
        if (type == long.class) return 0L;
        // A holder parameter, such as an outer holder, is built from its own table entry over its
        // own layout; a class with no entry falls through to the adapter check and then to null.
        if (RecyclerView.ViewHolder.class.isAssignableFrom(type)) {
            // The package prefix is stripped so the name matches the table's form, for example
            // "holder.ScrollVideoViewHolder".
            String name = type.getName().substring("cn.zenribex.clzg.adapter.".length());
            // The first entry naming the class wins, so a holder.PostTagViewHolder argument would
            // be built over item_post_tag_list, the first of its three layouts.
            for (String[] entry : HOLDERS) if (entry[1].equals(name)) return holder(name, entry[0]);
        }
        // An adapter is built through its first public constructor, with each argument again from
        // value(), so a (Context, List) adapter gets the activity and an empty list; a class with
        // no public constructor throws here and becomes a fault.
        if (RecyclerView.Adapter.class.isAssignableFrom(type)) {
            Constructor<?> constructor = type.getConstructors()[0];
            Class<?>[] params = constructor.getParameterTypes();
            Object[] args = new Object[params.length];
            for (int i = 0; i < params.length; i++) args[i] = value(params[i]);
            return constructor.newInstance(args);
        }
        // Every other type is passed as null; a constructor that dereferences it throws, and that
        // entry is recorded as a fault.
        return null;
    }

    /** Names of the view fields (and the views of binding fields) that the holder left null. */
    private static void nullViews(Object object, List<String> missing, String prefix) throws IllegalAccessException {
        // The walk goes from the runtime class up its superclasses and stops at
        // RecyclerView.ViewHolder or ViewDataBinding, so fields those library classes declare are
        // not checked; Object ends the walk for any other class.
        for (Class<?> c = object.getClass(); c != RecyclerView.ViewHolder.class && c != ViewDataBinding.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // The key is the simple binary name plus the field: field tvStatus of
                // cn.zenribex.clzg.adapter.holder.MinePostVideoViewHolder gives
                // "MinePostVideoViewHolder.tvStatus", the form NEVER_LOOKED_UP uses, and nested
                // classes keep their $, as in "AutoCompleteTagsAdapter$ViewHolder.itemView".
                String key = c.getName().substring(c.getName().lastIndexOf('.') + 1) + "." + field.getName();
                // Static fields are skipped because they are not set per holder, and keys in
                // NEVER_LOOKED_UP are exempt.
                if (Modifier.isStatic(field.getModifiers()) || NEVER_LOOKED_UP.contains(key)) continue;
                boolean view = View.class.isAssignableFrom(field.getType());
                boolean binding = ViewDataBinding.class.isAssignableFrom(field.getType());
                // Only View and ViewDataBinding fields are checked; models, strings and listeners
                // may legitimately stay null.
                if (!view && !binding) continue;
                // Needed to read private fields of holders and generated bindings.
                field.setAccessible(true);
                Object value = field.get(object);
                // A null binding is reported by its own name without descending into it; a
                // non-null binding is searched with a dotted prefix, so its null view title inside
                // field binding appears as "binding.title".
                if (value == null) missing.add(prefix + field.getName());
                else if (binding) nullViews(value, missing, prefix + field.getName() + ".");
            }
        }
    }
}
