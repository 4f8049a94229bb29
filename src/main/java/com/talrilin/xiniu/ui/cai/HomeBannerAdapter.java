/*
 * ViewPager adapter that builds one TextView page per subject map on demand and removes it when
 * the pager discards it. The page view itself serves as the pager's key object.
 */
package com.talrilin.xiniu.ui.cai;

import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrilin.xiniu.app.BasAty;

import java.util.List;
import java.util.Map;

/**
 * 首页轮播: the banner pages of cHomeFrg and cHistoryAty, one a subject of the server's list. No
 * banner image is drawn, so each page is a plain coloured placeholder showing the subject's title.
 */
public class HomeBannerAdapter extends PagerAdapter {

    private static final int[] COLORS = {0xffff582c, 0xffffbd35, 0xff2b8cee};

    private BasAty aty;
    /**
     * Held as given, not copied, and the page count follows its size, so later changes to the list
     * need notifyDataSetChanged.
     */
    private List<Map<String, String>> subjects;

    public HomeBannerAdapter(BasAty aty, List<Map<String, String>> subjects) {
        this.aty = aty;
        this.subjects = subjects;
    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(aty);
        // Colours cycle by position: page 4 gets index 4 % 3 = 1, the second colour.
        page.setBackgroundColor(COLORS[position % COLORS.length]);
        page.setGravity(Gravity.CENTER);
        page.setTextColor(0xffffffff);
        page.setTextSize(24);
        // A subject without a "title" entry gives null, which TextView shows as empty text.
        page.setText(subjects.get(position).get("title"));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
