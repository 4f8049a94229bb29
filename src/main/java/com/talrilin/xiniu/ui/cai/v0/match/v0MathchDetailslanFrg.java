package com.talrilin.xiniu.ui.cai.v0.match;

import com.talrilin.xiniu.ui.cai.v0.find.v0EmptyFrg;

/**
 * 篮球未完赛 page of v0MatchFrg. No match data source exists, so it is the empty page.
 */
public class v0MathchDetailslanFrg extends v0EmptyFrg {
}
