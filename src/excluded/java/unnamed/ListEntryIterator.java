/*
 * Walks a NodeMap's linked nodes from header.next back around to header, yielding keys when kind
 * is 1 and whole nodes for any other kind. It fails fast when the map's modCount no longer matches
 * the value it captured, and its own remove resyncs that value.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ListEntryIterator implements Iterator {
    public final int kind;
    public final NodeMap list;
    public Node2 next;
    public Node2 lastReturned;
    public int expectedModCount;

    public ListEntryIterator(NodeMap nodeMap, int i) {
        this.kind = i;
        this.list = nodeMap;
        this.next = nodeMap.header.next;
        this.lastReturned = null;
        this.expectedModCount = nodeMap.modCount;
    }

    public final Object nextElement() {
        return nextEntry();
    }

    public final Node2 nextEntry() {
        Node2 next = this.next;
        NodeMap nodeMap = this.list;
        // Arriving back at the header means the walk has covered every node.
        if (next == nodeMap.header) {
            throw new NoSuchElementException();
        }
        if (nodeMap.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        this.next = next.next;
        this.lastReturned = next;
        return next;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.next != this.list.header;
    }

    @Override // java.util.Iterator
    public Object next() {
        switch (this.kind) {
            case 1:
                return nextEntry().key;
            default:
                return nextElement();
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        Node2 last = this.lastReturned;
        // lastReturned is cleared after each removal, so a second remove without a next in between
        // throws IllegalStateException.
        if (last == null) {
            throw new IllegalStateException();
        }
        this.list.removeNode(last, true);
        this.lastReturned = null;
        // Resyncing after removeNode lets iteration go on past this iterator's own removal without
        // a ConcurrentModificationException.
        this.expectedModCount = this.list.modCount;
    }
}
