// Stand-in for the outside marshalling framework's marshaller of StringBuffer.
package org.jboss.errai.marshalling.client.marshallers;

public class StringBufferMarshaller extends ScalarMarshaller<StringBuffer> {

    public StringBufferMarshaller() {
        super(new StringBuffer[0], ScalarMarshaller::quote, node -> new StringBuffer(node.textValue()));
    }
}
