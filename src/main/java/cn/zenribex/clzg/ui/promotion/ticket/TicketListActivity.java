/*
 * Two-tab screen of tickets for one activity and payment id. newIntent puts both ids in the
 * intent, initView reads them back with 0 as the default, and showData builds a
 * TicketManagePageAdapter from them and links it to the TabLayout. Tab selection and leaving the
 * screen are each recorded through CountlyConstants.recordEvent. onActivityResult handles only
 * successful results for REQUEST_DETAIL_CODE and reads the returned PromotionOrderModel from the
 * data extra.
 */
package cn.zenribex.clzg.ui.promotion.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.TicketManagePageAdapter;
import cn.zenribex.clzg.model.PromotionOrderModel;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.common.IBaseView;
import cn.zenribex.common.activity.BaseActivity;

import com.google.android.material.tabs.TabLayout;

/**
 * @Decsription 邀请卡列表
 */

public class TicketListActivity extends BaseActivity implements IBaseView {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TicketManagePageAdapter pageAdapter;
    private int activitId, payId;
    private static String ACTIVITY_ID = "activity_id";
    private static String PAY_ID = "pay_id";
    /**
     * -1 means no item click is pending; onActivityResult resets it to -1 once a detail result is
     * consumed.
     */
    private int mClickPosition = -1;
    private static final int REQUEST_DETAIL_CODE = 1;

    /*  创建跳转Intent
           */
    public static Intent newIntent(Context context, int activitId, int payId) {
        Intent intent = new Intent(context, TicketListActivity.class);
        intent.putExtra(ACTIVITY_ID, activitId);
        intent.putExtra(PAY_ID, payId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_list);
        initView();
    }


    @Override
    protected void onDestroy() {
        // Recorded on every destroy of the activity, whatever closed it.
        CountlyConstants.recordEvent("clzg_ticket_back_click", CountlyConstants.getBaseMap(), 1);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return here, before the request code is checked.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_DETAIL_CODE: {
                // Only a result that follows a recorded click is processed; resetting first means
                // a second result with no new click is ignored.
                if (mClickPosition >= 0) {
                    mClickPosition = -1;
                    // A missing data extra yields null and skips the status switch.
                    PromotionOrderModel object = data.getParcelableExtra("data");
                    if (object != null) {
                        int status = object.getStatus();
                        // Status values 0, 1 and 2 each have a case; any other value goes to
                        // default.
                        switch (status) {
                            case 0:

                                break;
                            case 1:


                                break;
                            case 2:


                                break;
                            default:
                                break;
                        }
                    }
                }
                return;
            }

            default:
                return;
        }
    }

    @Override
    protected void initView() {
        // 设置Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tabLayout = findViewById(R.id.tl_column);
        viewPager = findViewById(R.id.vp_list);
        activitId = getIntent().getIntExtra(ACTIVITY_ID, 0);
        payId = getIntent().getIntExtra(PAY_ID, 0);

        showData();
        // onPageSelected fires for both swipes and tab taps, since setupWithViewPager routes tab
        // selection through the ViewPager.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                CountlyConstants.recordEvent("clzg_ticket_tab_click", CountlyConstants.getBaseMap(), 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    public void showData() {
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        // Building a new adapter on each call replaces any pages from an earlier call.
        pageAdapter = new TicketManagePageAdapter(getSupportFragmentManager(), activitId, payId);
        viewPager.setAdapter(pageAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Tabs 0 and 1 are given custom views, so the adapter must supply at least two pages or
        // getTabAt returns null.
        tabLayout.getTabAt(0).setCustomView(R.layout.item_page_column);
        tabLayout.getTabAt(1).setCustomView(R.layout.item_page_column);

    }

    @Override
    public void showProgress(boolean isRefresh) {

    }

}
