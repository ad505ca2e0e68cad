/*
 * Iterator over a NodeList that walks from head to tail along next links and keeps its place when
 * the node it is on is removed. first means iteration has not started or must restart, so the next
 * call to next() begins at list.head; otherwise next() steps from current.
 */
package unnamed;

import java.util.Iterator;

public final class NodeIterator extends NodeBase implements Iterator {
    public final NodeList list;
    public NodeEntry current;
    public boolean first;

    public NodeIterator(NodeList nodeList) {
        this.list = nodeList;
        this.first = true;
    }

    @Override
    public final void onNodeRemoved(NodeEntry nodeEntry) {
        // If the node being removed is the current one, current moves back to its predecessor;
        // with no predecessor, first is set so iteration resumes from head.
        if (nodeEntry == this.current) {
            NodeEntry nodeEntry2 = this.current;
            this.current = nodeEntry2.previous;
            this.first = this.current == null;
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        boolean z;
        // Before the first step, there is an element exactly when the list has a head.
        if (this.first) {
            if (this.list.head != null) {
                return true;
            }
            return false;
        }
        NodeEntry nodeEntry2 = this.current;
        // After that, there is a next element only when current is non-null and its next link is
        // non-null.
        if (nodeEntry2 == null || nodeEntry2.next != null) {
            z = false;
        } else {
            z = true;
        }
        if (z || this.current == null) {
            return false;
        }
        return true;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (this.first) {
            this.first = false;
            this.current = this.list.head;
        } else {
            NodeEntry nodeEntry = this.current;
            this.current = nodeEntry != null ? nodeEntry.next : null;
        }
        return this.current;
    }
}
