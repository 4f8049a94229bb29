/*
 * Shows the analysis home page: a looping banner of subjects and a list of draws. Each draw shows
 * its last result or a free-plan label, above a nested five-row table of betting references.
 * requestDatas sets the loading tip and asks Cai for the lottery references and the subject list;
 * onComplete tells the replies apart by type "2" (draws) and "3" (banner). Draw entries without a
 * historyLuck value are dropped before display. The outer adapter parses each row's nested JSON
 * strings at bind time and hands the betting list to a new GoldRecyclerAdapter2, which draws five
 * rows.
 */
package com.talrilin.xiniu.ui.cai;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrilin.xiniu.R;
import com.talrilin.xiniu.app.BasAty;
import com.talrilin.xiniu.app.BasFrg;
import com.talrilin.xiniu.interfaces.Cai;
import com.milatec.dink5.mylibrary.commonutils.JSONUtils;
import com.milatec.dink5.mylibrary.commonutils.StatusBarUtil2;
import com.milatec.dink5.mylibrary.commonwidget.LoadingTip;
import com.milatec.dink5.mylibrary.loopviewpager.CircleIndicator;
import com.milatec.dink5.mylibrary.loopviewpager.LoopViewPager;
import com.milatec.dink5.mylibrary.view.MyRefreshAndLoadListen;
import com.milatec.dink5.mylibrary.view.MyTwinklingRefreshLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 彩 首页分析
 */

public class cHomeFrg  extends BasFrg implements LoadingTip.onReloadListener{


    /**
     * A single instance set in onActivityCreated and notified after each type "2" reply.
     */
    private GoldRecyclerAdapter adapter;
    @ViewInject(R.id.loadedTip)
    LoadingTip loadedTip;
    @ViewInject(R.id.swipeRefreshLayout)
    MyTwinklingRefreshLayout refreshLayout;
    @ViewInject(R.id.recyclerview)
    public RecyclerView recyclerview;

    /**
     * Holds only draws that carry historyLuck; it is refilled in place by each type "2" reply.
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
    protected int getLayoutResource() {
        return R.layout.cfrg_home;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // cai and list must exist before requestDatas, the refresh listener or the adapter use
        // them.
        cai=new Cai();
        list = new ArrayList<>();
    }

    @Override
    public void requestDatas() {
        super.requestDatas();
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        cai.getLotteryReference(this);
        cai.getSubjectList(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Views are wired here, once the activity exists. This covers the reload listener, the
        // vertical list with its adapter, and pull-to-refresh with load-more switched off.
        super.onActivityCreated(savedInstanceState);

        //设置重新加载数据的监听

        loadedTip.setOnReloadListener(this);

        //设置recycle内容

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new GoldRecyclerAdapter(getActivity());
        recyclerview.setAdapter(adapter);
        // Pulling down re-requests only the lottery references; the banner is not reloaded.
        refreshLayout.setMyRefreshAndLoadListen(new MyRefreshAndLoadListen() {
            @Override
            public void refreshStart() {
                cai.getLotteryReference(cHomeFrg.this);
            }
            @Override
            public void loadMoreStart() {
            }
        });

        // From API 22 up, relay_01 gets a top margin equal to the status bar height. The cast
        // needs relay_01 to sit in a LinearLayout, or getLayoutParams returns another type and the
        // cast fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // 顶部布局留出状态栏高度
            int height= StatusBarUtil2.getStatusBarHeight(getActivity());
            LinearLayout.LayoutParams para=(LinearLayout.LayoutParams)relay_01.getLayoutParams();
            para.topMargin=height;
            relay_01.setLayoutParams(para);
        }
    }

    @Override
    public void reload() {

    }

    @Override
    public void onComplete(RequestParams params, String result, String type) {
        super.onComplete(params, result, type);
        // Both finish calls and the finish tip run for either reply, so the first reply to land
        // ends the loading state.
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefreshing();
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);

        if (type.equals("2")) {
            // The list is cleared and refilled in place, and only entries whose historyLuck is
            // non-null are kept. For three parsed entries where the second lacks historyLuck, two
            // rows remain.
            list.clear();
            ArrayList<Map<String, String>> lotteries= JSONUtils.parseKeyAndValueToMapList(result);

            for(int i=0;i<lotteries.size();i++){
                if(lotteries.get(i).get("historyLuck")!=null){
                    list.add(lotteries.get(i));
                }
            }
            adapter.notifyDataSetChanged();
        }
        if (type.equals("3")) {
            ArrayList<Map<String, String>> subjects = JSONUtils.parseKeyAndValueToMapList(result);


            // The hosting activity is cast to BasAty for HomeBannerAdapter, so this fragment must
            // be hosted by a BasAty subclass.
            HomeBannerAdapter adapter=new HomeBannerAdapter((BasAty)getActivity(), subjects);
            item_viewpager.setAdapter(adapter);
            item_viewpager.setLooperPic(true);


            // Attached after the banner adapter is set, linking the indicator dots to
            // item_viewpager.
            item_indicator.setViewPager(item_viewpager);
        }
    }

    /**
     * The outer list adapter; it keeps no data of its own and reads the fragment's list on every
     * call.
     */
    public class GoldRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;



