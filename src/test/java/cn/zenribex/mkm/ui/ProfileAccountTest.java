package cn.zenribex.mkm.ui;

import static cn.zenribex.mkm.ui.AccountScreensTest.awaitCall;
import static cn.zenribex.mkm.ui.AccountScreensTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.zenribex.clzg.ForumServer;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.AppApiServer;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The profile reached from the Me tab (UserInfoDetail and its editors, with A11 phone and e-mail),
 * signed in, against the loopback forum API and app API.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileAccountTest {

    private final AppApiServer api = new AppApiServer();

    @Before
    public void setUp() throws Exception {
        ForumServer.start();
        ForumServer.reply("user/get_user_base_info", "{\"member_id\":\"71\",\"member_nickname\":\"Seven71\","
                + "\"member_mobile\":\"13800000071\",\"member_email\":\"a71@mail.example\",\"avatar\":\"\"}");
        api.start();
        TIMManager.getInstance().login("user71", "sig-71", null);
        shadowOf(Looper.getMainLooper()).idle();
        ShareClzgPreferences.getInstance().setAccessToken("token-71");
        MemberModel.getInstance().setMember_id("71");
        MemberModel.getInstance().setMember_mobile("13800000071");
        MemberModel.getInstance().setMember_nickname("A71");
        MemberModel.getInstance().setAvatar("");
        GlobalData.isLogin = true;
        AccountScreensTest.forgetLastClick();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
        TIMManager.getInstance().logout(null);
        GlobalData.isLogin = false;
        MemberModel.clear();
    }

    /** Me tab → my info: the profile shows what the server gives. */
    private UserInfoDetail openProfile() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.v_mine_info).performClick();
        UserInfoDetail profile = next(home, UserInfoDetail.class);
        TextView nickname = profile.findViewById(R.id.tv_nickname);
        assertTrue(ForumServer.await(() -> "Seven71".contentEquals(nickname.getText())));
        return profile;
    }

    /** Hands the screen's result back to the profile that started it. */
    private static void returnResult(UserInfoDetail profile, Activity editor) {
        ShadowActivity shadow = shadowOf(editor);
        ShadowActivity.IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
        shadowOf(profile).receiveResult(started.intent, shadow.getResultCode(), shadow.getResultIntent());
    }

    /** D8: a new nickname is saved through the app API and shows on the profile. */
    @Test
    public void nicknameIsSavedAndShown() throws Exception {
        api.reply("edit_user_info_by_id", "{}");
        UserInfoDetail profile = openProfile();
        profile.findViewById(R.id.ll_nickname).performClick();
        Intent intent = shadowOf(profile).peekNextStartedActivityForResult().intent;
        assertEquals("Seven71", intent.getStringExtra("nickname"));
        EditNickName edit = Robolectric.buildActivity(EditNickName.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.et_nickname)).setText("新昵称71");
        shadowOf(edit).clickMenuItem(R.id.menu_save);
        assertTrue(ForumServer.await(edit::isFinishing));
        assertEquals("新昵称71", api.call("edit_user_info_by_id").getString("member_nickname"));

        returnResult(profile, edit);
        assertEquals("新昵称71", ((TextView) profile.findViewById(R.id.tv_nickname)).getText().toString());
    }

    /** D8: the area is picked level by level; the first area without sub-areas is saved. */
    @Test
    public void areaIsPickedLevelByLevelAndSaved() throws Exception {
        api.reply("get_area_list", "[{\"id\":\"440000\",\"name\":\"广东\"}]").reply("save_user_area", "{}");
        UserInfoDetail profile = openProfile();
        profile.findViewById(R.id.ll_area).performClick();
        EditArea area = Robolectric.buildActivity(EditArea.class,
                shadowOf(profile).peekNextStartedActivityForResult().intent).setup().get();
        ListView list = area.findViewById(R.id.lv_area);
        assertTrue(ForumServer.await(() -> list.getAdapter().getCount() == 1));
        assertEquals("0", api.call("get_area_list").getString("fid"));

        api.reply("get_area_list", "[]");
        list.performItemClick(null, 0, 0);
        assertTrue(ForumServer.await(area::isFinishing));
        assertEquals("440000", api.call("save_user_area").getString("id"));
        assertEquals("广东", shadowOf(area).getResultIntent().getStringExtra("area_name"));
    }

    /** A11: a new e-mail address gets the confirmation mail. */
    @Test
    public void newEmailGetsTheConfirmationMail() throws Exception {
        api.reply("send_email", "{}");
        UserInfoDetail profile = openProfile();
        profile.findViewById(R.id.ll_email).performClick();
        EditEmail edit = Robolectric.buildActivity(EditEmail.class,
                shadowOf(profile).peekNextStartedActivityForResult().intent).setup().get();
        assertEquals("a71@mail.example", ((TextView) edit.findViewById(R.id.tv_email)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_email)).setText("new71@mail.example");
        shadowOf(edit).clickMenuItem(R.id.menu_save);
        assertTrue(ForumServer.await(edit::isFinishing));
        assertEquals("new71@mail.example", api.call("send_email").getString("new_email"));
    }

    /** A11: the new phone number, confirmed by its SMS code, replaces the bound one. */
    @Test
    public void newPhoneIsBoundWithItsSmsCode() throws Exception {
        ForumServer.reply("user/editUserInfo", "{\"member_id\":\"71\"}");
        UserInfoDetail profile = openProfile();
        profile.findViewById(R.id.ll_phone).performClick();
        ActivityAboutPassWord check = next(profile, ActivityAboutPassWord.class);
        ((EditText) check.findViewById(R.id.et_phone)).setText("13900000072");
        check.findViewById(R.id.tv_next).performClick();
        ResetPassWord bind = next(check, ResetPassWord.class);
        awaitCall("POST", "login/sendMsg");
        ((EditText) bind.findViewById(R.id.et_code)).setText("7272");
        bind.findViewById(R.id.btn_next).performClick();

        String params = awaitCall("POST", "user/editUserInfo").params;
        assertTrue(params, params.contains("\"mobile_new\":\"13900000072\"") && params.contains("\"code_new\":\"7272\""));
        assertTrue(ForumServer.await(bind::isFinishing));
        assertEquals("13900000072", MemberModel.getInstance().getMember_mobile());
    }
}
