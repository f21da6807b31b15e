/*
 * Collects string constants shared across the data layer: keys for stored preferences, default
 * stored values, keys of social login data, keys for the remembered grade selections on the home
 * and question screens, and broadcast action names. Fields declared in an interface are implicitly
 * public static final, so any class reads them directly without an instance.
 */
package com.talrinex.data;

public interface Constants {

  /**
   * Each value is the key itself, so changing a string leaves anything saved under the old key out
   * of reach.
   */
  String PREFERENCE_LOCATION = "PREFERENCE_LOCATION";
  String PREFERENCE_VERSION_CODE = "PREFERENCE_VERSION_CODE";

  String PREFERENCE_SEARCH_HISTORY = "PREFERENCE_SEARCH_HISTORY";
  String PREFERENCE_LOGIN_DATA = "PREFERENCE_LOGIN_DATA";
  String PREFERENCE_HOME_DATA = "PREFERENCE_HOME_DATA";
  String PREFERENCE_CLSSIFY_DATA = "PREFERENCE_CLSSIFY_DATA";

  String PREFERENCE_USER_DATA = "PREFERENCE_USER_DATA";
  String SEPARATOR = ";";
  String DEFAULT_VALUE_EMPTY_JSON_ARRAY = "[]";
  String DEFAULT_VALUE_EMPTY_JSON_OBJECT = "";

  String SPLASH_POS_ID = "YOUR_SPLASH_POS_ID"; // 开屏广告
  String POS_ID = "YOUR_POS_ID"; // 插屏
  String AD_APPID = "YOUR_AD_APP_ID";


  String SOCIAL_TYPE_QQ = "qq";
  String SOCIAL_TYPE_WEIXIN = "weixin";

  String SOCIAL_DATA_KEY_TYPE = "socialType";
  String SOCIAL_DATA_KEY_OPEN_ID = "openid";
  String SOCIAL_DATA_KEY_ACCESS_TOKEN = "accessToken";
  String SOCIAL_DATA_KEY_NICKNAME = "name";
  String SOCIAL_DATA_KEY_ICON_URL = "iconurl";
  String SOCIAL_DATA_KEY_EXPIRATION = "expiration";
  String SPECIAL_CITY = "90";
  String HOME_DEFAULT_VALUE_SELECT_GRADE="HOME_DEFAULT_VALUE_SELECT_GRADE";
  String HOME_DEFAULT_VALUE_SELECT_GRADE_POSITION="HOME_DEFAULT_VALUE_SELECT_GRADE_POSITION";
/*存储 问答模块的选择*/
    String QUESTION_DEFAULT_VALUE_SELECT_GRADE="QUESTION_DEFAULT_VALUE_SELECT_GRADE";
    String QUESTION_DEFAULT_VALUE_SELECT_GRADE_POSITION="QUESTION_DEFAULT_VALUE_SELECT_GRADE_POSITION";
    //用于标记是否已经登陆过
    String IS_FIRST_LOGIN="IS_FIRST_LOGIN";

    /**
     * Broadcast action names; a sender and a receiver match only when they use the identical
     * string.
     */
    String BROADCAST_APP_UPDATE_PROGRESS="BROADCAST_APP_UPDATE_PROGRESS";
    String BROADCAST_APP_UPDATE_ERROR="BROADCAST_APP_UPDATE_ERROR";
    String BROADCAST_LOGIN_EXPIRED="BROADCAST_LOGIN_EXPIRED";
}
