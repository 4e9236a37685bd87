/*
 * Ticket-checking screen where a 12-digit ticket number is typed in, grouped as four digits, two
 * spaces, four digits, two spaces, four digits (16 characters in all), or filled in from a stored
 * scan result. Text changes and touches on the check button post state codes to a Handler. Its
 * switch swaps images, tip text and a spinning animation, and calls CheckTicketPersenter with the
 * spaces stripped: flag 1 when the 16th character arrives and flag 0 when the button is pressed on
 * a full number. Results come back through showData, showCheckData, showTicketMode and
 * showProgress, which stop the spinner and open dialogs. The text watcher, touch listener and
 * handler share the ticketNum, isError and lastContentLength fields.
 */
package cn.zenribex.clzg.ui.promotion.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.model.CheckTicketModel;
import cn.zenribex.clzg.model.TicketModel;
import cn.zenribex.clzg.presenter.ticket.CheckTicketPersenter;
import cn.zenribex.common.IBaseView;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.views.MToolbar;

/**
 * Description: 检票页面
 */
public class CheckTicketActivity extends BaseActivity implements IBaseView {
    /**
     * Intent extra key, written by newIntent and read back in initView.
     */
    private static String ACTIVITY_ID = "activity_id";
    private MToolbar toolbar;
    private EditText etTicket;
    private ImageView ivScan;
    private ImageView ivError;
    private ImageView ivStartCheck;
    private LinearLayout llClean;
    private TextView tvTips;
    private FrameLayout flButton;
    private LinearLayout llTicketData;
    private LoadingDialog dialog;
    /**
     * Activity id taken from the launching intent (0 if the extra is absent) and passed to every
     * presenter call.
     */
    private int activitId;

