/*
 * Holds the parsed modules reply: one optional activity picture address and three lists of
 * name-and-picture items. The presenter reads them through the getters, since there are no
 * setters.
 */
package com.calvaro.shoppingguide.page.index.personal.bean;

import java.util.List;

/**
 * 个人中心 - 模块: the configured activity picture and the items of the three tool grids.
 */
public class ResponsePersonalModules {
    public static class Modules {
        /**
         * Any of these fields may be null when the reply leaves it out; the presenter checks for
         * null or empty before showing any of them.
         */
        private String config_act_pic;
        private List<ModuleItem> tk_tools;
        private List<ModuleItem> activities;
        private List<ModuleItem> tools;

        public String getConfig_act_pic() {
            return config_act_pic;
        }

        public List<ModuleItem> getTk_tools() {
            return tk_tools;
        }

        public List<ModuleItem> getActivities() {
            return activities;
        }

        public List<ModuleItem> getTools() {
            return tools;
        }
    }

    /**
     * One grid cell: the label text and the picture address the adapter loads.
     */
    public static class ModuleItem {
        private String name;
        private String pic;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }
    }
}
