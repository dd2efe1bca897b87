// Stand-in for the outside marshalling framework's marshaller of Queue, decoded to LinkedList.
package org.jboss.errai.marshalling.client.marshallers;

import java.util.LinkedList;
import java.util.Queue;

public class QueueMarshaller extends CollectionMarshaller<Queue> {

    public QueueMarshaller() {
        super(LinkedList::new, new Queue[0]);
    }
}
