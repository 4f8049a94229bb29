/*
 * Hosts two tab-and-pager pairs, one inside linlay_01 and one inside linlay_02, and lets the
 * relay_01 and relay_02 tiles switch which container is visible. initView fills the fragment lists
 * and onActivityCreated hands them to pager adapters, so this relies on initView having run first.
 * Both pairs share one two-entry title list, and the type field remembers which pair is showing.
 */
package com.talrilin.xiniu.ui.cai.v0.match;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrilin.xiniu.R;
import com.talrilin.xiniu.app.BasFrg;
import com.talrilin.xiniu.ui.web.WebAty;

import java.util.ArrayList;
import java.util.List;

public class v0MatchFrg extends BasFrg {
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.tab_layout2)
    TabLayout tab_layout2;
    @BindView(R.id.view_pager2)
    ViewPager view_pager2;
    @BindView(R.id.relay_01)
    RelativeLayout relay_01;
    @BindView(R.id.relay_02)
    RelativeLayout relay_02;
    @BindView(R.id.linlay_01)
    LinearLayout linlay_01;
    @BindView(R.id.linlay_02)
    LinearLayout linlay_02;
    /**
     * Both adapters use this list for page titles. It must hold at least as many entries as either
     * fragment list, because getPageTitle indexes it by page position.
     */
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;
    private List<Fragment> mFragmentList2;

    @Override
    protected int getLayoutResource() {
        return R.layout.cv0frg_match;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * "1" means linlay_01 is visible and "2" means linlay_02 is visible; onViewClicked reads and
     * flips it.
     */
    private String type = "1";

    @Override
    protected void initView() {
        mTitleList = new ArrayList<>();
        mTitleList.add("未完赛");
        mTitleList.add("已完赛");
        mFragmentList = new ArrayList<>();
        mFragmentList2 = new ArrayList<>();
        mFragmentList.add(new v0MathchDetailsFrg());
        mFragmentList.add(new v0MathchDetails2Frg());
        mFragmentList2.add(new v0MathchDetailslanFrg());
        mFragmentList2.add(new v0MathchDetailslan2Frg());


    }

    @OnClick({R.id.relay_02, R.id.relay_01, R.id.imgv_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relay_01:
                // Each tile acts only when switching away from the other pair, so tapping the tile
                // already selected changes nothing. With type "1", a relay_01 tap is skipped,
                // while a relay_02 tap swaps the backgrounds, the visibility and type.
                if (type.equals("2")) {
                    relay_01.setBackgroundResource(R.drawable.cv0_2);
                    relay_02.setBackgroundResource(R.drawable.cv0_22);
                    type = "1";
                    linlay_01.setVisibility(View.VISIBLE);
                    linlay_02.setVisibility(View.GONE);

                }
                break;
            case R.id.relay_02:
                if (type.equals("1")) {
                    relay_02.setBackgroundResource(R.drawable.cv0_2);
                    relay_01.setBackgroundResource(R.drawable.cv0_22);
                    type = "2";
                    linlay_02.setVisibility(View.VISIBLE);
                    linlay_01.setVisibility(View.GONE);

                }

                break;
            case R.id.imgv_data:
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://5.9188.com/zqzlk/index.html");
                bundle.putString("title", "资料库");
                startActivity(WebAty.class, bundle);
                break;
        }
    }

    /**
     * Serves the given fragment list, taking each title from the given title list at the same
     * position. The page count comes from the fragments alone.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragmentList;
        private List<String> mTitleList;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> mFragmentList, List<String> mTitleList) {
            super(fm);
            this.mFragmentList = mFragmentList;
            this.mTitleList = mTitleList;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        // The child fragment manager is used because the pages are fragments nested inside this
        // fragment.
        view_pager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), mFragmentList, mTitleList));
        tab_layout.setupWithViewPager(view_pager);
        // With only two pages, a limit of four keeps both pages of this pager attached while the
        // user moves between tabs.
        view_pager.setOffscreenPageLimit(4);

        tab_layout2.setTabMode(TabLayout.MODE_FIXED);
        view_pager2.setAdapter(new MyPagerAdapter(getChildFragmentManager(), mFragmentList2, mTitleList));
        tab_layout2.setupWithViewPager(view_pager2);
        view_pager2.setOffscreenPageLimit(4);
    }
}
