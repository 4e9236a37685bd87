/*
 * Covers the profile screen UserInfoDetail and its editors under Robolectric, signed in as member
 * 1001 through AccountScreensTest.signIn before each test. Editors are built by hand from the
 * intent the profile started for a result, and returnResult hands the editor's result back to the
 * profile. Most checks compare the member's users row with what the screens show. One test
 * recreates the profile between taking a photo and receiving it, and another uploads a file
 * straight through MemberData.
 */
package cn.zenribex.mkm.ui;

import static cn.zenribex.mkm.Screens.await;
import static cn.zenribex.mkm.ui.AccountScreensTest.next;
import static cn.zenribex.mkm.ui.AccountScreensTest.smsCode;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.xutils.common.Callback;

import standin.server.StandInServer;

/**
 * The profile reached from the Me tab (UserInfoDetail and its editors, with phone and e-mail),
 * signed in as the seed's member 1001, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileAccountTest {

    /**
     * Reset by start before each test, then given the session that signIn inserts.
     */
    private StandInServer server;
    /**
     * The users row of member 1001, read once in setUp; the tests read its fields after each edit.
     */
    private JsonObject member;

    @Before
    public void setUp() throws Exception {
        server = AccountScreensTest.start();
        // signIn inserts a session row, stores its token and runs the app's loginSuccess, then
        // waits until GlobalData.isLogin is set.
        AccountScreensTest.signIn(server, "1001");
        member = server.find("users", "member_id", "1001");
        // renamed on the server since the sign-in: the profile shows the server's name
        member.addProperty("member_nickname", "林小溪01");
    }

    @After
    public void tearDown() {
        // Signs out so that member 1001's session does not carry into the next test.
        MkmApplication.logout(null, false);
    }

    /** Me tab → my info: the profile shows what the server gives. */
    private UserInfoDetail openProfile() throws Exception {
        // A fresh home screen: the Me tab is clicked and the main looper idled before v_mine_info
        // is clicked.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.v_mine_info).performClick();
        // next checks that home started UserInfoDetail and builds the profile from that intent.
        UserInfoDetail profile = next(home, UserInfoDetail.class);
        TextView nickname = profile.findViewById(R.id.tv_nickname);
        // Every test starts from a profile that has loaded the server's nickname.
        assertTrue(await(() -> "林小溪01".contentEquals(nickname.getText())));
        return profile;
    }

    /** Hands the screen's result back to the profile that started it. */
    private static void returnResult(UserInfoDetail profile, Activity editor) {
        // The editor set its result before finishing, and its shadow keeps the code and the data.
        ShadowActivity shadow = shadowOf(editor);
        // Takes the profile's next for-result intent, which must be this editor's; receiveResult
        // looks up the request code by that intent.
        ShadowActivity.IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
        shadowOf(profile).receiveResult(started.intent, shadow.getResultCode(), shadow.getResultIntent());
    }

    /** A new nickname is saved through the app API and shows on the profile. */
    @Test
    public void nicknameIsSavedAndShown() throws Exception {
        UserInfoDetail profile = openProfile();
        profile.findViewById(R.id.ll_nickname).performClick();
        // Peeking leaves the intent queued, so returnResult can take it later; the editor gets the
        // current nickname as an extra.
        Intent intent = shadowOf(profile).peekNextStartedActivityForResult().intent;
        assertEquals("林小溪01", intent.getStringExtra("nickname"));
        EditNickName edit = Robolectric.buildActivity(EditNickName.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.et_nickname)).setText("新昵称01");
        // Save is a menu item, so it is clicked through the shadow.
        shadowOf(edit).clickMenuItem(R.id.menu_save);
        // await polls until the editor closes after the save.
        assertTrue(await(edit::isFinishing));
        assertEquals("新昵称01", member.get("member_nickname").getAsString());

        // The profile's label is read right after the result is passed back.
        returnResult(profile, edit);
        assertEquals("新昵称01", ((TextView) profile.findViewById(R.id.tv_nickname)).getText().toString());
    }

    /** The avatar photo taken while the system recreated the profile goes on to the crop. */
    @Test
    public void avatarPhotoTakenWhileTheProfileWasRecreatedIsCropped() throws Exception {
        // Storage and camera permissions are granted so the photo choice goes on to start the
        // camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // the photo folder was fixed under the storage of the JVM's first test: storage is there again
        File photos = new File(cn.zenribex.mkm.config.GlobalData.ACCOUNT_DIR);
        photos.mkdirs();
        // Points external storage at that folder's parent, so ACCOUNT_DIR lies under it again.
        ShadowEnvironment.setExternalStorageDirectory(photos.getParentFile().toPath());
        // Keeps the controller, not just the activity, so the profile can be recreated later.
        ActivityController<UserInfoDetail> profile = Robolectric.buildActivity(UserInfoDetail.class).setup();
        profile.get().findViewById(R.id.ll_user_head).performClick();
        // Idling lets the dialog fragment show before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.DialogFragment) profile.get().getFragmentManager().findFragmentByTag("selectPhotoDialog"))
                .getDialog().findViewById(R.id.tv_photo_take).performClick();
        // The camera intent, whose EXTRA_OUTPUT names the file the photo is written to.
        Intent camera = shadowOf(profile.get()).getNextStartedActivityForResult().intent;
        // Destroys and rebuilds the activity; the new instance must still know that output file.
        profile.recreate();
        // The result comes with null data, so the new screen must find the photo from its own
        // state.
        shadowOf(profile.get()).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(profile.get()).getNextStartedActivityForResult().intent;
        // Comparing the last path segments checks that the crop opens the same file the camera
        // wrote.
        assertEquals(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment(), crop.getData().getLastPathSegment());
    }

    /** A new avatar goes to the server as the picture file itself, which the member's avatar then serves. */
    @Test
    public void avatarPictureIsUploaded() throws Exception {
        // The picture file is written in the app's cache directory.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar01.png");
        // These exact bytes must come back from the avatar URL.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, (byte) 0xff, 1, 2};
        Files.write(picture.toPath(), png);
        boolean[] saved = new boolean[1];
        // Calls MemberData directly, without a screen; the callback fills a one-element array that
        // await polls.
        MemberData.getInstance().upLoadAvatar(picture, new Callback.CommonCallback<BaseJson>() {
            // Success means the server answered with data_code 1; an error or a cancel leaves
            // saved false, and the assertion below fails.
            @Override public void onSuccess(BaseJson result) { saved[0] = result.getData().getData_code() == 1; }
            @Override public void onError(Throwable ex, boolean isOnCallback) { }
            @Override public void onCancelled(CancelledException cex) { }
            @Override public void onFinished() { }
        });
        assertTrue(await(() -> saved[0]));
        String avatar = member.get("avatar").getAsString().replace("http://", "http://127.0.0.1:" + server.getPort() + "/");
        // try-with-resources closes the stream even if the comparison fails.
        try (InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }
    }

    /** The area is picked level by level; the first area without sub-areas is saved. */
    @Test
    public void areaIsPickedLevelByLevelAndSaved() throws Exception {
        UserInfoDetail profile = openProfile();
        profile.findViewById(R.id.ll_area).performClick();
        // The area editor is built from the intent the profile queued for a result.
        EditArea area = Robolectric.buildActivity(EditArea.class,
                shadowOf(profile).peekNextStartedActivityForResult().intent).setup().get();
        ListView list = area.findViewById(R.id.lv_area);
        // The first level lists one area; clicking it loads its two sub-areas.
        assertTrue(await(() -> list.getAdapter().getCount() == 1));
        // With a null view, performItemClick passes only the position and the id to the list's
        // listener.
        list.performItemClick(null, 0, 0);
        assertTrue(await(() -> list.getAdapter().getCount() == 2));
        // Position 1 has no sub-areas, so choosing it saves the area and closes the editor.
        list.performItemClick(null, 1, 1);
        assertTrue(await(area::isFinishing));
        // The server holds that area's id, and the result names both levels separated by a space.
        assertEquals("532900", member.get("area_id").getAsString());
        assertEquals("云南 大理", shadowOf(area).getResultIntent().getStringExtra("area_name"));
    }

    /** A new e-mail address gets the confirmation mail. */
    @Test
    public void newEmailGetsTheConfirmationMail() throws Exception {
        UserInfoDetail profile = openProfile();
        profile.findViewById(R.id.ll_email).performClick();
        EditEmail edit = Robolectric.buildActivity(EditEmail.class,
                shadowOf(profile).peekNextStartedActivityForResult().intent).setup().get();
        // The editor shows the member's current address.
        assertEquals("lin01@mail.example", ((TextView) edit.findViewById(R.id.tv_email)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_email)).setText("new01@mail.example");
        shadowOf(edit).clickMenuItem(R.id.menu_save);
        assertTrue(await(edit::isFinishing));
        // The new address is recorded in the email_checks table for member 1001.
        assertEquals("new01@mail.example", server.find("email_checks", "member_id", "1001").get("new_email").getAsString());
    }

    /** The new phone number, confirmed by its SMS code, replaces the bound one. */
    @Test
    public void newPhoneIsBoundWithItsSmsCode() throws Exception {
        UserInfoDetail profile = openProfile();
        profile.findViewById(R.id.ll_phone).performClick();
        // The phone row opens the same number-check screen that sign-in uses for a forgotten
        // password.
        ActivityAboutPassWord check = next(profile, ActivityAboutPassWord.class);
        ((EditText) check.findViewById(R.id.et_phone)).setText("13900000072");
        // Next leads the server to send a code to the typed number, which smsCode then reads back.
        check.findViewById(R.id.tv_next).performClick();
        ResetPassWord bind = next(check, ResetPassWord.class);
        ((EditText) bind.findViewById(R.id.et_code)).setText(smsCode(server, "13900000072"));
        bind.findViewById(R.id.btn_next).performClick();

        // The bind screen closes rather than starting home.
        assertTrue(await(bind::isFinishing));
        // Both the in-app member model and the server row now hold the new number.
        assertEquals("13900000072", MemberModel.getInstance().getMember_mobile());
        assertEquals("13900000072", member.get("phone").getAsString());
    }
}
