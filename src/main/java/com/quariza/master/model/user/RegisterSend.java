/*
 * Holds a provider registration: identity data, five image references, service areas and
 * categories, SMS code, service time, login name, password and referrer code.
 */
package com.quariza.master.model.user;

import com.quariza.master.model.address.ServiceArea;
import com.quariza.master.model.goods.ServiceProject;

import java.util.List;

public class RegisterSend {
    public String idCardFrontImg;
    public String creditImg;
    public String kaptcha;
    public String providerAddress;

    public String idCardNo;
    public String idCardBackImg;

    public List<ServiceArea> providerServiceAreas;

    public String headPortrait; //头像
    public String idCardHandImg; //手持身份证照

    public String realName;
    public List<ServiceProject> goodsCategories;

    public String smsCode;//验证码

    public String serviceTime;//可服务时间

    public String loginName;

    public String password; // 密码
    public String refererCode; //推荐的人二维码


    /**
     * Expects at least five entries, in the order head portrait, ID front, ID back, hand-held ID
     * and credit image; fewer throws ArrayIndexOutOfBoundsException, and extra entries are
     * ignored.
     */
    public void setImages(String[] images) {
        this.headPortrait = images[0];
        this.idCardFrontImg = images[1];
        this.idCardBackImg = images[2];
        this.idCardHandImg = images[3];
        this.creditImg = images[4];
    }
}
