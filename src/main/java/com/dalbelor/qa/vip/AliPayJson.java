/*
 * Request payload serialized to JSON for the Alipay order call; unlike PayJson, its user id and id
 * are strings.
 */
package com.dalbelor.qa.vip;

public class AliPayJson {

    private String userId;
    private float orderMoney;
    private String equipment;
    private String id;

    public AliPayJson(String userId, float orderMoney, String equipment, String id) {
        this.userId = userId;
        this.orderMoney = orderMoney;
        this.equipment = equipment;
        this.id = id;
    }


}
