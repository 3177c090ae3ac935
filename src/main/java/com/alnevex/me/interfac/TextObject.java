/*
 * Contract for objects that can give a string to display.
 */
package com.alnevex.me.interfac;

/**
 * 可显示为一段文字的对象
 */
public interface TextObject {
    String getText();
}
