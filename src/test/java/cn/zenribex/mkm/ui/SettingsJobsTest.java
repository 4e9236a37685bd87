/*
 * Drives the settings screens under Robolectric against a StandInServer that
 * ServiceJobsTest.signIn starts and signs in as member 1001 for each test. Each test builds the
 * screens in order (home, Me tab, settings, then the chosen row) and hands the intent each click
 * started to the next activity it builds. It then checks what the screens show and what reached
 * the server's tables and call log. The login flag, access token and MemberModel are static and
 * shared, so tearDown resets them after every test.
 */
package cn.zenribex.mkm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.model.SettingModel;
import cn.zenribex.mkm.model.datasources.ConfigData;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * Message, privacy, general and language settings from the user's setting on the app's API, permission
 * status, about, update check, push and feedback settings: the screens MineSetting opens; the config
 * and open statistics of the start. Against the stand-in server's seed, signed in
 * as its user 1001.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Set fresh in setUp. Tests read its tables (opens, users, feedback) and its lastCall log to
     * see what the app sent.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ServiceJobsTest.signIn();
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click listeners are enabled again by a posted task
        // GlobalData.isLogin, the stored token and MemberModel are process-wide statics. Without
        // these three resets the next test would begin already signed in.
        GlobalData.isLogin = false;
        ShareClzgPreferences.getInstance().setAccessToken("");
        MemberModel.clear();
    }

    /** Settings opened from home's Me tab, with the user's setting loaded from the app's API. */
    private MineSetting openSettings() {
        // setup() runs create, start and resume, so the home tabs exist before the Me tab is
        // clicked.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_mine).performClick();
        // Idling runs whatever the tab click posted to the main looper before the Me page's
        // setting row is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The intent the click started is passed on to build MineSetting, so the screen gets the
        // same extras a real start would give it.
        Intent next = open(home, home.findViewById(R.id.tv_setting));
        assertEquals(MineSetting.class.getName(), next.getComponent().getClassName());
        // The assert above also proves the Me page's row targets MineSetting and not some other
        // screen.
        return Robolectric.buildActivity(MineSetting.class, next).setup().get();
    }

    /**
     * A short alias for the shared helper. The test of a page that must not open depends on it
     * returning null when the click starts nothing.
     */
    private static Intent open(Activity from, View view) {
        return ServiceJobsTest.open(from, view);
    }

    /** Clicks the row until the screen it opens is started (the setting loads in the background). */
    private static Intent clickUntilStarted(Activity from, int row) throws Exception {
        // A one-slot array, because the lambda may only write to an effectively final local.
        Intent[] next = new Intent[1];
        while (shadowOf(from).getNextStartedActivity() != null) ;
        // The empty loop above drains intents started earlier, so only an intent from this row
        // counts. Each waitFor pass clicks again, because a click made before the setting has
        // loaded starts nothing.
        assertTrue(ServiceJobsTest.waitFor(() -> {
            from.findViewById(row).performClick();
            return (next[0] = shadowOf(from).getNextStartedActivity()) != null;
        }));
        return next[0];
    }

    @Test
    public void theStartSendsTheOpenStatisticsAndStoresTheServersConfig() throws Exception {
        // Only setup() is needed: the splash start itself sends the open record and fetches the
        // config in the background, which is why the next line waits on getConfigInit.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(ServiceJobsTest.waitFor(() -> ConfigData.getInstance().getConfigInit() != null));
        assertEquals("mkm", ConfigData.getInstance().getConfigInit().getApp_name());
        // The first recorded open must name this app's package as its app_identifier.
        JsonObject open = server.table("opens").get(0).getAsJsonObject();
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), open.get("app_identifier").getAsString());
    }

    @Test
    public void messageSettingsShowTheUsersSettingAndSendAChangedSwitch() throws Exception {
        MineSetting settings = openSettings();
        Intent next = clickUntilStarted(settings, R.id.ll_setting_message);
        // The setting request carried the signed-in member's id, which shows the row's click
        // fetched the setting before SettingMessage was started.
        assertEquals("1001", server.lastCall("get_user_setting_config").params.get("member_id").getAsString());
        assertEquals(SettingMessage.class.getName(), next.getComponent().getClassName());

        SettingMessage message = Robolectric.buildActivity(SettingMessage.class, next).setup().get();
        // The toggles' starting states come from the setting loaded for member 1001: voice on,
        // shock off.
        assertTrue(((ToggleButton) message.findViewById(R.id.tb_voice)).isChecked());
        ToggleButton shock = message.findViewById(R.id.tb_shock);
        assertFalse(shock.isChecked());
        // The model is set to 0 first, so the wait below can pass only once the click's result
        // writes 1 back.
        MemberModel.getInstance().setIs_newmsg_show_shock("0");
        shock.performClick();
        assertTrue(ServiceJobsTest.waitFor(() -> "1".equals(MemberModel.getInstance().getIs_newmsg_show_shock())));
        // stored for the member: the next opening of the settings reads it back
        assertEquals("1", server.find("users", "member_id", "1001").get("is_newmsg_show_shock").getAsString());
        // the new-message notice switch sets the notice, and the sound keeps its own switch
        MemberModel.getInstance().setIs_newmsg_notice("1");
        MemberModel.getInstance().setIs_newmsg_show_note("1");
        ToggleButton notice = message.findViewById(R.id.tb_disturb);
        assertTrue(notice.isChecked());
        notice.performClick();
        // ll_disturb_all turning visible marks that the switch's change has been handled, so the
        // model asserts after it are not racing the change.
        assertTrue(ServiceJobsTest.waitFor(() -> message.findViewById(R.id.ll_disturb_all).getVisibility() == View.VISIBLE));
        assertEquals("0", MemberModel.getInstance().getIs_newmsg_notice());
        assertEquals("1", MemberModel.getInstance().getIs_newmsg_show_note());
    }

    @Test
    public void privacySettingsSetTheIMsFriendCheckAndTheSearchSwitches() throws Exception {
        // The privacy screen reads and writes the IM profile, so the IM must be logged in as
        // lin01. The finally block logs out so later tests start outside the IM.
        TIMManager.getInstance().login("lin01", "sig-1001", null);
        try {
            MineSetting settings = openSettings();
            SettingPrivacy privacy = Robolectric.buildActivity(SettingPrivacy.class, clickUntilStarted(settings, R.id.ll_setting_privacy)).setup().get();
            // Idling lets the profile read finish before the toggle's state is asserted.
            shadowOf(Looper.getMainLooper()).idle();
            ToggleButton check = privacy.findViewById(R.id.tb_verification);
            assertTrue(check.isChecked()); // the IM profile's allow type: need confirm
            check.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            String[] allowType = new String[1];
            TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(TIMUserProfile profile) {
                    allowType[0] = profile.getAllowType();
                }
            });
            // allowType is only read after idling, so the profile callback has had its turn on the
            // main looper.
            shadowOf(Looper.getMainLooper()).idle();
            // Turning the friend check off moved the profile from the confirm type to allow-any.
            assertEquals("AllowType_Type_AllowAny", allowType[0]);

            privacy.findViewById(R.id.tb_phone_search).performClick();
            // The phone-search toggle goes to the app's API rather than the IM: the member's
            // is_search_by_tel row turns 0.
            assertTrue(ServiceJobsTest.waitFor(() -> "0".equals(server.find("users", "member_id", "1001").get("is_search_by_tel").getAsString())));
        } finally {
            TIMManager.getInstance().logout(null);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void generalSettingsOpenTheLanguageScreenWithTheSetting() throws Exception {
        MineSetting settings = openSettings();
        Intent next = clickUntilStarted(settings, R.id.ll_setting_currency);
        SettingCurrency currency = Robolectric.buildActivity(SettingCurrency.class, next).setup().get();
        Intent language = open(currency, currency.findViewById(R.id.tv_language));
        assertEquals(SettingLanguage.class.getName(), language.getComponent().getClassName());
        // The language screen receives the whole SettingModel as the serializable extra "setting".
        // A language_id of 1 is the loaded member's value.
        assertEquals("1", ((SettingModel) language.getSerializableExtra("setting")).getLanguage_id());
        Robolectric.buildActivity(SettingLanguage.class, language).setup();
    }

    @Test
    public void aSettingPageDoesNotOpenBeforeTheSettingHasLoaded() throws Exception {
        MemberModel.getInstance().setMember_id("9001"); // a member the API has no setting of
        MineSetting settings = openSettings();
        // Waits until the setting request has gone out. The null below must then come from the
        // page refusing because no setting was returned, not from a request still pending.
        assertTrue(ServiceJobsTest.waitFor(() -> server.lastCall("get_user_setting_config") != null));
        assertNull(open(settings, settings.findViewById(R.id.ll_setting_privacy)));
        assertEquals(settings.getString(R.string.setting_loading), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePermissionListShowsEachStateAndOpensTheAppsSystemSettings() throws Exception {
        // With CAMERA as the only granted permission, row 3 must read open and row 0 closed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MineSetting settings = openSettings();
        Intent next = open(settings, settings.findViewById(R.id.ll_permissions));
        ActivityPermissionsList list = Robolectric.buildActivity(ActivityPermissionsList.class, next).setup().visible().get();
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.rv_list);
        // A RecyclerView creates no child rows until it is measured and laid out. The 4000-pixel
        // height leaves room for at least four rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        assertEquals("已关闭", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.tv_open)).getText().toString());
        assertEquals("已开启", ((android.widget.TextView) rows.getChildAt(3).findViewById(R.id.tv_open)).getText().toString());
        // Tapping the granted row opens the system's app-details page for this package.
        Intent system = open(list, rows.getChildAt(3));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        assertEquals("package:" + list.getPackageName(), system.getDataString());
    }
    @Test
    public void thePushSettingSendsTheRecommendationChoice() throws Exception {
        MineSetting settings = openSettings();
        SettingPush push = Robolectric.buildActivity(SettingPush.class, open(settings, settings.findViewById(R.id.ll_setting_push))).setup().get();
        push.findViewById(R.id.anchor_btn_gex).performClick();
        // The chosen recommendation is stored locally as push setting 1 and, per the next line, in
        // the member's personal_recommend field.
        assertTrue(ServiceJobsTest.waitFor(() -> ShareClzgPreferences.getPushSetting() == 1));
        assertEquals("1", server.find("users", "member_id", "1001").get("personal_recommend").getAsString());
    }

    @Test
    public void feedbackGoesOutWithItsTypeAndTextOnlyOnceATypeIsChosen() throws Exception {
        MineSetting settings = openSettings();
        ActivitySettingIdea idea = Robolectric.buildActivity(ActivitySettingIdea.class, open(settings, settings.findViewById(R.id.ll_setting_idea))).setup().get();
        ((android.widget.EditText) idea.findViewById(R.id.et_report_detail)).setText("希望增加夜间模式");
        // Submitting text with no type only shows a toast, and the screen stays open.
        idea.findViewById(R.id.tv_ok).performClick();
        assertEquals("你还没有选择意见类型", ShadowToast.getTextOfLatestToast());

        androidx.recyclerview.widget.RecyclerView types = idea.findViewById(R.id.rv_report_type);
        // The types arrive from the server, so each pass lays the list out again until rows exist.
        assertTrue(ServiceJobsTest.waitFor(() -> {
            types.measure(0, 0);
            types.layout(0, 0, 1080, 600);
            return types.getChildCount() > 0;
        }));
        // Picking the first listed type. The feedback row below then carries type_id 7, the id the
        // server gives that type.
        types.getChildAt(0).findViewById(R.id.tv_post_report).performClick();
        idea.findViewById(R.id.tv_ok).performClick();
        // A successful send finishes the screen. The feedback table's first row then holds the
        // type, the text and the member.
        assertTrue(ServiceJobsTest.waitFor(idea::isFinishing));
        JsonObject sent = server.table("feedback").get(0).getAsJsonObject();
        assertEquals("7", sent.get("type_id").getAsString());
        assertEquals("希望增加夜间模式", sent.get("content").getAsString());
        assertEquals("1001", sent.get("member_id").getAsString());
    }

    @Test
    public void aboutShowsTheVersionChecksForAnUpdateAndOpensTheIntroduction() throws Exception {
        MineSetting settings = openSettings();
        MineAbout about = Robolectric.buildActivity(MineAbout.class, open(settings, settings.findViewById(R.id.ll_about))).setup().get();
        assertTrue(((android.widget.TextView) about.findViewById(R.id.tv_version)).getText().toString().startsWith("当前版本"));
        // The update check starts no activity, so open returns null.
        assertNull(open(about, about.findViewById(R.id.tv_update)));
        shadowOf(Looper.getMainLooper()).idle();
        // the update service (a stand-in) finds no update: it says so, and no download or update screen opens
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        // No fragment tagged upApk and no started activity means neither a download nor an update
        // screen was opened.
        assertNull(about.getSupportFragmentManager().findFragmentByTag("upApk"));
        assertNull(shadowOf(about).getNextStartedActivity());

        Intent web = open(about, about.findViewById(R.id.tv_fun_intro));
        assertEquals(WebBrowser.class.getName(), web.getComponent().getClassName());
        // The introduction opens WebBrowser with the app's about-us address as its url extra.
        assertEquals(cn.zenribex.mkm.config.GlobalData.MkmAboutUsUrl, web.getStringExtra("url"));
    }
}
