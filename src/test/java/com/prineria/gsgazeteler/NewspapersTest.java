/*
 * Sets the api/arsiv answer, starts the main screen and checks today's page: the names in the
 * order given, the "N gazete" count, and the texts for an empty answer and a failing server.
 */
package com.prineria.gsgazeteler;

import android.view.View;

import com.parse.ParseReset;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * A day's newspapers, as today's page shows the panel's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class NewspapersTest {

    /**
     * Format for one complete entry, with %d as the id and %s as the name; the other fields are
     * fixed. GalleryTest uses it too.
     */
    static final String ENTRY = "{\"id\":%d,\"gazete\":\"%s\",\"kapak\":\"images/cover1.png\","
            + "\"created_at\":\"2016-01-01 07:00:00\",\"updated_at\":\"2016-01-01 07:00:00\",\"to_galeri\":2}";

    @After
    public void resetParse() {
        ParseReset.reset();
    }

    /**
     * If today's page never gets its answer within the ten-second wait, this returns null.
     */
    static View todaysPage(int status, String answer) throws Exception {
        TestPanel.answer("api/arsiv", status, answer);
        return AppScreen.todaysPage(AppScreen.startMain());
    }

    @Test
    public void listsTheDaysNewspapersWithTheirCount() throws Exception {
        View page = todaysPage(200, "[" + String.format(ENTRY, 1, "Birinci") + "," + String.format(ENTRY, 2, "İkinci")
                + "," + String.format(ENTRY, 3, "Üçüncü") + "]");
        assertEquals("Birinci;İkinci;Üçüncü;", AppScreen.names(page));
        assertEquals("3 gazete", AppScreen.text(page, R.id.newsPaperCountTV));
        assertEquals(null, AppScreen.text(page, R.id.newsPaperNotFound));
    }

    @Test
    public void skipsAnEntryThatLacksAField() throws Exception {
        // The middle entry has only id and gazete, so it is skipped. The count falls from 3 to 2
        // and the other two keep their order.
        View page = todaysPage(200, "[" + String.format(ENTRY, 1, "Birinci") + ",{\"id\":2,\"gazete\":\"Eksik\"},"
                + String.format(ENTRY, 3, "Üçüncü") + "]");
        assertEquals("Birinci;Üçüncü;", AppScreen.names(page));
        assertEquals("2 gazete", AppScreen.text(page, R.id.newsPaperCountTV));
    }

    @Test
    public void anEmptyAnswerShowsTheNotFoundText() throws Exception {
        View page = todaysPage(200, "[]");
        assertEquals(page.getContext().getString(R.string.news_paper_not_found), AppScreen.text(page, R.id.newsPaperNotFound));
        // With no entries, the list itself is hidden rather than left empty.
        assertEquals(View.GONE, page.findViewById(R.id.galleryView).getVisibility());
    }

    @Test
    public void aFailingServerShowsTheServerProblemText() throws Exception {
        // The 500 status makes the request fail; the body is left empty.
        View page = todaysPage(500, "");
        assertEquals(page.getContext().getString(R.string.server_problem), AppScreen.text(page, R.id.newsPaperNotFound));
    }
}
