/*
 * Shows a list of past draws under a looping banner. requestData marks the loading tip, then asks
 * Cai for the history list and the subject list with this screen as the listener. Both replies
 * come back through onComplete, which tells them apart by the type string: "4" for history rows
 * and "3" for banner subjects. Pull-to-refresh re-requests only the history list. The inner
 * adapter reads the outer list field on every call, so replacing that field and notifying is
 * enough to redraw the rows.
 */
package com.talrilin.xiniu.ui.cai;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrilin.xiniu.R;
import com.talrilin.xiniu.app.BasAty;
import com.talrilin.xiniu.interfaces.Cai;
import com.milatec.dink5.mylibrary.commonutils.JSONUtils;
import com.milatec.dink5.mylibrary.commonwidget.LoadingTip;
import com.milatec.dink5.mylibrary.loopviewpager.CircleIndicator;
import com.milatec.dink5.mylibrary.loopviewpager.LoopViewPager;
import com.milatec.dink5.mylibrary.view.MyRefreshAndLoadListen;
import com.milatec.dink5.mylibrary.view.MyTwinklingRefreshLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 *  序建奖历史
 */

public class cHistoryAty extends BasAty implements LoadingTip.onReloadListener{


    /**
     * Created in onCreate; it keeps no copy of the data and reads the activity's list field each
     * time.
     */
    private GoldRecyclerAdapter adapter;
    @ViewInject(R.id.loadedTip)
    LoadingTip loadedTip;
    @ViewInject(R.id.swipeRefreshLayout)
    MyTwinklingRefreshLayout refreshLayout;
    @ViewInject(R.id.recyclerview)
    public RecyclerView recyclerview;

    /**
     * Replaced wholesale by each type "4" reply; an empty list shows no rows.
     */
    private ArrayList<Map<String, String>> list;


    private Cai cai;
    @ViewInject(R.id.item_viewpager)
    private LoopViewPager item_viewpager;
    @ViewInject(R.id.item_indicator)
    private CircleIndicator item_indicator;
    @ViewInject(R.id.relay_01)
    RelativeLayout relay_01;

    @Override
    public int getLayoutId() {
        return R.layout.cfrg_history;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void requestData() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        cai.getHistoryLuckyList(this);
        cai.getSubjectList(this);
    }

    @Override
    public void initView() {
        // cai and list are used by requestData, the refresh listener and the adapter, so they must
        // exist before any of those run.
        cai=new Cai();
        list = new ArrayList<>();
    }

