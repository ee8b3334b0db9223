package com.CaldeTix.SiS.Connect;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int titlebackgroundcolor=0x7f040000;
        public static final int titletextcolor=0x7f040001;
    }
    public static final class drawable {
        public static final int aboutus=0x7f020000;
        public static final int aboutus_r=0x7f020001;
        public static final int add=0x7f020002;
        public static final int appicon=0x7f020003;
        public static final int bottom_bar=0x7f020004;
        public static final int capp_r=0x7f020005;
        public static final int contactus=0x7f020006;
        public static final int contactus_r=0x7f020007;
        public static final int delete=0x7f020008;
        public static final int departmenti=0x7f020009;
        public static final int discticts=0x7f02000a;
        public static final int districtweb=0x7f02000b;
        public static final int events=0x7f02000c;
        public static final int example=0x7f02000d;
        public static final int favbtn=0x7f02000e;
        public static final int fbook_r=0x7f02000f;
        public static final int file=0x7f020010;
        public static final int findbtn=0x7f020011;
        public static final int ic_launcher=0x7f020012;
        public static final int icon=0x7f020013;
        public static final int innerbg=0x7f020014;
        public static final int links=0x7f020015;
        public static final int lunchmenu=0x7f020016;
        public static final int mainbg=0x7f020017;
        public static final int news=0x7f020018;
        public static final int oursolution_r=0x7f020019;
        public static final int parentinfo=0x7f02001a;
        public static final int resourcesbtn=0x7f02001b;
        public static final int rounded_edittext=0x7f02001c;
        public static final int schools=0x7f02001d;
        public static final int schoolweb=0x7f02001e;
        public static final int search=0x7f02001f;
        public static final int searchs=0x7f020020;
        public static final int sislogo=0x7f020021;
        public static final int spotlight=0x7f020022;
        public static final int staff=0x7f020023;
        public static final int twitter_r=0x7f020024;
    }
    public static final class id {
        public static final int button1=0x7f07000a;
        public static final int button2dup=0x7f070013;
        public static final int buttoncal=0x7f070001;
        public static final int custom_list_view_row_table_row=0x7f070026;
        public static final int custom_list_view_row_table_row1=0x7f070014;
        public static final int editText1=0x7f07000b;
        public static final int fimg1=0x7f07000d;
        public static final int fimg2=0x7f07000e;
        public static final int fimg3=0x7f07000f;
        public static final int grid_view=0x7f070005;
        public static final int grid_view11=0x7f070032;
        public static final int grid_view71=0x7f070031;
        public static final int imageViewscontact=0x7f070033;
        public static final int img1=0x7f07001e;
        public static final int img2=0x7f07001f;
        public static final int img3=0x7f070020;
        public static final int imgd1=0x7f070007;
        public static final int imgd2=0x7f070008;
        public static final int imgd3=0x7f070009;
        public static final int imgst6=0x7f070021;
        public static final int imgst7=0x7f070023;
        public static final int ldimg1=0x7f070017;
        public static final int ldimg2=0x7f070018;
        public static final int ldimg3=0x7f070019;
        public static final int linearLayoutmain=0x7f07003d;
        public static final int list1=0x7f07001d;
        public static final int listView1=0x7f07000c;
        public static final int list_item_entry_drawable=0x7f07001a;
        public static final int list_item_entry_title=0x7f07001b;
        public static final int list_item_section_text=0x7f07001c;
        public static final int listcalendar=0x7f070029;
        public static final int listv=0x7f070016;
        public static final int logo=0x7f070010;
        public static final int logotext=0x7f070011;
        public static final int myTitle=0x7f070025;
        public static final int ncimg1=0x7f07002a;
        public static final int ncimg2=0x7f07002b;
        public static final int ncimg3=0x7f07002c;
        public static final int progressBar1=0x7f07002e;
        public static final int rel_bottom=0x7f070006;
        public static final int relativeLayout1=0x7f070000;
        public static final int search_text1=0x7f070012;
        public static final int starttext=0x7f070022;
        public static final int starttext3=0x7f070024;
        public static final int textView11=0x7f070027;
        public static final int textView12=0x7f070028;
        public static final int textView31=0x7f070015;
        public static final int textView_pg=0x7f07002f;
        public static final int textViewcalm=0x7f070002;
        public static final int textViewcaln=0x7f070003;
        public static final int textViewcalp=0x7f070004;
        public static final int textViewsc1=0x7f070034;
        public static final int textViewsc2=0x7f070035;
        public static final int textViewsc3=0x7f070036;
        public static final int textViewsc4=0x7f070038;
        public static final int textViewsc5=0x7f070037;
        public static final int textViewsc6=0x7f07003a;
        public static final int textViewsc7=0x7f070039;
        public static final int textViewsc8=0x7f07003b;
        public static final int textViewsc9=0x7f07003c;
        public static final int webView1=0x7f07003f;
        public static final int webView51=0x7f070030;
        public static final int webViewlunch=0x7f07003e;
        public static final int webViewparent=0x7f07002d;
    }
    public static final class layout {
        public static final int cal=0x7f030000;
        public static final int district=0x7f030001;
        public static final int find=0x7f030002;
        public static final int ld_row=0x7f030003;
        public static final int links_districts=0x7f030004;
        public static final int list_item_entry=0x7f030005;
        public static final int list_item_entry_find=0x7f030006;
        public static final int list_item_section=0x7f030007;
        public static final int main=0x7f030008;
        public static final int main1=0x7f030009;
        public static final int mytitle=0x7f03000a;
        public static final int news=0x7f03000b;
        public static final int news_calendar=0x7f03000c;
        public static final int parentinfo=0x7f03000d;
        public static final int progressr=0x7f03000e;
        public static final int resource_details=0x7f03000f;
        public static final int resources=0x7f030010;
        public static final int school=0x7f030011;
        public static final int schoolcontact=0x7f030012;
        public static final int schoollunch=0x7f030013;
        public static final int splash=0x7f030014;
        public static final int test=0x7f030015;
        public static final int webview=0x7f030016;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
    public static final class style {
        public static final int WindowTitleBackground=0x7f060000;
        public static final int customTheme=0x7f060001;
    }
}
