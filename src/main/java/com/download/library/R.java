package com.download.library;

public final class R {

    private R(){

    }

    public static final class string{
        public static final int download_click_open=0x7F100171;//点击打开
        public static final int download_coming_soon_download=0x7F100172;//即将开始下载
        public static final int download_current_downloaded_length=0x7F100173;//当前已下载长度
        public static final int download_current_downloading_progress=0x7F100174;//当前下载进度
        public static final int download_download_fail=0x7F100175;//下载失败
        public static final int download_file_download=0x7F100176;//文件下载
        public static final int download_paused=0x7F100177;//暂停
        public static final int download_tips=0x7F100178;//温馨提示
        public static final int download_trickter=0x7F100179;

        private string(){

        }
    }

    public static final class xml{
        public static final int download_files_public=0x7F130004;//公共下载文件
        private xml(){

        }
    }

}
