// Stand-in for the outside marshalling framework's marshaller of SortedSet, decoded to TreeSet.
package org.jboss.errai.marshalling.client.marshallers;

import java.util.TreeSet;
import java.util.SortedSet;

public class SortedSetMarshaller extends CollectionMarshaller<SortedSet> {

    public SortedSetMarshaller() {
        super(TreeSet::new, new SortedSet[0]);
    }
}
