package org.melvanex.pattern;

/**
 * Imported by the driver script by name; the script calls none of its members.
 */
public class PatternFinder {
}
