/*
 * Server URL templates. The base comes from system property gsgazeteler.panel, and String.format
 * fills each %s.
 */
package com.prineria.gsgazeteler;

public class Constants {

    public static String BASE_URL = System.getProperty("gsgazeteler.panel", "http://newspapers.example/apps/panel/");
    public static String URL_NEWSPAPERS = BASE_URL + "api/arsiv?date=%s&date2=%s";
    public static String URL_GALLERY = BASE_URL + "api/articlegallery?article_id=%s";
}
