/*
 * Opens NewsActivity directly with a newsid extra after loading the config. It checks what reaches
 * the WebView through Robolectric's shadow, which records the last loadDataWithBaseURL call
 * instead of rendering it.
 */
package com.zaldaro.teamcriecketappfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    @Before
    public void loadConfig() throws Exception {
        AppDriver.loadConfig();
    }

    private NewsActivity open(String newsId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class);
        return (NewsActivity) AppDriver.start(intent.putExtra("newsid", newsId));
    }

    @Test
    public void aServedStoryShowsInTheWebView() throws Exception {
        WebView page = open("2").findViewById(R.id.news_webview);

        // Story 2 is served, and its HTML must arrive unchanged as the data argument.
        assertEquals("<h1>Rain washes out the second day</h1><p>Only eleven overs were possible before the"
                + " covers came on for good; the visitors close on 41 for 1.</p>",
                shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void aMissingStoryLoadsNothingAndEndsTheLoading() throws Exception {
        NewsActivity news = open("404");

        // For 404 no load call may happen at all, so the shadow's record stays null, and the
        // progress bar must still be hidden.
        assertNull(shadowOf((WebView) news.findViewById(R.id.news_webview)).getLastLoadDataWithBaseURL());
        assertEquals(View.GONE, news.findViewById(R.id.newsdeteil_progressbar).getVisibility());
    }
}
