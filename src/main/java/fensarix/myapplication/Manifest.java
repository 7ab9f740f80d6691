/*
 * Holds the package-scoped C2D_MESSAGE permission name as a constant string.
 */
package fensarix.myapplication;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "fensarix.myapplication.permission.C2D_MESSAGE";
    }
}
