/*
 * Declares an empty package-private class with no members or behavior.
 */
package ui.options;

class EmptyHolder {}
