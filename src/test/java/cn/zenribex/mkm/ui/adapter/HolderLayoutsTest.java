/*
 * Checks that each list-row holder finds all its views in the layout it is paired with in ROWS.
 * The single test inflates each layout with a RecyclerView as parent, as an adapter does, and
 * builds the holder through its (View) constructor. It then walks the holder's class chain up to
 * RecyclerView.ViewHolder and collects every View-typed field that was left null. All missing
 * views are gathered and reported together in one assertion message.
 */
package cn.zenribex.mkm.ui.adapter;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.article.ui.adapter.holder.*;
import cn.zenribex.mkm.ui.adapter.holder.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every list row is built the way its adapter builds it: the item layout inflated into a
 * RecyclerView, then the holder constructed on it. A layout that loses a view the holder looks up
 * (or gives it another type) fails here: ButterKnife throws for a required view, and a plain
 * findViewById leaves a holder field null.
 */
@RunWith(RobolectricTestRunner.class)
public class HolderLayoutsTest {

    /**
     * Pairs of holder class and item layout; one holder can appear with several layouts
     * (SpaceNewsImgDownViewHolder), and one layout can serve several holders (item_message_image
     * for the file and image holders).
     */
    private static final Object[][] ROWS = {
            {ArticleImgBigOneViewHolder.class, R.layout.item_info_one_image_ad},
            {ArticleImgOneViewHolder.class, R.layout.item_article_image_one},
            {ArticleImgZeroViewHolder.class, R.layout.item_article_image_zero},
            {AlbumImg2ViewHolder.class, R.layout.item_album_img_two},
            {AlbumImg3ViewHolder.class, R.layout.item_album_img_three},
            {AlbumImg4ViewHolder.class, R.layout.item_album_img_four},
            {AlbumRoutineViewHolder.class, R.layout.item_album_routine},
            {AlbumVideoViewHolder.class, R.layout.item_album_video},
            {AlbumWebViewHolder.class, R.layout.item_album_web},
            {AreaViewHolder.class, R.layout.item_area},
            {CircleEmptyViewHolder.class, R.layout.item_circle_empty},
            {CircleGridImgViewHolder.class, R.layout.item_circle_grid_img},
            {CircleGridViewHolder.class, R.layout.item_circle_grid},
            {CircleHeadViewHolder.class, R.layout.item_circle_head},
            {CircleImageViewHolder.class, R.layout.item_circle_image},
            {CollectImgViewHolder.class, R.layout.item_collection_img},
            {CollectTextViewHolder.class, R.layout.item_collection_text},
            {CollectVideoViewHolder.class, R.layout.item_collection_video},
            {CollectWebViewHolder.class, R.layout.item_collection_web},
            {CircleMessageViewHolder.class, R.layout.item_circle_message},
            {CircleRoutineViewHolder.class, R.layout.item_circle_routine},
            {CircleScrollImgViewHolder.class, R.layout.item_circle_scroll_img},
            {CircleScrollViewHolder.class, R.layout.item_circle_scroll},
            {CircleVideoViewHolder.class, R.layout.item_circle_video},
            {CustomBigImgViewHolder.class, R.layout.item_message_big_img},
            {CustomHeadViewHolder.class, R.layout.item_message_head},
            {CustomImgViewHolder.class, R.layout.item_message_img},
            {CustomLeftImgViewHolder.class, R.layout.item_message_left_img},
            {CustomListViewHolder.class, R.layout.item_custom_message_list},
            {CustomRightImgViewHolder.class, R.layout.item_message_right_img},
            {CustomSummaryViewHolder.class, R.layout.item_message_summary},
            {CustomViewHolder.class, R.layout.item_custom},
            {EmptyViewHolder.class, R.layout.item_empty},
            {EnterpriseLiveViewHolder.class, R.layout.item_enterprise_live},
            {FootCountViewHolder.class, R.layout.item_foot_count},
            {FriendAlbumViewHolder.class, R.layout.item_friend_album},
            {FriendHeadViewHolder.class, R.layout.item_friend_head},
            {FriendManagerViewHolder.class, R.layout.item_friend_manager},
            {FriendViewHolder.class, R.layout.item_friend},
            {HeadViewHolder.class, R.layout.item_head},
            {InfoCommentViewHolder.class, R.layout.item_info_comment},
            {InfoImgBigOneViewHolder.class, R.layout.item_info_one_image_ad},
            {InfoImgOneViewHolder.class, R.layout.item_info_image_one},
            {InfoImgZeroViewHolder.class, R.layout.item_info_image_zero},
            {InfoRelatedViewHolder.class, R.layout.item_info_related},
            {InfoWeatherViewHolder.class, R.layout.item_info_weather},
            {LoveViewHolder.class, R.layout.item_circle_love},
            {MessageCardSelfViewHolder.class, R.layout.item_message_card_self},
            {MessageCardViewHolder.class, R.layout.item_message_card},
            {MessageFileSelfViewHolder.class, R.layout.item_message_image_self},
            {MessageFileViewHolder.class, R.layout.item_message_image},
            {MessageGroupTipViewHolder.class, R.layout.item_message_group_tip},
            {MessageImageSelfViewHolder.class, R.layout.item_message_image_self},
            {MessageImageViewHolder.class, R.layout.item_message_image},
            {MessageNoticeSelfViewHolder.class, R.layout.item_message_text_self},
            {MessageNoticeViewHolder.class, R.layout.item_message_text},
            {MessageTextSelfViewHolder.class, R.layout.item_message_text_self},
            {MessageTextViewHolder.class, R.layout.item_message_text},
            {MessageVideoSelfViewHolder.class, R.layout.item_message_video_self},
            {MessageVideoViewHolder.class, R.layout.item_message_video},
            {MessageVoiceSelfViewHolder.class, R.layout.item_message_voice_self},
            {MessageVoiceViewHolder.class, R.layout.item_message_voice},
            {MessageWebSelfViewHolder.class, R.layout.item_message_web_self},
            {MessageWebViewHolder.class, R.layout.item_message_web},
            {NearbyViewHolder.class, R.layout.item_nearby},
            {PhoneContactViewHolder.class, R.layout.item_phone_contact},
            {PhotoViewHolder.class, R.layout.item_photo},
            {PubNumMenuViewHolder.class, R.layout.item_pubnum_menu},
            {ReplyViewHolder.class, R.layout.item_reply},
            {SearchViewHolder.class, R.layout.item_search},
            {SelectFriendViewHolder.class, R.layout.item_friend_select},
            {ServiceAllViewHolder.class, R.layout.item_service_all},
            {ServiceHeadViewHolder.class, R.layout.item_service_head},
            {ServiceTypeViewHolder.class, R.layout.item_service_type},
            {ServiceViewHolder.class, R.layout.item_service_info},
            {SingleSelectViewHolder.class, R.layout.item_single_select},
            {SpaceNewsImgDownViewHolder.class, R.layout.listview_one_image_down},
            {SpaceNewsImgDownViewHolder.class, R.layout.listview_one_image_right},
            {SpaceNewsImgLeftViewHolder.class, R.layout.listview_one_image_left},
            {SpaceNewsImgRightViewHolder.class, R.layout.listview_one_image_right},
            {SpaceNewsImgThreeViewHolder.class, R.layout.listview_three_image},
            {SpaceNewsImgTwoViewHolder.class, R.layout.listview_two_image},
            {TagUserViewHolder.class, R.layout.item_tag_user},
            {TagViewHolder.class, R.layout.item_tag},
            {TitleViewHolder.class, R.layout.item_title},
    };

