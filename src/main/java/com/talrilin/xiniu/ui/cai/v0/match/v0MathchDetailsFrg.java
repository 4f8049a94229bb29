package com.talrilin.xiniu.ui.cai.v0.match;

import com.talrilin.xiniu.ui.cai.v0.find.v0EmptyFrg;

/**
 * 足球未完赛 page of v0MatchFrg. No match data source exists, so it is the empty page.
 */
public class v0MathchDetailsFrg extends v0EmptyFrg {
}
