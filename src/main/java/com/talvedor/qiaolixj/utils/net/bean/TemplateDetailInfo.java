/*
 * Immutable pair of background and foreground image URLs for one template, built from a
 * TemplateInfo by loadTemplateDetailInfo and Serializable for Bundle arguments.
 */
package com.talvedor.qiaolixj.utils.net.bean;

import java.io.Serializable;

// 模板的背景和前景图片地址, 空字符串表示没有
public final class TemplateDetailInfo implements Serializable {
    private final String bgUrl;
    private final String fgUrl;

    public TemplateDetailInfo(String bgUrl, String fgUrl) {
        this.bgUrl = bgUrl;
        this.fgUrl = fgUrl;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public String getFgUrl() {
        return fgUrl;
    }
}
