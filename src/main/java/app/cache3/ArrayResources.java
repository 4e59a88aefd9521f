/*
 * Static int identifiers for two array resources, months and today_months.
 */
package app.cache3;

public abstract class ArrayResources {
    public static int months = 2130903043;

    public static int today_months = 2130903044;
}
