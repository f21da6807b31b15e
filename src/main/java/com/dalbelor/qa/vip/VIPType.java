/*
 * Value holder for one VIP plan row: the constructor sets all five strings once and only getters
 * follow, so an instance never changes after it is built. Every field is passed through as given,
 * with no checks, so any of them can be null or empty.
 */
package com.dalbelor.qa.vip;

/**
 * A VIP plan as the plan list shows it: label, name, price, period and original price.
 */
public class VIPType {

    private String title;
    private String typeName;
    private String moeny;
    private String preferentialType;
    private String originalPrice;

    public VIPType(String title, String typeName, String moeny, String preferentialType, String originalPrice) {
        this.title = title;
        this.typeName = typeName;
        this.moeny = moeny;
        this.preferentialType = preferentialType;
        this.originalPrice = originalPrice;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getMoeny() {
        return moeny;
    }

    public String getPreferentialType() {
        return preferentialType;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }
}
