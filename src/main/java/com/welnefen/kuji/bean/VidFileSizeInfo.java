/*
 * Holds a video info response: an error string plus a list of DataBean entries, each carrying many
 * public fields. These classes only store and print values and never check or parse them.
 */
package com.welnefen.kuji.bean;

import java.util.List;

public class VidFileSizeInfo {

    public String error;
    /**
     * Stays null until assigned, and toString then prints data=null.
     */
    public List<DataBean> data;

    public static class DataBean {
        public String tag;
        public String mp4;
        public String tsfilesize2;
        public String tsfilesize3;
        public String tsfilesize1;
        public String title;
        /**
         * df and seed are the only int scalars and read 0 when unset. Every other scalar is a
         * String and must be parsed before any numeric use.
         */
        public int df;
        public String times;
        public String mp4_1;
        public String mp4_3;
        public String vid;
        public String mp4_2;
        public String cataid;
        public String swf_link;
        public String source_filesize;
        public String status;
        public int seed;
        public String flv2;
        public String flv3;
        public String flv1;
        public String sourcefile;
        public String playerwidth;
        public String default_video;
        public String duration;
        public String first_image;
        public String original_definition;
        public String context;
        public String playerheight;
        public String ptime;
        /**
         * The four list fields stay null when unset, and toString prints them through
         * List.toString, for example filesize=[1024, 2048].
         */
        public List<String> images_b;
        public List<String> hls;
        public List<Integer> filesize;
        public List<String> images;

        @Override
        public String toString() {
            return "DataBean{" +
                    "tag='" + tag + '\'' +
                    ", mp4='" + mp4 + '\'' +
                    ", tsfilesize2='" + tsfilesize2 + '\'' +
                    ", tsfilesize3='" + tsfilesize3 + '\'' +
                    ", tsfilesize1='" + tsfilesize1 + '\'' +
                    ", title='" + title + '\'' +
                    ", df=" + df +
                    ", times='" + times + '\'' +
                    ", mp4_1='" + mp4_1 + '\'' +
                    ", mp4_3='" + mp4_3 + '\'' +
                    ", vid='" + vid + '\'' +
                    ", mp4_2='" + mp4_2 + '\'' +
                    ", cataid='" + cataid + '\'' +
                    ", swf_link='" + swf_link + '\'' +
                    ", source_filesize=" + source_filesize +
                    ", status='" + status + '\'' +
                    ", seed=" + seed +
                    ", flv2='" + flv2 + '\'' +
                    ", flv3='" + flv3 + '\'' +
                    ", flv1='" + flv1 + '\'' +
                    ", sourcefile='" + sourcefile + '\'' +
                    ", playerwidth='" + playerwidth + '\'' +
                    ", default_video='" + default_video + '\'' +
                    ", duration='" + duration + '\'' +
                    ", first_image='" + first_image + '\'' +
                    ", original_definition='" + original_definition + '\'' +
                    ", context='" + context + '\'' +
                    ", playerheight='" + playerheight + '\'' +
                    ", ptime='" + ptime + '\'' +
                    ", images_b=" + images_b +
                    ", hls=" + hls +
                    ", filesize=" + filesize +
                    ", images=" + images +
                    '}';
        }
    }

    @Override
    public String toString() {
        // data prints through List.toString, which calls each DataBean's toString, so one call
        // lists every field of every entry.
        return "VidFileSizeInfo{" +
                "error='" + error + '\'' +
                ", data=" + data +
                '}';
    }
}
