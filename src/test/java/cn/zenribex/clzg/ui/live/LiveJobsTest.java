package cn.zenribex.clzg.ui.live;

import static cn.zenribex.mkm.Screens.findText;
import static cn.zenribex.mkm.Screens.next;
import static cn.zenribex.mkm.Screens.signIn;
import static cn.zenribex.mkm.Screens.tap;
import static cn.zenribex.mkm.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.anchor.TCCameraAnchorActivity;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.anchor.prepare.StartLiveSettingActivity;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.audience.ScrollPagerVideoActivity;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.widget.TCUserAvatarListAdapter;
import cn.zenribex.clzg.ui.comment.CommentListFragment;
import cn.zenribex.clzg.ui.forum.ChoicePromotionActivity;
import cn.zenribex.clzg.ui.forum.EditCoverActivity;
import cn.zenribex.clzg.ui.forum.RelationPostActivity;
import cn.zenribex.clzg.ui.promotion.PromotionsDetailActivity;
import cn.zenribex.clzg.utils.WebSocket.SocketService;
import cn.zenribex.mkm.Screens;
import cn.zenribex.mkm.ui.SplashActivity;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/**
 * Live streaming and the live chat from home, against the stand-in server and its seed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class LiveJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.reset();
    }

    @After
    public void tearDown() {
        Screens.signOut();
    }

    private MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(app)).setup().get();
    }

    /** Signed in as 1001, "+" → live opens the live's setting screen. */
    private StartLiveSettingActivity liveSetting() throws Exception {
        signIn(server, "1001");
        MainActivity home = home();
        tap(home.findViewById(cn.zenribex.mkm.R.id.fl_tab_more));
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(cn.zenribex.mkm.R.id.tv_postlive));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        return next(home, StartLiveSettingActivity.class);
    }

    /** Waits for the anchor's screen to be started; home's news tab may ask for coarse location meanwhile: that request is passed over. */
    private static void anchorStarted(StartLiveSettingActivity setting) throws Exception {
        waitFor(() -> {
            Intent started = shadowOf(setting).peekNextStartedActivity();
            if (started != null && started.getComponent() == null) shadowOf(setting).getNextStartedActivity();
            return started != null && started.getComponent() != null;
        });
    }

    /**
     * "+" → live: a cover picked and cut, a title, a post and an event linked, publish: the cover goes up, the live is
     * stored and goes on air, and the anchor's and the audience's 活动 list exactly the linked post and event.
     */
    @Test
    public void aBroadcastStartsWithItsCover() throws Exception {
        StartLiveSettingActivity setting = liveSetting();

        tap(setting.findViewById(R.id.anchor_btn_cover));
        ShadowActivity.IntentForResult toEditor = shadowOf(setting).getNextStartedActivityForResult();
        EditCoverActivity editor = Robolectric.buildActivity(EditCoverActivity.class, toEditor.intent).setup().get();
        File picture = new File(app.getCacheDir(), "sunset.png");
        ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "png", picture);
        // the editor picks with the app's picture selector, which opens the system picker
        Intent selector = shadowOf(editor).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(Class.forName(selector.getComponent().getClassName()).asSubclass(Activity.class), selector).setup().get();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(editor).receiveResult(selector, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(editor).clickMenuItem(R.id.menu_done);
        shadowOf(setting).receiveResult(toEditor.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        ((EditText) setting.findViewById(R.id.anchor_tv_title)).setText("湖边夜景");
        while (shadowOf(setting).getNextStartedActivity() != null) {
            // the screens opened so far (the cover's editor and picker)
        }
        // a post linked to the live, found by its title
        tap(setting.findViewById(R.id.tv_input_post));
        Intent toPosts = shadowOf(setting).getNextStartedActivity();
        RelationPostActivity posts = Robolectric.buildActivity(RelationPostActivity.class, toPosts).setup().get();
        ((SearchView) posts.findViewById(R.id.sv)).setQuery("湖边的早晨", true);
        tap(posts.findViewById(R.id.rv_data), "湖边的早晨");
        shadowOf(setting).receiveResult(toPosts, shadowOf(posts).getResultCode(), shadowOf(posts).getResultIntent());
        // and an event, chosen from the events
        tap(setting.findViewById(R.id.tv_input_activity));
        Intent toEvents = shadowOf(setting).getNextStartedActivity();
        ChoicePromotionActivity events = Robolectric.buildActivity(ChoicePromotionActivity.class, toEvents).setup().get();
        tap(events.findViewById(R.id.recycler_view), "湖畔读书会");
        shadowOf(events).clickMenuItem(R.id.menu_done);
        shadowOf(setting).receiveResult(toEvents, shadowOf(events).getResultCode(), shadowOf(events).getResultIntent());
        tap(setting.findViewById(R.id.anchor_btn_publish));

        waitFor(() -> shadowOf(setting).peekNextStartedActivity() != null);
        JsonObject live = server.find("lives", "title", "湖边夜景");
        assertEquals("1001", live.get("uid").getAsString());
        String cover = live.get("cover").getAsString();
        assertTrue(cover, cover.endsWith(server.lastCall("PUT file").params.get("object").getAsString()));
        assertEquals(2, live.getAsJsonArray("related").size());
        TCCameraAnchorActivity anchor = next(setting, TCCameraAnchorActivity.class);
        waitFor(() -> "1".equals(live.get("live_status").getAsString()));
        tap(anchor.findViewById(R.id.btn_activity));
        DialogFragment linked = (DialogFragment) anchor.getSupportFragmentManager().findFragmentByTag("dialog");
        waitFor(() -> findText(linked.getDialog().getWindow().getDecorView(), "湖边的早晨") != null
                && findText(linked.getDialog().getWindow().getDecorView(), "湖畔读书会") != null);
        // the audience's list of the live
        ScrollPagerVideoActivity watch = Robolectric.buildActivity(ScrollPagerVideoActivity.class,
                ScrollPagerVideoActivity.newIntent(app, live.get("live_id").getAsString())).setup().get();
        waitFor(() -> findText(watch.getWindow().getDecorView(), "湖边夜景") != null);
        tap(watch.findViewById(R.id.btn_activity));
        DialogFragment listed = (DialogFragment) watch.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("dialog");
        waitFor(() -> findText(listed.getDialog().getWindow().getDecorView(), "湖边的早晨") != null
                && findText(listed.getDialog().getWindow().getDecorView(), "湖畔读书会") != null);
    }

    /** The stored cover shown on the setting screen is the live's cover when no other is picked. */
    @Test
    public void aBroadcastStartsWithTheStoredCover() throws Exception {
        StartLiveSettingActivity setting = liveSetting();
        ((EditText) setting.findViewById(R.id.anchor_tv_title)).setText("湖边晚霞");
        tap(setting.findViewById(R.id.anchor_btn_publish));

        waitFor(() -> server.find("lives", "title", "湖边晚霞") != null);
        assertEquals("http://images.example/cover/1001.jpg", server.find("lives", "title", "湖边晚霞").get("cover").getAsString());
        anchorStarted(setting);
        assertEquals(TCCameraAnchorActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    /** A live of the feed opens; the anchor's card and the live's related posts open from the audience page. */
    @Test
    public void aLiveOpensWithTheAnchorsCardAndItsPosts() throws Exception {
        ScrollPagerVideoActivity watch = Screens.openFromFeed("直播：湖边看日落", ScrollPagerVideoActivity.class);
        waitFor(() -> findText(watch.getWindow().getDecorView(), "湖边看日落") != null);
        tap(watch.findViewById(R.id.audience_iv_avatar));
        DialogFragment card = (DialogFragment) watch.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("user_info");
        waitFor(() -> findText(card.getDialog().getWindow().getDecorView(), "林小溪") != null);
        assertEquals("1001", server.lastCall("POST user/getUserInfo").params.get("uid").getAsString());

        tap(watch.findViewById(R.id.btn_activity));
        DialogFragment posts = (DialogFragment) watch.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("dialog");
        waitFor(() -> findText(posts.getDialog().getWindow().getDecorView(), "周末骑行路线推荐") != null);
    }

    /**
     * The anchor's avatar list keeps the 50 newest viewers, the newest first, also when two come in together once it
     * is full.
     */
    @Test
    public void theAnchorsAvatarListKeepsTheFiftyNewestViewers() throws Exception {
        StartLiveSettingActivity setting = liveSetting();
        ((EditText) setting.findViewById(R.id.anchor_tv_title)).setText("湖边观众");
        tap(setting.findViewById(R.id.anchor_btn_publish));
        anchorStarted(setting);
        TCCameraAnchorActivity anchor = next(setting, TCCameraAnchorActivity.class);
        RecyclerView avatars = anchor.findViewById(R.id.anchor_rv_avatar);
        // one viewer a frame (the list laid out after each), but the 51st and the 52nd in the same frame
        for (int i = 1; i <= 52; i++) {
            anchor.onAudienceEnter("v" + i, "观众" + i, "");
            if (i != 51) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        avatars.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        TCUserAvatarListAdapter adapter = (TCUserAvatarListAdapter) avatars.getAdapter();
        assertEquals(50, adapter.getItemCount());
        assertEquals("v52", adapter.getmUserAvatarList().getFirst().userid);
        assertEquals("v3", adapter.getmUserAvatarList().getLast().userid);
        assertEquals(0, avatars.getChildAdapterPosition(avatars.getChildAt(0)));
    }

    /** A landscape live lists its posts in a side popup, whose comment button opens the post's comments. */
    @Test
    public void aLandscapeLivesPostOpensItsComments() throws Exception {
        signIn(server, "1001");
        JsonObject live = server.find("lives", "live_id", "1");
        live.addProperty("is_landscape", 1);
        live.getAsJsonArray("related").get(0).getAsJsonObject().addProperty("show_btn", 1);
        ScrollPagerVideoActivity watch = Robolectric.buildActivity(ScrollPagerVideoActivity.class,
                ScrollPagerVideoActivity.newIntent(app, "1")).setup().get();
        waitFor(() -> findText(watch.getWindow().getDecorView(), "湖边看日落") != null);
        tap(watch.findViewById(R.id.btn_activity));
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        waitFor(() -> findText(popup, "周末骑行路线推荐") != null);
        tap(Screens.row(findText(popup, "周末骑行路线推荐")).findViewById(R.id.btn_comment));
        waitFor(() -> watch.getSupportFragmentManager().findFragmentByTag("SendCommentFragment") instanceof CommentListFragment
                && watch.getSupportFragmentManager().findFragmentByTag("SendCommentFragment").isVisible());
    }

    /** My page's live tab lists my live; deleting it asks first, then the server drops it. */
    @Test
    public void myLiveIsDeleted() throws Exception {
        signIn(server, "1001");
        MainActivity home = home();
        View root = home.getWindow().getDecorView();
        tap(home.findViewById(cn.zenribex.mkm.R.id.fl_tab_mine));
        // the Me tab's 直播 (Discover has one too)
        tap(home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof cn.zenribex.mkm.ui.im.MineFragment).findFirst().get().getView(), "直播");
        waitFor(() -> findText(root, "湖边看日落") != null);
        View row = findText(root, "湖边看日落");
        while (row.findViewById(R.id.iv_delete) == null) row = (View) row.getParent();
        tap(row.findViewById(R.id.iv_delete));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> server.find("lives", "live_id", "1") == null);
        assertNotNull(server.find("lives", "live_id", "2"));
    }

    /**
     * The live chat of a live activity joins its room over the web socket at the address of the server's config,
     * and a comment written there comes back through the room.
     */
    @Test
    public void aLiveChatCommentComesBackThroughTheRoom() throws Exception {
        signIn(server, "1001");
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> !ShareClzgPreferences.getWsUrl().isEmpty());
        PromotionsDetailActivity chat = Screens.openFromFeed("湖畔音乐节现场互动", PromotionsDetailActivity.class);
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent toSocket = shadowOf(app).getNextStartedService();
        assertEquals(SocketService.class.getName(), toSocket.getComponent().getClassName());
        Robolectric.buildService(SocketService.class, toSocket).create().startCommand(0, 1);
        View root = chat.getWindow().getDecorView();
        waitFor(() -> findText(root, "在线101人") != null);

        tap(chat.findViewById(R.id.tv_write_comment));
        EditText box = chat.findViewById(R.id.et_comment);
        box.setText("好听！");
        tap(chat.findViewById(R.id.btn_submit_comment));
        // the box keeps the text until the server answers; then only the room's row shows it
        waitFor(() -> box.length() == 0 && findText(root, "好听！") != null);
        assertEquals("31", server.find("comments", "content", "好听！").get("tid").getAsString());
        assertTrue(ShareClzgPreferences.getWsUrl().startsWith("ws://127.0.0.1:"));
    }
}
