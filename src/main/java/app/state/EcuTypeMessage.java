/*
 * Mutable holder for one raw list, null until setItems stores it.
 */
package app.state;

import java.util.List;

public class EcuTypeMessage {
    private List items;

    public EcuTypeMessage() {
    }

    public List getItems() {
        return this.items;
    }

    public void setItems(List item) {
        this.items = item;
    }
}
