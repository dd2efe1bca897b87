// Stand-in for the outside marshalling framework's JSON value, over a Jackson tree node.
package org.jboss.errai.marshalling.client.api.json;

import com.fasterxml.jackson.databind.JsonNode;

public class EJValue {

    private final JsonNode node;

    public EJValue(JsonNode node) {
        this.node = node;
    }

    public JsonNode getNode() {
        return node;
    }

    /** This value as an object, null when it is no JSON object. */
    public EJObject isObject() {
        return node.isObject() ? new EJObject(node) : null;
    }

    /** This value, null when it is no JSON string. */
    public EJValue isString() {
        return node.isTextual() ? this : null;
    }

    public String stringValue() {
        return node.textValue();
    }

    public boolean isNull() {
        return node.isNull();
    }
}
