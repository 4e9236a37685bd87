/*
 * Shows whether the user qualified for the next round of a match and what they can do next.
 * onCreate binds the views and reads link_id and from out of the launching intent. initData then
 * adapts the titles for round "2" or "4" and fetches the result for link_id. Its callback copies
 * the pass and payment fields from the response into the activity's string fields and toggles the
 * paid and unpaid panels. onClick reads those same fields to choose between returning to the
 * welcome screen and opening OrderActivity, so until the response arrives it acts on their
 * defaults.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.OLBaseActivity;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.widget.OLTemplateTitleBar;
import cn.zenribex.mkm.model.datasources.OlMatchData;
import cn.zenribex.mkm.model.httpresult.BaseJson4OlMatch;
import cn.zenribex.mkm.ui.orallanguage.dialog.MatchMenuDialog;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class QualificationActivity extends OLBaseActivity {
  @BindView(R.id.ll_not_pay_tip)
  LinearLayout llNotPayTip;
  @BindView(R.id.tv_remark)
  TextView tvRemark;
  @BindView(R.id.ll_remark)
  LinearLayout llRemark;
  @BindView(R.id.ttb_welcome)
  OLTemplateTitleBar ttbWelcome;
  @BindView(R.id.imageButton)
  ImageButton imageButton;
  @BindView(R.id.btn_match_record)
  Button btnMatchRecord;
  @BindView(R.id.iv_qualifications)
  ImageView ivQualifications;
  @BindView(R.id.tv_prompt_top)
  TextView tvPromptTop;
  @BindView(R.id.tv_prompt_score)
  TextView tvPromptScore;
  @BindView(R.id.tv_match_score)
  TextView tvMatchScore;
  @BindView(R.id.ll_pay_success_group)
  LinearLayout llPaySuccessGroup;
  @BindView(R.id.tv_prompt_bottom)
  TextView tvPromptBottom;
  @BindView(R.id.tv_time_key)
  TextView tvTimeKey;
  @BindView(R.id.tv_time_value)
  TextView tvTimeValue;
  @BindView(R.id.ll_pay_success_time)
  LinearLayout llPaySuccessTime;
  @BindView(R.id.tv_address_key)
  TextView tvAddressKey;
  @BindView(R.id.tv_address_value)
  TextView tvAddressValue;
  @BindView(R.id.ll_pay_success_address)
  LinearLayout llPaySuccessAddress;
  @BindView(R.id.btn_practice)
  Button btnPractice;
  @BindView(R.id.tv_match_score_f)
  TextView tvMatchScoreF;
  @BindView(R.id.tv_number)
  TextView tvNumber;
  @BindView(R.id.tv_group)
  TextView tvGroup;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_qualification);
    ButterKnife.bind(this);
    // Created before initData because initData shows it immediately. It is not cancelable, so the
    // user cannot dismiss it while the request runs.
    loading = new LoadingDialog(this).setDialogCancelable(false).setMessage("正在获取数据中...");
    // getStringExtra returns null when the extra is absent, which replaces the empty-string
    // default declared below.
    link_id =getIntent().getStringExtra("link_id");
    from =getIntent().getStringExtra("from");
    initData();
  }

  /**
   * These defaults stay in effect until onFinished overwrites them. For example, with is_pass
   * still "0", a click on btnPractice simply leaves the screen.
   */
  String link_id="";
  /**
   * Flags and order details are kept as the strings the server sent and are compared with equals,
   * so "0" and "1" must match exactly.
   */
  String ispay="0";
  String name="";
  String mobile="";
  String price="0";
  String is_pass="0";
  String record_id="";
  String from="";
  @OnClick({R.id.imageButton, R.id.btn_match_record, R.id.btn_practice})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.imageButton:
        // Opens the menu dialog with from set to "qualif" and routes its three entries to the
        // match-record, apply-info and practice-record screens; this activity stays open
        // underneath.
        MatchMenuDialog matchMenuDialog = new MatchMenuDialog();
        Bundle args = new Bundle();
        args.putString("from", "qualif");
        matchMenuDialog.setArguments(args);
        matchMenuDialog.setMatchMenuDialogListener(new MatchMenuDialog.MatchMenuDialogListener() {
          @Override
          public void onClickMatchRecord() {//报名记录
            Intent intent=new Intent(QualificationActivity.this,MatchRecordActivity.class);
            startActivity(intent);
          }

          @Override
          public void onClickApplyInfoRecord() {//我的报名信息
            Intent intent=new Intent(QualificationActivity.this,ApplyInfoActivity.class);
            startActivity(intent);
          }

          @Override
          public void onClickPracticeRecord() {//模拟记录
            Intent intent=new Intent(QualificationActivity.this,PracticeRecordActivity.class);
            startActivity(intent);
          }
        });
        matchMenuDialog.show(getFragmentManager(), "match_menu_dialog");
        break;
      case R.id.btn_match_record:
        startActivity(new Intent(QualificationActivity.this, MatchRecordActivity.class));
        break;
      case R.id.btn_practice://继续练习或者付款
        // is_pass "0" or "2" means there is no further step here. A user who came from the welcome
        // screen just finishes back to it, while anyone else gets a fresh WelcomeActivity before
        // this one closes.
        if (is_pass.equals("0")||is_pass.equals("2")) {
          //重新返回首页,如果从欢迎页进来，再返回到欢迎页
          if (!TextUtils.isEmpty(from)&&from.equals("welcome")) {
            finish();
          } else {
            startActivity(new Intent(QualificationActivity.this, WelcomeActivity.class));
            finish();
          }
        }

        // When is_pass is "1" and ispay is "0", the order screen opens carrying the server's name,
        // price, mobile and record_id. Once paid, the button behaves like the case above. Any
        // is_pass value other than "0", "1" or "2" makes the button do nothing.
        if (is_pass.equals("1")) {
          if (ispay.equals("0")) {
            Intent orderAct=new Intent(QualificationActivity.this,OrderActivity.class);
            orderAct.putExtra("name",name);
            orderAct.putExtra("price",price);
            orderAct.putExtra("mobile",mobile);
            orderAct.putExtra("record_id",record_id);
            startActivity(orderAct);
            finish();
          } else {
            if (!TextUtils.isEmpty(from)&&from.equals("welcome")) {
              finish();
            } else {
              startActivity(new Intent(QualificationActivity.this, WelcomeActivity.class));
              finish();
            }
          }
        }
        break;
    }
  }
  /**
   * Chooses the passed or not-passed icon, and shows msg in both cases.
   */
  public void setHasQualifications(boolean hasQualifications,String msg) {
    if (hasQualifications) {
      ivQualifications.setImageDrawable(getResources().getDrawable(R.drawable.icon_ol_qualifications_ok));
      tvPromptTop.setText(msg);
    } else {
      ivQualifications.setImageDrawable(getResources().getDrawable(R.drawable.icon_ol_qualifications));
      tvPromptTop.setText(msg);
    }
  }

  Dialog loading;
  public void initData(){
    // link_id selects the round: "2" and "4" retitle the screen, the score label and the remark.
    // Any other value keeps the layout's texts but is still sent with the request.
    if (link_id.equals("2")) {//复赛
      ttbWelcome.setTitleText("复赛资格");
      tvPromptScore.setText("初赛分数");
      tvRemark.setText("注：复赛需凭参赛证入场参赛。");
    } else if (link_id.equals("4")) {// 决赛
      tvPromptScore.setText("复赛分数");
      ttbWelcome.setTitleText("决赛资格");
      tvRemark.setText("注：决赛需凭参赛证入场参赛。");
    }
    loading.show();
    // The callback keeps the parsed data in its own field so onFinished, which runs after
    // onSuccess or onError, can read it. If the request errored or parsing failed, that field
    // stays null.
    OlMatchData.getInstance().getMatchResultByLinkId(link_id, new Callback.CommonCallback<BaseJson4OlMatch>() {
      JSONObject jsonObject;

      @Override
      public void onSuccess(BaseJson4OlMatch result) {
        try {
          // data_arr is turned back into JSON text with Gson and reparsed, so its keys can be read
          // with JSONObject.getString.
          jsonObject=new JSONObject(new Gson().toJson(result.getData().getData_arr()));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback) {
        ex.printStackTrace();
        loading.dismiss();
      }

      @Override
      public void onCancelled(Callback.CancelledException cex) {

      }

      @Override
      public void onFinished() {
       loading.dismiss();
       // nothing to show when the request failed or returned unparsable data
       if (jsonObject == null) {
         return;
       }
       // getString throws on a missing key, so the first absent key stops all later updates. For
       // example, if only "ispay" is missing, is_pass may already be "1" while ispay keeps its
       // default "0". btnPractice would then open the order screen, and the panels stay as the
       // layout declares them.
       try {
         String score = jsonObject.getString("score");
         tvMatchScore.setText(score);
         tvPromptBottom.setText(jsonObject.getString("msgpas"));
         is_pass =jsonObject.getString("is_pass");
         setHasQualifications(is_pass.equals("1"),jsonObject.getString("msg"));

         ispay=jsonObject.getString("ispay");
         name=jsonObject.getString("name");
         mobile=jsonObject.getString("mobile");
         price=jsonObject.getString("price");
         record_id=jsonObject.getString("record_id");
         // The panels change only when the user passed. Unpaid shows just the payment tip, while
         // paid hides the tip and shows the group, time, address and remark using the server's
         // labels and values.
         if (is_pass.equals("1")) {
           if (ispay.equals("0")) {
             llNotPayTip.setVisibility(View.VISIBLE);
             llPaySuccessAddress.setVisibility(View.GONE);
             llPaySuccessGroup.setVisibility(View.GONE);
             llPaySuccessTime.setVisibility(View.GONE);
             llRemark.setVisibility(View.GONE);
           } else {
             llNotPayTip.setVisibility(View.GONE);
             llPaySuccessAddress.setVisibility(View.VISIBLE);
             llPaySuccessGroup.setVisibility(View.VISIBLE);
             llPaySuccessTime.setVisibility(View.VISIBLE);
             llRemark.setVisibility(View.VISIBLE);
             tvGroup.setText(jsonObject.getString("group"));
             tvNumber.setText(jsonObject.getString("number"));
             tvAddressKey.setText(jsonObject.getString("addressdescribe"));
             tvAddressValue.setText(jsonObject.getString("address"));
             tvTimeKey.setText(jsonObject.getString("timedescribe"));
             tvTimeValue.setText(jsonObject.getString("time"));
           }
         }
       } catch (JSONException e) {
         Log.e("资格页面","数据获取异常");
         e.printStackTrace();
       }
      }

    });
  }
}
