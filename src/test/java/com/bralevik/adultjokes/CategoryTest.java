/*
 * Checks the category screen opened from Home: each of its six badges is a TextDrawable, and each
 * of its six cards asks for the jokes screen with its own level, source and title. The first card
 * of each language pair reads the database at levels 2, 3 and 1; the second reads a bundled array
 * at levels 101 to 103.
 */
package com.bralevik.adultjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.bralevik.adultjokes.textdrawable.TextDrawable;
import com.bralevik.adultjokes.ui.text.CategoryJokesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Test
    public void eachCardOpensItsJokesWithLevelTypeAndTitle() throws Exception {
        Activity home = AppHost.home();
        home.findViewById(R.id.txtCategory).performClick();
        Activity category = AppHost.follow();
        int[] badges = {R.id.imgView1, R.id.imgView2, R.id.imgView3, R.id.imgView4, R.id.imgView5, R.id.imgView6};
        for (int badge : badges) {
            assertTrue(((ImageView) category.findViewById(badge)).getDrawable() instanceof TextDrawable);
        }
        int[] cards = {R.id.cardHindiCategory1, R.id.cardHindiCategory2, R.id.cardHindiEngCategory1,
                R.id.cardHindiEngCategory2, R.id.cardEnglishCategory1, R.id.cardEnglishCategory2};
        // Rows line up with cards by index, each holding level, jokesType and title.
        String[][] expected = {{"2", "database", "Hindi Jokes 1"}, {"101", "array", "Hindi Jokes 2"},
                {"3", "database", "Hindi English Jokes 1"}, {"102", "array", "Hindi English Jokes 2"},
                {"1", "database", "English Jokes 1"}, {"103", "array", "English Jokes 2"}};
        for (int i = 0; i < cards.length; i++) {
            category.findViewById(cards[i]).performClick();
            // nextStarted takes the recorded intent without starting it, so the category screen
            // stays in front for the next click.
            Intent intent = AppHost.nextStarted();
            assertEquals(CategoryJokesActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(expected[i][0], intent.getStringExtra("categoryLevel"));
            assertEquals(expected[i][1], intent.getStringExtra("jokesType"));
            assertEquals(expected[i][2], intent.getStringExtra("title"));
        }
    }
}