    @Event({R.id.imgv_back})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgv_back:
                finish();
                break;
        }
    }


    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //设置重新加载数据的监听

        loadedTip.setOnReloadListener(this);

        //设置recycle内容

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new GoldRecyclerAdapter(this);
        recyclerview.setAdapter(adapter);
        // A pull-down refresh reloads only the history rows; the banner keeps its current
        // subjects.
        refreshLayout.setMyRefreshAndLoadListen(new MyRefreshAndLoadListen() {
            @Override
            public void refreshStart() {
                cai.getHistoryLuckyList(cHistoryAty.this);
            }
            @Override
            public void loadMoreStart() {
            }
        });

    }

    @Override
    public void reload() {

    }

    @Override
    public void onComplete(RequestParams params, String result, String type) {
        super.onComplete(params, result, type);
        // Both finish calls and the finish tip run on every reply, whichever request it answers,
        // so the spinner stops as soon as either reply lands.
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefreshing();
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        if (type.equals("4")) {
            // The old list is cleared and the field then points to the newly parsed one; the
            // adapter picks up the new reference when notifyDataSetChanged redraws.
            list.clear();
            list= JSONUtils.parseKeyAndValueToMapList(result);
            adapter.notifyDataSetChanged();
        }
        if (type.equals("3")) {
            ArrayList<Map<String, String>> subjects = JSONUtils.parseKeyAndValueToMapList(result);

            // This local adapter shadows the list adapter field; a fresh HomeBannerAdapter is
            // built for every "3" reply.
            HomeBannerAdapter adapter=new HomeBannerAdapter(this, subjects);
            item_viewpager.setAdapter(adapter);
            item_viewpager.setLooperPic(true);


        }
    }

    public class GoldRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;



        public GoldRecyclerAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.citem_history, parent, false);
            return new fGoldViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final fGoldViewHolder mHolder = (fGoldViewHolder) holder;
            // Only the first row shows the linlay_02 block; every other row hides it explicitly,
            // because a recycled holder may still carry the visible state.
            if(position==0){
                mHolder.linlay_02.setVisibility(View.VISIBLE);
            }else {
                mHolder.linlay_02.setVisibility(View.GONE);
            }
            // Rows alternate a grey background at even positions and a white one at odd positions.
            if(position%2==0){
                mHolder.linlay_01.setBackgroundColor(0xfff5f5f5);
            }else {
                mHolder.linlay_01.setBackgroundColor(0xffffffff);
            }
            String periodsNum=list.get(position).get("periodsNum");
            // Drops the first eight characters of periodsNum, so the value must be at least eight
            // characters long; for example "ABCDEFGH042" is shown as "042".
            String  title=periodsNum.substring(8);

            mHolder.tv_title.setText(title);
            mHolder.tv_01.setText(list.get(position).get("dotOne"));
            mHolder.tv_02.setText(list.get(position).get("dotTwo"));
            mHolder.tv_03.setText(list.get(position).get("dotThree"));
            mHolder.tv_04.setText(list.get(position).get("dotFour"));
            mHolder.tv_05.setText(list.get(position).get("dotFive"));

            // Builds the sum label from two flags: sumSingleType "1" appends 单 and any other value
            // 双, then sumBigType "1" appends 大 and any other value 小. A sumNums of "23" with both
            // flags "1" becomes "23 单 大".
            String sumNums=list.get(position).get("sumNums");

            if(list.get(position).get("sumSingleType").equals("1")){
                sumNums=sumNums+" 单 ";
            }else {
                sumNums=sumNums+" 双 ";
            }
            if(list.get(position).get("sumBigType").equals("1")){
                sumNums=sumNums+"大";
            }else {
                sumNums=sumNums+"小";
            }

            mHolder.tv_total.setText(sumNums);

            // longHuType "2" shows 虎; any other value shows 龙.
            if(list.get(position).get("longHuType").equals("2")){
                mHolder.tv_long.setText("虎");
            }else {
                mHolder.tv_long.setText("龙");
            }
        }

        @Override
        public int getItemCount() {
            // The row count follows the current list field, so it is zero until the first history
            // reply arrives.
            return list.size();
        }

        //线性数据Holder
        class fGoldViewHolder extends RecyclerView.ViewHolder {
            @ViewInject(R.id.tv_title)
            public TextView tv_title;
            @ViewInject(R.id.tv_01)
            public TextView tv_01;
            @ViewInject(R.id.tv_02)
            public TextView tv_02;
            @ViewInject(R.id.tv_03)
            public TextView tv_03;
            @ViewInject(R.id.tv_04)
            public TextView tv_04;
            @ViewInject(R.id.tv_05)
            public TextView tv_05;
            @ViewInject(R.id.tv_total)
            public TextView tv_total;
            @ViewInject(R.id.tv_long)
            public TextView tv_long;
            @ViewInject(R.id.linlay_01)
            public LinearLayout linlay_01;
            @ViewInject(R.id.linlay_02)
            public LinearLayout linlay_02;
            @ViewInject(R.id.tv_time)
            public TextView tv_time;


            public fGoldViewHolder(View itemView) {
                super(itemView);
                // Fills this holder's @ViewInject fields from itemView, then AutoUtils.autoSize
                // scales the inflated row.
                x.view().inject(this, itemView);
                AutoUtils.autoSize(itemView);
            }
        }


    }

}
