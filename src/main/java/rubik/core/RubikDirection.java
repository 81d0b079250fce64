/*
 * Six face directions: the positive and negative sides of the z, x and y axes.
 */
package rubik.core;

public enum RubikDirection {
    Z_P, Z_N, X_P, X_N, Y_P, Y_N
}
