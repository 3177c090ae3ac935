/*
 * Flat content record for a home banner, with every field, ids and dates included, held as a
 * string.
 */
package com.quariza.master.model.home;

public class HomeBanner {
    public String content;
    public String title;
    public String summary;
    public String categoryId;
    public String contentId;
    public String link;
    public String tag;
    public String icon;
    public String sortId;
    public String createDate;
    public String publishDate;
    public String status;
}
