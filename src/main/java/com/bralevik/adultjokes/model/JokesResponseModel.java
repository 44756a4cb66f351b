/*
 * Represents a Gson-parsed reply that holds a status string and a list of jokes, each with its
 * text and a level string.
 */
package com.bralevik.adultjokes.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class JokesResponseModel implements Serializable {

    /**
     * Null when the reply omits "jokes", since only the string fields have "" defaults.
     */
    @SerializedName("jokes")
    private ArrayList<JokesData> jokes;

    @SerializedName("status")
    private String status = "";

    public final ArrayList<JokesData> getJokes() {
        return this.jokes;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setJokes(ArrayList<JokesData> jokes) {
        this.jokes = jokes;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    /**
     * Gson fills each entry from one element of the "jokes" array; a missing "txtJokes" or
     * "jokesLevel" key leaves that field as "".
     */
    public static final class JokesData implements Serializable {

        @SerializedName("txtJokes")
        private String txtJokes = "";

        @SerializedName("jokesLevel")
        private String jokesLevel = "";

        public final String getJokesLevel() {
            return this.jokesLevel;
        }

        public final String getTxtJokes() {
            return this.txtJokes;
        }

        public final void setJokesLevel(String jokesLevel) {
            this.jokesLevel = jokesLevel;
        }

        public final void setTxtJokes(String txtJokes) {
            this.txtJokes = txtJokes;
        }
    }
}
