// Stand-in for the outside marshalling framework's marshaller of LinkedHashMap.
package org.jboss.errai.marshalling.client.marshallers;

import java.util.LinkedHashMap;

public class LinkedMapMarshaller extends MapMarshaller {

    public LinkedMapMarshaller() {
        super(LinkedHashMap::new, new LinkedHashMap[0]);
    }
}
