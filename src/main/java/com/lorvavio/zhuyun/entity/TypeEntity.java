package com.lorvavio.zhuyun.entity;

/**
 * A feedback type: the label shown and the number sent.
 */
public class TypeEntity {

    private String content;
    private int type;

    public TypeEntity(String content, int type) {
        this.content = content;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
