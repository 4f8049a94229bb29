package com.talrilin.xiniu.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talrilin.xiniu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web screens: Web2Aty (SplashAty's wap route) and WebAty (v0FindFrg, v0MatchFrg). */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    @Test
    public void web2ShowsUrlAndWebShowsTitleAndUrlWithBack() {
        Web2Aty full = Robolectric.buildActivity(Web2Aty.class,
                new Intent().putExtra("url", "http://web-tab.example/wap.html")).setup().get();
        assertEquals("http://web-tab.example/wap.html", shadowOf(full.webView).getLastLoadedUrl());

        WebAty web = Robolectric.buildActivity(WebAty.class, new Intent()
                .putExtra("url", "http://5.9188.com/zqzlk/index.html").putExtra("title", "资料库")).setup().get();
        assertEquals("资料库", web.in_tv_title.getText().toString());
        assertEquals("http://5.9188.com/zqzlk/index.html", shadowOf(web.webView).getLastLoadedUrl());
        web.findViewById(R.id.imgv_back).performClick();
        assertTrue(web.isFinishing());
    }
}
