package com.quariza.master.model.home;

import java.util.List;

public class College {

    /**
     * categoryName : 业务能力测试
     */

    public String categoryName;
    /**
     * The field name must match the JSON key tContentList exactly.
     */
    public List<Detail> tContentList;

    public class Detail{
        /**
         * categoryId : 81
         * contentId : 1210
         * link : www.baidu.com
         * content : 你怎么不叫我呢，你说你叫我我就去了
         * title : 第一个内容
         * summary : 不知道
         * tag : 不知道
         * sortId : 1
         * createDate : 1578123629000
         * publishDate : 1577332610
         * status : 1
         */

        public String categoryId;
        public String contentId;
        public String link;
        public String content;
        public String title;
        public String summary;
        public String tag;
        public String icon;
        public String sortId;
        public String createDate;
        /**
         * publishDate is an int, while createDate is a string that holds milliseconds.
         */
        public int publishDate;
        public String status;

    }
}
