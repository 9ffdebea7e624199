/*
 * Holds a fixed title, description and URL as public static string constants.
 */
package net.telrero.browsermini.controllerv2;

public class AppIndexConstant {

    public static final String TITLE = "Sample App";
    public static final String DESCRIPTION = "Sample Group";
    public static final String URL = "http://vendor.example/";

}
