// Stand-in for the outside marshalling framework's marshaller of LinkedList.
package org.jboss.errai.marshalling.client.marshallers;

import java.util.LinkedList;

public class LinkedListMarshaller extends CollectionMarshaller<LinkedList> {

    public LinkedListMarshaller() {
        super(LinkedList::new, new LinkedList[0]);
    }
}
