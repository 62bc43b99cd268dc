/*
 * Serializable holder for a head image, a user code, three code image strings and two image lists,
 * with each string starting empty.
 */
package com.ralvidex.guohao.bean;

import android.widget.EditText;

import java.io.Serializable;
import java.util.List;

public class ApplyDoctor2Bean implements Serializable {
    String headImg = "";
    String userCode = "";
    String CodeImg1 = "";
    String CodeImg2 = "";
    String CodeImg3 = "";

    /**
     * Unlike the strings, these lists start as null and stay null until set, so readers must
     * check. Any list set here must itself be serializable for the bean to serialize.
     */
    List<String> imgList1;
    List<String> imgList2;

    public String getCodeImg1() {
        return CodeImg1;
    }

    public String getCodeImg2() {
        return CodeImg2;
    }

    public String getCodeImg3() {
        return CodeImg3;
    }

    public String getHeadImg() {
        return headImg;
    }

    public List<String> getImgList1() {
        return imgList1;
    }

    public List<String> getImgList2() {
        return imgList2;
    }

    public String getUserCode() {
        return userCode;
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

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setImgList1(List<String> imgList1) {
        this.imgList1 = imgList1;
    }

    public void setImgList2(List<String> imgList2) {
        this.imgList2 = imgList2;
    }

    /**
     * Copies the EditText's text at call time, without trimming.
     */
    public void setUserCode(EditText userCode) {
        this.userCode = userCode.getText().toString();
    }
}
