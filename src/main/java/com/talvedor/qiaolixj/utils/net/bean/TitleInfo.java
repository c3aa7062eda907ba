/*
 * Immutable first-level title; TemplateRepository gives ids 1, 2, 3 in file order, but template
 * lookups compare only the title text.
 */
package com.talvedor.qiaolixj.utils.net.bean;

import java.io.Serializable;

// 一级标题
public final class TitleInfo implements Serializable {
    private final int id;
    private final String title;

    public TitleInfo(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
