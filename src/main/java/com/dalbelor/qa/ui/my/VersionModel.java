package com.dalbelor.qa.ui.my;

/**
 * Holds one display entry (ID, name, logo, open address, content, status) together with an app
 * version string, and offers getters, setters, a version check and a text dump.
 */
public class VersionModel {

    /**
     * 展示ID
     */
    private int appmarkId;
    /**
     * 展示名称
     */
    private String appmarkName;
    /**
     * 展示logo
     */
    private String appmarkLogo;
    /**
     * 打开地址
     */
    private String appmarkAddress;
    /**
     * 展示内容
     */
    private String appmarkContent;
    /**
     * 状态
     */
    private boolean status;
    /**
     * App版本号
     */
    private String appVersion;

    public int getAppmarkId() {
        return appmarkId;
    }

    public void setAppmarkId(int appmarkId) {
        this.appmarkId = appmarkId;
    }

    public String getAppmarkName() {
        return appmarkName;
    }

    public void setAppmarkName(String appmarkName) {
        this.appmarkName = appmarkName;
    }

    public String getAppmarkLogo() {
        return appmarkLogo;
    }

    public void setAppmarkLogo(String appmarkLogo) {
        this.appmarkLogo = appmarkLogo;
    }

    public String getAppmarkAddress() {
        return appmarkAddress;
    }

    public void setAppmarkAddress(String appmarkAddress) {
        this.appmarkAddress = appmarkAddress;
    }

    public String getAppmarkContent() {
        return appmarkContent;
    }

    public void setAppmarkContent(String appmarkContent) {
        this.appmarkContent = appmarkContent;
    }

    /**
     * Status is a primitive boolean, so an entry whose status was never set reads as false.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Returns true only when appVersion is exactly "1.3.0". The literal is the receiver of equals,
     * so a null version gives false rather than throwing. Near matches such as "1.3.00" or "
     * 1.3.0" also give false.
     */
    public boolean isDownLoad() {
        if ("1.3.0".equals(appVersion)) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // String fields are printed inside single quotes, but appVersion is printed bare, so a
        // null version shows as appVersion=null with no quotes.
        return "VersionModel{" +
                "appmarkId=" + appmarkId +
                ", appmarkName='" + appmarkName + '\'' +
                ", appmarkLogo='" + appmarkLogo + '\'' +
                ", appmarkAddress='" + appmarkAddress + '\'' +
                ", appmarkContent='" + appmarkContent + '\'' +
                ", status=" + status +
                ", appVersion=" + appVersion +
                '}';
    }
}
