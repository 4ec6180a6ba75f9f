package com.galnerex.blazingsniper.resources;

public final class R {

    public static final class drawable {

        private drawable() {
        }

        public static final int galnerex_icon = 2131034134;

    }


    public static final class layout {

        private layout() {
        }

        public static final int activity_main = 2131230720;

        public static final int main_menu_item = 2131230721;

        public static final int notification_message_pic = 2131230726;

    }


    public static final class string {

        private string() {
        }

        public static final int g_class_name = 2131361811;

    }


    public static final class id {

        private id() {
        }

        public static final int btnBilling = 2131099659;

        public static final int notification_content = 2131099677;

        public static final int notification_img = 2131099678;

    }


    public static final class color {

        private color() {
        }

        public static final int gc_black = 2130903051;

        public static final int gc_gray = 2130903052;

        public static final int gc_green = 2130903053;

        public static final int gc_light_green = 2130903054;

        public static final int gc_white = 2130903055;

    }

    private R() {
    }

}