    @Test
    public void everyHolderFindsAllItsViewsInItsItemLayout() throws Exception {
        // A started AppCompatActivity gives an AppCompat-themed context for inflating the layouts.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView parent = new RecyclerView(activity);
        // RecyclerView needs a layout manager to make the layout params an inflated row gets from
        // its parent.
        parent.setLayoutManager(new LinearLayoutManager(activity));
        List<String> missing = new ArrayList<>();
        for (Object[] row : ROWS) {
            Class<?> holderClass = (Class<?>) row[0];
            // With attachToRoot false the parent only supplies layout params; the row is not added
            // to it.
            View itemView = LayoutInflater.from(activity).inflate((Integer) row[1], parent, false);
            // Each holder needs a public (View) constructor; a missing one, or a view lookup that
            // throws during construction, fails the whole test at once instead of being collected.
            Object holder = holderClass.getConstructor(View.class).newInstance(itemView);
            // The walk stops at RecyclerView.ViewHolder, so its own fields are not checked but
            // fields of intermediate holder classes are; every class in ROWS must extend
            // ViewHolder.
            for (Class<?> c = holderClass; c != RecyclerView.ViewHolder.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    // Any View subtype counts, such as a TextView field; fields of other types are
                    // not checked.
                    if (View.class.isAssignableFrom(field.getType())) {
                        // Holder fields may be private, so access is opened before reading.
                        field.setAccessible(true);
                        if (field.get(holder) == null) {
                            // Each entry names the holder, the field and the layout, for example
                            // "Holder.field in item_layout".
                            missing.add(holderClass.getSimpleName() + "." + field.getName()
                                    + " in " + activity.getResources().getResourceEntryName((Integer) row[1]));
                        }
                    }
                }
            }
        }
        // An empty list means every holder found all its views.
        assertTrue("views missing: " + missing, missing.isEmpty());
    }
}
