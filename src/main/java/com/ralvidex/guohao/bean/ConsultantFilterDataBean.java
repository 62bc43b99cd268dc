/*
 * Holds one row of a filter list: a type name, a content-item flag, an mExpendStatus flag and the
 * ConsultantFilterBean list under that row. Accessors read and write the fields directly.
 */
package com.ralvidex.guohao.bean;

import java.util.List;

public class ConsultantFilterDataBean {
    private String typeName;
    private boolean isContentItem;
    private boolean mExpendStatus;
    private List<ConsultantFilterBean> mCurrentConsultantList;

    public List<ConsultantFilterBean> getCurrentConsultantList() {
        return mCurrentConsultantList;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isContentItem() {
        return isContentItem;
    }

    public boolean isExpendStatus() {
        return mExpendStatus;
    }

    public void setContentItem(boolean contentItem) {
        isContentItem = contentItem;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through this bean.
     */
    public void setCurrentConsultantList(List<ConsultantFilterBean> currentConsultantList) {
        mCurrentConsultantList = currentConsultantList;
    }

    public void setExpendStatus(boolean expendStatus) {
        mExpendStatus = expendStatus;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
