package com.talrilin.xiniu.ui.cai.v0.match;

import com.talrilin.xiniu.ui.cai.v0.find.v0EmptyFrg;

/**
 * 足球已完赛 page of v0MatchFrg. No match data source exists, so it is the empty page.
 */
public class v0MathchDetails2Frg extends v0EmptyFrg {
}
