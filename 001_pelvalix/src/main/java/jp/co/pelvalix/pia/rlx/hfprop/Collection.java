package jp.co.pelvalix.pia.rlx.hfprop;

/**
 * Content choice carried as a Collection element, with the attributes Activation and Processor only.
 */
public class Collection extends HFpropContent {
    /**
     * Activation starts as "" and Processor as null, so the text form is <Collection
     * Activation=""></Collection>.
     */
    public Collection() {
        super("Collection");
    }
    public Collection(RStack stack) {
        super("Collection", stack);
    }
    public static boolean isMatch(RStack stack) {
        return isMatch(stack, "Collection");
    }
    public static boolean isMatchHungry(RStack stack) {
        return isMatchHungry(stack, "Collection");
    }
}
