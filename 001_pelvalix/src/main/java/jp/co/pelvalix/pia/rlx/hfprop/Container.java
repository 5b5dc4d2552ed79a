package jp.co.pelvalix.pia.rlx.hfprop;

/**
 * Content choice carried as a Container element, with the attributes Activation and Processor only.
 */
public class Container extends HFpropContent {
    /**
     * The element name is not checked here. Use isMatch first to know that the next element is a
     * Container.
     */
    public Container(RStack stack) {
        super("Container", stack);
    }
    public static boolean isMatch(RStack stack) {
        return isMatch(stack, "Container");
    }
    public static boolean isMatchHungry(RStack stack) {
        return isMatchHungry(stack, "Container");
    }
}
