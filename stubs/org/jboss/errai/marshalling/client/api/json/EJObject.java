// Stand-in for the outside marshalling framework's JSON object, over a Jackson tree node.
package org.jboss.errai.marshalling.client.api.json;

import com.fasterxml.jackson.databind.JsonNode;

public class EJObject {

    private final JsonNode node;

    EJObject(JsonNode node) {
        this.node = node;
    }

    public boolean containsKey(String key) {
        return node.has(key);
    }

    /** The value under this key, null when the key is missing. */
    public EJValue get(String key) {
        JsonNode value = node.get(key);
        return value == null ? null : new EJValue(value);
    }
}
