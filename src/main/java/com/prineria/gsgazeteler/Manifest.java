/*
 * Exposes the package-scoped C2D_MESSAGE permission name as a constant under Manifest.permission.
 */
package com.prineria.gsgazeteler;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.prineria.gsgazeteler.permission.C2D_MESSAGE";
    }
}
