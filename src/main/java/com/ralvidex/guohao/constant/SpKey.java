/*
 * Names the string keys for user values such as the token, ids, role flags and profile fields.
 * Each key is distinct and matched exactly, so TOKEN_TIME keeps its camel-case spelling, unlike
 * the rest.
 */
package com.ralvidex.guohao.constant;

public interface SpKey {
    String TOKEN = "token";
    String USER_PAY_PASSWORD = "user_pay_password";
    String ID = "id";
    String IS_DOCTOR = "is_doctor";
    String IS_SHOP = "is_shop";
    String INVENT = "invent_id";
    String TOKEN_TIME = "tokenTime";
    String TELEPHONE = "telephone";
    String USER_SIG = "user_sig";
    String HAS_HOSPITAL = "has_hospital";
    String HOSPITAL_ID = "hospital_id";//医疗机构的id
    String USER_SIG_TRTC = "trtc_user_sig";
    String SEARCH_HISTORY = "search_history";
    String IS_CONSULTANT = "is_consultant";
    String EMAIL = "email";
    String USER_NO = "user_no";
    String AVATAR = "avatar";
    String NAME = "name";
    String GENDER = "gender";
}
