// Stand-in for the outside marshalling framework's marshaller of String.
package org.jboss.errai.marshalling.client.marshallers;

import com.fasterxml.jackson.databind.JsonNode;

public class StringMarshaller extends ScalarMarshaller<String> {

    public StringMarshaller() {
        super(new String[0], ScalarMarshaller::quote, JsonNode::textValue);
    }
}
