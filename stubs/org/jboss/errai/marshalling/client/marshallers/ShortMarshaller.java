// Stand-in for the outside marshalling framework's marshaller of Short.
package org.jboss.errai.marshalling.client.marshallers;

import com.fasterxml.jackson.databind.JsonNode;

public class ShortMarshaller extends ScalarMarshaller<Short> {

    public ShortMarshaller() {
        super(new Short[0], String::valueOf, JsonNode::shortValue);
    }
}
