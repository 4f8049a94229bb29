/*
 * Runs the main screen: a bottom bar of five tabs, each of which loads a fragment into the content
 * frame and recolours the tab labels and icons. onCreate may send the user to login, loads the
 * first tab's fragment, and shows or hides tab icons and tab items according to string resources.
 * initView fills the parallel label and icon lists that setSelector reads, so it has to run before
 * any tab click. A back press first walks the history of the current tab's shared WebView, which
 * Constant holds, and only falls through to the default back handling when that history is used
 * up.
 */
package com.talrilin.xiniu.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrilin.xiniu.R;
import com.talrilin.xiniu.app.BasAty;
import com.talrilin.xiniu.app.Constant;
import com.talrilin.xiniu.ui.cai.cHomeFrg;
import com.talrilin.xiniu.ui.cai.cLeftAty;
import com.talrilin.xiniu.ui.cai.frg.C5Frg;
import com.talrilin.xiniu.ui.cai.frg.c1Frg;
import com.talrilin.xiniu.ui.cai.frg.c2Frg;
import com.talrilin.xiniu.ui.cai.frg.cH3Frg;
import com.talrilin.xiniu.ui.cai.frg.cH4Frg;
import com.talrilin.xiniu.ui.cai.v0.find.v0FindFrg;
import com.talrilin.xiniu.ui.cai.v0.match.v0MatchFrg;
import com.talrilin.xiniu.ui.lar.LoginAty;
import com.milatec.dink5.mylibrary.app.Config;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 首页
 */
public class MainAty extends BasAty {
    @BindView(R.id.tv_01)
    TextView tv_01;
    @BindView(R.id.tv_02)
    TextView tv_02;
    @BindView(R.id.tv_03)
    TextView tv_03;
    @BindView(R.id.tv_04)
    TextView tv_04;
    @BindView(R.id.tv_05)
    TextView tv_05;
    @BindView(R.id.imgv_01)
    ImageView imgv_01;
    @BindView(R.id.imgv_02)
    ImageView imgv_02;
    @BindView(R.id.imgv_03)
    ImageView imgv_03;
    @BindView(R.id.imgv_04)
    ImageView imgv_04;
    @BindView(R.id.imgv_05)
    ImageView imgv_05;
    @BindView(R.id.linlay_01)
    LinearLayout linlay_01;
    @BindView(R.id.linlay_02)
    LinearLayout linlay_02;
    @BindView(R.id.linlay_03)
    LinearLayout linlay_03;
    @BindView(R.id.linlay_04)
    LinearLayout linlay_04;
    @BindView(R.id.linlay_05)
    LinearLayout linlay_05;
    @BindView(R.id.fralay_content)
    FrameLayout fralay_content;
    @BindView(R.id.relay_01)
    RelativeLayout relay_01;
    @BindView(R.id.pbProgress2)
    public ProgressBar pbProgress2;
    @BindView(R.id.netSpeed2)
    TextView netSpeed2;

    /**
     * Tab labels in on-screen order. setSelector finds a label's index here and recolours the icon
     * at the same index in list_imgv, so both lists must keep one order.
     */
    private ArrayList<TextView> list_tv = new ArrayList<>();
    private ArrayList<ImageView> list_imgv = new ArrayList<>();
    /**
     * Percent formatter built in initView with at least two fraction digits, so 0.1234 prints as
     * 12.34% in a locale that uses a dot.
     */
    private NumberFormat numberFormat;
    /**
     * Re-chosen on every back press from selectedTab, so it never carries a stale view from a
     * previous tab.
     */
    private WebView nowWebView;
    /**
     * Index 0 to 4 of the current tab, set by onViewClicked. It starts at the int default 0, which
     * matches the first tab's fragment loaded in onCreate.
     */
    private int selectedTab;

    @Override
    protected int getFragmentContainerId() {
        return R.id.fralay_content;
    }

    @SuppressLint("NewApi")
    @Override
    public void initPresenter() {
        Arrays.asList("Lambdas", "Default Method", "Stream API", "Date and Time API");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.caty_main;
    }

