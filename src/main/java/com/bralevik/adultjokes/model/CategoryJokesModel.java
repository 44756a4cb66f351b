/*
 * Plain holder that pairs a category id with its jokes text; both fields start null and have no
 * Gson key mappings, so they stay null until set.
 */
package com.bralevik.adultjokes.model;

import java.io.Serializable;

public final class CategoryJokesModel implements Serializable {

    private String categoryId;

    private String jokes;

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final String getJokes() {
        return this.jokes;
    }

    public final void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public final void setJokes(String jokes) {
        this.jokes = jokes;
    }
}
