/*
 * Declares an empty public class whose instances carry no state.
 */
package app.fun.model;

public class AppUsageHoursData {
}
