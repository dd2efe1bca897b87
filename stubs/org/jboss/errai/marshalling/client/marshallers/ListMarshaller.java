// Stand-in for the outside marshalling framework's marshaller of List, decoded to ArrayList.
package org.jboss.errai.marshalling.client.marshallers;

import java.util.ArrayList;
import java.util.List;

public class ListMarshaller extends CollectionMarshaller<List> {

    public ListMarshaller() {
        super(ArrayList::new, new List[0]);
    }
}
