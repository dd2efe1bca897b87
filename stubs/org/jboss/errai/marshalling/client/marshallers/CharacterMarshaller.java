// Stand-in for the outside marshalling framework's marshaller of Character.
package org.jboss.errai.marshalling.client.marshallers;

public class CharacterMarshaller extends ScalarMarshaller<Character> {

    public CharacterMarshaller() {
        super(new Character[0], ScalarMarshaller::quote, node -> node.textValue().charAt(0));
    }
}