    /**
     * State codes sent as Message.what; the handler's switch maps each one to a look of the check
     * button and, for some, to a presenter call.
     */
    private final int BG_EMPTY = 1; //空态
    private final int BG_EMPTY_ONCLICK = 2;//空态点击
    private final int BG_FULL = 3; //满态
    private final int BG_FULL_ONCLICK = 4;//满态点击
    private final int BG_CHECK_ING = 5;//正在检票中
    private final int BG_ERROR = 6;//检票失败，出现提示框
    private final int BG_FULL_CHECKING = 7;//输入完成，显示动画效果并预验
    private Handler handler;
    private CheckTicketDataDialog checkTicketDataDialog;
    private CheckTicketScanDialog scanDialog;
    /**
     * Current field text including the grouping spaces, so a complete number is 16 characters
     * long.
     */
    private String ticketNum = "";
    private ImageView ivStartChechBg;
    /**
     * Broadcast action sent by both the scan icon and the scan dialog's scan option.
     */
    private String GET_TICKET_NUM = "open_scan";//拉起扫码
    private CheckTicketPersenter persenter;
    /**
     * While true, the touch listener swallows every touch. It is set by a press on a full number
     * or by an error result, and only cleared when the text changes.
     */
    private boolean isError = false;
    /**
     * Length left by the previous watcher pass; comparing it with the new length tells typing
     * apart from deleting.
     */
    private int lastContentLength = 0;//上次的内容长度
    private boolean isDelete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must bind the views before setViews attaches listeners to them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_ticket);
        initView();
        setViews();
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        etTicket = findViewById(R.id.et_input_ticket_num);
        ivScan = findViewById(R.id.iv_scan);
        ivStartCheck = findViewById(R.id.iv_bg);
        ivStartChechBg = findViewById(R.id.iv_bgs);
        tvTips = findViewById(R.id.tv_tips);
        llClean = findViewById(R.id.ll_clean_num);
        flButton = findViewById(R.id.fl_check_ticket);
        llTicketData = findViewById(R.id.ll_look_ticket);
        ivError = findViewById(R.id.iv_error);
        // Defaults to 0 when the caller did not use newIntent.
        activitId = getIntent().getIntExtra(ACTIVITY_ID, 0);
        persenter = new CheckTicketPersenter(this);

    }

    /**
     * Builds the launch intent that carries activityId under ACTIVITY_ID, for initView to read.
     */
    public static Intent newIntent(Context context, int activityId) {
        Intent intent = new Intent(context, CheckTicketActivity.class);
        intent.putExtra(ACTIVITY_ID, activityId);
        return intent;
    }

    /**
     * setText re-enters the TextWatcher. The nested pass sees a longer text than lastContentLength
     * (for example 6 against 4), so it treats the change as typing and changes nothing. The
     * selection then moves the cursor to the end.
     */
    private void setContent(StringBuffer sb) {
        etTicket.setText(sb.toString());
        etTicket.setSelection(sb.length());
    }

    private void setViews() {
        etTicket.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A mutable copy, so spaces can be inserted or characters dropped before the text
                // is written back.
                StringBuffer sb = new StringBuffer(s);
                // An equal length also counts as deletion, for example when one character replaces
                // another.
                if (s.length() <= lastContentLength) {
                    isDelete = true;
                } else {
                    isDelete = false;
                }


                if (!isDelete) {
                    // 输入到分组位置时自动补空格
                    if (s.length() == 4 || s.length() == 10 || s.length() == 5 || s.length() == 11) {
                        if (s.length() == 4) {
                            sb.insert(4, "  ");
                        }
                        if (s.length() == 5) {
                            sb.insert(5, " ");
                        }
                        if (s.length() == 10) {
                            sb.insert(10, "  ");
                        }

                        if (s.length() == 11) {
                            sb.insert(11, " ");
                        }
                        setContent(sb);
                    }

                }

                // A deletion that lands on length 6 or 12 means the text ends in a gap. Removing
                // three characters drops both spaces and the digit before them: back-spacing "1234
                // 5" gives "1234  ", which becomes "123".
                if (isDelete && (s.length() == 6 || s.length() == 12)) {
                    sb.deleteCharAt(sb.length() - 1);
                    sb.deleteCharAt(sb.length() - 1);
                    sb.deleteCharAt(sb.length() - 1);
                    setContent(sb);
                }
                // A deletion that lands on length 5 or 11 leaves a single space after a group.
                // Removing two characters drops it and the digit before it, so "1234 " becomes
                // "123".
                if (isDelete && (s.length() == 5 || s.length() == 11)) {
                    sb.deleteCharAt(sb.length() - 1);
                    sb.deleteCharAt(sb.length() - 1);
                    setContent(sb);
                }
                // Records the rewritten length, not the typed one. Because this runs after the
                // nested pass from setContent, it overwrites that pass's value with the same
                // length.
                lastContentLength = sb.length();

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit unlocks the button again.
                isError = false;
                ticketNum = etTicket.getText().toString();
                // 16 characters means three full groups, which starts the pre-check right away.
                // Shorter text resets the button and hides the ticket-details row.
                if (ticketNum.length() == 16) {
                    sendMessage(BG_FULL_CHECKING);
                } else {
                    sendMessage(BG_EMPTY);
                    llTicketData.setVisibility(View.GONE);
                }
                // The clear button and the cursor are shown only while there is text.
                if (ticketNum.length() > 0) {
                    etTicket.setCursorVisible(true);
                    llClean.setVisibility(View.VISIBLE);
                } else {
                    llClean.setVisibility(View.INVISIBLE);
                    etTicket.setCursorVisible(false);
                }
                // Keeps the cursor at the end after the watcher rewrites the text.
                etTicket.setSelection(ticketNum.length());

            }
        });
        // A Handler created here in onCreate is bound to the main thread's looper, so
        // handleMessage runs there once the current listener returns.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case BG_EMPTY:
                        ivStartCheck.setVisibility(View.GONE);
                        ivStartChechBg.setVisibility(View.VISIBLE);
                        ivStartChechBg.setImageResource(R.drawable.ic_check_empty);
                        tvTips.setText("开始检票");
                        break;
                    case BG_EMPTY_ONCLICK:
                        ivStartCheck.setVisibility(View.GONE);
                        ivStartChechBg.setVisibility(View.VISIBLE);
                        ivStartChechBg.setImageResource(R.drawable.ic_check_empty_onclick);
                        ToastUtils.showLongToast(CheckTicketActivity.this, "请输入12位完整票号");
                        break;
                    // Pre-check: the background spins and the presenter is called with flag 1 and
                    // the spaces removed, so "1234  5678  9012" is sent as "123456789012".
                    case BG_FULL_CHECKING:
                        tvTips.setText("正在预验");
                        ivStartCheck.setVisibility(View.VISIBLE);
                        ivStartCheck.setImageResource(R.drawable.ic_check_ing);
                        ivStartChechBg.setVisibility(View.VISIBLE);
                        ivStartChechBg.setImageResource(R.drawable.ic_check_ing_bg);
                        ivStartChechBg.startAnimation(getAnimation());
                        persenter.checkTicketData(activitId, ticketNum.replaceAll(" ", ""), 1);
                        break;
                    case BG_FULL:
                        tvTips.setText("开始检票");
                        ivStartCheck.setVisibility(View.GONE);
                        ivStartChechBg.setVisibility(View.VISIBLE);
                        ivStartChechBg.setImageResource(R.drawable.ic_check_full);
                        break;
                    // A press on a full number queues the spinning BG_CHECK_ING look and calls the
                    // presenter with flag 0. It also sets isError, so later touches are ignored
                    // until the text changes.
                    case BG_FULL_ONCLICK:
                        ivStartCheck.setVisibility(View.GONE);
                        ivStartChechBg.setVisibility(View.VISIBLE);
                        ivStartChechBg.setImageResource(R.drawable.ic_check_full_onclick);
                        CheckTicketActivity.this.sendMessage(BG_CHECK_ING);
                        persenter.checkTicketData(activitId, ticketNum.replaceAll(" ", ""), 0);
                        isError = true;
                        break;
                    case BG_CHECK_ING:
                        tvTips.setText("正在验票");
                        ivStartCheck.setVisibility(View.VISIBLE);
                        ivStartCheck.setImageResource(R.drawable.ic_check_ing);
                        ivStartChechBg.setVisibility(View.VISIBLE);
                        ivStartChechBg.setImageResource(R.drawable.ic_check_ing_bg);
                        ivStartChechBg.startAnimation(getAnimation());
                        break;
                    // Error look; isError stays true until the text is edited.
                    case BG_ERROR:
                        ivStartCheck.setVisibility(View.GONE);
                        ivStartChechBg.setVisibility(View.VISIBLE);
                        ivStartChechBg.setImageResource(R.drawable.ic_check_erorr_bg);
                        tvTips.setText("票异常");
                        isError = true;
                        break;
                    default:
                        break;
                }
            }
        };
        // Drives the pressed and released looks of the check button. Returning true consumes every
        // event, so the button never fires a click.
        flButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isError) {
                    return true;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Below 16 characters a press shows the pressed-empty look and a toast. A
                        // full number starts the real check instead.
                        if (ticketNum.length() < 16) {
                            sendMessage(BG_EMPTY_ONCLICK);
                        } else {
                            sendMessage(BG_FULL_ONCLICK);
                        }
                        break;
                    // Release restores the resting look that fits the current length.
                    case MotionEvent.ACTION_UP:
                        if (ticketNum.length() < 16) {
                            sendMessage(BG_EMPTY);
                        } else {
                            sendMessage(BG_FULL);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        llClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text runs the watcher, which resets the button to BG_EMPTY, hides
                // the details row and hides this clear button.
                etTicket.setText("");
            }
        });
        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only sends the broadcast. onResume later picks up any number stored in
                // ShareClzgPreferences.
                Intent intent = new Intent();
                intent.setAction(GET_TICKET_NUM);
                sendBroadcast(intent);
            }
        });
        llTicketData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the full ticket record for the current number, with the spaces
                // stripped.
                persenter.getTicketData(activitId, ticketNum.replaceAll(" ", ""));
            }
        });

    }

    /**
     * Queues the state code rather than acting directly, so view changes and presenter calls run
     * on the handler after the caller returns.
     */
    private void sendMessage(int bg) {
        Message message = new Message();
        message.what = bg;
        handler.sendMessage(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the grouped format from a stored number: two spaces follow indexes 3 and 7. For
        // example "123456789012" becomes "1234  5678  9012", and the watcher's 16-character check
        // then starts the pre-check. The stored value is cleared so it is used only once. Each
        // loop pass calls setText, and the last pass leaves the full number.
        if (!TextUtils.isEmpty(ShareClzgPreferences.getTicketNum())) {
            char[] chars = ShareClzgPreferences.getTicketNum().replaceAll(" ", "").toCharArray();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < chars.length; i++) {
                sb.append(chars[i]);
                if (i == 3 || i == 7) {
                    sb.append("  ");
                }
                etTicket.setText(sb.toString());
                ShareClzgPreferences.setTicketNum("");
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any stored number, so a later launch's onResume does not fill it in.
        ShareClzgPreferences.setTicketNum("");
    }

    /**
     * Shows the details row. Error 0 gives the resting full look. Any other value shows the error
     * icon, locks the button through BG_ERROR and shows the server message in a tip dialog. The
     * spinner is stopped in both cases.
     */
    public void showData(CheckTicketModel models) {
        llTicketData.setVisibility(View.VISIBLE);
        if (models.getError() == 0) {
            sendMessage(BG_FULL);
            ivError.setVisibility(View.GONE);
        } else {
            ivError.setVisibility(View.VISIBLE);
            sendMessage(BG_ERROR);
            showTipsDialog(models.getMessage(), "知道了");
        }
        ivStartChechBg.clearAnimation();

    }

    @Override
    public void showProgress(boolean isShow) {
        // Created on first use and reused afterwards.
        if (dialog == null)
            dialog = new LoadingDialog(this);
        if (isShow) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * A new details dialog each time; setData places the model in its arguments before show.
     */
    public void showTicketMode(TicketModel models) {
        checkTicketDataDialog = new CheckTicketDataDialog();
        checkTicketDataDialog.setData(models);
        checkTicketDataDialog.show(getSupportFragmentManager(), "ticket_data");
    }

    /**
     * Same handling as showData, except that success also opens the scan dialog to start on the
     * next ticket.
     */
    public void showCheckData(CheckTicketModel models) {
        llTicketData.setVisibility(View.VISIBLE);
        if (models.getError() == 0) {
            showSanDialog();
            sendMessage(BG_FULL);
            ivError.setVisibility(View.GONE);
        } else {
            sendMessage(BG_ERROR);
            ivError.setVisibility(View.VISIBLE);
            showTipsDialog(models.getMessage(), "知道了");
        }
        ivStartChechBg.clearAnimation();
    }

    private void showTipsDialog(String message, String scan) {
        CheckTicketDialog checkTicketDialog = new CheckTicketDialog();
        checkTicketDialog.setData(message, scan);
        checkTicketDialog.show(getSupportFragmentManager(), "show_tips");
    }

    /**
     * One scan dialog instance is kept, and its callbacks are registered again on each show.
     */
    private void showSanDialog() {
        if (scanDialog == null)
            scanDialog = new CheckTicketScanDialog();
        scanDialog.setData(new CheckTicketScanDialog.OnclicTv() {
            @Override
            public void inputNum() {
                // Manual entry: empties the field (the watcher returns to the empty look), focuses
                // it and keeps the soft keyboard visible.
                scanDialog.dismiss();
                etTicket.setText("");
                etTicket.setFocusable(true);
                etTicket.setFocusableInTouchMode(true);
                etTicket.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }

            @Override
            public void scan() {
                scanDialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(GET_TICKET_NUM);
                sendBroadcast(intent);
            }
        });
        scanDialog.show(getSupportFragmentManager(), "show_scan");
    }


    /**
     * One full turn around the view's centre every 800 ms at constant speed. It repeats until
     * showData or showCheckData calls clearAnimation.
     */
    private RotateAnimation getAnimation() {
        RotateAnimation animation =
                new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        animation.setDuration(800);//设置动画持续时间
        animation.setRepeatCount(Animation.INFINITE);//设置动画重复次数
        animation.setFillAfter(true);
        return animation;
    }
}
