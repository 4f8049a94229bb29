package com.talrilin.xiniu.bean;

/**
 * 接口返回数据模型（尚无调用者读取其字段）
 */
public class OrdersManagerBean {
}
