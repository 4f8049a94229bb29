/*
 * Response model that adds one OrdersManagerBean payload to BaseModel.
 */
package com.talrilin.xiniu.bean;

public class OrderModel extends BaseModel{
    private OrdersManagerBean data;

    public OrdersManagerBean getData() {
        return data;
    }

    public void setData(OrdersManagerBean data) {
        this.data = data;
    }
}
