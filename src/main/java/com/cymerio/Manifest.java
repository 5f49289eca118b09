/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package com.cymerio;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.cymerio.permission.C2D_MESSAGE";
    }
}
