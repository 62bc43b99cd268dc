/*
 * Keeps the signed-in user's profile as one in-memory InfoBean backed by preference keys, reached
 * through a single lazily created instance. Getters and the single-field setters call
 * ensureUserInfo first, which rebuilds the bean from the stored keys only when it is null. Each
 * setter then changes the bean and writes its key. saveUser writes a whole UserBean to storage in
 * one batch without touching the cached bean. updateUser does the same and also swaps in the new
 * bean. clear nulls the bean and removes the profile keys, so the next read reloads.
 */
package com.ralvidex.guohao.ui.session;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralvidex.guohao.bean.UserBean;
import com.ralvidex.guohao.utils.SpFacade;
import com.ralvidex.guohao.utils.SpUtils;

public class UserCache {

    /**
     * Null at start and after clear(). ensureUserInfo refills it on next use, and updateUser
     * replaces it outright.
     */
    private UserBean.InfoBean userInfo;

    public static UserCache getInstance() {
        // The JVM initializes the holder class on the first call, so the instance is created
        // lazily and only once, without explicit locking.
        return UserCache.SingletonHolder.instance;
    }

    private UserCache() {
    }

    public void setId(int id) {
        // Loading first means the change lands in the bean read from storage rather than in an
        // empty one, which keeps the other fields intact.
        ensureUserInfo();
        userInfo.setId(id);
        SpFacade.putInt("id", id);
    }

    public void setIsShop(String isShop) {
        ensureUserInfo();
        userInfo.setIsShop(isShop);
        SpFacade.putString("is_shop", isShop);
    }

    public void setIsDoctor(boolean isDoctor) {
        ensureUserInfo();
        userInfo.setIs_doctor(isDoctor);
        SpFacade.putBoolean("is_doctor", isDoctor);
    }

    public void setName(String name) {
        ensureUserInfo();
        userInfo.setName(name);
        SpFacade.putString("name", name);
    }

    public void setHasPayPassword(boolean flag) {
        ensureUserInfo();
        userInfo.setHas_pay_password(flag);
        SpFacade.putBoolean("user_pay_password", flag);
    }

    public void setIsConsultant(boolean flag) {
        ensureUserInfo();
        userInfo.setIs_consultant(flag);
        SpFacade.putBoolean("is_consultant", flag);
    }

    public void setTelephone(String telephone) {
        ensureUserInfo();
        userInfo.setTelephone(telephone);
        SpFacade.putString("telephone", telephone);
    }

    public void setToken2(String token) {
        ensureUserInfo();
        userInfo.setToken(token);
        SpFacade.putString("token", token);
    }

    public void setInvitedBy(String invitedBy) {
        ensureUserInfo();
        userInfo.setInvited_by(invitedBy);
        // The invitedBy value is stored under the key invent_id, the same key that saveUser, clear
        // and ensureUserInfo use.
        SpFacade.putString("invent_id", invitedBy);
    }

    public void setUserNo(String userNo) {
        ensureUserInfo();
        userInfo.setUser_no(userNo);
        SpFacade.putString("user_no", userNo);
    }

    public void setUserSig(String userSig) {
        ensureUserInfo();
        userInfo.setUser_sig(userSig);
        // Storing a new signature also stamps tokenTime with the current time in milliseconds,
        // which getTokenTime reads back.
        SpFacade.putLong("tokenTime", System.currentTimeMillis());
        SpFacade.putString("user_sig", userSig);
    }

    public void setTrtcUserSig(String userSig) {
        ensureUserInfo();
        userInfo.setTrtc_user_sig(userSig);
        SpFacade.putString("trtc_user_sig", userSig);
    }

    public boolean isLoggedIn() {
        // Reads the stored id directly instead of the cached bean.
        return SpFacade.getInt("id") != -1;
    }

    public void saveUser(UserBean user) {
        UserBean.InfoBean userInfo = user.getInfo();
        // All keys go into one editor, and apply() commits them together: memory is updated at
        // once and the disk write happens in the background. The cached userInfo is left as it
        // was.
        SharedPreferences.Editor edit = SpUtils.getDefault().edit();
        edit.putString("avatar", userInfo.getAvatar());
        edit.putString("email", userInfo.getEmail());
        edit.putInt("gender", userInfo.getGender());
        edit.putInt("id", userInfo.getId());
        edit.putString("is_shop", userInfo.getIsShop());
        edit.putBoolean("is_doctor", userInfo.isIs_doctor());
        edit.putBoolean("is_consultant", userInfo.isIs_consultant());
        edit.putString("name", userInfo.getName());
        edit.putString("telephone", userInfo.getTelephone());
        edit.putString("user_no", userInfo.getUser_no());
        edit.putString("user_sig", userInfo.getUser_sig());
        edit.putString("trtc_user_sig", userInfo.getTrtc_user_sig());
        edit.putBoolean("user_pay_password", userInfo.isHas_pay_password());
        edit.putBoolean("has_hospital", userInfo.isHas_hospital());
        edit.putString("hospital_id", userInfo.getHospital_id());
        // tokenTime is set to now, and the token is taken from the outer UserBean rather than from
        // its info.
        edit.putLong("tokenTime", System.currentTimeMillis());
        edit.putString("token", user.getToken());
        edit.putString("invent_id", userInfo.getInvited_by());
        edit.apply();
    }

