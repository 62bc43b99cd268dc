/*
 * Mutable holder for a circle position, a comment position, a PUBLIC or REPLY type and an optional
 * reply user, with a toString that renders all four.
 */
package com.ralvidex.guohao.bean;

public class CommentConfig {
    public enum Type {
        PUBLIC("public"), REPLY("reply");
        private String value;

        Type(String value) {
            this.value = value;
        }
    }

    public int circlePosition;
    public int commentPosition;
    public Type commentType;
    public UserBean.InfoBean replyUser;

    @Override
    public String toString() {
        // A null replyUser prints as an empty string instead of the word null.
        String replyUserName =
                replyUser != null ? replyUser.toString() : "";
        return "circlePosition = " + circlePosition +
                "; commentPosition = " + commentPosition +
                "; commentType \uff1d " + commentType +
                "; replyUser = " + replyUserName;
    }
}
