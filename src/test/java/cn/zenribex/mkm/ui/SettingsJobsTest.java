package cn.zenribex.mkm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ToggleButton;

import cn.zenribex.clzg.ForumServer;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.AppApiServer;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.model.SettingModel;
import cn.zenribex.mkm.ui.main.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * M3 (message, general and language settings from the user's setting on the app's API), M4 (permission
 * status), M5 (about, update check), push and feedback settings: the screens MineSetting opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private static final String SETTING = "{\"id\":\"5\",\"member_id\":\"91\",\"is_newmsg_notice\":\"1\",\"is_newmsg_show_note\":\"1\","
            + "\"is_newmsg_show_shock\":\"0\",\"is_search_by_tel\":\"1\",\"is_search_by_name\":\"0\",\"language_id\":\"1\"}";

    private final AppApiServer server = new AppApiServer();

    @Before
    public void setUp() throws Exception {
        ForumServer.start();
        ShareClzgPreferences.getInstance().setAccessToken("token-s9");
        MemberModel.getInstance().setMember_id("91");
        MemberModel.getInstance().setMember_nickname("S91");
        MemberModel.getInstance().setAvatar("");
        GlobalData.isLogin = true;
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click listeners are enabled again by a posted task
        server.stop();
        GlobalData.isLogin = false;
        ShareClzgPreferences.getInstance().setAccessToken("");
        MemberModel.clear();
    }

    /** Settings opened from home's Me tab, with the user's setting loaded from the app's API. */
    private MineSetting openSettings() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = open(home, home.findViewById(R.id.tv_setting));
        assertEquals(MineSetting.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MineSetting.class, next).setup().get();
    }

    /** Clicks the view and gives the screen it starts (screens started before are passed over). */
    private static Intent open(Activity from, View view) {
        while (shadowOf(from).getNextStartedActivity() != null) ;
        view.performClick();
        return shadowOf(from).getNextStartedActivity();
    }

    /** Clicks the row until the screen it opens is started (the setting loads in the background). */
    private static Intent clickUntilStarted(Activity from, int row) throws Exception {
        Intent[] next = new Intent[1];
        while (shadowOf(from).getNextStartedActivity() != null) ;
        assertTrue(ForumServer.await(() -> {
            from.findViewById(row).performClick();
            return (next[0] = shadowOf(from).getNextStartedActivity()) != null;
        }));
        return next[0];
    }

    @Test
    public void messageSettingsShowTheUsersSettingAndSendAChangedSwitch() throws Exception {
        server.reply("get_user_setting_config", SETTING).start();
        MineSetting settings = openSettings();
        Intent next = clickUntilStarted(settings, R.id.ll_setting_message);
        assertEquals("91", server.call("get_user_setting_config").getString("member_id"));
        assertEquals(SettingMessage.class.getName(), next.getComponent().getClassName());

        SettingMessage message = Robolectric.buildActivity(SettingMessage.class, next).setup().get();
        assertTrue(((ToggleButton) message.findViewById(R.id.tb_voice)).isChecked());
        ToggleButton shock = message.findViewById(R.id.tb_shock);
        assertFalse(shock.isChecked());
        MemberModel.getInstance().setIs_newmsg_show_shock("0");
        shock.performClick();
        assertTrue(ForumServer.await(() -> "1".equals(MemberModel.getInstance().getIs_newmsg_show_shock())));
        JSONObject sent = server.call("edit_user_info_by_id");
        assertEquals("1", sent.getString("is_newmsg_show_shock"));
        assertEquals("91", sent.getString("member_id"));
    }

    @Test
    public void generalSettingsOpenTheLanguageScreenWithTheSetting() throws Exception {
        server.reply("get_user_setting_config", SETTING).start();
        MineSetting settings = openSettings();
        Intent next = clickUntilStarted(settings, R.id.ll_setting_currency);
        SettingCurrency currency = Robolectric.buildActivity(SettingCurrency.class, next).setup().get();
        Intent language = open(currency, currency.findViewById(R.id.tv_language));
        assertEquals(SettingLanguage.class.getName(), language.getComponent().getClassName());
        assertEquals("1", ((SettingModel) language.getSerializableExtra("setting")).getLanguage_id());
        Robolectric.buildActivity(SettingLanguage.class, language).setup();
    }

    @Test
    public void aSettingPageDoesNotOpenBeforeTheSettingHasLoaded() throws Exception {
        server.start(); // the API answers without the setting
        MineSetting settings = openSettings();
        assertTrue(ForumServer.await(() -> server.call("get_user_setting_config") != null));
        assertNull(open(settings, settings.findViewById(R.id.ll_setting_privacy)));
        assertEquals(settings.getString(R.string.setting_loading), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePermissionListShowsEachStateAndOpensTheAppsSystemSettings() throws Exception {
        server.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MineSetting settings = openSettings();
        Intent next = open(settings, settings.findViewById(R.id.ll_permissions));
        ActivityPermissionsList list = Robolectric.buildActivity(ActivityPermissionsList.class, next).setup().visible().get();
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.rv_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        assertEquals("已关闭", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.tv_open)).getText().toString());
        assertEquals("已开启", ((android.widget.TextView) rows.getChildAt(3).findViewById(R.id.tv_open)).getText().toString());
        Intent system = open(list, rows.getChildAt(3));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        assertEquals("package:" + list.getPackageName(), system.getDataString());
    }
    @Test
    public void thePushSettingSendsTheRecommendationChoice() throws Exception {
        server.start();
        MineSetting settings = openSettings();
        SettingPush push = Robolectric.buildActivity(SettingPush.class, open(settings, settings.findViewById(R.id.ll_setting_push))).setup().get();
        push.findViewById(R.id.anchor_btn_gex).performClick();
        assertTrue(ForumServer.await(() -> ShareClzgPreferences.getPushSetting() == 1));
        assertTrue(ForumServer.call("POST", "usersetting/personalrecommend").params.contains("\"value\":\"1\""));
    }

    @Test
    public void feedbackGoesOutWithItsTypeAndTextOnlyOnceATypeIsChosen() throws Exception {
        server.start();
        ForumServer.reply("feedback/types", "[{\"id\":\"7\",\"name\":\"功能建议\"}]");
        MineSetting settings = openSettings();
        ActivitySettingIdea idea = Robolectric.buildActivity(ActivitySettingIdea.class, open(settings, settings.findViewById(R.id.ll_setting_idea))).setup().get();
        ((android.widget.EditText) idea.findViewById(R.id.et_report_detail)).setText("希望增加夜间模式");
        idea.findViewById(R.id.tv_ok).performClick();
        assertEquals("你还没有选择意见类型", ShadowToast.getTextOfLatestToast());

        androidx.recyclerview.widget.RecyclerView types = idea.findViewById(R.id.rv_report_type);
        assertTrue(ForumServer.await(() -> {
            types.measure(0, 0);
            types.layout(0, 0, 1080, 600);
            return types.getChildCount() > 0;
        }));
        types.getChildAt(0).findViewById(R.id.tv_post_report).performClick();
        idea.findViewById(R.id.tv_ok).performClick();
        assertTrue(ForumServer.await(idea::isFinishing));
        String sent = ForumServer.call("POST", "feedback/advice").params;
        assertTrue(sent, sent.contains("\"type_id\":\"7\"") && sent.contains("希望增加夜间模式"));
    }

    @Test
    public void aboutShowsTheVersionChecksForAnUpdateAndOpensTheIntroduction() throws Exception {
        server.start();
        MineSetting settings = openSettings();
        MineAbout about = Robolectric.buildActivity(MineAbout.class, open(settings, settings.findViewById(R.id.ll_about))).setup().get();
        assertTrue(((android.widget.TextView) about.findViewById(R.id.tv_version)).getText().toString().startsWith("当前版本"));
        assertNull(open(about, about.findViewById(R.id.tv_update)));
        shadowOf(Looper.getMainLooper()).idle();
        // the update service (a stand-in) finds no update: the download dialog shows, no update screen opens
        assertNotNull(about.getSupportFragmentManager().findFragmentByTag("upApk"));
        assertNull(shadowOf(about).getNextStartedActivity());

        Intent web = open(about, about.findViewById(R.id.tv_fun_intro));
        assertEquals(WebBrowser.class.getName(), web.getComponent().getClassName());
        assertEquals(cn.zenribex.mkm.config.GlobalData.MkmAboutUsUrl, web.getStringExtra("url"));
    }
}
