// Stand-in for the outside marshalling framework's marshaller of StringBuilder.
package org.jboss.errai.marshalling.client.marshallers;

public class StringBuilderMarshaller extends ScalarMarshaller<StringBuilder> {

    public StringBuilderMarshaller() {
        super(new StringBuilder[0], ScalarMarshaller::quote, node -> new StringBuilder(node.textValue()));
    }
}
