package net.telrero.browsermini.model;

/**
 * Holds no state; no fields or methods are declared.
 */
public class Session {
}
