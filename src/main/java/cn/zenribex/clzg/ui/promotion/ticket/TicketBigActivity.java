/*
 * Full-screen horizontal pager over a list of TicketListModel items passed in by newIntent,
 * opening at the given position and sharing whichever item is on screen. initView reads the list
 * and start position from the intent. setViews then builds the adapter, a horizontal
 * LinearLayoutManager and a PagerSnapHelper so each fling settles on a single item. A scroll
 * listener updates nowPostion each time scrolling stops, and the share icon hands the item view at
 * nowPostion to ShareTicketDialog. onResume raises the window to full brightness.
 */
package cn.zenribex.clzg.ui.promotion.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.TicketBigListAdapter;
import cn.zenribex.clzg.model.TicketListModel;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.widget.WrapperRecyclerView;

import java.io.Serializable;
import java.util.List;

/**
 * @Decsription 邀请卡详情大图
 */

public class TicketBigActivity extends BaseActivity {

    private Toolbar toolbar;
    private ImageView ivShare;
    private TicketBigListAdapter mAdapter;
    private WrapperRecyclerView wvList;
    private LinearLayoutManager manager;
    private List<TicketListModel>  dataList;
    private static String TICKET_NUM = "ticket_data";
    private static String TICKET_POTION = "ticket_postion";
    /**
     * postion is the start index from the intent; nowPostion starts equal to it and tracks the
     * item left on screen after each scroll.
     */
    private int postion;
    private int nowPostion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_bigs);
        initView();
    }


    @Override
    protected void initView() {
        // 设置Toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        wvList = (WrapperRecyclerView) findViewById(R.id.wv_list);
        dataList= (List<TicketListModel> ) getIntent().getSerializableExtra(TICKET_NUM);
        nowPostion=postion=getIntent().getIntExtra(TICKET_POTION,0);
        ivShare=findViewById(R.id.iv_share);
         setViews();
        CountlyConstants.recordEvent("clzg_ticket_preview_share_click", CountlyConstants.getBaseMap(),1);
    }

    private void setViews() {
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShareTicketDialog bottomSheetDialogFragment=new ShareTicketDialog();
                // manager is read when the icon is tapped, by which time setViews has already
                // assigned it.
                bottomSheetDialogFragment.setData(manager.findViewByPosition(nowPostion));
                bottomSheetDialogFragment.show(getSupportFragmentManager(),"share_big");

            }
        });
        mAdapter = new TicketBigListAdapter(this,  dataList);

         manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        wvList.setLayoutManager(manager);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(wvList);
        wvList.setAdapter(mAdapter);

        wvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int  myX=0;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE; after the snap settles only one item is
                // shown, so the first visible position is the current item.
                if(newState==0){
                    nowPostion = manager.findFirstVisibleItemPosition();
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                this.myX=dx;
            }
        });
        // Runs after the adapter is attached so the start position exists; with the default 0 the
        // pager opens on the first item.
        manager.scrollToPosition(postion);

    }

    public static Intent newIntent(Context context, List<TicketListModel> dataList,int postion) {
        Intent intent = new Intent(context, TicketBigActivity.class);
        // The cast requires a Serializable List such as ArrayList; initView reads it back with the
        // same TICKET_NUM key.
        intent.putExtra(TICKET_NUM,(Serializable) dataList);
        intent.putExtra(TICKET_POTION,postion);
        return intent;
    }
    @Override
    protected void onResume() {
        super.onResume();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 1 is the maximum screenBrightness, overriding the user's setting while this window is
        // shown.
        lp.screenBrightness = 1;
        getWindow().setAttributes(lp);
    }
}