    @Override
    public void initView() {
        // Add order defines the index pairing that setSelector depends on: label i and icon i
        // belong to the same tab.
        list_tv.add(tv_01);
        list_tv.add(tv_02);
        list_tv.add(tv_03);
        list_tv.add(tv_04);
        list_tv.add(tv_05);
        list_imgv.add(imgv_01);
        list_imgv.add(imgv_02);
        list_imgv.add(imgv_03);
        list_imgv.add(imgv_04);
        list_imgv.add(imgv_05);
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
    }

    @Override
    public void onBackPressed() {
        // Maps the tab to its WebView: index 0 to 3 picks Constant.webView1 to webView4, and any
        // other index gives null.
        if (selectedTab == 0) {
            nowWebView = Constant.webView1;
        } else if (selectedTab == 1) {
            nowWebView = Constant.webView2;
        } else if (selectedTab == 2) {
            nowWebView = Constant.webView3;
        } else if (selectedTab == 3) {
            nowWebView = Constant.webView4;
        } else {
            nowWebView = null;
        }
        // Tab 4 always uses the default back handling. For tabs 0 to 3 the page goes back one step
        // while history remains, and the default back runs only when history is empty or the view
        // is null.
        if (selectedTab == 4) {
            super.onBackPressed();
        } else {
            if (nowWebView != null && nowWebView.canGoBack()) {
                nowWebView.goBack();
            } else {
                super.onBackPressed();
            }
        }

    }

    @Override
    public void requestData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The literal comparison is always true, so the login check always runs. finish() does not
        // return early, so the rest of onCreate still runs after LoginAty is started.
        if ("2".equals("2")) {
            // 1需要登录
            if (!Config.isLogin() && getResources().getString(R.string.is_need_login).equals("1")) {
                startActivity(LoginAty.class);
                finish();
            }
        }

        setBackTwo(true);
        // This comparison is always false, so c1Frg is the first fragment, matching tab index 0.
        if ("2".equals("1")) {
            addFragment(cHomeFrg.class, null);
        } else {
            addFragment(c1Frg.class, null);
        }

