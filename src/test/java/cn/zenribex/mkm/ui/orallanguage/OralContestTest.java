/*
 * Runs the contest screens against a StandInServer reset before each test, switching roles only
 * through as(), which sets the current member id without any IM login. Tests build screens with
 * Robolectric and follow them through the Screens helpers tap, next and waitFor, checking both
 * what the screens show and which requests and table rows reached the server. Some tests edit the
 * server's seed rows in place before opening a screen, to put a stage into the wanted state.
 * Static GlobalData flags and the shadow audio source survive between tests, so tearDown puts them
 * back.
 */
package cn.zenribex.mkm.ui.orallanguage;

import static cn.zenribex.mkm.Screens.next;
import static cn.zenribex.mkm.Screens.tap;
import static cn.zenribex.mkm.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DialogFragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.Screens;
import cn.zenribex.mkm.common.widget.dialog.ConfirmDialog;
import cn.zenribex.mkm.common.widget.dialog.InfoShareDialog;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.OlPracticeResult;
import cn.zenribex.mkm.model.OlSignUpModel;
import cn.zenribex.mkm.model.datasources.OlMatchData;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * The spoken-English contest against the stand-in server, on its seed: contestant 1001 (signed up,
 * the semi-final running), judge 1002, new user 1003.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OralContestTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Every test starts from the seed; several tests change rows such as links, records and
        // scores.
        server.reset();
    }

    @After
    public void tearDown() {
        // These GlobalData flags are static, and some tests set them, so they are reset after
        // every test.
        GlobalData.OL_IS_TEST_DEVICE = false;
        GlobalData.OL_NEED_RELOAD_WELCOME = false;
        // Removes the loud audio source, so later recordings do not read it.
        ShadowAudioRecord.clearSource();
        // The sign-out goes through Screens, as the sign-in is only the member id set by as().
        Screens.signOut();
    }

    /**
     * Only the member id of the shared MemberModel changes; no server session or IM login is made.
     */
    private static void as(String memberId) {
        cn.zenribex.im.model.MemberModel.getInstance().setMember_id(memberId);
    }

    /** The contest's feed item opens the lobby, which offers a new user only sign-up. */
    @Test
    public void theFeedOpensTheLobbyWithSignUpForANewUser() throws Exception {
        // 1003 is the seed's new user with no sign-up.
        as("1003");
        WelcomeActivity lobby = Screens.openFromFeed("少儿英语口语大赛开始报名", WelcomeActivity.class);
        // The lobby waits for its info request before deciding which entries to show.
        waitFor(() -> lobby.ivSignUp.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, lobby.ivPreliminaries.getVisibility());
        // One getInfo request asks for all three data types, joined by commas in this order.
        assertEquals("config,group,link", server.lastCall("getInfo").params.get("data_type").getAsString());
    }

    /** Confirming the filled-in form posts it to Competition/apply, then shows the result; 我的报名信息 reads it back. */
    @Test
    public void signUpPostsTheForm() throws Exception {
        as("1003");
        // The filled-in form is built directly and passed in the Intent, skipping the form
        // screens.
        OlSignUpModel model = new OlSignUpModel();
        model.setName("小雨");
        model.setBirthday("2010-03-01");
        model.setSex("0");
        model.setCompetition_id("1");
        model.setCompetition_group_id("1");
        model.setCompetition_group("小学组");
        model.setArea_id("5");
        model.setSchool_id("7");
        model.setSchool_name("实验小学");
        model.setGuide_teacher("王老师");
        SignUpDetailActivity detail = Robolectric.buildActivity(SignUpDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignUpDetailActivity.class).putExtra("model", model)).setup().get();
        // The detail screen shows the model's name before anything is sent.
        assertEquals("小雨", detail.textView8.getText().toString());

        tap(detail.findViewById(R.id.btn_submit));
        // Submit opens a confirmation fragment; only its confirm button posts the form.
        ConfirmDialog confirm = (ConfirmDialog) detail.getSupportFragmentManager().findFragmentByTag("ol_match_apply_confirm_dialog");
        tap(confirm.getDialog().findViewById(R.id.btn_confirm));

        // The detail screen finishes only after the server accepted the sign-up.
        waitFor(detail::isFinishing);
        // The server stores the sign-up keyed by the applicant's member id, with the school id
        // from the model.
        JsonObject apply = server.find("olmatch_applies", "ucenter_id", "1003");
        assertEquals("小雨", apply.get("name").getAsString());
        assertEquals("7", apply.get("school_id").getAsString());
        SignUpResultActivity result = next(detail, SignUpResultActivity.class);
        assertEquals("报名成功，请按时参加比赛", result.textView4.getText().toString());
        // Built without extras, so its data comes from the sign-up just stored, checked by the
        // birthday.
        ApplyInfoActivity info = Robolectric.buildActivity(ApplyInfoActivity.class).setup().get();
        assertEquals("2010-03-01", info.textView10.getText().toString());
    }

    /** In the semi-final the lobby leads a qualified, unpaid contestant to order → pay type → Alipay; it stays unpaid. */
    @Test
    public void entryFeeStaysUnpaid() throws Exception {
        as("1001");
        WelcomeActivity lobby = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // In the seed's semi-final the lobby shows the semi-final entry for this contestant.
        waitFor(() -> lobby.ivSemifinal.getVisibility() == View.VISIBLE);
        tap(lobby.ivSemifinal);
        QualificationActivity qualification = next(lobby, QualificationActivity.class);
        // The qualification screen shows its not-paid tip once it has loaded the order state.
        waitFor(() -> qualification.llNotPayTip.getVisibility() == View.VISIBLE);

        tap(qualification.btnPractice);
        OrderActivity order = next(qualification, OrderActivity.class);
        assertEquals("林小溪", order.tvName.getText().toString());
        tap(order.btnNext);
        PayTypeActivity payType = next(order, PayTypeActivity.class);
        // Chooses a pay type; button9 then places the order.
        tap(payType.constraintLayout2);
        tap(payType.button9);

        // Payment cannot complete in tests, so success is the failure toast after the order was
        // placed.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject placed = server.lastCall("placeOrder").params;
        // The order is placed for record 2 with online_pay_type 2.
        assertEquals("2", placed.get("record_id").getAsString());
        assertEquals(2, placed.get("online_pay_type").getAsInt());
        // The stored order stays unpaid, is_pay "0".
        assertEquals("0", server.find("olmatch_orders", "ucenter_id", "1001").get("is_pay").getAsString());
        // A failed payment starts no further screen.
        assertEquals(null, shadowOf(payType).getNextStartedActivity());
    }

    /** Between two stages (the semi-final over, the final not begun) a signed-up contestant's lobby still loads his sign-up. */
    @Test
    public void betweenTwoStagesTheLobbyLoadsTheSignUp() throws Exception {
        as("1001");
        // find returns the stored row, which is edited in place; a new end_time on link 2 ends the
        // semi-final for later requests.
        server.find("olmatch_links", "id", "2").getAsJsonObject("link_config").addProperty("end_time", "1702600000");
        WelcomeActivity lobby = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The lobby still asks for the sign-up although no stage runs.
        waitFor(() -> server.lastCall("getApplyInfo") != null);
        // With the semi-final over, its entry stays hidden.
        assertEquals(View.GONE, lobby.ivSemifinal.getVisibility());
    }

    /**
     * Practice starts with the device check; once the device passes, practice fetches the question library,
     * the answer screen records the prompt read aloud, has it scored and sends the score, and the result shows; the
     * try is counted.
     */
    @Test
    public void practiceScoresARecordedAnswer() throws Exception {
        as("1001");
        // Recording needs the permission; without it the device check could not listen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        WelcomeActivity lobby = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor(() -> lobby.ivPractice.getVisibility() == View.VISIBLE);
        tap(lobby.ivPractice);
        // Without a device that has passed the check, practice starts with TestingActivity.
        TestingActivity testing = next(lobby, TestingActivity.class);
        tap(testing.findViewById(R.id.btn_begin_testing));
        TestingDetailActivity check = Robolectric.buildActivity(TestingDetailActivity.class,
                shadowOf(testing).getNextStartedActivity()).setup().visible().get();
        assertEquals("按下话筒并说话，检测通过后即可开始练习", ((TextView) check.findViewById(R.id.tv_testing_tip)).getText().toString());
        // a loud voice at the microphone
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Every requested sample gets the same constant value, and the full size is
                // reported as read.
                Arrays.fill(data, offset, offset + size, (short) 12000);
                return size;
            }
        });
        View mic = check.findViewById(R.id.adv_testing);
        // Only a down event at the view's centre is sent, which starts listening; no up event
        // follows.
        mic.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, mic.getWidth() / 2f, mic.getHeight() / 2f, 0));
        // The success dialog's tag is used as it stands.
        waitFor(() -> check.getFragmentManager().findFragmentByTag("device_sucess") != null);
        tap(((DialogFragment) check.getFragmentManager().findFragmentByTag("device_sucess")).getDialog().findViewById(R.id.btn_ok));
        // Confirming the dialog closes the check screen.
        assertTrue(check.isFinishing());

        // With the device passed, the same practice tap now leads to the answer screen.
        tap(lobby.ivPractice);
        // peek leaves the Intent in place for next to consume.
        waitFor(() -> shadowOf(lobby).peekNextStartedActivity() != null);
        AnswerActivity answer = next(lobby, AnswerActivity.class);
        // Practice fetches the question library for link 3.
        assertEquals("3", server.lastCall("GetLibraryByGroup").params.get("competition_link_id").getAsString());
        assertEquals("Good morning. My name is Lily and I like reading books.", ((TextView) answer.findViewById(R.id.tv_question)).getText().toString());
        speak(answer);

        waitFor(answer::isFinishing);
        JsonObject sent = server.lastCall("UpdatScore").params;
        // The score sent is 100 for the practice row with id 101.
        assertEquals("100", sent.get("score").getAsString());
        assertEquals("101", sent.get("id").getAsString());
        PracticeResultActivity result = next(answer, PracticeResultActivity.class);
        assertEquals("100", result.tvPracticeResult.getText().toString());
        assertEquals("超过了50%的同学", result.tv_over_other.getText().toString());
        // The practice link's try count becomes "1", stored as text.
        assertEquals("1", server.find("olmatch_links", "practice", "1").get("update_times").getAsString());
    }

    /** A tap on the record button after the last answer, while its score is sent, starts no further question. */
    @Test
    public void aTapAfterTheLastAnswerIsIgnored() throws Exception {
        as("1001");
        // With this flag set, the practice tap goes straight to the answer screen, skipping the
        // device check.
        GlobalData.OL_IS_TEST_DEVICE = true;
        WelcomeActivity lobby = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor(() -> lobby.ivPractice.getVisibility() == View.VISIBLE);
        tap(lobby.ivPractice);
        waitFor(() -> shadowOf(lobby).peekNextStartedActivity() != null);
        AnswerActivity answer = next(lobby, AnswerActivity.class);
        speak(answer);
        // Two further taps while the last score is being sent must not start another question.
        tap(answer.findViewById(R.id.btn_record));
        tap(answer.findViewById(R.id.btn_record));

        waitFor(answer::isFinishing);
        // The answer screen leads only to the practice result.
        next(answer, PracticeResultActivity.class);
    }

    /** A stage takes a second and a third scored try from the same lobby, each counted as the records count (text);
     *  a fourth is refused, and the match record's 特训营 opens the result of the three. */
    @Test
    public void aStageTakesThreeTriesAndCountsThem() throws Exception {
        as("1001");
        threeTriesAndAFourth("1001");
        // Compared as a JsonPrimitive of the string "3", since the count is stored as text.
        assertEquals(new JsonPrimitive("3"), server.find("olmatch_links", "id", "1").get("update_times"));
        MatchRecordActivity record = Robolectric.buildActivity(MatchRecordActivity.class).setup().get();
        // The record screen shows the stage's best score from the seed record with a 分 suffix.
        waitFor(() -> "88分".equals(record.tvPreliminariesScore.getText().toString()));
        tap(record.btnPreliminariesTucker);
        // The tucker button opens the match result of the stage.
        assertEquals(MatchResultActivity.class.getName(), shadowOf(record).getNextStartedActivity().getComponent().getClassName());
    }

    /** A contestant without a match record gets the 特训营 of his best try after three. */
    @Test
    public void aNewContestantsTuckerOpensAfterThreeTries() throws Exception {
        as("1003");
        // A sign-up row for the new user, so the lobby lets him take the preliminaries.
        JsonObject apply = new JsonObject();
        apply.addProperty("ucenter_id", "1003");
        apply.addProperty("competition_id", "1");
        apply.addProperty("competition_group_id", "1");
        server.insert("olmatch_applies", "id", apply);
        threeTriesAndAFourth("1003");
        MatchRecordActivity record = Robolectric.buildActivity(MatchRecordActivity.class).setup().get();
        // Without a match record the best of the three tries, 100, is shown.
        waitFor(() -> "100分".equals(record.tvPreliminariesScore.getText().toString()));
        tap(record.btnPreliminariesTucker);
        MatchResultActivity result = next(record, MatchResultActivity.class);
        // The result's shard id is the id of a score row, and that row belongs to 1003.
        assertEquals("1003", server.find("olmatch_scores", "id", ((OlPracticeResult) result.getIntent().getSerializableExtra("practiceResult")).getShard_id()).get("ucenter_id").getAsString());
    }

    /** The member's three scored tries at the preliminaries (running, not tried yet) from one lobby, going back to it after each, and a fourth refused. */
    private void threeTriesAndAFourth(String memberId) throws Exception {
        // Skips the device check before each try.
        GlobalData.OL_IS_TEST_DEVICE = true;
        for (com.google.gson.JsonElement link : server.tables.get("olmatch_links")) {
            JsonObject stage = link.getAsJsonObject();
            // Only the member's row of link 1, the preliminaries, is changed.
            if (!"1".equals(stage.get("id").getAsString()) || !memberId.equals(stage.get("ucenter_id").getAsString())) continue;
            stage.addProperty("update_times", "0");
            // Sets the try count to zero and a later end_time, so the preliminaries run and have
            // not been tried.
            stage.getAsJsonObject("link_config").addProperty("end_time", "4102444800");
        }
        // The controller is kept so that the lobby can be paused and resumed around each try, as
        // when another screen covers it.
        ActivityController<WelcomeActivity> opened = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity lobby = opened.get();
        // Both the entry and the loaded sign-up must be there before the first tap.
        waitFor(() -> lobby.ivPreliminaries.getVisibility() == View.VISIBLE && OlMatchData.getInstance().getApplyInfo() != null);
        for (int tries = 1; tries <= 3; tries++) {
            tap(lobby.ivPreliminaries);
            waitFor(() -> shadowOf(lobby).peekNextStartedActivity() != null);
            // Stops the lobby while the answer screen runs; resuming it later reloads its state.
            opened.pause().stop();
            AnswerActivity answer = next(lobby, AnswerActivity.class);
            speak(answer);
            waitFor(answer::isFinishing);
            next(answer, PracticeResultActivity.class);
            // Brings the lobby back, which reloads the try count.
            opened.restart().resume();
            // A tap while the loading dialog shows would act on stale data, so the loop waits
            // until it closes.
            waitFor(() -> !lobby.loading.isShowing());
        }
        tap(lobby.ivPreliminaries);
        // After three tries the fourth is refused with this toast and starts nothing.
        assertEquals("您已经参加过该环节比赛了，不可重复比赛", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(lobby).getNextStartedActivity());
    }

    /** The practice record shows one bar per practice of the day; the match record, a stage's best score. */
    @Test
    public void practiceRecordShowsTheDaysScores() throws Exception {
        as("1003");
        // Two scores each for link 3, the practice, and link 1, the preliminaries.
        for (String link : new String[]{"3", "1"}) {
            for (String score : new String[]{"87.5", "92"}) {
                JsonObject practised = new JsonObject();
                practised.addProperty("ucenter_id", "1003");
                practised.addProperty("competition_link_id", link);
                practised.addProperty("score", score);
                // create_time is the current time in seconds, so every row falls on today.
                practised.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
                server.insert("olmatch_scores", "id", practised);
            }
        }
        PracticeRecordActivity record = Robolectric.buildActivity(PracticeRecordActivity.class).setup().get();
        // Only the two practice scores become bars, one per practice of the day.
        waitFor(() -> record.ll_practice_record.getChildCount() == 2);
        // Bars follow insertion order, so the first shows 87.5.
        assertEquals("87.5", ((TextView) record.ll_practice_record.getChildAt(0).findViewById(R.id.tv_mark)).getText().toString());
        MatchRecordActivity match = Robolectric.buildActivity(MatchRecordActivity.class).setup().get();
        // The match record shows the better of the two preliminaries scores.
        waitFor(() -> "92分".equals(match.tvPreliminariesScore.getText().toString()));
    }

    /** The final's trophy share copies the final's link, not the preliminaries'. */
    @Test
    public void theFinalsShareCopiesTheFinalsLink() throws Exception {
        as("1001");
        // Marks the seed's final record passed, with a best score and the shard id the share link
        // must carry.
        JsonObject fin = server.find("olmatch_records", "id", "3");
        fin.addProperty("is_pass", "1");
        fin.addProperty("maxscore", "95");
        fin.addProperty("shard_id", "f1");
        MatchRecordActivity record = Robolectric.buildActivity(MatchRecordActivity.class).setup().get();
        waitFor(() -> "88分".equals(record.tvPreliminariesScore.getText().toString()));
        // Switches the record screen to the final before sharing.
        tap(record.findViewById(R.id.tv_finals));
        tap(record.btnTrophyShare);
        InfoShareDialog share = (InfoShareDialog) record.getSupportFragmentManager().findFragmentByTag("match_practice_share_dialog");
        // The copy button writes the share link to the clipboard.
        tap(share.getDialog().findViewById(R.id.ib_info_share_copy_link));
        String copied = ((ClipboardManager) record.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        // The copied text is the assertion message, so a failure shows the actual link.
        assertTrue(copied, copied.endsWith("id=f1"));
    }

    /** Answers the question on the screen: the record button, 5 s of speech as the recorder writes it (AMR-NB frames of 20 ms, type 7), the button again. */
    private static void speak(AnswerActivity answer) throws Exception {
        // The first tap starts recording; the file written next replaces what the recorder would
        // have produced.
        tap(answer.findViewById(R.id.btn_record));
        // Written at cacheDir/voice_msg.amr, the path the answer screen reads the recording from.
        try (FileOutputStream out = new FileOutputStream(new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "voice_msg.amr"))) {
            // The file begins with the AMR header before the frames.
            out.write("#!AMR\n".getBytes("US-ASCII"));
            byte[] frame = new byte[32];
            // Only the first byte of each frame is set; the rest stay zero.
            frame[0] = 0x3C;
            for (int i = 0; i < 250; i++) out.write(frame);
        }
        // The second tap stops recording, which leads to scoring and sending the score.
        tap(answer.findViewById(R.id.btn_record));
    }

    /** The judge looks a contestant up by number before scoring. */
    @Test
    public void judgeLooksUpTheContestant() throws Exception {
        // 1002 is the seed's judge.
        as("1002");
        // Link 2 is the semi-final, so the title reads 复赛评分.
        MarkScoreActivity judge = Robolectric.buildActivity(MarkScoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarkScoreActivity.class).putExtra("link_id", "2")).setup().get();
        // The lookup dialog appears by itself once the screen has loaded.
        waitFor(() -> judge.getFragmentManager().findFragmentByTag("GetMatcherDialog") != null);
        assertEquals("复赛评分", judge.tvTitle.getText().toString());
        DialogFragment lookup = (DialogFragment) judge.getFragmentManager().findFragmentByTag("GetMatcherDialog");
        ((EditText) lookup.getDialog().findViewById(R.id.et_number)).setText("A01");
        // Submits the contestant number; the screen then shows the contestant's name from the
        // server.
        tap(lookup.getDialog().findViewById(R.id.btn_submit));
        waitFor(() -> "林小溪".equals(judge.tvNameValue.getText().toString()));
        // The lookup request carries the typed number as competition_number.
        assertEquals("A01", server.lastCall("getParticipant").params.get("competition_number").getAsString());
    }
}
