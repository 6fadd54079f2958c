package com.dorrarix.proportioncalculator;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int bg_btn_dark=0x7f020001;
        public static final int bg_btn_light=0x7f020002;
        public static final int bg_lb_dark=0x7f020003;
        public static final int bg_lb_light=0x7f020004;
        public static final int bg_lbtn_dark=0x7f020005;
        public static final int bg_lbtn_light=0x7f020006;
        public static final int bg_lt_dark=0x7f020007;
        public static final int bg_lt_light=0x7f020008;
        public static final int bg_rb_dark=0x7f020009;
        public static final int bg_rb_light=0x7f02000a;
        public static final int bg_rbtn_dark=0x7f02000b;
        public static final int bg_rbtn_light=0x7f02000c;
        public static final int bg_rt_dark=0x7f02000d;
        public static final int bg_rt_light=0x7f02000e;
        public static final int ic_launcher=0x7f02000f;
        public static final int selector_btn=0x7f020010;
        public static final int selector_lb=0x7f020011;
        public static final int selector_lbtn=0x7f020012;
        public static final int selector_lt=0x7f020013;
        public static final int selector_rb=0x7f020014;
        public static final int selector_rbtn=0x7f020015;
        public static final int selector_rt=0x7f020016;
    }
    public static final class id {
        public static final int activityRoot=0x7f070000;
        public static final int btnDirectProportion=0x7f070008;
        public static final int btnExamples=0x7f07000e;
        public static final int btnInverseProportion=0x7f070009;
        public static final int cbxShowPercentil=0x7f070007;
        public static final int etxtLB=0x7f070004;
        public static final int etxtLT=0x7f070001;
        public static final int etxtRB=0x7f070005;
        public static final int etxtRT=0x7f070002;
        public static final int layoutExamples=0x7f07000f;
        public static final int menu_settings=0x7f070011;
        public static final int txtDeveloperInfo=0x7f070010;
        public static final int txtEquationLeft=0x7f07000a;
        public static final int txtEquationRight=0x7f07000d;
        public static final int txtFractionBottom=0x7f07000c;
        public static final int txtFractionTop=0x7f07000b;
        public static final int txtPercent1=0x7f070003;
        public static final int txtPercent2=0x7f070006;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
    }
    public static final class menu {
        public static final int activity_main=0x7f060000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int cancel=0x7f040012;
        public static final int developer_info=0x7f04000b;
        public static final int dir1=0x7f040018;
        public static final int dir2=0x7f040019;
        public static final int dir3=0x7f04001a;
        public static final int direct=0x7f040013;
        public static final int direct_proportion=0x7f040017;
        public static final int do_you_really_want_to_open_e_mail_client=0x7f04000f;
        public static final int dots=0x7f040004;
        public static final int equals_sign=0x7f04000c;
        public static final int equation_left=0x7f040009;
        public static final int hello_world=0x7f040001;
        public static final int hide_examples=0x7f040020;
        public static final int ind1=0x7f04001c;
        public static final int ind2=0x7f04001d;
        public static final int ind3=0x7f04001e;
        public static final int indirect_proportion=0x7f04001b;
        public static final int inverse=0x7f040014;
        public static final int menu_settings=0x7f040002;
        public static final int multiply_sign=0x7f04000a;
        public static final int open=0x7f040010;
        public static final int percent=0x7f040015;
        public static final int proportion_calculator=0x7f04000d;
        public static final int question_marks=0x7f040003;
        public static final int really_open=0x7f04000e;
        public static final int send_email=0x7f040011;
        public static final int show_examples=0x7f04001f;
        public static final int show_percentil=0x7f040016;
        public static final int solution=0x7f040008;
        public static final int value_1=0x7f040005;
        public static final int value_2=0x7f040006;
        public static final int value_3=0x7f040007;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
    }
}
