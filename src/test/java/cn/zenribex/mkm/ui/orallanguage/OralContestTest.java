package cn.zenribex.mkm.ui.orallanguage;

import static cn.zenribex.mkm.ui.orallanguage.OlMatchServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.dialog.ConfirmDialog;
import cn.zenribex.mkm.model.OlSignUpModel;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The spoken-English contest (jobs N1-N6) against the stand-in contest backend.
 */
@RunWith(RobolectricTestRunner.class)
public class OralContestTest {
    private final OlMatchServer server = new OlMatchServer();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** A tap, then the main looper runs (ButterKnife ignores a second tap until it has). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** N1: while sign-up is open and the user has not signed up, the lobby offers only sign-up. */
    @Test
    public void lobbyOffersSignUpWhileSigningIsOpen() throws Exception {
        server.reply("getInfo", "{\"id\":\"1\",\"is_register\":0,\"is_allow_sign\":1,\"sign_time_range\":\"3月1日-3月31日\"}");
        WelcomeActivity lobby = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor(() -> lobby.ivSignUp.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, lobby.ivPreliminaries.getVisibility());
        assertEquals("config,group,link", server.lastForm("getInfo").get("data_type").getAsString());
    }

    /** N2: confirming the filled-in form posts it to Competition/apply, then shows the result. */
    @Test
    public void signUpPostsTheForm() throws Exception {
        server.reply("apply", "{\"apply_success_tips\":\"报名成功，请按时参加初赛\"}");
        server.reply("getApplyInfo", "{\"id\":\"1\",\"name\":\"李明\",\"birthday\":\"1267372800\",\"sex\":\"0\",\"competition_group_id\":\"2\"}");
        OlSignUpModel model = new OlSignUpModel();
        model.setName("李明");
        model.setBirthday("2010-03-01");
        model.setSex("0");
        model.setCompetition_id("1");
        model.setCompetition_group_id("2");
        model.setCompetition_group("小学组");
        model.setArea_id("5");
        model.setSchool_id("7");
        model.setSchool_name("实验小学");
        model.setGuide_teacher("王老师");
        Intent intent = new Intent().putExtra("model", model);
        SignUpDetailActivity detail = Robolectric.buildActivity(SignUpDetailActivity.class,
                intent.setClassName("cn.zenribex.mkm", SignUpDetailActivity.class.getName())).setup().get();
        assertEquals("李明", detail.textView8.getText().toString());

        tap(detail.findViewById(R.id.btn_submit));
        ConfirmDialog confirm = (ConfirmDialog) detail.getSupportFragmentManager().findFragmentByTag("ol_match_apply_confirm_dialog");
        tap(confirm.getDialog().findViewById(R.id.btn_confirm));

        waitFor(() -> server.lastForm("apply") != null);
        JsonObject form = server.lastForm("apply");
        assertEquals("李明", form.get("name").getAsString());
        assertEquals("7", form.get("school_id").getAsString());
        assertEquals("2", form.get("competition_group_id").getAsString());
        waitFor(detail::isFinishing);
        SignUpResultActivity result = next(detail, SignUpResultActivity.class);
        assertEquals("报名成功，请按时参加初赛", result.textView4.getText().toString());
    }

    /** N3: a qualified, unpaid contestant goes order → pay type → Alipay; the payment stays unpaid. */
    @Test
    public void entryFeeStaysUnpaid() throws Exception {
        server.reply("getTitle", "{\"score\":\"88\",\"msgpas\":\"恭喜晋级\",\"is_pass\":\"1\",\"msg\":\"您已获得复赛资格\",\"ispay\":\"0\","
                + "\"name\":\"李明\",\"mobile\":\"13800000000\",\"price\":\"50\",\"record_id\":\"31\"}");
        server.reply("placeOrder", "{\"is_pay\":0,\"order_num\":\"OL1\",\"ali_package\":\"app_id=1&biz_content=x\"}");
        QualificationActivity qualification = Robolectric.buildActivity(QualificationActivity.class,
                new Intent().setClassName("cn.zenribex.mkm", QualificationActivity.class.getName()).putExtra("link_id", "2")).setup().get();
        waitFor(() -> qualification.llNotPayTip.getVisibility() == View.VISIBLE);

        tap(qualification.btnPractice);
        OrderActivity order = next(qualification, OrderActivity.class);
        assertEquals("李明", order.tvName.getText().toString());
        tap(order.btnNext);
        PayTypeActivity payType = next(order, PayTypeActivity.class);
        tap(payType.constraintLayout2);
        tap(payType.button9);

        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("31", server.lastForm("placeOrder").get("record_id").getAsString());
        assertEquals(2, server.lastForm("placeOrder").get("online_pay_type").getAsInt());
        assertEquals(null, shadowOf(payType).getNextStartedActivity());
    }

    /** N4: practice starts with the device check, which keeps the practice wording. */
    @Test
    public void practiceStartsWithTheDeviceCheck() {
        TestingActivity testing = Robolectric.buildActivity(TestingActivity.class,
                new Intent().setClassName("cn.zenribex.mkm", TestingActivity.class.getName()).putExtra("type", 3)).setup().get();
        tap(testing.findViewById(R.id.btn_begin_testing));
        TestingDetailActivity check = next(testing, TestingDetailActivity.class);
        assertEquals("按下话筒并说话，检测通过后即可开始练习",
                ((TextView) check.findViewById(R.id.tv_testing_tip)).getText().toString());
    }

    /** N5: the practice record shows one bar per practice of the day. */
    @Test
    public void practiceRecordShowsTheDaysScores() throws Exception {
        server.reply("getCompetitionRecord", "{\"score_num\":[{\"score\":\"87.5\",\"create_time\":\"1700000000\"},"
                + "{\"score\":\"92\",\"create_time\":\"1700003600\"}]}");
        PracticeRecordActivity record = Robolectric.buildActivity(PracticeRecordActivity.class).setup().get();
        waitFor(() -> record.ll_practice_record.getChildCount() == 2);
        assertEquals("87.5", ((TextView) record.ll_practice_record.getChildAt(0).findViewById(R.id.tv_mark)).getText().toString());
    }

    /** N6: the judge looks a contestant up by number before scoring. */
    @Test
    public void judgeLooksUpTheContestant() throws Exception {
        server.reply("getmarkconfig", "{\"title\":\"复赛评分\",\"score_standard\":\"发音、流利度\"}");
        server.reply("getParticipant", "{\"name\":\"张三\",\"competition_number\":\"A01\",\"apply_id\":\"9\"}");
        MarkScoreActivity judge = Robolectric.buildActivity(MarkScoreActivity.class,
                new Intent().setClassName("cn.zenribex.mkm", MarkScoreActivity.class.getName()).putExtra("link_id", "2")).setup().get();
        waitFor(() -> judge.getFragmentManager().findFragmentByTag("GetMatcherDialog") != null);
        assertEquals("复赛评分", judge.tvTitle.getText().toString());
        DialogFragment lookup = (DialogFragment) judge.getFragmentManager().findFragmentByTag("GetMatcherDialog");
        ((EditText) lookup.getDialog().findViewById(R.id.et_number)).setText("A01");
        tap(lookup.getDialog().findViewById(R.id.btn_submit));
        waitFor(() -> "张三".equals(judge.tvNameValue.getText().toString()));
        assertEquals("A01", server.lastForm("getParticipant").get("competition_number").getAsString());
    }
}
