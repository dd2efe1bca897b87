// Stand-in for the outside marshalling framework's marshaller of Integer.
package org.jboss.errai.marshalling.client.marshallers;

import com.fasterxml.jackson.databind.JsonNode;

public class IntegerMarshaller extends ScalarMarshaller<Integer> {

    public IntegerMarshaller() {
        super(new Integer[0], String::valueOf, JsonNode::intValue);
    }
}
