/*
 * Province entry holding a name, its list of cities and two sort keys. It also acts as a raw
 * Comparator that orders provinces by NameSort alone, so sortLetters plays no part in ordering.
 */
package com.talrilin.xiniu.bean.city;

import java.util.Comparator;
import java.util.List;

/**
 * 省份模型
 */

public class ProvinceResponse implements Comparator {
    private String name;
    private List<CityResponse> city;
    private String sortLetters;
    private String NameSort;
    
    public String getNameSort() {
        return NameSort;
    }
    
    public void setNameSort(String nameSort) {
        NameSort = nameSort;
    }
    
    public String getSortLetters() {
        return sortLetters;
    }
    
    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public List<CityResponse> getCity() {
        return city;
    }
    
    public void setCity(List<CityResponse> city) {
        this.city = city;
    }
    
    /**
     * Both arguments must be ProvinceResponse instances with NameSort set; String.compareTo orders
     * by UTF-16 code unit, so "Z" sorts before "a".
     */
    @Override
    public int compare(Object o1, Object o2) {
        ProvinceResponse province1 = (ProvinceResponse) o1;
        ProvinceResponse province2 = (ProvinceResponse) o2;
        return province1.getNameSort().compareTo(province2.getNameSort());
    }
}
