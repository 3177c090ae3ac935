/*
 * Holds one comment's full detail, including its goods category and service type.
 */
package com.quariza.master.model.user;

/**
 * 评论详情
 */
public class CommentDetail {

    public String goodsCategoryName;
    public int c_id;
    public int serviceQuality;
    public String isReply;
    public String image1;
    public String image2;
    public String commentTime;
    public String isFollow;
    public String orderCode;
    public String userName;
    public String content;
    public String createTime;
    public int serviceAttitude;
    public String serviceType;
    public int serviceSpeed;
    public int approveNum;
    public int serviceGrade;


    /**
     * Joins the two with a hyphen; for example, "Cleaning" and "Deep" give "Cleaning-Deep", and a
     * null part appears as the text "null".
     */
    public String getServiceString() {
        return this.goodsCategoryName + "-" + this.serviceType;
    }
}
