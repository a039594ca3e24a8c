package com.galvemex.mobileapps.userinterface.common.controls.slider.helpers;

/**
 * How a drawing designed for one frame fills another.
 */
public enum ResizingBehavior {
    AspectFit,
    AspectFill,
    Stretch,
    Center
}
