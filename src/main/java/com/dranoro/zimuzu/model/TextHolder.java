/*
 * Holds one string, exposed both as a public final field and through a getter.
 */
package com.dranoro.zimuzu.model;

/**
  存储一个文本字符串
  */
public class TextHolder {
    public final String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
