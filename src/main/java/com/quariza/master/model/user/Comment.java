/*
 * Holds one customer comment with ratings for speed, quality, attitude and grade, two images,
 * approveNum and the reply and follow flags; Page wraps a list with paging counters.
 */
package com.quariza.master.model.user;

import java.util.List;

/**
 * 评论
 */
public class Comment {

    public static class Page {
        public int pages;
        public int pageSize;
        public int total;
        public int pageNum;
        public List<Comment> list;
    }


    public String orderCode;
    public String image1;
    public String image2;
    public int serviceSpeed;
    public String content;
    public int serviceQuality;
    public int c_id;
    public String commentTime;
    public String createTime;
    public String userName;
    public int serviceAttitude;
    public int serviceGrade;
    public int approveNum;
    public String isReply;
    public String isFollow;
}
