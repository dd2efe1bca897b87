// Stand-in for the outside marshalling framework's marshaller of Long.
package org.jboss.errai.marshalling.client.marshallers;

import com.fasterxml.jackson.databind.JsonNode;

public class LongMarshaller extends ScalarMarshaller<Long> {

    public LongMarshaller() {
        super(new Long[0], String::valueOf, JsonNode::longValue);
    }
}
