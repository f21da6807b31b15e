/*
 * Request payload serialized to JSON for the WeChat pay order call, with a numeric user id and id.
 */
package com.dalbelor.qa.vip;

class PayJson {
    int userId;
    float orderMoney;
    int id;
    private String equipment;

    public PayJson(int userId, float orderMoney, int id, String equipment) {
        this.userId = userId;
        this.orderMoney = orderMoney;
        this.id = id;
        this.equipment = equipment;
    }
}
