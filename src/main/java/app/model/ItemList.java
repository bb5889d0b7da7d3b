/*
 * Serializable wrapper that holds the list of Section entries.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ItemList implements Serializable  {
    public List<Section> items;

    public ItemList(ArrayList items) {
        this.items = items;
    }
}
