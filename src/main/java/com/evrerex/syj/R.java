package com.evrerex.syj;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int Black=0x7f070000;
        public static final int Blue=0x7f070001;
        public static final int BookName=0x7f070002;
        public static final int DarkGray=0x7f070003;
        public static final int Gray=0x7f070004;
        public static final int GrayTwo=0x7f070005;
        public static final int Green=0x7f070006;
        public static final int HomeTitleCol=0x7f070007;
        public static final int Orange=0x7f070008;
        public static final int Red=0x7f070009;
        public static final int White=0x7f07000a;
        public static final int Yellow=0x7f07000b;
        public static final int btnBack=0x7f07000c;
        public static final int classbg=0x7f07000d;
        public static final int dialogTV=0x7f07000e;
        public static final int dialogbg=0x7f07000f;
        public static final int hot1=0x7f070010;
        public static final int hot2=0x7f070011;
        public static final int hot3=0x7f070012;
        public static final int hot4=0x7f070013;
        public static final int hot5=0x7f070014;
        public static final int hot6=0x7f070015;
        public static final int hot7=0x7f070016;
        public static final int hot8=0x7f070017;
        public static final int hottext=0x7f070018;
        public static final int hottext2=0x7f070019;
        public static final int mainBack=0x7f07001a;
        public static final int mainBack_1=0x7f07001b;
        public static final int noColor=0x7f07001c;
        public static final int offTimeCol=0x7f07001d;
        public static final int qianlan=0x7f07001e;
        public static final int seekBarbg=0x7f07001f;
        public static final int textColor=0x7f070020;
        public static final int tianlan=0x7f070021;
        public static final int topTitleCol=0x7f070022;
        public static final int transparent=0x7f070023;
    }
    public static final class drawable {
        public static final int audio_play_last_15s=0x7f020000;
        public static final int audio_play_last_15s_touch=0x7f020001;
        public static final int audio_play_seekbar_up=0x7f020002;
        public static final int audio_play_seekbarbg_bar=0x7f020003;
        public static final int audio_play_thumb=0x7f020004;
        public static final int back=0x7f020005;
        public static final int btn_001=0x7f020006;
        public static final int btn_002=0x7f020007;
        public static final int btn_003=0x7f020008;
        public static final int btn_common=0x7f020009;
        public static final int btn_common_normal=0x7f02000a;
        public static final int btn_common_selected=0x7f02000b;
        public static final int chanyuanlogo=0x7f02000c;
        public static final int comment_layout_line=0x7f02000d;
        public static final int comment_submit_nomal=0x7f02000e;
        public static final int comment_submit_pressed=0x7f02000f;
        public static final int crystal_dialog_bg=0x7f020010;
        public static final int empty=0x7f020011;
        public static final int ic_launcher=0x7f020012;
        public static final int icon=0x7f020013;
        public static final int icon111=0x7f020014;
        public static final int icon192=0x7f020015;
        public static final int item_01=0x7f020016;
        public static final int item_02=0x7f020017;
        public static final int linyu192=0x7f020018;
        public static final int loadpic=0x7f020019;
        public static final int lvxinglogo=0x7f02001a;
        public static final int main_bg=0x7f02001b;
        public static final int pause=0x7f02001c;
        public static final int play=0x7f02001d;
        public static final int play_info_bg=0x7f02001e;
        public static final int play_info_line=0x7f02001f;
        public static final int play_platform_bg_content=0x7f020020;
        public static final int play_touch=0x7f020021;
        public static final int playlistitembg=0x7f020022;
        public static final int program_list_top_image=0x7f020023;
        public static final int radio_menu=0x7f020024;
        public static final int radio_menu_touch=0x7f020025;
        public static final int radio_play_default=0x7f020026;
        public static final int radio_play_finish=0x7f020027;
        public static final int radio_play_hide_sanjiao=0x7f020028;
        public static final int radio_play_last=0x7f020029;
        public static final int radio_play_last_touch=0x7f02002a;
        public static final int radio_play_next=0x7f02002b;
        public static final int radio_play_next_touch=0x7f02002c;
        public static final int tingshijielogo=0x7f02002d;
        public static final int tingshuicon=0x7f02002e;
        public static final int title_bg=0x7f02002f;
        public static final int title_empty=0x7f020030;
        public static final int title_playlist_normal=0x7f020031;
        public static final int title_playlist_press=0x7f020032;
        public static final int title_productinfo_normal=0x7f020033;
        public static final int title_productinfo_press=0x7f020034;
        public static final int title_radio_selector=0x7f020035;
        public static final int wheel_bg=0x7f020036;
        public static final int wheel_val=0x7f020037;
    }
    public static final class id {
        public static final int action_settings=0x7f0a004a;
        public static final int album_name=0x7f0a0020;
        public static final int audio_all_play_time=0x7f0a0024;
        public static final int audio_now_play_time=0x7f0a0023;
        public static final int audio_play=0x7f0a001b;
        public static final int audio_play1=0x7f0a0021;
        public static final int audio_play_seekbar=0x7f0a0025;
        public static final int back=0x7f0a000b;
        public static final int btn_cancle=0x7f0a003f;
        public static final int btn_mix=0x7f0a0041;
        public static final int btn_ok=0x7f0a003e;
        public static final int btn_str=0x7f0a003b;
        public static final int cancle=0x7f0a000a;
        public static final int comment_edit=0x7f0a0038;
        public static final int comment_submit=0x7f0a0037;
        public static final int confirm=0x7f0a0009;
        public static final int current=0x7f0a000c;
        public static final int dialog_tsy=0x7f0a003d;
        public static final int edit_layout=0x7f0a0036;
        public static final int img=0x7f0a0044;
        public static final int itemName=0x7f0a0042;
        public static final int iv_activity_detail_back=0x7f0a0002;
        public static final int iv_activity_play_back=0x7f0a0010;
        public static final int iv_play_last=0x7f0a0019;
        public static final int iv_play_next=0x7f0a001a;
        public static final int iv_play_or_pause=0x7f0a0018;
        public static final int iv_playbackground=0x7f0a0013;
        public static final int ivimgage=0x7f0a003a;
        public static final int jindu=0x7f0a0022;
        public static final int lv_activity_detail=0x7f0a0004;
        public static final int myList=0x7f0a000f;
        public static final int numberPicker=0x7f0a0000;
        public static final int numph=0x7f0a003c;
        public static final int pager_layout=0x7f0a000d;
        public static final int passw_1=0x7f0a0005;
        public static final int passw_2=0x7f0a0006;
        public static final int passw_3=0x7f0a0007;
        public static final int passw_4=0x7f0a0008;
        public static final int playInfoBookCover=0x7f0a0045;
        public static final int play_channel_list=0x7f0a0033;
        public static final int play_comment_list=0x7f0a0039;
        public static final int program_list=0x7f0a0049;
        public static final int pwd_status=0x7f0a0040;
        public static final int radio_callback=0x7f0a001d;
        public static final int radio_comment_program=0x7f0a0035;
        public static final int radio_menu=0x7f0a001e;
        public static final int radio_name=0x7f0a001f;
        public static final int radio_play_anchor=0x7f0a002e;
        public static final int radio_play_anchor_name=0x7f0a002f;
        public static final int radio_play_channel=0x7f0a0032;
        public static final int radio_play_channel_view=0x7f0a0031;
        public static final int radio_play_comment_view=0x7f0a0034;
        public static final int radio_play_last=0x7f0a0027;
        public static final int radio_play_last_15s=0x7f0a0028;
        public static final int radio_play_next=0x7f0a0029;
        public static final int radio_play_next_15s=0x7f0a002a;
        public static final int radio_play_or_pause=0x7f0a0026;
        public static final int radio_play_playing=0x7f0a002c;
        public static final int radio_play_playing_name=0x7f0a002d;
        public static final int radio_play_prompt=0x7f0a0030;
        public static final int radio_viewpager=0x7f0a002b;
        public static final int radio_viewpager_layout=0x7f0a0012;
        public static final int rl_jindu=0x7f0a0014;
        public static final int rl_nav=0x7f0a0001;
        public static final int seekbar_play=0x7f0a0017;
        public static final int top_layout=0x7f0a001c;
        public static final int topimg=0x7f0a0043;
        public static final int tv_activity_detail_title=0x7f0a0003;
        public static final int tv_activity_play_title=0x7f0a0011;
        public static final int tv_all_play_time=0x7f0a0016;
        public static final int tv_now_play_time=0x7f0a0015;
        public static final int viewPager=0x7f0a000e;
        public static final int worksDate=0x7f0a0047;
        public static final int worksName=0x7f0a0046;
        public static final int worksjiage=0x7f0a0048;
    }
    public static final class layout {
        public static final int activity_dark=0x7f030000;
        public static final int activity_detail=0x7f030001;
        public static final int activity_dialog=0x7f030002;
        public static final int activity_first=0x7f030003;
        public static final int activity_gallery=0x7f030004;
        public static final int activity_main=0x7f030005;
        public static final int activity_play=0x7f030006;
        public static final int activity_play_xc=0x7f030007;
        public static final int activity_start_page=0x7f030008;
        public static final int dialog=0x7f030009;
        public static final int passw_layout=0x7f03000a;
        public static final int playlistitem=0x7f03000b;
        public static final int popview=0x7f03000c;
        public static final int top_img_layout=0x7f03000d;
        public static final int view_pager_layout=0x7f03000e;
        public static final int works_info=0x7f03000f;
        public static final int works_list=0x7f030010;
    }
    public static final class menu {
        public static final int main=0x7f090000;
        public static final int menu_detail=0x7f090001;
        public static final int menu_play=0x7f090002;
    }
    public static final class string {
        public static final int action_settings=0x7f080000;
        public static final int app_name=0x7f080001;
        public static final int hello_world=0x7f080002;
        public static final int phonenum=0x7f080003;
        public static final int title_activity_detail=0x7f080004;
        public static final int title_activity_play=0x7f080005;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int beautiful_dialog=0x7f060001;
        public static final int beautiful_dialog_context_tv=0x7f060002;
        public static final int normal_button=0x7f060003;
        public static final int text_footview=0x7f060004;
        public static final int text_moreproduct_bookName=0x7f060005;
        public static final int text_playinfo_bookName=0x7f060006;
        public static final int text_playinfo_content=0x7f060007;
        public static final int text_playinfo_title=0x7f060008;
        public static final int text_playlist_bookName=0x7f060009;
        public static final int text_white_14=0x7f06000a;
        public static final int transceiver_dialog=0x7f06000b;
    }
    public static final class xml {
        public static final int audio_menu_click=0x7f040000;
        public static final int audio_play_seekbarbg_bar=0x7f040001;
        public static final int comment_submit_btn_click=0x7f040002;
        public static final int fillet_search_edit_bg=0x7f040003;
        public static final int radio_play_last_15s_click=0x7f040004;
        public static final int radio_play_last_click=0x7f040005;
        public static final int radio_play_next_15s_click=0x7f040006;
        public static final int radio_play_next_click=0x7f040007;
        public static final int radio_play_onclick=0x7f040008;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
}
