package com.talrilin.xiniu.ui.cai;

import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrilin.xiniu.app.BasAty;

/**
 * 首页轮播: the banner pages of cHomeFrg and cHistoryAty. No banner image is named anywhere, so
 * each page is a plain coloured placeholder showing its number.
 */
public class HomeBannerAdapter extends PagerAdapter {

    private static final int[] COLORS = {0xffff582c, 0xffffbd35, 0xff2b8cee};

    private BasAty aty;

    public HomeBannerAdapter(BasAty aty) {
        this.aty = aty;
    }

    @Override
    public int getCount() {
        return COLORS.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(aty);
        page.setBackgroundColor(COLORS[position]);
        page.setGravity(Gravity.CENTER);
        page.setTextColor(0xffffffff);
        page.setTextSize(24);
        page.setText(String.valueOf(position + 1));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
