// Stand-in for the outside marshalling framework's marshaller of PriorityQueue.
package org.jboss.errai.marshalling.client.marshallers;

import java.util.PriorityQueue;

public class PriorityQueueMarshaller extends CollectionMarshaller<PriorityQueue> {

    public PriorityQueueMarshaller() {
        super(PriorityQueue::new, new PriorityQueue[0]);
    }
}
