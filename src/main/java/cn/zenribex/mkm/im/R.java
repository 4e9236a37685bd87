package cn.zenribex.mkm.im;

public final class R {

    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131755254;
    }

    public static final class drawable {

        private drawable() {
        }

        public final static int ic_clzg_level_personals = 2131231516;

        public static final int clzg_auth_compnay_v = 2131231197;

        public static final int clzg_auth_government_v = 2131231198;

        public static final int clzg_auth_personal_v = 2131231199;


        public static final int ic_clzg_level_company = 2131231513;

        public static final int ic_clzg_level_offical = 2131231514;

        public static final int ic_clzg_level_personal = 2131231515;


    }
}
