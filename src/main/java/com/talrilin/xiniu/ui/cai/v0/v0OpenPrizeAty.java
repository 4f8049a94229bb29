/*
 * Shows a list of lottery draw results. requestData, the error tip's reload and pull-to-refresh
 * all start the same query on Demo, with this activity as the listener. On success, the XML reply
 * is parsed into one map per row element, and a new adapter is set on the RecyclerView. Each row's
 * position picks its display name from the string array cv0open_prize, and that name decides which
 * number cells are shown and which colour each gets. Position 7 uses a layout with two
 * fourteen-cell blocks; other rows use a single-block layout that shows either numbered cells or
 * one text line.
 */
package com.talrilin.xiniu.ui.cai.v0;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrilin.xiniu.R;
import com.talrilin.xiniu.app.BasAty;
import com.talrilin.xiniu.ui.test.XMLDomService;
import com.talrilin.xiniu.ui.utils.caiUtils;
import com.milatec.dink5.mylibrary.app.Demo;
import com.milatec.dink5.mylibrary.commonwidget.LoadingTip;
import com.milatec.dink5.mylibrary.net.ApiListener2;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * 开奖公告
 */

public class v0OpenPrizeAty extends BasAty implements ApiListener2, LoadingTip.onReloadListener{

    @Override
    public int getLayoutId() {
        return R.layout.cv0aty_open_prize;
    }

    @Override
    public void initPresenter() {

    }

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    /**
     * Query client. It is created in initView and reused by requestData and by the refresh
     * listener.
     */
    private Demo demo;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private ArrayList<Map<String, Object>> rowlist; // 公告数据
    /**
     * Replaced with a new instance on every successful reply and never updated in place.
     */
    private GoldRecyclerAdapter adapter;
    /**
     * Display names indexed by row position and read by onBindViewHolder. The array needs at least
     * as many entries as the reply has rows, or binding a later row goes past its end.
     */
    private String[] array;

    /**
     * Creates the query client and loads the row titles from resources. Both fields are read later
     * by requestData and by the adapter.
     */
    @Override
    public void initView() {
        demo = new Demo();
        array = getResources().getStringArray(R.array.cv0open_prize);
    }

