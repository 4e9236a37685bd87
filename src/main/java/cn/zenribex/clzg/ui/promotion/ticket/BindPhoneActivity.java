/*
 * Binds or unbinds a ticket to a phone number, chosen by the type extra: 0 binds, any other value
 * unbinds. The user enters a phone number, a ticket number and a four-digit SMS code;
 * BindPhonePersenter sends the code and the bind or unbind request, and reports back through
 * showData. The ticket field regroups its digits with spaces while typing, and the code field
 * mirrors each digit into one of four boxes. A ticket number stored in ShareClzgPreferences is
 * pulled into the field on resume and cleared from preferences on resume and on destroy.
 */
package cn.zenribex.clzg.ui.promotion.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.model.CheckTicketModel;
import cn.zenribex.clzg.presenter.ticket.BindPhonePersenter;
import cn.zenribex.common.IBaseView;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.views.MToolbar;

/**
 * 绑定电话号
 */
public class BindPhoneActivity extends BaseActivity implements IBaseView {

    /**
     * Extra keys used by both newIntent and initView.
     */
    private static String ACTIVITY_ID = "activity_id";
    private static String TICKET_COVER = "ticket_cover";
    private static String TYPE = "type";

    private ImageView ivCleanPhoneNUm; // 清楚电话号
    private ImageView ivScan, ivTicketCover; // 扫描图标
    private String ticketCover;
    private EditText etPhone, etTicket, etCode;// 输入手机号, 输入票号
    private TextView tvCodeOne, tvCodeTwo, tvCodeThree, tvCodeFore, tvGetCode;
    private View viewCode, viewRemoveBind;
    /**
     * Action of the broadcast sent when the scan icon is tapped.
     */
    private String GET_TICKET_NUM = "open_scan";
    /**
     * Length of the ticket text after the last formatting pass, compared with the new length to
     * tell typing from deleting.
     */
    private int lastContentLength = 0;
    private boolean isDelete= false;
    private String ticketNum = "";

