/*
 * Top-level JSON wrapper for the province list; the setter stores the given list reference and the
 * getter returns it as is.
 */
package com.talrilin.xiniu.bean.city;

import java.util.List;

/**
 * 省份、城市、地区数据Json模型
 */

public class ProvinceCityAreaResponse {
    private List<ProvinceResponse> list;
    
    public List<ProvinceResponse> getList() {
        return list;
    }
    
    public void setList(List<ProvinceResponse> list) {
        this.list = list;
    }
}
