// Stand-in for the outside marshalling framework's marshaller of Set, decoded to HashSet.
package org.jboss.errai.marshalling.client.marshallers;

import java.util.HashSet;
import java.util.Set;

public class SetMarshaller extends CollectionMarshaller<Set> {

    public SetMarshaller() {
        super(HashSet::new, new Set[0]);
    }
}
