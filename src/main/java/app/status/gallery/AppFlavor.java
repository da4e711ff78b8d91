/*
 * Global flavor string that selects which save folders both list adapters write into.
 */
package app.status.gallery;

public class AppFlavor {

    public static String flavor = "Normal";

}
