package pusher.callbacks;

import java.util.ArrayList;

/**
 * Callback receiving a list of loaded items.
 */
public interface ListCallback {
    /**
     * The list is a raw ArrayList, so element types go unchecked.
     */
    void onItemsLoaded(ArrayList givenList);

}
