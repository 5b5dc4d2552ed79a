package jp.co.pelvalix.pia.rlx.hfprop;

/**
 * Content choice carried as a HotFolder element, with the attributes Activation and Processor only.
 */
public class HotFolder extends HFpropContent {
    public HotFolder(RStack stack) {
        super("HotFolder", stack);
    }
    public static boolean isMatch(RStack stack) {
        return isMatch(stack, "HotFolder");
    }
    /**
     * Takes the element off the stack without reading its attributes.
     */
    public static boolean isMatchHungry(RStack stack) {
        return isMatchHungry(stack, "HotFolder");
    }
}
