/*
 * Serializable holder for a user name and three code image strings, all starting as empty strings.
 */
package com.ralvidex.guohao.bean;

import java.io.Serializable;

public class ApplyDoctor3Bean implements Serializable {
    String userName = "";
    String CodeImg1 = "";
    String CodeImg2 = "";
    String CodeImg3 = "";


    public String getCodeImg1() {
        return CodeImg1;
    }

    public String getCodeImg2() {
        return CodeImg2;
    }

    public String getCodeImg3() {
        return CodeImg3;
    }

    public String getUserName() {
        return userName;
    }

    public void setCodeImg1(String codeImg1) {
        CodeImg1 = codeImg1;
    }

    public void setCodeImg2(String codeImg2) {
        CodeImg2 = codeImg2;
    }

    public void setCodeImg3(String codeImg3) {
        CodeImg3 = codeImg3;
    }

    /**
     * Takes a plain string, unlike the form beans whose setters read an EditText.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
