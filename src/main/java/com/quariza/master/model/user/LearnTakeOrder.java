/*
 * Holds one learning article entry: ids, sort position, status, title, summary, tag, icon, link,
 * body content and dates.
 */
package com.quariza.master.model.user;

/**
 * 学习接单
 */
public class LearnTakeOrder {

    public String contentId;
    public String status;
    public int sortId;

    public String content;

    public String categoryId;
    public String link;
    public String createDate;
    public String summary;
    public String publishDate;

    public String tag;
    public String title;
    public String icon;
}
