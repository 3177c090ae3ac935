/*
 * Holds the server addresses and path fragments that other classes join into request URLs, as
 * ImageUpLoadViewModel does for its upload endpoint.
 */
package com.quariza.master.global;

public class AppConfig {
    public static final String URL_BASE = "https://app.service.example";
    public static final String URL_POINT_DOOR = "http://door.service.example:6062/SMART-OSS";
    public static final String POINT_Login = "/tiantue/public/";
    public static final String POINT = "/tiantue";
    public static final String POINT_Terms = ":8106";
}
