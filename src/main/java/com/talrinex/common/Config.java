/*
 * Central app configuration: fixed constants for timeouts, paging, image size and date patterns,
 * plus mutable static state chosen at startup. `initConfig` copies the web and API base addresses
 * for the compiled-in `ENVIRONMENT` into `sWebUrl` and `sApiUrl`. It must run before
 * `getAgreementUrl` or any other reader of those fields. The application `Context` is stored
 * separately through `setApplicationContext` and read back by `getApplicationContext`.
 */
package com.talrinex.common;

import android.content.Context;

/**
 * 配置文件
 */
public class Config {

    /**
     * 环境模式
     */
    public enum Environment {
        DEVELOP,
        TEST,
        PRODUCT
    }

    /**
     * 调试模式
     */
    public static final Boolean DEBUG = true;

    /**
     * 项目环境
     */
    public static final Environment ENVIRONMENT = Environment.PRODUCT;

    /**
     * 开发环境Web地址
     */
    private static final String WEB_URL_DEV = "";
    /**
     * 测试环境Web地址
     */
    private static final String WEB_URL_TEST = "";
    /**
     * 生产环境Web地址
     */
    private static final String WEB_URL_PRODUCT = "";

    /**
     * 开发环境接口地址
     */
    private static final String BASE_URL_DEV = "https://dev-tunnel.example";
    /**
     * 测试环境接口地址
     */
    private static final String BASE_URL_TEST = "http://192.168.1.102:8085/";
    /**
     * 生产环境接口地址
     */
    private static final String BASE_URL_PRODUCT = "https://api.example:8085/";

    /**
     * web地址，请求路径一般是相对于此
     */
    public static String sWebUrl;

    /**
     * 当前环境接口地址，请求路径一般是相对于此
     */
    public static String sApiUrl;

    /**
     * 初始化配置
     */
    public static void initConfig() {
        // `ENVIRONMENT` is a constant, so only the `PRODUCT` branch ever runs in this build. Until
        // this method is called, both `sWebUrl` and `sApiUrl` hold their default `null`.
        switch (ENVIRONMENT) {
            case PRODUCT:
                sWebUrl = WEB_URL_PRODUCT;
                sApiUrl = BASE_URL_PRODUCT;
                break;
            case TEST:
                sWebUrl = WEB_URL_TEST;
                sApiUrl = BASE_URL_TEST;
                break;
            case DEVELOP:
                sWebUrl = WEB_URL_DEV;
                sApiUrl = BASE_URL_DEV;
                break;
        }
    }

    /**
     * 请求超时限制，单位秒
     */
    public static final int HTTP_TIMEOUT_SECONDS = 30;

    /**
     * 两次返回键退出的间隔时间(毫秒)
     */
    public static final int DEFAULT_DOUBLE_BACK_PRESS_EXIT_INTERVAL_MILLIS = 2000;

    /**
     * 轮播图自动翻页间隔时间(毫秒)
     */
    public static final int BANNER_PAGING_TIME = 5 * 1000;

    /**
     * Holds one `Context` for the whole process. It is `null` until `setApplicationContext` is
     * called, and each later call replaces it.
     */
    private static Context APPLICATION_CONTEXT;

    public static Context getApplicationContext() {
        return APPLICATION_CONTEXT;
    }

    public static void setApplicationContext(Context context) {
        APPLICATION_CONTEXT = context;
    }

    public static final String FORMAT_TIME_FULL = "yyyy-MM-dd'T'HH:mm:ss.SSS z";
    public static final String FORMAT_TIME_YMD = "yyyy-MM-dd";

    /**
     * Appends a relative path to `sWebUrl`, so it needs `initConfig` first. Before that, Java
     * string concatenation turns the `null` field into the text `null` ahead of the path.
     */
    public static String getAgreementUrl() {
        return sWebUrl+"file/user_agreement.html";
    }

    /**
     * 上传头像尺寸
     */
    public static final int AVATAR_SIZE = 320;

    /**
     * 默认页码起始值.
     */
    public static final int PAGE_INDEX_START = 1;

    /**
     * 默认每页数据条数.
     */
    public static final int PAGE_SIZE = 10;

}
