/*
 * Exercises the jobs reached from the Me tab, signed in as a seed user through the real password
 * sign-in, against a StandInServer reset before each test. Screens are reached by tapping real
 * views. open climbs to the clickable ancestor and next builds whatever activity was started,
 * while find and shows search the shown view tree for text. Picture jobs use picture to write a
 * small PNG, and pick and crop answer the started-for-result screens by hand, in the order the app
 * started them. Most checks read the server's tables (users, follows, uploads, auths, collections)
 * to prove a change was stored, not only shown.
 */
package cn.zenribex.mkm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.zenribex.mkm.Screens.await;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.zenribex.clzg.ui.page.BrowseCountDialog;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.camera.CameraPreview;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** The jobs reached from the Me tab, signed in as a seed user, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * Set fresh in setUp for every test; the tests and the uploaded helper read its tables
     * directly.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Unlike AccountScreensTest.start, this resets only the server's tables and leaves the
        // click-throttle state alone.
        server = StandInServer.start();
        server.reset();
    }

    @After
    public void tearDown() {
        // Signs out after every test, so the next signIn waits on a login flag that starts from a
        // guest state.
        MkmApplication.logout(null, false);
    }

    /** Signs in on the sign-in screen with a seed user's phone and password. */
    public static void signIn(String phone) throws Exception {
        // Unlike AccountScreensTest.signIn, this goes through the real password sign-in screen and
        // the server's login route. It assumes the seed user's password is the one typed here.
        LoginPassword login = Robolectric.buildActivity(LoginPassword.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText("abc12345");
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        // Sign-in completes after the tap returns, so the helper polls the app's login flag.
        assertTrue("not signed in", await(() -> GlobalData.isLogin));
    }

    /** Home, on the tab of the given tab view. */
    public static MainActivity home(int tab) throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab view id is tapped and the main looper is drained, so the tab's content is in
        // place before the caller looks for views.
        home.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Taps the view (or the row holding it) and opens the screen the activity starts. */
    public static Activity open(Activity from, View view) throws Exception {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        return next(from);
    }

    /** Opens the next screen the activity starts. */
    static Activity next(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        assertTrue("nothing opened", await(() -> {
            // The do-while consumes Intents until it finds one with a component. Implicit Intents
            // to other apps are dropped and are gone for later calls.
            do next[0] = shadowOf(from).getNextStartedActivity(); while (next[0] != null && next[0].getComponent() == null);
            return next[0] != null;
        }));
        // The started screen's class is loaded by name and built with the same Intent, so its
        // extras arrive. asSubclass throws if the name is not an Activity.
        return Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0])
                .setup().get();
    }

    /** A shown text view of the tree whose text contains the text, or null. */
    public static TextView find(View v, String text) {
        // Depth-first and preorder, returning the first match. isShown excludes views under a
        // hidden ancestor, and contains lets "2345" match a longer label.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    public static boolean shows(Activity a, String text) throws InterruptedException {
        // Polls because the text usually arrives from the server after the screen opens.
        return await(() -> find(a.getWindow().getDecorView(), text) != null);
    }

    /** A picture file, as the system's picker hands one over. */
    static File picture() throws Exception {
        // A 40 by 40 ARGB PNG is enough for the app's decode, crop and upload steps.
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Picks the file in the picker the activity (or its fragment) opened: the picker asks the system's, which answers. */
    static void pick(Activity host, File file) throws Exception {
        // The host first started the app's own picker for a result. That picker in turn started
        // the system's for a result, which is answered with the file's Uri.
        ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        Activity p = Robolectric.buildActivity(Class.forName(picker.intent.getComponent().getClassName()).asSubclass(Activity.class),
                picker.intent).setup().get();
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The picker's result is read only after it has received its answer, then relayed to the
        // host under the host's own request Intent.
        shadowOf(host).receiveResult(picker.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }

    /** Answers the crop screen the activity opened with the file as its output (android-crop's and uCrop's extras). */
    static void crop(Activity host, File file) {
        // Both output extras carry the same Uri, so whichever crop library's result reader the
        // host uses finds the file.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file)).putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(file)));
    }

    /** Whether a user field of the server's store names the one picture uploaded to it (its object key or address). */
    boolean uploaded(String id, String field) {
        String url = server.find("users", "member_id", id).get(field).getAsString();
        // True only when exactly one upload exists and the user field ends with its object key, so
        // either a bare key or a full address ending in the key passes.
        return server.table("uploads").size() == 1 && url.endsWith(server.table("uploads").get(0).getAsJsonObject().get("object").getAsString());
    }

    /** My fans list opens a fan's page, where following him is stored and counted, and unfollowing too. */
    @Test
    public void aFansPageIsFollowedAndUnfollowed() throws Exception {
        signIn("13800000001");
        MainActivity home = home(R.id.fl_tab_mine);
        Activity fans = open(home, home.findViewById(R.id.tv_fans_num));
        // Waits for the fan's row before tapping it; open then climbs from the name to the
        // clickable row.
        assertTrue(shows(fans, "阿周"));
        Activity page = open(fans, find(fans.getWindow().getDecorView(), "阿周"));
        TextView follow = page.findViewById(R.id.tv_follow);
        assertTrue(shows(page, "城市骑行"));
        // A fresh page starts with the not-following label, so the follow must be made in this
        // test.
        assertEquals("＋关注", follow.getText().toString());
        follow.performClick();
        assertTrue(await(() -> "已关注".contentEquals(follow.getText())));
        // After the tap the page's own fan count reads 1, and the server holds a follows row for
        // member 1002.
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_fans_num)).getText().toString());
        assertNotNull(server.find("follows", "follow_uid", "1002"));
        // my following list has him now
        Activity following = open(home, home.findViewById(R.id.tv_follow_num));
        assertTrue(shows(following, "阿周"));
        follow.performClick();
        assertTrue(await(() -> "＋关注".contentEquals(follow.getText())));
        // Unfollowing must delete the server row, not only flip the label.
        assertNull(server.find("follows", "follow_uid", "1002"));
    }

    /** A fan whom the server gives without an identification type shows in my fans list. */
    @Test
    public void aFanWithoutAnIdentificationTypeShowsInMyFans() throws Exception {
        // The field is removed from the seed's row before signing in, so the fans list is fetched
        // without it.
        server.find("users", "member_id", "1002").remove("identification_type");
        signIn("13800000001");
        MainActivity home = home(R.id.fl_tab_mine);
        Activity fans = open(home, home.findViewById(R.id.tv_fans_num));
        assertTrue(shows(fans, "阿周"));
    }

    /** On my page, a cover picked from the gallery (after the storage permission is granted) is uploaded and saved. */
    @Test
    public void myCoverIsPickedUploadedAndSaved() throws Exception {
        signIn("13800000001");
        MainActivity home = home(R.id.fl_tab_mine);
        FragmentActivity page = (FragmentActivity) open(home, home.findViewById(R.id.fl_avatar));
        // The header's click listener is attached only after the page loads, so the test waits for
        // it before tapping.
        assertTrue(await(() -> page.findViewById(R.id.iv_header_bg).hasOnClickListeners()));
        page.findViewById(R.id.iv_header_bg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cover choice is a support DialogFragment tagged "cover"; its gallery option starts
        // the permission path.
        androidx.fragment.app.DialogFragment cover = (androidx.fragment.app.DialogFragment) page.getSupportFragmentManager().findFragmentByTag("cover");
        cover.getDialog().findViewById(R.id.tv_gallery).performClick();
        // the app explains, then asks for the storage permission, which the user grants
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Under Robolectric the permission request shows up as an activity started for a result,
        // carrying the requested names in its extras.
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        String[] permissions = asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, permissions[0]);
        // The grant is stored in the shadow application and also delivered as the request's
        // result, so both the check and the result callback see it.
        shadowOf(page.getApplication()).grantPermissions(permissions);
        shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED}));
        shadowOf(Looper.getMainLooper()).idle();

        // The same file serves as both the picked picture and the crop output.
        File file = picture();
        pick(page, file);
        crop(page, file);
        // Member 1001's per_bg must name the single upload.
        assertTrue(await(() -> uploaded("1001", "per_bg")));
    }

    /** A new avatar, picked and cropped, is compressed, uploaded and saved; the wait ends. */
    @Test
    public void anAvatarIsPickedUploadedAndSaved() throws Exception {
        signIn("13800000001");
        MainActivity home = home(R.id.fl_tab_mine);
        UserInfoDetail profile = (UserInfoDetail) open(home, home.findViewById(R.id.v_mine_info));
        assertTrue(shows(profile, "林小溪"));
        profile.findViewById(R.id.ll_user_head).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.DialogFragment) profile.getFragmentManager().findFragmentByTag("selectPhotoDialog"))
                .getDialog().findViewById(R.id.tv_photo_album).performClick();
        File file = picture();
        pick(profile, file);
        crop(profile, file);
        assertTrue(await(() -> uploaded("1001", "avatar")));
        // The loading dialog must be gone or hidden once the upload ends; a null latest dialog
        // also counts.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()));
    }

    /** Picks the file for a picture slot of the verification form: its add button, the gallery, the picker. */
    static void choosePicture(FragmentActivity host, View slot, File file) throws Exception {
        // Each slot has its own add button, while the gallery choice is a support DialogFragment
        // tagged "picture".
        slot.findViewById(R.id.iv_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.fragment.app.DialogFragment) host.getSupportFragmentManager().findFragmentByTag("picture"))
                .getDialog().findViewById(R.id.btn_open_gallery).performClick();
        pick(host, file);
        // Drains the looper after pick so the slot shows the picture before the next slot or the
        // submit is used.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An unverified user applies with his ID pictures, a profession without sub-professions and a work proof; the
     * pictures are uploaded, the application is stored and the Me tab then shows it waiting.
     */
    @Test
    public void identityVerificationIsAppliedForAndWaits() throws Exception {
        signIn("13800000002");
        // Permissions are granted up front, so picking pictures here never stops at a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity home = home(R.id.fl_tab_mine);
        FragmentActivity auth = (FragmentActivity) open(home, home.findViewById(R.id.iv_auth_type));
        ((EditText) auth.findViewById(R.id.v_username).findViewById(R.id.et_value)).setText("周舟");
        ((EditText) auth.findViewById(R.id.v_number).findViewById(R.id.et_value)).setText("11010519491231002X");
        File file = picture();
        choosePicture(auth, auth.findViewById(R.id.v_upload_id_card), file);
        choosePicture(auth, auth.findViewById(R.id.v_upload_handheld), file);
        // The first submit moves the form on to the company step, which lives in its own fragment.
        auth.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View company = null;
        // Scans all fragments and keeps the last CompanyAuthFragment view; later lookups fail if
        // none is present.
        for (androidx.fragment.app.Fragment f : auth.getSupportFragmentManager().getFragments()) {
            if (f instanceof cn.zenribex.clzg.ui.auth.CompanyAuthFragment) company = f.getView();
        }
        // Tapping the category field starts the profession chooser for a result, which the test
        // builds and answers by hand.
        company.findViewById(R.id.v_category).findViewById(R.id.et_value).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(auth).getNextStartedActivityForResult();
        Activity professions = Robolectric.buildActivity(cn.zenribex.clzg.ui.auth.ChoiceProfessionActivity.class, choose.intent).setup().get();
        assertTrue(shows(professions, "自由职业"));
        View row = find(professions.getWindow().getDecorView(), "自由职业");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // Choosing a row with no sub-professions must finish the chooser at once; its result is
        // then relayed to the form.
        assertTrue(professions.isFinishing());
        shadowOf(auth).receiveResult(choose.intent, shadowOf(professions).getResultCode(), shadowOf(professions).getResultIntent());
        ((EditText) company.findViewById(R.id.v_organization).findViewById(R.id.et_value)).setText("骑行俱乐部");
        choosePicture(auth, company.findViewById(R.id.v_upload), file);
        company.findViewById(R.id.btn_submit).performClick();
        assertTrue(await(() -> server.find("auths", "uid", "1002") != null));
        com.google.gson.JsonObject applied = server.find("auths", "uid", "1002");
        // The stored application must hold the chosen profession's id, here "2".
        assertEquals("2", applied.get("profession_id").getAsString());
        // Three uploads: the ID card, the handheld picture and the work proof. The same file
        // counts once per upload.
        assertEquals(3, server.table("uploads").size());
        assertNotNull(server.find("uploads", "object", applied.get("face_id_img").getAsString()));

        MainActivity again = home(R.id.fl_tab_mine);
        // A fresh home reloads the member, whose is_identification must then read "2" before the
        // auth screen is opened again.
        assertTrue(await(() -> "2".equals(cn.zenribex.im.model.MemberModel.getInstance().getIs_identification())));
        Activity info = open(again, again.findViewById(R.id.iv_auth_type));
        assertTrue(shows(info, "认证审核中"));
    }

    /** My likes and my browsing history list the posts I liked and read. */
    @Test
    public void myLikesAndHistoryListThePostsILikedAndRead() throws Exception {
        signIn("13800000001");
        MainActivity home = home(R.id.fl_tab_mine);
        // Both lists are opened from the same home; each open consumes its own started Intent.
        Activity likes = open(home, home.findViewById(R.id.tv_like));
        assertTrue(shows(likes, "周末骑行路线推荐"));
        Activity read = open(home, home.findViewById(R.id.tv_look_count));
        assertTrue(shows(read, "老街新开的书店"));
        assertTrue(shows(read, "周末骑行路线推荐"));
    }

    /** My tags list the tags I follow; closing one unfollows it. */
    @Test
    public void myTagsListTheFollowedTagsAndDropOne() throws Exception {
        signIn("13800000001");
        MainActivity home = home(R.id.fl_tab_mine);
        Activity tags = open(home, home.findViewById(R.id.tv_hot));
        assertTrue(shows(tags, "# 湖景"));
        assertTrue(shows(tags, "# 骑行"));
        View row = find(tags.getWindow().getDecorView(), "# 湖景");
        while (row.findViewById(R.id.ib_close) == null) row = (View) row.getParent();
        row.findViewById(R.id.ib_close).performClick();
        assertTrue(await(() -> server.table("tag_follows").size() == 1));
        // Closing one of the two followed tags leaves a single tag_follows row, for tag 21.
        assertEquals("21", server.table("tag_follows").get(0).getAsJsonObject().get("tag_id").getAsString());
    }

    /** My push history lists the posts pushed to me. */
    @Test
    public void pushHistoryListsThePushedPosts() throws Exception {
        signIn("13800000001");
        MainActivity home = home(R.id.fl_tab_mine);
        Activity pushes = open(home, home.findViewById(R.id.tv_push));
        assertTrue(shows(pushes, "周末骑行路线推荐"));
    }

    /** My QR code shows the code the server made for me; scanning a member's code opens his page. */
    @Test
    public void myQrCodeShowsTheServersCode() throws Exception {
        signIn("13800000001");
        MainActivity home = home(R.id.fl_tab_mine);
        Activity qr = open(home, home.findViewById(R.id.ib_2qr));
        android.widget.ImageView code = qr.findViewById(R.id.iv_2code);
        // The code image loads after the server answers, so the test waits for a drawable. By then
        // the QR route has been called, so lastCall needs no wait.
        assertTrue(await(() -> code.getDrawable() != null));
        assertEquals("1001", server.lastCall("api_get_qrcode_by_member").params.get("member_id").getAsString());
        // scanning a member's code opens his page
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The preview is set to report a member page's code before the scanner opens.
        CameraPreview.showCode("https://m.portal.example/user?id=1002");
        home.findViewById(R.id.iv_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        // Advances the main looper by a second so the scanner can read the code and finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(await(capture::isFinishing));
        // Clearing the shown code keeps it from leaking into later scanner tests.
        CameraPreview.showCode(null);
        shadowOf(home).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // Relaying the scanner's result makes home start the member's page, which must show his
        // name.
        assertTrue(shows(next(home), "阿周"));
    }

    /** The scanner's torch, tapped while the camera is not yet allowed, leaves the scanner open. */
    @Test
    public void torchTappedBeforeTheCameraIsAllowedLeavesTheScannerOpen() throws Exception {
        Activity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // With no camera permission granted, tapping the torch must not finish the scanner.
        capture.findViewById(R.id.button_openorcloseClick).performClick();
        assertFalse(capture.isFinishing());
    }

    /** My favourites list what I saved; a deleted one is gone from the server. */
    @Test
    public void favouritesListWhatISavedAndDeleteOne() throws Exception {
        signIn("13800000001");
        MainActivity home = home(R.id.fl_tab_mine);
        CollectionActivity favourites = (CollectionActivity) open(home, home.findViewById(R.id.tv_collect));
        assertTrue(shows(favourites, "环湖一圈四十公里，记得带水。"));
        // delCollect is called directly on the first item, and it must show a confirmation dialog
        // fragment.
        favourites.delCollect(0);
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment f : favourites.getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment) {
                ((androidx.fragment.app.DialogFragment) f).getDialog().findViewById(android.R.id.button1).performClick();
            }
        }
        // The favourite must be gone from the server's collections table, not only from the list.
        assertTrue(await(() -> server.find("collections", "collect_value", "环湖一圈四十公里，记得带水。") == null));
    }

    /** The browse count opens a pop-up with my posts' views. */
    @Test
    public void browseCountShowsMyViews() throws Exception {
        signIn("13800000001");
        MainActivity home = home(R.id.fl_tab_mine);
        // The read count must show before it is tapped, so the pop-up opens with data loaded.
        assertTrue(await(() -> find(home.findViewById(R.id.tv_read_num), "2345") != null));
        home.findViewById(R.id.tv_read_num).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BrowseCountDialog dialog = (BrowseCountDialog) home.getSupportFragmentManager().findFragmentByTag("brow");
        // The pop-up, found by its "brow" tag, must show the same count.
        assertTrue(find(dialog.getDialog().getWindow().getDecorView(), "2345") != null);
    }
}
