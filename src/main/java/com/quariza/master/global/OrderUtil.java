/*
 * Holds four pairs of parallel arrays, each pairing status labels with their codes. A label's code
 * sits at the same index, and each pair has equal length (3, 7, 3 and 8), so edit both arrays of a
 * pair together.
 */
package com.quariza.master.global;

public class OrderUtil {
    public static String[] ORDER_EMPLOYEES_desc = new String[]{"全部", "未完成", "已完成"};
    public static String[] ORDER_EMPLOYEES_code = new String[]{"-1", "0", "1"};
    public static String[] ORDER_desc = new String[]{"全部", "待付款", "待预约", "待服务", "待评价", "已取消", "交易成功"};
    public static String[] ORDER_code = new String[]{"", "300", "330", "400", "600", "800", "900"};
    public static String[] TERMS_EMPLOYEES_desc = new String[]{"全部", "待服务", "已服务"};
    public static String[] TERMS_EMPLOYEES_code = new String[]{"", "400", "500"};
    public static String[] TERMS_desc = new String[]{"全部", "待付款", "待接单", "待服务", "待评价", "已取消", "交易成功", "交易关闭"};
    public static String[] TERMS_code = new String[]{"", "100", "200", "400", "500", "700", "800", "820"};
}
