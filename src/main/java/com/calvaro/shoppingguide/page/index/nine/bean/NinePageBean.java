package com.calvaro.shoppingguide.page.index.nine.bean;

import java.util.List;

/**
 * The 9.9 page: its navigation items and its tabs.
 */
public class NinePageBean {
    private List<Navigation> navigations;
    private List<Tab> tabs;

    public List<Navigation> getNavigations() {
        return navigations;
    }

    public List<Tab> getTabs() {
        return tabs;
    }

    /** A navigation item: it opens the gathered goods of its tag. */
    public static class Navigation {
        private String name;
        private String pic;
        /**
         * Passed as intent_tag and sent as the tag to nine/gather.
         */
        private String tag;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getTag() {
            return tag;
        }
    }

    /** A tab: one goods list page. */
    public static class Tab {
        /**
         * Sent as tab_id to nine/goods and matched by jumpToPage.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
