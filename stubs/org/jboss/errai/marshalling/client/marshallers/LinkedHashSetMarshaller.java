// Stand-in for the outside marshalling framework's marshaller of LinkedHashSet.
package org.jboss.errai.marshalling.client.marshallers;

import java.util.LinkedHashSet;

public class LinkedHashSetMarshaller extends CollectionMarshaller<LinkedHashSet> {

    public LinkedHashSetMarshaller() {
        super(LinkedHashSet::new, new LinkedHashSet[0]);
    }
}
