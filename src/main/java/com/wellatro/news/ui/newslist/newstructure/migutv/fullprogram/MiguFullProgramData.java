/*
 * Serializable holder of a category id, a program list time and a description. Because the
 * constructor is private, it can be created only through the nested Builder, yet its fields stay
 * public and writable after build.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram;

import java.io.Serializable;

public class MiguFullProgramData implements Serializable {

    /**
     * Fixed serialization version id; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 2596692912239874996L;
    public static final String MIGUPARAMS_FULLPROGRAMDATA = "miguFullProgramData";

    /**
     * 节目分类id
     */
    public String categoryId;

    /**
     * 节目列表时间
     */
    public long programListTime;


    /**
     * 自定义的描述
     */
    public String description;


    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public String categoryId;
        public String description;
        public long programListTime;

        public Builder categoryId(String categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder programListTime(long programListTime) {
            this.programListTime = programListTime;
            return this;
        }

        public MiguFullProgramData build() {
            return new MiguFullProgramData(this);
        }
    }

    /**
     * Copies the builder's values as they are, so setters that were never called leave categoryId
     * and description null and programListTime 0.
     */
    private MiguFullProgramData(Builder builder) {
        this.categoryId = builder.categoryId;
        this.programListTime = builder.programListTime;
        this.description = builder.description;
    }

}
