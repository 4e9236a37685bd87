package cn.zenribex.clzg.ui.match;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.ui.promotion.PromotionsDetailActivity;
import cn.zenribex.mkm.Screens;
import cn.zenribex.clzg.ui.promotion.match.MatchScoreActivity;
import cn.zenribex.clzg.utils.RecordingService;

import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.server.StandInServer;

import static cn.zenribex.mkm.Screens.await;
import static cn.zenribex.mkm.Screens.findText;
import static cn.zenribex.mkm.Screens.next;
import static cn.zenribex.mkm.Screens.shown;
import static cn.zenribex.mkm.Screens.signIn;
import static cn.zenribex.mkm.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contest jobs from the contest's page, against the stand-in server's seed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class MatchJobsTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
    }

    /** A member not yet signed up signs up from the contest's apply menu, choosing the school by city. */
    @Test
    public void aContestSignUpChoosesTheSchool() throws Exception {
        signIn(server, "1002");
        Activity contest = openContest();
        Activity apply = fromMenu(contest, "我要报名", ApplyActivity.class);
        ((EditText) apply.findViewById(R.id.et_name)).setText("阿周");
        apply.findViewById(R.id.tv_school).performClick();
        assertTrue(await(() -> shadowOf(apply).peekNextStartedActivity() != null));
        Activity select = next(apply, ActivitySelectSchool.class);
        tap(select.getWindow().getDecorView(), "昆明");
        tap(select.getWindow().getDecorView(), "昆明第一中学");
        assertTrue(select.isFinishing());
        shadowOf(apply).receiveResult(new Intent(apply, ActivitySelectSchool.class), Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // the school screen's camera permission request is not this job's
        while (shadowOf(apply).getNextStartedActivity() != null) ;
        apply.findViewById(R.id.btn_submit).performClick();
        assertTrue("not signed up", await(() -> server.find("applies", "member_id", "1002") != null));
        JsonObject sent = server.find("applies", "member_id", "1002");
        assertEquals("22|阿周|13800000002|1|11|111|昆明第一中学|初赛|3", String.join("|", Arrays.asList("act_id", "name", "mobile", "city_id",
                "area_id", "school_id", "school_name", "peroid_name", "chance_count").stream().map(k -> sent.get(k).getAsString()).toArray(String[]::new)));
        assertTrue(await(() -> shadowOf(apply).peekNextStartedActivity() != null));
        shown(next(apply, ApplySuccessActivity.class).getWindow().getDecorView(), "昆明第一中学");
    }

    /** The practice button tests the microphone; a loud enough voice passes and is remembered. */
    @Test
    public void thePracticeDeviceTestPasses() throws Exception {
        signIn(server, "1001");
        Activity contest = openContest();
        assertTrue(await(() -> contest.findViewById(R.id.btn_exercise).isShown()));
        contest.findViewById(R.id.btn_exercise).performClick();
        TestingDeviceActivity test = next(contest, TestingDeviceActivity.class);
        passDeviceTest(test);
        assertTrue(ShareClzgPreferences.isMatchTestOk());
        assertTrue(test.isFinishing());
        assertEquals(null, shadowOf(test).getNextStartedActivity());
    }

    /** A device test that ends while the app is in the background shows its result when the user comes back. */
    @Test
    public void aDeviceTestEndingInTheBackgroundShowsItsResultOnReturn() throws Exception {
        signIn(server, "1001");
        // a member who has not passed the practice test yet (the preferences outlive a test)
        ShareClzgPreferences.setMatchTest(false);
        Activity contest = openContest();
        assertTrue(await(() -> contest.findViewById(R.id.btn_exercise).isShown()));
        contest.findViewById(R.id.btn_exercise).performClick();
        ActivityController<TestingDeviceActivity> controller = Robolectric.buildActivity(TestingDeviceActivity.class,
                shadowOf(contest).getNextStartedActivity()).setup();
        TestingDeviceActivity test = controller.get();
        // a voice at talking level: not loud enough to pass at once, so the 10-second test runs to its end
        speak((short) 100);
        View mic = test.findViewById(R.id.adv_testing);
        long now = SystemClock.uptimeMillis();
        mic.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, mic.getWidth() / 2f, mic.getHeight() / 2f, 0));
        assertTrue(await(() -> (int) ReflectionHelpers.getField(test, "mVolume") > 20));
        controller.pause().saveInstanceState(new Bundle()).stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        controller.restart().resume();
        assertTrue("no result", await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null));
    }

    /** The exam opens on a passed match device test, shows the questions, uploads each recorded answer with the score
     *  the speech evaluation gives it, then the result; the answers are listed with their lengths and times. */
    @Test
    public void theExamUploadsEachAnswerAndShowsTheResult() throws Exception {
        signIn(server, "1001");
        Activity contest = openContest();
        MatchApplyActivity entry = fromMenu(contest, "参加比赛", MatchApplyActivity.class);
        assertTrue(await(() -> findText(entry.getWindow().getDecorView(), "开始比赛") != null));
        entry.findViewById(R.id.btn_start).performClick();
        TestingDeviceActivity test = next(entry, TestingDeviceActivity.class);
        passDeviceTest(test);
        MatchActivity exam = next(test, MatchActivity.class);
        shown(exam.getWindow().getDecorView(), "Describe your hometown.");
        assertEquals("22|1", server.lastCall("GET activity/exercises").params.get("act_id").getAsString() + "|"
                + server.lastCall("GET activity/exercises").params.get("formal").getAsString());

        View record = exam.findViewById(R.id.btn_record);
        for (int question = 1; question <= 3; question++) {
            int answered = question;
            shown(exam.getWindow().getDecorView(), "第" + question + "题 / 共3题");
            record.performClick();
            Intent started = shadowOf(exam).getNextStartedService();
            assertEquals(RecordingService.class.getName(), started.getComponent().getClassName());
            ServiceController<RecordingService> recorder = Robolectric.buildService(RecordingService.class, started).create().startCommand(0, 1);
            // the microphone: the recorder's MP4 file holds the spoken answer, 2 s by its movie header
            byte[] speech = ByteBuffer.allocate(28).putInt(28).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(2000).array();
            Files.write(Paths.get((String) ReflectionHelpers.getField(recorder.get(), "mFilePath")), speech);
            record.performClick();
            assertEquals(RecordingService.class.getName(), shadowOf(exam).getNextStoppedService().getComponent().getClassName());
            recorder.destroy();
            assertTrue("answer " + question + " not scored", await(() -> server.table("scores").size() == 1 + answered));
        }
        JsonObject sent = server.table("scores").get(3).getAsJsonObject();
        assertEquals("22|1|83", sent.get("act_id").getAsString() + "|" + sent.get("formal").getAsString() + "|" + sent.get("library_id").getAsString());
        assertTrue("no uploaded video id", sent.get("audio_id").getAsString().length() > 0);
        // 2 s against the time each prompt takes to read (3, 6 and 7 words at 0.4 s)
        assertEquals("100|83|71", server.table("scores").get(1).getAsJsonObject().get("score").getAsString() + "|"
                + server.table("scores").get(2).getAsJsonObject().get("score").getAsString() + "|" + sent.get("score").getAsString());
        assertTrue("no result", await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_score_result) != null));
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_score_result)).getText().toString().contains("254"));
        ShadowDialog.getLatestDialog().dismiss();
        Activity look = fromMenu(contest, "查成绩", LookScoreActivity.class);
        shown(look.getWindow().getDecorView(), "2秒");
        // their time as the seeded answers show theirs
        String time = sent.get("competition_datetime").getAsString();
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        shown(look.getWindow().getDecorView(), time);
    }

    /** An answer that can't be uploaded ends the progress and tells why. */
    @Test
    public void anAnswerThatCantBeUploadedIsTold() throws Exception {
        signIn(server, "1001");
        // the recorder wrote no file: there is nothing to convert
        answerAndExpect(false, "File not exists");
        // the video service is down
        String vod = System.getProperty("mkm.host.vod.aliyuncs.com");
        System.clearProperty("mkm.host.vod.aliyuncs.com");
        try {
            answerAndExpect(true, "the VOD service is not reachable");
        } finally {
            System.setProperty("mkm.host.vod.aliyuncs.com", vod);
        }
        // the server gives no upload credentials
        ((JsonObject) ReflectionHelpers.getField(server, "routes")).getAsJsonObject("api.service.example").remove("POST video_oss_token");
        answerAndExpect(true, "no such call");
    }

    /** The contest's scores, the answers' scores and the certificate. */
    @Test
    public void theScoresAndTheCertificateShow() throws Exception {
        signIn(server, "1001");
        Activity contest = openContest();
        assertTrue(await(() -> contest.findViewById(R.id.btn_score).isShown()));
        contest.findViewById(R.id.btn_score).performClick();
        shown(next(contest, MatchScoreActivity.class).getWindow().getDecorView(), "92.5");

        Activity look = fromMenu(contest, "查成绩", LookScoreActivity.class);
        shown(look.getWindow().getDecorView(), "2025-12-10 10:00");
        look.findViewById(R.id.btn_certificate).performClick();
        Activity certificate = next(look, CertificateActivity.class);
        assertTrue(await(() -> certificate.findViewById(R.id.iv_certificate).isShown()));
        assertEquals("22", server.lastCall("GET activity/certificate").params.get("act_id").getAsString());
    }

    /** A contest whose apply button opens a web page hands the member's token and id to the app's own site only. */
    @Test
    public void theApplyPageGetsTheTokenOnlyOnTheAppsOwnSite() throws Exception {
        signIn(server, "1001");
        JsonObject context = server.find("activities", "activity_id", "22").getAsJsonObject("context");
        context.remove("menus");
        context.addProperty("open_type_id", 60);
        context.addProperty("open_type_var", "https://partner.example/rules.html");
        Activity contest = openContest();
        contest.findViewById(R.id.btn_apply).performClick();
        assertTrue(await(() -> shadowOf(contest).peekNextStartedActivity() != null));
        assertEquals("https://partner.example/rules.html?act_id=22", shadowOf(contest).getNextStartedActivity().getStringExtra("url"));
        String own = cn.zenribex.clzg.config.GlobalData.url("https://m.portal.example/spoken/rules.html");
        context.addProperty("open_type_var", own);
        Activity again = openContest();
        again.findViewById(R.id.btn_apply).performClick();
        assertTrue(await(() -> shadowOf(again).peekNextStartedActivity() != null));
        assertEquals(own + "?act_id=22&token=t1001&uid=1001", shadowOf(again).getNextStartedActivity().getStringExtra("url"));
    }

    private static Activity openContest() throws InterruptedException {
        Activity contest = Robolectric.buildActivity(PromotionsDetailActivity.class,
                PromotionsDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 22)).setup().get();
        assertTrue("contest not shown", await(() -> contest.findViewById(R.id.btn_apply) != null && contest.findViewById(R.id.btn_apply).isShown()));
        return contest;
    }

    /**
     * Answers the first question of a new exam (the recorder writing the spoken answer or not), waits for the
     * failure's message and checks that the progress has ended; then leaves the exam.
     */
    private static void answerAndExpect(boolean written, String told) throws Exception {
        ActivityController<MatchActivity> controller = Robolectric.buildActivity(MatchActivity.class,
                MatchActivity.newIntent(RuntimeEnvironment.getApplication(), 22)).setup();
        MatchActivity exam = controller.get();
        shown(exam.getWindow().getDecorView(), "Describe your hometown.");
        View record = exam.findViewById(R.id.btn_record);
        record.performClick();
        ServiceController<RecordingService> recorder = Robolectric.buildService(RecordingService.class,
                shadowOf(exam).getNextStartedService()).create().startCommand(0, 1);
        if (written) {
            byte[] speech = ByteBuffer.allocate(28).putInt(28).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(2000).array();
            Files.write(Paths.get((String) ReflectionHelpers.getField(recorder.get(), "mFilePath")), speech);
        }
        record.performClick();
        recorder.destroy();
        assertTrue("not told: " + told, await(() -> ShadowToast.getLatestToast() != null && told.equals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(cn.zenribex.common.R.id.message)).getText().toString())));
        assertFalse("progress still shown", ((Dialog) ReflectionHelpers.getField(exam, "mProgressDialog")).isShowing());
        controller.pause().stop().destroy();
    }

    /** The contest's apply button opens its menu; an entry of the menu opens its screen. */
    private static <T extends Activity> T fromMenu(Activity contest, String entry, Class<T> type) throws InterruptedException {
        contest.findViewById(R.id.btn_apply).performClick();
        assertTrue(await(() -> contest.findViewById(R.id.promotion_menu_list) != null));
        tap(contest.findViewById(R.id.promotion_menu_list), entry);
        assertTrue("nothing opened for " + entry, await(() -> shadowOf(contest).peekNextStartedActivity() != null));
        return next(contest, type);
    }

    /** Speaks loudly into the device test and takes its success dialog. */
    private static void passDeviceTest(TestingDeviceActivity test) throws InterruptedException {
        speak((short) 10000);
        View mic = test.findViewById(R.id.adv_testing);
        long now = SystemClock.uptimeMillis();
        mic.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, mic.getWidth() / 2f, mic.getHeight() / 2f, 0));
        assertTrue("device test not passed", await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null));
        Dialog passed = ShadowDialog.getLatestDialog();
        passed.findViewById(R.id.btn_ok).performClick();
    }

    /** The microphone hears a steady voice of the given amplitude. */
    private static void speak(short amplitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                Arrays.fill(data, offset, offset + size, amplitude);
                return size;
            }
        });
    }
}
