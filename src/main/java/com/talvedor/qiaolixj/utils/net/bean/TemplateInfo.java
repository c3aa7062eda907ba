/*
 * Immutable template record built by TemplateRepository.init. Its id counts across all templates
 * from 1, title and firstLevelId name its title, and the three image URLs are asset URLs or empty.
 * loadTemplateList matches on title, while getSubInfos groups by firstLevelId and subTitle;
 * Serializable lets it pass through route arguments.
 */
package com.talvedor.qiaolixj.utils.net.bean;

import java.io.Serializable;

// 模板, firstLevelId 是所属一级标题的 id
public final class TemplateInfo implements Serializable {
    private final int id;
    private final String templateName;
    private final String title;
    /**
     * Equals the owning TitleInfo's id, since both are the title's position in the file plus one.
     */
    private final int firstLevelId;
    private final String subTitle;
    private final String resultUrl;
    private final String bgUrl;
    private final String fgUrl;

    public TemplateInfo(int id, String templateName, String title, int firstLevelId,
            String subTitle, String resultUrl, String bgUrl, String fgUrl) {
        this.id = id;
        this.templateName = templateName;
        this.title = title;
        this.firstLevelId = firstLevelId;
        this.subTitle = subTitle;
        this.resultUrl = resultUrl;
        this.bgUrl = bgUrl;
        this.fgUrl = fgUrl;
    }

    public int getId() {
        return id;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getTitle() {
        return title;
    }

    public int getFirstLevelId() {
        return firstLevelId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public String getFgUrl() {
        return fgUrl;
    }
}
