/*
 * Represents a Gson-parsed reply made of a status string and a list of category entries, each
 * entry mapping five JSON keys to string fields through @SerializedName. Callers read the list
 * from getCategory and the per-category values from the CategoryData getters.
 */
package com.bralevik.adultjokes.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class CategoryResponse implements Serializable {

    /**
     * This list is null, not empty, when the reply has no "category" key, so iterate only after a
     * null check. The setter stores the caller's list reference itself rather than a copy.
     */
    @SerializedName("category")
    private ArrayList<CategoryData> category;

    @SerializedName("status")
    private String status = "";

    public final ArrayList<CategoryData> getCategory() {
        return this.category;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setCategory(ArrayList<CategoryData> category) {
        this.category = category;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    /**
     * Count and level are kept as strings exactly as received, so any numeric use needs parsing by
     * the caller. Every field defaults to "" through the implicit no-argument constructor that
     * Gson runs.
     */
    public static final class CategoryData implements Serializable {

        @SerializedName("categoryName")
        private String categoryName = "";

        @SerializedName("categorySortName")
        private String categorySortName = "";

        @SerializedName("categoryLevel")
        private String categoryLevel = "";

        @SerializedName("categoryCount")
        private String categoryCount = "";

        @SerializedName("categoryType")
        private String categoryType = "";

        public final String getCategoryCount() {
            return this.categoryCount;
        }

        public final String getCategoryLevel() {
            return this.categoryLevel;
        }

        public final String getCategoryName() {
            return this.categoryName;
        }

        public final String getCategorySortName() {
            return this.categorySortName;
        }

        public final String getCategoryType() {
            return this.categoryType;
        }

        public final void setCategoryCount(String categoryCount) {
            this.categoryCount = categoryCount;
        }

        public final void setCategoryLevel(String categoryLevel) {
            this.categoryLevel = categoryLevel;
        }

        public final void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public final void setCategorySortName(String categorySortName) {
            this.categorySortName = categorySortName;
        }

        public final void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }
    }
}
