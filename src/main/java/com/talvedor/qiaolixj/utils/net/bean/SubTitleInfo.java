/*
 * Holds one subtitle group's name and where its first template sits in SubInfo.templateList, as
 * TemplateRepository.getSubInfos sets it; Serializable lets it travel in a Bundle.
 */
package com.talvedor.qiaolixj.utils.net.bean;

import java.io.Serializable;

// 二级标题, startIndex: 该组在模板列表中的起始位置
public final class SubTitleInfo implements Serializable {
    private final String subTitle;
    private final int startIndex;

    public SubTitleInfo(String subTitle, int startIndex) {
        this.subTitle = subTitle;
        this.startIndex = startIndex;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getStartIndex() {
        return startIndex;
    }
}
