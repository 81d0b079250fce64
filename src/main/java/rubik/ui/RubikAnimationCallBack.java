/*
 * Defines one no-argument, no-result callback, callBackFunction, for implementers to supply.
 */
package rubik.ui;

public interface RubikAnimationCallBack {
    public void callBackFunction();
}
