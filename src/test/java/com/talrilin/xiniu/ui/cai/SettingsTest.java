package com.talrilin.xiniu.ui.cai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.milatec.dink5.mylibrary.app.Config;
import com.talrilin.xiniu.AppDriver;
import com.talrilin.xiniu.R;
import com.talrilin.xiniu.ui.MainAty;
import com.talrilin.xiniu.ui.cai.frg.C5Frg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings tab (MainAty's fifth tab, C5Frg) and the feedback screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private MainAty main;

    private View settingsTab() {
        Config.setLoginState(true);
        main = Robolectric.buildActivity(MainAty.class).setup().get();
        main.findViewById(R.id.linlay_05).performClick();
        AppDriver.idleFor(0);
        return main.getSupportFragmentManager().findFragmentByTag(C5Frg.class.getName()).getView();
    }

    private static boolean dialogShowing() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void messageRowsShowTheirDialogAndToast() {
        View tab = settingsTab();
        tab.findViewById(R.id.rl1).performClick();
        assertTrue(dialogShowing());
        AppDriver.idleFor(2000);
        assertFalse(dialogShowing());
        assertEquals("没有可更新版本", AppDriver.lastToast());

        tab.findViewById(R.id.rl2).performClick();
        AppDriver.idleFor(500);
        assertEquals("犀牛彩", AppDriver.lastToast());

        tab.findViewById(R.id.rl3).performClick();
        assertTrue(dialogShowing());
        AppDriver.idleFor(1500);
        assertFalse(dialogShowing());
        assertEquals("清除缓存成功", AppDriver.lastToast());
    }

    @Test
    public void screenRowsOpenAboutFeedbackAndCustomerService() {
        View tab = settingsTab();
        int[] rows = {R.id.rl4, R.id.rl5, R.id.rl6};
        Class<?>[] screens = {AboutAty.class, OpinionAty.class, CustomerServiceAty.class};
        for (int i = 0; i < rows.length; i++) {
            tab.findViewById(rows[i]).performClick();
            AppDriver.idleFor(0);
            assertEquals(screens[i].getName(), AppDriver.nextStarted(main).getComponent().getClassName());
        }
    }

    @Test
    public void feedbackRefusesEmptyTextAndSubmitsText() throws Exception {
        OpinionAty opinion = Robolectric.buildActivity(OpinionAty.class).setup().get();
        AppDriver.click(opinion.findViewById(R.id.in_tv_right));
        assertEquals("内容不能为空", AppDriver.lastToast());
        assertFalse(dialogShowing());
        AppDriver.idleFor(1500);
        assertFalse(opinion.isFinishing());

        ((EditText) opinion.findViewById(R.id.edit)).setText("希望增加开奖提醒");
        AppDriver.click(opinion.findViewById(R.id.in_tv_right));
        assertTrue(dialogShowing());
        assertFalse(opinion.isFinishing());
        AppDriver.idleFor(1500);
        assertFalse(dialogShowing());
        assertEquals("提交成功", AppDriver.lastToast());
        assertTrue(opinion.isFinishing());
    }
}
