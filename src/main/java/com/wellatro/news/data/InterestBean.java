/*
 * Selectable interest item holding display text, an image URL, an id, a type, two int resource ids
 * and a selection flag. equals and hashCode cover every field except isSelected, so toggling
 * selection keeps an item equal to its copies and stable in hash sets. clone makes a shallow field
 * copy through Object.clone.
 */
package com.wellatro.news.data;

import java.io.Serializable;

public class InterestBean implements Serializable, Cloneable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -7793819471403868579L;
    /**
     * Left out of equals and hashCode, so selection state never affects equality.
     */
    private boolean isSelected = false;
    private String imgUrl;
    private String content = "";
    private String id;
	private String type;
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || this.getClass() != o.getClass())
            return false;
        InterestBean that = (InterestBean) o;
        if (this.imgUrl != null ? !this.imgUrl.equals(that.imgUrl) : that.imgUrl != null)
            return false;
        if (this.content != null ? !this.content.equals(that.content) : that.content != null)
            return false;
        if (this.id != null ? !this.id.equals(that.id) : that.id != null)
            return false;
        // resId and resHighId are compared as plain ints; they are declared further down the
        // class.
        if (this.resId != that.resId)
            return false;
        if (this.resHighId != that.resHighId)
            return false;
		if (this.type != null ? !this.type.equals(that.type) : that.type != null)
            return false;
        return true;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getResHighId() {
        return resHighId;
    }

    public int getResId() {
        return resId;
    }

	public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier scheme over the same fields that equals checks, with a null
        // field counting as 0.
        int result = this.imgUrl != null ? this.imgUrl.hashCode() : 0;
        result = 31 * result + (this.content != null ? this.content.hashCode() : 0);
        result = 31 * result + (this.id != null ? this.id.hashCode() : 0);
        result = 31 * result + (this.type != null ? this.type.hashCode() : 0);
        result = 31 * result + this.resId;
        result = 31 * result + this.resHighId;
        return result;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String url) {
        this.imgUrl = url;
    }

    public void setResHighId(int resHighId) {
        this.resHighId = resHighId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

	 public void setType(String type) {
        this.type = type;
    }

    /**
     * This constructor leaves imgUrl, id and type null, while the no-arg constructor sets them to
     * "". equals treats null and "" as different, so the two kinds of item never compare equal.
     */
    public InterestBean(String content) {
        super();
        this.content = content;
    }

    /**
     * Both default to 0, and both take part in equals and hashCode.
     */
    private int resId = 0;
    private int resHighId = 0;

    public InterestBean() {
        super();
        imgUrl = "";
        id = "";
        type = "";
    }

    @Override
    public InterestBean clone() {
        InterestBean obj = null;
        try {
            // Object.clone copies fields shallowly. The class implements Cloneable, so the catch
            // is not reached in practice, but if it were, the method would return null.
            obj = (InterestBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
