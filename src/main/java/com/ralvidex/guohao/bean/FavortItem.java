/*
 * Serializable pair of a string id and a UserBean.InfoBean user. The fixed serialVersionUID of 1
 * keeps stored forms readable while the class shape stays compatible.
 */
package com.ralvidex.guohao.bean;

import java.io.Serializable;

public class FavortItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    /**
     * Serializing this item also serializes the user, so that user type must be serializable as
     * well.
     */
    private UserBean.InfoBean user;

    public String getId() {
        return id;
    }

    public UserBean.InfoBean getUser() {
        return user;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUser(UserBean.InfoBean user) {
        this.user = user;
    }
}