    private MToolbar toolbar;
    /**
     * The four code boxes in order; index i shows character i of the code.
     */
    private TextView[] tvS;
    /**
     * The code sent with bind and unbind requests; afterTextChanged on the code field overwrites
     * it with the field text each time.
     */
    private String inputContent;
    private int activityId;
    private int type;
    private BindPhonePersenter phonePersenter;
    private Button btCommit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_num);
        initView();
    }

    /**
     * Besides the cover image and activity id, type selects binding (0) or unbinding (anything
     * else).
     */
    public static Intent newIntent(Context context, String pic, int id, int type) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra(TICKET_COVER, pic);
        intent.putExtra(ACTIVITY_ID, id);
        intent.putExtra(TYPE, type);
        return intent;
    }


    @Override
    protected void initView() {
        toolbar = (MToolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        viewCode = findViewById(R.id.v_input_code);
        viewRemoveBind = findViewById(R.id.v_remove_code);
        tvCodeOne = (TextView) findViewById(R.id.tv_code_one);
        tvCodeTwo = (TextView) findViewById(R.id.tv_code_two);
        tvCodeThree = (TextView) findViewById(R.id.tv_code_three);
        tvCodeFore = (TextView) findViewById(R.id.tv_code_four);
        // The unbind section stays hidden in both modes; the mode only changes the button label
        // and title.
        viewRemoveBind.setVisibility(View.GONE);
        etPhone = (EditText) findViewById(R.id.et_input_phone); // 手机号
        etTicket = (EditText) findViewById(R.id.et_input_num); // 票号
        etCode = (EditText) findViewById(R.id.et_input_code);
        ivCleanPhoneNUm = (ImageView) findViewById(R.id.iv_clear);
        ivScan = (ImageView) findViewById(R.id.iv_scan);
        btCommit = (Button) findViewById(R.id.bt_bind);
        ticketCover = getIntent().getStringExtra(TICKET_COVER);
        activityId = getIntent().getIntExtra(ACTIVITY_ID, 0);
        type = getIntent().getIntExtra(TYPE, 0);
        if (type == 0) {
            btCommit.setText("确认绑定");
            toolbar.setTitle("绑定手机号");
            // Called again after the title changes so the action bar uses the new title.
            setSupportActionBar(toolbar);
        } else {
            toolbar.setTitle("解绑手机号");
            setSupportActionBar(toolbar);
            btCommit.setText("确认解绑");
        }
        ivTicketCover = (ImageView) findViewById(R.id.iv_ticket_cover);
        tvGetCode = (TextView) findViewById(R.id.tv_go_get_num);
        phonePersenter = new BindPhonePersenter(this);
        setCodeViews();
        setOnclickViews();
    }


    private void setOnclickViews() {
        // The phone field starts with the logged-in phone number from preferences.
        etPhone.setText(ShareClzgPreferences.getLoginPhone());
        ImageLoader.loadImage(ticketCover, ivTicketCover);
        ivCleanPhoneNUm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPhone.setText("");

            }
        });
        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(GET_TICKET_NUM);
                sendBroadcast(intent);
            }
        });
        btCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    // Spaces added for display are stripped, so the presenter receives only the
                    // ticket characters.
                    phonePersenter.bindTicket(activityId, etTicket.getText().toString().replaceAll(" ", ""), etPhone.getText().toString(), inputContent);
                } else {
                    phonePersenter.unBindTicket(activityId, etTicket.getText().toString().replaceAll(" ", ""), etPhone.getText().toString(), inputContent);
                }
            }
        });

        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNum = etPhone.getText().toString();
                // Only numbers of at least 11 characters that start with "1" are sent; for example
                // a 10-character entry gets a toast and no code request.
                if (phoneNum.length() < 11 || !phoneNum.startsWith("1")) {
                    ToastUtils.showLongToast(BindPhoneActivity.this, "电话号码不对");
                } else {
                    // The TextView is handed to the presenter along with the number.
                    phonePersenter.getPhoneCode(etPhone.getText().toString(),tvGetCode);
                }

            }
        });

        etTicket.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                StringBuffer sb1 = new StringBuffer(s);
                // Text no longer than the previous pass counts as a deletion, so the length alone
                // picks which branch below runs.
                isDelete = s.length()<=lastContentLength?true:false;
                // While typing, spaces are added after the first and second groups of four: "1234"
                // becomes "1234  " (6 characters), and ten characters become twelve with two more
                // spaces at position 10.
                if (!isDelete && (s.length() == 4 || s.length() == 10 || s.length() == 5 || s.length() == 11)) {
                    if (s.length() == 4)
                        sb1.insert(4, "  ");
                    // A length of 5 or 11 while typing gets a single space at the end.
                    if(s.length() == 5){
                        sb1.insert(5," ");
                    }
                    if (s.length() == 10)
                        sb1.insert(10, "  ");
                    if(s.length() == 11){
                        sb1.insert(11," ");
                    }
                    // setText fires this watcher again on the new text; the nested call sees no
                    // length change or a non-trigger length, so the recursion stops after one
                    // pass.
                    setContent(sb1);
                }
                // Deleting down to 6 or 12 characters drops the last three characters, so for
                // example "1234  5" reduced to six characters leaves "123".
                if(isDelete && (s.length() == 6 ||s.length() == 12)){
                    sb1.deleteCharAt(sb1.length() - 1);
                    sb1.deleteCharAt(sb1.length() - 1);
                    sb1.deleteCharAt(sb1.length() - 1);
                    setContent(sb1);
                }
                // Deleting down to 5 or 11 characters drops the last two characters.
                if(isDelete && (s.length() == 5 ||s.length() == 11)){
                    sb1.deleteCharAt(sb1.length() - 1);
                    sb1.deleteCharAt(sb1.length() - 1);
                    setContent(sb1);
                }
                // Recorded after any rewrite so the next call compares against the formatted text.
                lastContentLength = sb1.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cursor is shown only when the field has text and is always moved to the end
                // after each change.
                ticketNum = etTicket.getText().toString();
                if (ticketNum.length() > 0) {
                    etTicket.setCursorVisible(true);
                } else {
                    etTicket.setCursorVisible(false);
                }
                etTicket.setSelection(ticketNum.length());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A number saved in preferences is reformatted with two spaces after the 4th and 8th
        // character, for example "123456789" becomes "1234  5678  9".
        if (!TextUtils.isEmpty(ShareClzgPreferences.getTicketNum())) {
            String num = ShareClzgPreferences.getTicketNum().replaceAll(" ","");
            char[] na = num.toCharArray();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i =0;i<na.length;i++){
                stringBuilder.append(na[i]);
                if(i==3 || i==7){
                    stringBuilder.append("  ");
                }
                // The field is rewritten and the stored number cleared on every character, so the
                // final pass leaves the complete formatted string.
                etTicket.setText(stringBuilder.toString());
                ShareClzgPreferences.setTicketNum("");
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the stored number so it is not prefilled the next time this screen opens.
        ShareClzgPreferences.setTicketNum("");
    }

    private void setCodeViews() {
        tvS = new TextView[]{tvCodeOne, tvCodeTwo, tvCodeThree, tvCodeFore};
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before each edit; the result is always replaced in afterTextChanged.
                for (TextView view : tvS
                        ) {
                    inputContent += view.getText().toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                inputContent = etCode.getText().toString();
                // Fills box i with character i; the length checks below blank the boxes past the
                // current length, for example a two-digit code clears boxes 2 and 3.
                for (int a = 0; a < inputContent.length(); a++) {
                    if (a < inputContent.length()) {
                        tvS[a].setText(String.valueOf(inputContent.charAt(a)));
                    } else {
                        tvS[a].setText("");
                    }
                }
                if (inputContent.length() == 3) {
                    tvS[3].setText("");
                }
                if (inputContent.length() == 2) {
                    tvS[3].setText("");
                    tvS[2].setText("");
                }
                if (inputContent.length() == 1) {
                    tvS[3].setText("");
                    tvS[2].setText("");
                    tvS[1].setText("");
                }
                if (inputContent.length() == 0) {
                    tvS[3].setText("");
                    tvS[2].setText("");
                    tvS[1].setText("");
                    tvS[0].setText("");
                }
            }
        });
    }

    /**
     * 显示绑定或解绑的结果
     *
     * @param ticketcount
     */
    public void showData(CheckTicketModel ticketcount) {
        // On success a dialog shows the message and both ticket and code fields are cleared for
        // another entry; otherwise only a toast appears and the input stays.
        if (ticketcount.getError() == 0) {
            CheckTicketDialog dialog = new CheckTicketDialog();
            dialog.setData(ticketcount.getMessage(), "知道了");
            dialog.show(getSupportFragmentManager(), "bind_ok");
            etTicket.setText("");
            etCode.setText("");
        } else {
            ToastUtils.showLongToast(this, ticketcount.getMessage());
        }
    }

    @Override
    public void showProgress(boolean active) {
    }

    /**
     * 设置票号编辑框内容，并将光标设置到末尾
     *
     * @param content
     */
    private void setContent(StringBuffer content) {
        // setText restarts the ticket watcher, and setSelection then moves the cursor to the end
        // of the new text.
        etTicket.setText(content.toString());
        etTicket.setSelection(content.length());
    }
}