    /**
     * Switches the tip to its loading state and then starts the query. The reply comes back to
     * onComplete or onError on this activity. reload also calls this after an error.
     */
    @Override
    public void requestData() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        demo.queryLotteryResults(mRxManager,false,this,this);
    }

    /**
     * Hooks the error tip's reload and the pull gesture to new queries. Both listeners are set on
     * bound fields after super.onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadedTip.setOnReloadListener(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh skips the loading tip. onComplete or onError stops the spinner
                // once the answer arrives.
                demo.queryLotteryResults(mRxManager,false,v0OpenPrizeAty.this,v0OpenPrizeAty.this);
            }
        });
    }
    /**
     * Adds nothing to the base class. The list is built in the overload that takes urlType,
     * isWhich and result.
     */
    @Override
    public void onComplete(RequestParams url, String result, String type) {
        super.onComplete(url, result, type);

    }

    /**
     * Only the back button has a case here, and it closes the screen.
     */
    @OnClick({R.id.imgv_back, R.id.tv_find_list, R.id.lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgv_back:
                finish();
                break;
        }
    }

    /**
     * Success path: it ends any pull-to-refresh, hides the tip and rebuilds the list from result.
     * A one-column vertical GridLayoutManager and a new adapter are set on each reply, so a
     * refresh replaces the whole list.
     */
    @Override
    public void onComplete(String urlType, int isWhich, String result) {
        swipeRefreshLayout.setRefreshing(false);
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        // Each row element becomes a map, read later by the keys awardtime, pid and code. rowlist
        // is assigned before the adapter is created because the adapter reads the field directly.
        rowlist = XMLDomService.parseElementsByTag(result,"row");
        GridLayoutManager manager=new GridLayoutManager(this, 1);
        recyclerview.setLayoutManager(manager);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        adapter = new GoldRecyclerAdapter(this);
        recyclerview.setAdapter(adapter);
    }

    /**
     * Failure path: it stops the refresh spinner and shows the tip's error state. The tip's reload
     * button then runs requestData again.
     */
    @Override
    public void onError(String urlType, int isWhich, String result) {
        swipeRefreshLayout.setRefreshing(false);
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
    }

    @Override
    public void reload() {
        requestData();
    }

    /**
     * Holds no data of its own. It reads rowlist and array from the enclosing activity, so both
     * must cover the same positions while the adapter is attached.
     */
    public class GoldRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        private LayoutInflater inflater;

        public GoldRecyclerAdapter(Context mContext) {
            inflater =LayoutInflater.from(mContext);
        }

        /**
         * viewType is the row position, because getItemViewType returns the position and
         * getItemViewType(viewType) returns it unchanged. Row 7 therefore gets the two-block
         * layout, and every other row gets the single one. Since each position has its own type, a
         * holder is reused only for the row it was made for.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (getItemViewType(viewType) == 7) {
                View view = inflater.inflate(R.layout.cv0item_open_prize2, parent, false);
                return new fGoldViewHolder2(view);
            }else {
                View view = inflater.inflate(R.layout.cv0item_open_prize, parent, false);
                return new fGoldViewHolder(view);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The same test on position picks the branch, so the cast matches the holder made in
            // onCreateViewHolder. Both blocks get the same period text and the same numbers, and
            // tvTitle2 always shows 任选九.
            if (getItemViewType(position) == 7) {
                fGoldViewHolder2 holder1 = (fGoldViewHolder2) holder;
                String awardtime = (String) rowlist.get(position).get("awardtime");
                holder1.tvTitle.setText(array[position]);
                holder1.tvTitle2.setText("任选九");
                // Only the first 11 characters of awardtime are kept, so a shorter value throws
                // StringIndexOutOfBoundsException. For example, pid 105 gives "   第105期  "
                // followed by those 11 characters.
                holder1.tvTime.setText("   第"+rowlist.get(position).get("pid")+"期  "+ awardtime.substring(0,11));
                holder1.tvTime2.setText("   第" + rowlist.get(position).get("pid") + "期  " + awardtime.substring(0, 11));
                String acode = (String) rowlist.get(position).get("code");
                // code must have at least 14 comma-separated fields, such as
                // 3,1,0,3,1,1,0,0,3,1,0,3,1,0. Fewer fields throws ArrayIndexOutOfBoundsException
                // on the missing index.
                String[] split3 = acode.split(",");

                holder1.tv01.setText(split3[0]);
                holder1.tv02.setText(split3[1]);
                holder1.tv03.setText(split3[2]);
                holder1.tv04.setText(split3[3]);
                holder1.tv05.setText(split3[4]);
                holder1.tv06.setText(split3[5]);
                holder1.tv07.setText(split3[6]);
                holder1.tv08.setText(split3[7]);
                holder1.tv09.setText(split3[8]);
                holder1.tv10.setText(split3[9]);
                holder1.tv11.setText(split3[10]);
                holder1.tv12.setText(split3[11]);
                holder1.tv13.setText(split3[12]);
                holder1.tv14.setText(split3[13]);

                holder1.tv012.setText(split3[0]);
                holder1.tv022.setText(split3[1]);
                holder1.tv032.setText(split3[2]);
                holder1.tv042.setText(split3[3]);
                holder1.tv052.setText(split3[4]);
                holder1.tv062.setText(split3[5]);
                holder1.tv072.setText(split3[6]);
                holder1.tv082.setText(split3[7]);
                holder1.tv092.setText(split3[8]);
                holder1.tv102.setText(split3[9]);
                holder1.tv112.setText(split3[10]);
                holder1.tv122.setText(split3[11]);
                holder1.tv132.setText(split3[12]);
                holder1.tv142.setText(split3[13]);
            }else {
                fGoldViewHolder holder1 = (fGoldViewHolder) holder;
                String awardtime = (String) rowlist.get(position).get("awardtime");
                holder1.tvTitle.setText(array[position]);
                holder1.tvTime.setText("   第" + rowlist.get(position).get("pid") + "期  " + awardtime.substring(0, 11));


                // These four names show code as plain text, with each | turned into a space, and
                // hide linkay_01. For example, "a|b,c" is shown as "a b,c".
                if (array[position].equals("竞彩足球")||array[position].equals("北京单场")||array[position].equals("竞彩篮球")||array[position].equals("胜负过关")) {
                    holder1.linkay_01.setVisibility(View.GONE);
                    holder1.tv_ms.setVisibility(View.VISIBLE);
                    String code = (String) rowlist.get(position).get("code");
                    holder1.tv_ms.setText(code.replace("|", " "));

                } else {
                    String acode = (String) rowlist.get(position).get("code");
                    String[] split3;
                    // The code is split only at its first |. The comma-separated parts before and
                    // after it are joined by caiUtils.concat into one array, which the cells below
                    // read by index. Any later | stays inside a field.
                    if (acode.contains("|")) {
                        int i = acode.indexOf("|");
                        String substring = acode.substring(0, i);
                        String substring2 = acode.substring(i + 1);
                        String[] split = substring.split(",");
                        String[] split2 = substring2.split(",");
                        split3 = caiUtils.concat(split, split2);
                    } else {
                        split3 = acode.split(",");
                    }
                    // These four names always fill tv01 to tv07, so split3 needs at least seven
                    // entries, for example "01,02,03,04,05,06|07". The first five cells are red
                    // for all four; tv06, tv07 and tv08 depend on the name.
                    if (array[position].equals("双色球") || array[position].equals("大乐透") || array[position].equals("七星彩") || array[position].equals("七乐彩")) {
                        holder1.linkay_01.setVisibility(View.VISIBLE);
                        holder1.tv_ms.setVisibility(View.GONE);
                        holder1.tv01.setText(split3[0]);
                        holder1.tv02.setText(split3[1]);
                        holder1.tv03.setText(split3[2]);
                        holder1.tv04.setText(split3[3]);
                        holder1.tv05.setText(split3[4]);
                        holder1.tv06.setText(split3[5]);
                        holder1.tv07.setText(split3[6]);

                        holder1.tv01.setVisibility(View.VISIBLE);
                        holder1.tv02.setVisibility(View.VISIBLE);
                        holder1.tv03.setVisibility(View.VISIBLE);
                        holder1.tv04.setVisibility(View.VISIBLE);
                        holder1.tv05.setVisibility(View.VISIBLE);
                        holder1.tv06.setVisibility(View.VISIBLE);


                        holder1.tv01.setBackgroundResource(R.drawable.yuan_red);
                        holder1.tv02.setBackgroundResource(R.drawable.yuan_red);
                        holder1.tv03.setBackgroundResource(R.drawable.yuan_red);
                        holder1.tv04.setBackgroundResource(R.drawable.yuan_red);
                        holder1.tv05.setBackgroundResource(R.drawable.yuan_red);


                        // Ball colours by name: 双色球 has six red and one blue; 大乐透 has five red and
                        // two blue; 七星彩 has seven red; 七乐彩 has seven red and an eighth, blue cell
                        // taken from split3[7].
                        if (array[position].equals("双色球")) {
                            holder1.tv06.setBackgroundResource(R.drawable.yuan_red);
                            holder1.tv07.setBackgroundResource(R.drawable.yuan_blue);
                            holder1.tv08.setVisibility(View.GONE);
                        } else if (array[position].equals("大乐透")) {
                            holder1.tv06.setBackgroundResource(R.drawable.yuan_blue);
                            holder1.tv07.setBackgroundResource(R.drawable.yuan_blue);
                            holder1.tv08.setVisibility(View.GONE);
                        } else if (array[position].equals("七星彩")) {
                            holder1.tv06.setBackgroundResource(R.drawable.yuan_red);
                            holder1.tv07.setBackgroundResource(R.drawable.yuan_red);
                            holder1.tv08.setVisibility(View.GONE);
                        } else if (array[position].equals("七乐彩")) {
                            holder1.tv08.setText(split3[7]);
                            holder1.tv08.setVisibility(View.VISIBLE);
                            holder1.tv06.setBackgroundResource(R.drawable.yuan_red);
                            holder1.tv07.setBackgroundResource(R.drawable.yuan_red);
                            holder1.tv08.setBackgroundResource(R.drawable.yuan_blue);
                        }
                    } else if (array[position].equals("排列三") || array[position].equals("排列五") || array[position].equals("福彩3D") || array[position].equals("时时彩") || array[position].equals("新11选5") || array[position].equals("粤11选5") || array[position].equals("新快3")) {

                        holder1.linkay_01.setVisibility(View.VISIBLE);
                        holder1.tv_ms.setVisibility(View.GONE);
                        holder1.tv01.setVisibility(View.VISIBLE);
                        holder1.tv02.setVisibility(View.VISIBLE);
                        holder1.tv03.setVisibility(View.VISIBLE);
                        holder1.tv06.setVisibility(View.GONE);
                        holder1.tv07.setVisibility(View.GONE);
                        holder1.tv08.setVisibility(View.GONE);

                        holder1.tv01.setText(split3[0]);
                        holder1.tv02.setText(split3[1]);
                        holder1.tv03.setText(split3[2]);


                        // The three-number names hide tv04 and tv05. The five-number names fill
                        // them from split3[3] and split3[4] and show them, so those codes need at
                        // least five entries.
                        if (array[position].equals("排列三") || array[position].equals("福彩3D") || array[position].equals("新快3")) {
                            holder1.tv04.setVisibility(View.GONE);
                            holder1.tv05.setVisibility(View.GONE);
                        } else if (array[position].equals("排列五") || array[position].equals("时时彩") || array[position].equals("新11选5") || array[position].equals("粤11选5")) {
                            holder1.tv04.setText(split3[3]);
                            holder1.tv05.setText(split3[4]);
                            holder1.tv04.setVisibility(View.VISIBLE);
                            holder1.tv05.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

        /**
         * Row count follows the parsed reply. rowlist is set before any adapter exists.
         */
        @Override
        public int getItemCount() {
            return rowlist.size();
        }

        /**
         * Holder for the position-7 layout. ButterKnife.bind fills its 32 fields, and
         * AutoUtils.autoSize then adjusts the sizes in the row.
         */
        class fGoldViewHolder2 extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_01)
            TextView tv01;
            @BindView(R.id.tv_02)
            TextView tv02;
            @BindView(R.id.tv_03)
            TextView tv03;
            @BindView(R.id.tv_04)
            TextView tv04;
            @BindView(R.id.tv_05)
            TextView tv05;
            @BindView(R.id.tv_06)
            TextView tv06;
            @BindView(R.id.tv_07)
            TextView tv07;
            @BindView(R.id.tv_08)
            TextView tv08;
            @BindView(R.id.tv_09)
            TextView tv09;
            @BindView(R.id.tv_10)
            TextView tv10;
            @BindView(R.id.tv_11)
            TextView tv11;
            @BindView(R.id.tv_12)
            TextView tv12;
            @BindView(R.id.tv_13)
            TextView tv13;
            @BindView(R.id.tv_14)
            TextView tv14;
            @BindView(R.id.tv_title2)
            TextView tvTitle2;
            @BindView(R.id.tv_time2)
            TextView tvTime2;
            @BindView(R.id.tv_012)
            TextView tv012;
            @BindView(R.id.tv_022)
            TextView tv022;
            @BindView(R.id.tv_032)
            TextView tv032;
            @BindView(R.id.tv_042)
            TextView tv042;
            @BindView(R.id.tv_052)
            TextView tv052;
            @BindView(R.id.tv_062)
            TextView tv062;
            @BindView(R.id.tv_072)
            TextView tv072;
            @BindView(R.id.tv_082)
            TextView tv082;
            @BindView(R.id.tv_092)
            TextView tv092;
            @BindView(R.id.tv_102)
            TextView tv102;
            @BindView(R.id.tv_112)
            TextView tv112;
            @BindView(R.id.tv_122)
            TextView tv122;
            @BindView(R.id.tv_132)
            TextView tv132;
            @BindView(R.id.tv_142)
            TextView tv142;

            public fGoldViewHolder2(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
                AutoUtils.autoSize(itemView);
            }
        }

        /**
         * Holder for every row except position 7. onBindViewHolder shows either linkay_01 or
         * tv_ms, depending on the row's name.
         */
        class fGoldViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_01)
            TextView tv01;
            @BindView(R.id.tv_02)
            TextView tv02;
            @BindView(R.id.tv_03)
            TextView tv03;
            @BindView(R.id.tv_04)
            TextView tv04;
            @BindView(R.id.tv_05)
            TextView tv05;
            @BindView(R.id.tv_06)
            TextView tv06;
            @BindView(R.id.tv_07)
            TextView tv07;
            @BindView(R.id.tv_08)
            TextView tv08;
            @BindView(R.id.tv_ms)
            TextView tv_ms;
            @BindView(R.id.linkay_01)
            LinearLayout linkay_01;

            public fGoldViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
                AutoUtils.autoSize(itemView);
            }
        }
    }


}