        // With "1", icons 2 to 5 are made visible and icon 1 keeps its layout visibility. Any
        // other value hides all five icons.
        if (getResources().getString(R.string.navigationIsShowImg).equals("1")) {
            imgv_02.setVisibility(View.VISIBLE);
            imgv_03.setVisibility(View.VISIBLE);
            imgv_04.setVisibility(View.VISIBLE);
            imgv_05.setVisibility(View.VISIBLE);
        } else {
            imgv_01.setVisibility(View.GONE);
            imgv_02.setVisibility(View.GONE);
            imgv_03.setVisibility(View.GONE);
            imgv_04.setVisibility(View.GONE);
            imgv_05.setVisibility(View.GONE);
        }
        // webPageNum N shows tabs 1 to N plus tab 5: with 3, tabs 1, 2, 3 and 5 show and tab 4 is
        // hidden. Values outside 1 to 4 change nothing, and a non-numeric string makes parseInt
        // throw NumberFormatException.
        switch (Integer.parseInt(getResources().getString(R.string.webPageNum))) {
            case 1:
                linlay_01.setVisibility(View.VISIBLE);
                linlay_02.setVisibility(View.GONE);
                linlay_03.setVisibility(View.GONE);
                linlay_04.setVisibility(View.GONE);
                linlay_05.setVisibility(View.VISIBLE);
                break;
            case 2:
                linlay_01.setVisibility(View.VISIBLE);
                linlay_02.setVisibility(View.VISIBLE);
                linlay_03.setVisibility(View.GONE);
                linlay_04.setVisibility(View.GONE);
                linlay_05.setVisibility(View.VISIBLE);
                break;
            case 3:
                linlay_01.setVisibility(View.VISIBLE);
                linlay_02.setVisibility(View.VISIBLE);
                linlay_03.setVisibility(View.VISIBLE);
                linlay_04.setVisibility(View.GONE);
                linlay_05.setVisibility(View.VISIBLE);
                break;
            case 4:
                linlay_01.setVisibility(View.VISIBLE);
                linlay_02.setVisibility(View.VISIBLE);
                linlay_03.setVisibility(View.VISIBLE);
                linlay_04.setVisibility(View.VISIBLE);
                linlay_05.setVisibility(View.VISIBLE);
                break;
        }
        // Runs after the switch, so isShowsetingPage has the final say on the fifth tab's
        // visibility whatever webPageNum chose.
        if (getResources().getString(R.string.isShowsetingPage).equals("1")) {
            linlay_05.setVisibility(View.VISIBLE);
        } else {
            linlay_05.setVisibility(View.GONE);
        }
        Arrays.asList("Lambdas", "Default Method", "Stream API", "Date and Time API");
    }




    /**
     * Each tab click records its index for onBackPressed, highlights its label and adds its
     * fragment. The always-false literal tests pick c1Frg, c2Frg and cH3Frg. linlay_bottom is
     * bound here but has no case, so a click on it changes nothing.
     */
    @OnClick({R.id.linlay_01, R.id.linlay_02, R.id.linlay_03, R.id.linlay_04, R.id.linlay_05, R.id.linlay_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linlay_01:
                selectedTab = 0;
                setSelector(tv_01);
                if ("2".equals("1")) {
                    addFragment(cHomeFrg.class, null);
                } else {
                    addFragment(c1Frg.class, null);
                }
                break;
            case R.id.linlay_02:
                selectedTab = 1;
                setSelector(tv_02);
                if ("2".equals("1")) {
                    addFragment(v0MatchFrg.class, null);
                } else {
                    addFragment(c2Frg.class, null);
                }
                break;
            case R.id.linlay_03:
                selectedTab = 2;
                setSelector(tv_03);
                if ("2".equals("1")) {
                    addFragment(v0FindFrg.class, null);
                } else {
                    addFragment(cH3Frg.class, null);
                }
                break;
            case R.id.linlay_04:
                selectedTab = 3;
                setSelector(tv_04);
                addFragment(cH4Frg.class, null);
                break;
            case R.id.linlay_05:
                selectedTab = 4;
                setSelector(tv_05);
                addFragment(C5Frg.class, null);
                break;
        }
    }

    //打开个人中心
    public void openUserCenter() {
        if (Config.isLogin()) {
            startActivity(cLeftAty.class, null);
        } else {
            startActivity(LoginAty.class);
        }
    }

    /**
     * Compares labels by reference. The matching index gets the maincheck colour and its blue
     * icon, and every other index gets mainnocheck and its black icon. For example,
     * setSelector(tv_03) turns index 2 blue and indexes 0, 1, 3 and 4 black. If the lists are
     * still empty, the loop does nothing.
     */
    private void setSelector(TextView tv) {
        for (int i = 0; i < list_tv.size(); i++) {
            if (tv == list_tv.get(i)) {
                //选中
                list_tv.get(i).setTextColor(getResources().getColor(R.color.maincheck));
                switch (i) {
                    case 0:
                        list_imgv.get(i).setImageResource(R.drawable.icon_main_1_blue);
                        break;
                    case 1:
                        list_imgv.get(i).setImageResource(R.drawable.icon_main_2_blue);
                        break;
                    case 2:
                        list_imgv.get(i).setImageResource(R.drawable.icon_main_3_blue);
                        break;
                    case 3:
                        list_imgv.get(i).setImageResource(R.drawable.icon_main_4_blue);
                        break;
                    case 4:
                        list_imgv.get(i).setImageResource(R.drawable.icon_main_5_blue);
                        break;
                }
            } else {
                //未选中
                list_tv.get(i).setTextColor(getResources().getColor(R.color.mainnocheck));
                switch (i) {
                    case 0:
                        list_imgv.get(i).setImageResource(R.drawable.icon_main_1_black);
                        break;
                    case 1:
                        list_imgv.get(i).setImageResource(R.drawable.icon_main_2_black);
                        break;
                    case 2:
                        list_imgv.get(i).setImageResource(R.drawable.icon_main_3_black);
                        break;
                    case 3:
                        list_imgv.get(i).setImageResource(R.drawable.icon_main_4_black);
                        break;
                    case 4:
                        list_imgv.get(i).setImageResource(R.drawable.icon_main_5_black);
                        break;
                }
            }
        }
    }

}
