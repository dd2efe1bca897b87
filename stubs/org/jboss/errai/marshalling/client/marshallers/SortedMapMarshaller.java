// Stand-in for the outside marshalling framework's marshaller of SortedMap, decoded to TreeMap.
package org.jboss.errai.marshalling.client.marshallers;

import java.util.SortedMap;
import java.util.TreeMap;

public class SortedMapMarshaller extends MapMarshaller {

    public SortedMapMarshaller() {
        super(TreeMap::new, new SortedMap[0]);
    }
}
