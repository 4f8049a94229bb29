package com.talrilin.xiniu.bean.city;

/**
 * 城市模型（尚无调用者读取其字段）
 */
public class CityResponse {
}