    public void clear() {
        // Dropping the bean first makes the next getter rebuild it from storage after the keys
        // below are removed.
        userInfo = null;
        SharedPreferences.Editor edit = SpUtils.getDefault().edit();
        edit.remove("avatar");
        edit.remove("email");
        edit.remove("gender");
        edit.remove("id");
        edit.remove("is_doctor");
        edit.remove("name");
        edit.remove("telephone");
        edit.remove("user_no");
        edit.remove("user_sig");
        edit.remove("trtc_user_sig");
        edit.remove("user_pay_password");
        edit.remove("is_consultant");
        edit.remove("is_shop");
        edit.remove("has_hospital");
        edit.remove("hospital_id");
        edit.remove("token");
        edit.remove("invent_id");
        edit.apply();
    }

    public String getAvatar() {
        ensureUserInfo();
        return userInfo.getAvatar();
    }

    public boolean isConsultant() {
        ensureUserInfo();
        return userInfo.isIs_consultant();
    }

    public String getEmail() {
        ensureUserInfo();
        return userInfo.getEmail();
    }

    public int getGender() {
        ensureUserInfo();
        return userInfo.getGender();
    }

    public boolean hasHospital() {
        ensureUserInfo();
        return userInfo.isHas_hospital();
    }

    public boolean hasPayPassword() {
        ensureUserInfo();
        return userInfo.isHas_pay_password();
    }

    public String getHospitalId() {
        ensureUserInfo();
        return userInfo.getHospital_id();
    }

    public int getId() {
        ensureUserInfo();
        return userInfo.getId();
    }

    public int getUserId() {
        return getId();
    }

    public String getIsShop() {
        ensureUserInfo();
        return userInfo.getIsShop();
    }

    public String getName() {
        ensureUserInfo();
        return userInfo.getName();
    }

    public String getTelephone() {
        ensureUserInfo();
        return userInfo.getTelephone();
    }

    public String getToken() {
        ensureUserInfo();
        return userInfo.getToken();
    }

    public long getTokenTime() {
        // Read straight from storage, with 0 as the fallback when no time was saved.
        return SpFacade.getLong("tokenTime", 0);
    }

    public UserBean getUser() {
        ensureUserInfo();
        // Wraps the cached info in a new UserBean and repeats its token at the outer level,
        // matching where saveUser reads the token.
        UserBean user = new UserBean();
        user.setInfo(userInfo);
        user.setToken(userInfo.getToken());
        return user;
    }

    public String getUserNo() {
        ensureUserInfo();
        return userInfo.getUser_no();
    }

    public String getUserSig() {
        ensureUserInfo();
        return userInfo.getUser_sig();
    }

    public String getTrtcUserSig() {
        ensureUserInfo();
        return userInfo.getTrtc_user_sig();
    }

    public boolean isConsultantStatus() {
        ensureUserInfo();
        return userInfo.isIs_consultant();
    }

    public boolean isDoctor() {
        ensureUserInfo();
        return userInfo.isIs_doctor();
    }

    public boolean isInvitedByEmpty() {
        ensureUserInfo();
        // True for both a null and an empty invitation value.
        return TextUtils.isEmpty(userInfo.getInvited_by());
    }

    public void updateUser(UserBean user) {
        // Storage is written before the cached bean is replaced. The token is then copied into the
        // info, because saveUser took it from the outer bean and the getters read it from the
        // info.
        saveUser(user);

        userInfo = user.getInfo();
        userInfo.setToken(user.getToken());
    }

    public void ensureUserInfo() {
        // The null check makes this a one-time load. Once the bean is filled, storage changes made
        // outside these setters are not seen until clear() or updateUser.
        if (userInfo == null) {
            userInfo = new UserBean.InfoBean();
            userInfo.setAvatar(SpFacade.getString("avatar"));
            userInfo.setEmail(SpFacade.getString("email"));
            // Keys that are absent get whatever defaults SpFacade's getters return.
            userInfo.setGender(SpFacade.getInt("gender"));
            userInfo.setId(SpFacade.getInt("id"));
            userInfo.setIs_doctor(SpFacade.getBoolean("is_doctor"));
            userInfo.setIs_consultant(SpFacade.getBoolean("is_consultant"));
            userInfo.setName(SpFacade.getString("name"));
            userInfo.setTelephone(SpFacade.getString("telephone"));
            userInfo.setUser_no(SpFacade.getString("user_no"));
            userInfo.setUser_sig(SpFacade.getString("user_sig"));
            userInfo.setTrtc_user_sig(SpFacade.getString("trtc_user_sig"));
            userInfo.setIsShop(SpFacade.getString("is_shop"));
            userInfo.setHas_hospital(SpFacade.getBoolean("has_hospital"));
            userInfo.setHas_pay_password(SpFacade.getBoolean("user_pay_password"));
            userInfo.setHospital_id(SpFacade.getString("hospital_id"));
            // The token is loaded into the info bean, which is where getToken looks for it.
            userInfo.setToken(SpFacade.getString("token"));
            userInfo.setInvited_by(SpFacade.getString("invent_id"));
        }
    }

    public void setAvatar2(String avatar) {
        ensureUserInfo();
        userInfo.setAvatar(avatar);
        SpFacade.putString("avatar", avatar);
    }

    public void setEmail(String email) {
        ensureUserInfo();
        userInfo.setEmail(email);
        SpFacade.putString("email", email);
    }

    public void setGender(int gender) {
        ensureUserInfo();
        userInfo.setGender(gender);
        SpFacade.putInt("gender", gender);
    }

    /**
     * Called by HospitalStatusObserver when the hospital audit reports status 2, so hasHospital
     * then returns true.
     */
    public void setHasHospital(boolean flag) {
        ensureUserInfo();
        userInfo.setHas_hospital(flag);
        SpFacade.putBoolean("has_hospital", flag);
    }

    private static class SingletonHolder {
        private static UserCache instance = new UserCache();
    }
}
