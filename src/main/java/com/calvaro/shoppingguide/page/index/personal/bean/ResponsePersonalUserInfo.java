/*
 * Carries the parsed user-info reply: name and avatar for the header, a sign-in flag, a reminder
 * text and three point totals.
 */
package com.calvaro.shoppingguide.page.index.personal.bean;

/**
 * 个人中心 - 用户信息: the signed-in user's name and picture, sign-in state and points.
 */
public class ResponsePersonalUserInfo {
    public static class UserInfo {
        private String name;
        private String avatar;
        /**
         * Kept as a number; isSigned counts only 1 as signed, so 0 or any other value reads as not
         * signed.
         */
        private int signed;
        private String sign_remind;
        private int points;
        private int points_this_month;
        private int points_last_month;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public boolean isSigned() {
            return signed == 1;
        }

        public String getSign_remind() {
            return sign_remind;
        }

        public int getPoints() {
            return points;
        }

        public int getPoints_this_month() {
            return points_this_month;
        }

        public int getPoints_last_month() {
            return points_last_month;
        }
    }
}