        public GoldRecyclerAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.citem_home, parent, false);
            return new fGoldViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final fGoldViewHolder mHolder = (fGoldViewHolder) holder;

            // Both nested values are JSON strings inside the row map and are parsed again on every
            // bind. bettingReferences becomes the inner table rows and historyLuck a single map.
            ArrayList<Map<String, String>> list2= JSONUtils.parseKeyAndValueToMapList(list.get(position).get("bettingReferences"));
            Map<String, String> historyLuck= JSONUtils.parseKeyAndValueToMap(list.get(position).get("historyLuck"));


            // Each bind gives the nested list a new layout manager and a new GoldRecyclerAdapter2,
            // replacing whatever a recycled holder had. Nested scrolling is turned off so the
            // inner list moves with the outer one.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mHolder.recyclerview.setLayoutManager(linearLayoutManager);
            mHolder.recyclerview.setAdapter(new GoldRecyclerAdapter2(getActivity(),list2));
            mHolder.recyclerview.setNestedScrollingEnabled(false);

            // A non-empty dotOne means a result exists: the text joins periodsNum with the five
            // dots, separated by two spaces, on a 0xffff582c background. For example, periodsNum
            // "P9" with dots 1 to 5 gives "P9    开奖结果: 1  2  3  4  5". Otherwise the row shows the
            // free-plan label on 0xffffbd35.
            if(!TextUtils.isEmpty(historyLuck.get("dotOne"))){
                String dotOne=historyLuck.get("dotOne");
                String dotTwo=historyLuck.get("dotTwo");
                String dotThree=historyLuck.get("dotThree");
                String dotFour=historyLuck.get("dotFour");
                String dotFive=historyLuck.get("dotFive");

                String str=dotOne+"  "+dotTwo+"  "+dotThree+"  "+dotFour+"  "+dotFive;

                mHolder.tv_content.setText(historyLuck.get("periodsNum")+"    开奖结果: "+str);

                mHolder.linlay_01.setBackgroundColor(0xffff582c);
            }
            else {
                mHolder.tv_content.setText(historyLuck.get("periodsNum")+"    免费计划");

                mHolder.linlay_01.setBackgroundColor(0xffffbd35);
            }

            // Only the first row shows and loads the chart page; recycled holders of the other
            // rows hide it.
            if(position==0){
                mHolder.webView.setVisibility(View.VISIBLE);
                mHolder.webView.loadUrl("http://m.500.com/datachart/");
            }
            else{
                mHolder.webView.setVisibility(View.GONE);

            }
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        private void webViewSet(WebView webView) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);//启用js
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口
            webSettings.setSupportZoom(false);//不支持缩放
            webSettings.setBuiltInZoomControls(false);
            //关闭webview中缓存
            webSettings.setAppCacheEnabled(false);
            //设置webview缓存模式
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            //设置可以访问文件
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowFileAccessFromFileURLs(true);
            webSettings.setAllowUniversalAccessFromFileURLs(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.getSettings().setLoadsImagesAutomatically(true);  //支持自动加载图片（安卓4.4以上）
            } else {
                webView.getSettings().setLoadsImagesAutomatically(false); //关闭自动加载图片
            }
            webSettings.setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        }

        @Override
        public int getItemCount() {
            // One outer row for each filtered draw in list.
            return list.size();
        }

        //线性数据Holder
        class fGoldViewHolder extends RecyclerView.ViewHolder {
            @ViewInject(R.id.webView)
            public WebView webView;
            @ViewInject(R.id.recyclerview)
            public RecyclerView recyclerview;
            @ViewInject(R.id.tv_content)
            public TextView tv_content;
            @ViewInject(R.id.linlay_01)
            public LinearLayout linlay_01;

            public fGoldViewHolder(View itemView) {
                super(itemView);
                // Fills the @ViewInject fields, including the nested recyclerview and webView,
                // from itemView before AutoUtils scales the row.
                x.view().inject(this, itemView);
                AutoUtils.autoSize(itemView);
            }
        }


    }

    /**
     * Renders the five-ball table of one draw from the bettingReferences list handed in by the
     * outer adapter.
     */
    public class GoldRecyclerAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;
        /**
         * The list is read by index 0 to 4, so it needs at least five entries.
         */
        private ArrayList<Map<String,String>> bettingReferences;


        public GoldRecyclerAdapter2(Context context,ArrayList<Map<String,String>> bettingReferences) {
            inflater = LayoutInflater.from(context);
            this.bettingReferences=bettingReferences;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.citem_home2, parent, false);
            return new fGoldViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final fGoldViewHolder mHolder = (fGoldViewHolder) holder;

            // Even rows are white and odd rows grey.
            if(position%2==0){
                mHolder.linlay_01.setBackgroundColor(0xffffffff);
            }
            else {
                mHolder.linlay_01.setBackgroundColor(0xfff5f5f5);
            }

            // thisOpenNum is compared with each of the five dot values; a match shows the win ball
            // and any other value the lose ball. With thisOpenNum "3" and only dotTwo equal to
            // "3", only iv_02 gets betting_winball. thisOpenNum must be non-null, since equals is
            // called on it.
            String thisOpenNum=bettingReferences.get(position).get("thisOpenNum");

            if(thisOpenNum.equals(bettingReferences.get(position).get("dotOne"))){
                mHolder.iv_01.setImageResource(R.drawable.betting_winball);
            }else {
                mHolder.iv_01.setImageResource(R.drawable.betting_loseball);
            }
            if(thisOpenNum.equals(bettingReferences.get(position).get("dotTwo"))){
                mHolder.iv_02.setImageResource(R.drawable.betting_winball);
            }else {
                mHolder.iv_02.setImageResource(R.drawable.betting_loseball);
            }
            if(thisOpenNum.equals(bettingReferences.get(position).get("dotThree"))){
                mHolder.iv_03.setImageResource(R.drawable.betting_winball);
            }else {
                mHolder.iv_03.setImageResource(R.drawable.betting_loseball);
            }
            if(thisOpenNum.equals(bettingReferences.get(position).get("dotFour"))){
                mHolder.iv_04.setImageResource(R.drawable.betting_winball);
            }else {
                mHolder.iv_04.setImageResource(R.drawable.betting_loseball);
            }
            if(thisOpenNum.equals(bettingReferences.get(position).get("dotFive"))){
                mHolder.iv_05.setImageResource(R.drawable.betting_winball);
            }else {
                mHolder.iv_05.setImageResource(R.drawable.betting_loseball);
            }

            mHolder.tv_01.setText(bettingReferences.get(position).get("dotOne"));
            mHolder.tv_02.setText(bettingReferences.get(position).get("dotTwo"));
            mHolder.tv_03.setText(bettingReferences.get(position).get("dotThree"));
            mHolder.tv_04.setText(bettingReferences.get(position).get("dotFour"));
            mHolder.tv_05.setText(bettingReferences.get(position).get("dotFive"));

            // The row title names the ball by position, from 第一球 at 0 up to 第五球 at 4; getItemCount
            // keeps positions within 0 to 4, so no other case arises.
            switch (position){
                case 0:
                    mHolder.tv_title.setText("第一球");
                    break;
                case 1:
                    mHolder.tv_title.setText("第二球");
                    break;
                case 2:
                    mHolder.tv_title.setText("第三球");
                    break;
                case 3:
                    mHolder.tv_title.setText("第四球");
                    break;
                case 4:
                    mHolder.tv_title.setText("第五球");
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Fixed at five rows, one per ball, whatever the size of bettingReferences.
            return 5;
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
            @ViewInject(R.id.linlay_01)
            public LinearLayout linlay_01;
            @ViewInject(R.id.iv_01)
            public ImageView iv_01;
            @ViewInject(R.id.iv_02)
            public ImageView iv_02;
            @ViewInject(R.id.iv_03)
            public ImageView iv_03;
            @ViewInject(R.id.iv_04)
            public ImageView iv_04;
            @ViewInject(R.id.iv_05)
            public ImageView iv_05;


            public fGoldViewHolder(View itemView) {
                super(itemView);
                x.view().inject(this, itemView);
                // Fills the ball images and labels from itemView, then scales the row with
                // AutoUtils.
                AutoUtils.autoSize(itemView);
            }
        }


    }
}
