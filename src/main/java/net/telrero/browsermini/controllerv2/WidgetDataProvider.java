/*
 * Declares an empty class with no fields or methods.
 */
package net.telrero.browsermini.controllerv2;

public class WidgetDataProvider {
}
