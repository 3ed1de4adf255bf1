package ir.telvara.amin;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int btn_fav=0x7f020000;
        public static final int btn_share=0x7f020001;
        public static final int but=0x7f020002;
        public static final int butp=0x7f020003;
        public static final int buttons=0x7f020004;
        public static final int chk_buttons=0x7f020005;
        public static final int devider=0x7f020006;
        public static final int down=0x7f020007;
        public static final int fav=0x7f020008;
        public static final int favd=0x7f020009;
        public static final int favp=0x7f02000a;
        public static final int full_btn=0x7f02000b;
        public static final int ic_action_full=0x7f02000c;
        public static final int ic_action_fullp=0x7f02000d;
        public static final int ic_launcher=0x7f02000e;
        public static final int iconbig=0x7f02000f;
        public static final int itemnum_back=0x7f020010;
        public static final int list=0x7f020011;
        public static final int loading=0x7f020012;
        public static final int no_fav=0x7f020013;
        public static final int radio_off=0x7f020014;
        public static final int radio_off_pressed=0x7f020015;
        public static final int radio_on=0x7f020016;
        public static final int radio_on_pressed=0x7f020017;
        public static final int rotate=0x7f020018;
        public static final int search_back=0x7f020019;
        public static final int share=0x7f02001a;
        public static final int sharep=0x7f02001b;
        public static final int splash=0x7f02001c;
        public static final int textfield_default=0x7f02001d;
        public static final int thumb=0x7f02001e;
        public static final int title1=0x7f02001f;
        public static final int title2=0x7f020020;
        public static final int title3=0x7f020021;
        public static final int title4=0x7f020022;
        public static final int up=0x7f020023;
        public static final int wait_dialog=0x7f020024;
        public static final int widget_back2=0x7f020025;
        public static final int widgetb=0x7f020026;
    }
    public static final class id {
        public static final int button1=0x7f08000c;
        public static final int button10=0x7f080013;
        public static final int button11=0x7f080011;
        public static final int button2=0x7f08000d;
        public static final int button3=0x7f080010;
        public static final int button4=0x7f080015;
        public static final int button5=0x7f08000f;
        public static final int button6=0x7f08000e;
        public static final int button8=0x7f080012;
        public static final int button9=0x7f080014;
        public static final int checkBox1=0x7f080017;
        public static final int checkBoxh=0x7f080016;
        public static final int editText1=0x7f080001;
        public static final int imageView1=0x7f080002;
        public static final int imageView2=0x7f080008;
        public static final int imageView3=0x7f08001a;
        public static final int imagedown=0x7f080007;
        public static final int imageup=0x7f080006;
        public static final int linearLayout1=0x7f08001c;
        public static final int listView1=0x7f080000;
        public static final int lll=0x7f08001e;
        public static final int loading_icon=0x7f08001b;
        public static final int scrl=0x7f080004;
        public static final int scrllayout=0x7f080003;
        public static final int scrollView1=0x7f080009;
        public static final int seekBar1=0x7f08000a;
        public static final int textView1=0x7f080005;
        public static final int textView2=0x7f08000b;
        public static final int textView3=0x7f08001d;
        public static final int textfa=0x7f08001f;
        public static final int updatefa=0x7f080019;
        public static final int updateno=0x7f080018;
    }
    public static final class layout {
        public static final int activity_contentslist=0x7f030000;
        public static final int activity_contentstext=0x7f030001;
        public static final int activity_favorites=0x7f030002;
        public static final int activity_fontsettings=0x7f030003;
        public static final int activity_main=0x7f030004;
        public static final int activity_searching=0x7f030005;
        public static final int activity_splash=0x7f030006;
        public static final int activity_widget=0x7f030007;
        public static final int dialog_about=0x7f030008;
        public static final int dialog_donate=0x7f030009;
        public static final int dialog_loading=0x7f03000a;
        public static final int listitem_contentslist=0x7f03000b;
        public static final int listitem_contentstext=0x7f03000c;
        public static final int widget_black=0x7f03000d;
        public static final int widget_green=0x7f03000e;
    }
    public static final class string {
        public static final int about_text=0x7f060021;
        public static final int about_title=0x7f060020;
        public static final int app_name=0x7f060000;
        public static final int donate=0x7f060017;
        public static final int donate1=0x7f06001b;
        public static final int donate2=0x7f06001c;
        public static final int donate3=0x7f06001d;
        public static final int donate_err1=0x7f060019;
        public static final int donate_summ=0x7f06001a;
        public static final int donate_thanks=0x7f060018;
        public static final int exit_alert=0x7f060004;
        public static final int ghal=0x7f060011;
        public static final int loading=0x7f06001e;
        public static final int lr_notice=0x7f06001f;
        public static final int main_but1=0x7f060006;
        public static final int main_but10=0x7f06000b;
        public static final int main_but2=0x7f060007;
        public static final int main_but3=0x7f06000a;
        public static final int main_but4=0x7f06000e;
        public static final int main_but5=0x7f060008;
        public static final int main_but6=0x7f060009;
        public static final int main_but8=0x7f06000c;
        public static final int main_but9=0x7f06000d;
        public static final int name=0x7f060005;
        public static final int sample_text=0x7f060023;
        public static final int search=0x7f060012;
        public static final int search1=0x7f060013;
        public static final int search_opt1=0x7f060014;
        public static final int select_in=0x7f060024;
        public static final int select_out=0x7f060025;
        public static final int set_fontsize=0x7f060022;
        public static final int split1=0x7f060003;
        public static final int start_text1=0x7f060001;
        public static final int start_text2=0x7f060002;
        public static final int widget_glass=0x7f060016;
        public static final int widget_green=0x7f060015;
        public static final int ye_new=0x7f060010;
        public static final int ye_old=0x7f06000f;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
    public static final class xml {
        public static final int widget=0x7f040000;
    }
}
