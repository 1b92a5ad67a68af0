/*
 * Prints a fixed version string to standard output when run.
 */
package com.velviria.heroeswar.de;

public class GetVersionCode {
    public static void main(String[] args) {
        System.out.println("12.0.1");
    }
}
